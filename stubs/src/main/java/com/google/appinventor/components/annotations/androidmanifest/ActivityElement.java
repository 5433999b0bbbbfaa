// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// one <activity> element of the app manifest.
package com.google.appinventor.components.annotations.androidmanifest;

public @interface ActivityElement {
    String name();
    String configChanges() default "";
    String hardwareAccelerated() default "";
    String theme() default "";
}
