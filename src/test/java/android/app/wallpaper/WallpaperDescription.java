// Test host gap: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in a method
// signature, and android-all 15 (API 35) lacks it, so WallpaperManager cannot load under the host.
// This empty class only lets the shadow load; nothing calls it on API 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
