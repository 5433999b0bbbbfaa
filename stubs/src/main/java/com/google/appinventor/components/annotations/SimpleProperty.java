// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// marks a property block.
package com.google.appinventor.components.annotations;

public @interface SimpleProperty {}
