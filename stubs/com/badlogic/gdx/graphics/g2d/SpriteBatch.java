// Stand-in for libGDX's SpriteBatch, whose mesh and shader need libGDX's native library and a GL: draws nothing and
// counts the draws of each frame.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
	/** Draws since the last begin, and the count at the last end. */
	public int drawsThisFrame, drawsLastFrame;

	public void setProjectionMatrix(Matrix4 projection) {
	}

	public void begin() {
		drawsThisFrame = 0;
	}

	public void end() {
		drawsLastFrame = drawsThisFrame;
	}

	public void draw(TextureRegion region, float x, float y) {
		drawsThisFrame++;
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		drawsThisFrame++;
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		drawsThisFrame++;
	}
}
