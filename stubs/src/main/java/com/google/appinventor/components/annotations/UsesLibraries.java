// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// libraries packed with an extension.
package com.google.appinventor.components.annotations;

public @interface UsesLibraries {
    String libraries();
}
