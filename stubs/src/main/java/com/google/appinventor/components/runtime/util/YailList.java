// Stand-in for App Inventor's runtime (the host program that loads extensions; no registry serves it):
// a list as blocks hand it over.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

public class YailList extends ArrayList<Object> {
    public static YailList makeList(List<?> items) {
        YailList list = new YailList();
        list.addAll(items);
        return list;
    }

    public String getString(int index) {
        return String.valueOf(get(index));
    }

    public String[] toStringArray() {
        String[] strings = new String[size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = getString(i);
        }
        return strings;
    }
}
