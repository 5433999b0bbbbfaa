// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// a property the designer shows, with its editor and default.
package com.google.appinventor.components.annotations;

public @interface DesignerProperty {
    String defaultValue() default "";
    String editorType();
}
