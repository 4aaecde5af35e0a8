/*
 * Test-classpath fill-in for the platform class android.app.wallpaper.WallpaperDescription (API 36),
 * which android-all 15 (sdk=35) lacks. Robolectric 4.18.1's ShadowWallpaperManager names it in method
 * signatures, so without it WallpaperManager cannot even load under sdk=35. Never used otherwise.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
