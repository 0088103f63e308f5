/*
 * ContentObserver that passes each change notification to a WallpaperListener, together with the
 * observer id and URI string it was built with, so one listener can tell several observers apart.
 */
package unnamed;

import android.database.ContentObserver;

public class SettingsObserver extends ContentObserver {
    private WallpaperListener callback;
    private int observerId;
    private String uri;

    SettingsObserver(WallpaperListener listener, int observerId, String uri) {
        super(null);
        this.callback = listener;
        this.observerId = observerId;
        this.uri = uri;
    }

    @Override
    public void onChange(boolean selfChange) {
        // With a null listener, change notifications are ignored.
        if (this.callback != null) {
            this.callback.onContentChanged(this.observerId, this.uri);
        }
    }
}
