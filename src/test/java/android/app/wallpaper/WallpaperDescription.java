package android.app.wallpaper;

/**
 * Host fix: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 type in its fields and
 * method signatures, but android-all 15 (SDK 35, which this project runs on) lacks it, so the shadow
 * cannot be read and every WallpaperManager call fails with NoClassDefFoundError. On SDK 35 the
 * shadow never makes or reads one (its description fields stay null); the type only has to resolve.
 */
public final class WallpaperDescription {
}
