// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// a component with a view in its container.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class AndroidViewComponent implements Component {
    protected final ComponentContainer container;

    protected AndroidViewComponent(ComponentContainer container) {
        this.container = container;
    }

    public abstract View getView();

    @Override
    public Form $form() {
        return container.$form();
    }

    /** The laid-out width in dp; 0 until the view has been laid out. */
    public int Width() {
        return (int) (getView().getWidth() / density());
    }

    public void Width(int width) {
        length(width, true);
    }

    public void Height(int height) {
        length(height, false);
    }

    private float density() {
        return getView().getContext().getResources().getDisplayMetrics().density;
    }

    // Changes the view's own LayoutParams object. Filling the parent along a LinearLayout's
    // orientation shares the free space with the other filling children, by weight.
    private void length(int value, boolean horizontal) {
        View view = getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        boolean along = view.getParent() instanceof LinearLayout
                && (((LinearLayout) view.getParent()).getOrientation() == LinearLayout.HORIZONTAL) == horizontal;
        int size = value == LENGTH_FILL_PARENT ? (along ? 0 : ViewGroup.LayoutParams.MATCH_PARENT)
                : value == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (value * density());
        if (horizontal) {
            params.width = size;
        } else {
            params.height = size;
        }
        if (along) {
            ((LinearLayout.LayoutParams) params).weight = value == LENGTH_FILL_PARENT ? 1 : 0;
        }
        view.requestLayout();
    }
}
