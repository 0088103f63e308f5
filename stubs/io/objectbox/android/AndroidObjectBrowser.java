// Stands in for ObjectBox (io.objectbox.android): the debug data browser; there is none here.
package io.objectbox.android;

import android.content.Context;

import io.objectbox.BoxStore;

public class AndroidObjectBrowser {
    private final BoxStore store;

    public AndroidObjectBrowser(BoxStore store) {
        this.store = store;
    }

    public boolean start(Context context) {
        return false;
    }
}
