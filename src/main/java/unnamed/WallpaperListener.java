package unnamed;

/**
 * A watched settings value (SettingsObserver's uri) changed.
 */
public interface WallpaperListener {
    void onContentChanged(int observerId, String uri);
}
