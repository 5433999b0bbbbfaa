// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// a screen. A screen subclass builds its components in $define() and receives every event in
// dispatchEvent.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class Form extends Activity implements ComponentContainer {
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        $define();
    }

    /** Builds the screen's components and sets their designer properties. */
    protected void $define() {
    }

    /** Receives an event that a component raised; true when the screen handled it. */
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        return false;
    }

    @Override
    public Activity $context() {
        return this;
    }

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public void $add(AndroidViewComponent component) {
        HVArrangement.add(root, component);
    }
}
