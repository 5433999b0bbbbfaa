// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// marks a component class.
package com.google.appinventor.components.annotations;

public @interface SimpleObject {
    boolean external() default false;
}
