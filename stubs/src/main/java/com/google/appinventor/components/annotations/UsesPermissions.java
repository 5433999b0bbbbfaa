// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// permissions an extension adds to the app manifest.
package com.google.appinventor.components.annotations;

public @interface UsesPermissions {
    String permissionNames();
}
