package com.jalbeza.lw.opengllw.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.jalbeza.lw.opengllw.Const;

/**
 * The sprites' camera: WIDTH x HEIGHT on a screen higher than wide, HEIGHT x WIDTH otherwise,
 * centred on its viewport.
 */
public class OrthoCamera extends OrthographicCamera implements Const {

	public OrthoCamera() {
		resize();
	}

	/**
	 * Sets the viewport again for the current screen.
	 */
	public void resize() {
		if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
			viewportWidth = WIDTH;
			viewportHeight = HEIGHT;
		} else {
			viewportWidth = HEIGHT;
			viewportHeight = WIDTH;
		}
		position.set(viewportWidth / 2f, viewportHeight / 2f, 0);
		update();
	}
}
