// Stand-in for libGDX's Android Graphics of a live wallpaper: surface size and frame time set by the backend;
// the rest answers as the headless backend's MockGraphics does.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;

public class AndroidGraphicsLiveWallpaper extends MockGraphics {
	int width, height;
	float deltaTime;

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	/** Seconds the last frame took. */
	@Override
	public float getDeltaTime() {
		return deltaTime;
	}
}
