// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// marks a method block.
package com.google.appinventor.components.annotations;

public @interface SimpleFunction {
    String description() default "";
}
