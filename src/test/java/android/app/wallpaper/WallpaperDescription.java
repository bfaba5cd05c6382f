/*
 * Test host shim: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a method
 * signature, and SDK 35 lacks it, so WallpaperManager fails to load without this empty class.
 */
package android.app.wallpaper;

/**
 * It has no members, because only resolving the name is needed.
 */
public final class WallpaperDescription {
}
