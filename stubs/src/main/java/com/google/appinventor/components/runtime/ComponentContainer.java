// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// a screen or arrangement that holds components.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
    Activity $context();

    Form $form();

    /** Puts a newly built component's view in this container's view. */
    void $add(AndroidViewComponent component);
}
