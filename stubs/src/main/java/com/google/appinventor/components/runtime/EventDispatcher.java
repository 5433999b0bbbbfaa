// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// hands a component's event to its screen.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        return component.$form().dispatchEvent(component, eventName, args);
    }
}
