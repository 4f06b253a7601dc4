// Stand-in for libGDX's AndroidWallpaperListener: wallpaper callbacks for a listener that implements it.
package com.badlogic.gdx.backends.android;

public interface AndroidWallpaperListener {

	void previewStateChange(boolean isPreview);

	void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset);

	void iconDropped(int x, int y);
}
