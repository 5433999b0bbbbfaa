// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// the designer's palette groups.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
