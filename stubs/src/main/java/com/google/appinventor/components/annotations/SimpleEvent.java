// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// marks an event block.
package com.google.appinventor.components.annotations;

public @interface SimpleEvent {}
