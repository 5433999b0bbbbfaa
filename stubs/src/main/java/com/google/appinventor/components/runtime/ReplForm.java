// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// the screen that the companion app runs while a project is being built.
package com.google.appinventor.components.runtime;

public class ReplForm extends Form {
}
