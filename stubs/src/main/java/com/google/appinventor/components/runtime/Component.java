// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// what every component is. Lengths are App Inventor's: -2 fills the parent, -1 is the preferred
// size, others are dp.
package com.google.appinventor.components.runtime;

public interface Component {
    int LENGTH_FILL_PARENT = -2;

    /** The screen that receives this component's events. */
    Form $form();
}
