// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// the designer's property editor names.
package com.google.appinventor.components.common;

public final class PropertyTypeConstants {
    public static final String PROPERTY_TYPE_ASSET = "asset";
    public static final String PROPERTY_TYPE_BOOLEAN = "boolean";
    public static final String PROPERTY_TYPE_COLOR = "color";
    public static final String PROPERTY_TYPE_INTEGER = "integer";
    public static final String PROPERTY_TYPE_NON_NEGATIVE_FLOAT = "non_negative_float";
    public static final String PROPERTY_TYPE_NON_NEGATIVE_INTEGER = "non_negative_integer";

    private PropertyTypeConstants() {
    }
}
