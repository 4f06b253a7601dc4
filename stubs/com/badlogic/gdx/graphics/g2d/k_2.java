// Stand-in for libGDX's SpriteBatch: draws nothing, counts the draws of each frame,
// under the short name the project calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class k_2 {
	/** Draws since the last begin, and the count at the last end. */
	public int drawsThisFrame, drawsLastFrame;

	/** Set the projection matrix. */
	public void B(Matrix4 projection) {
	}

	/** Begin. */
	public void i() {
		drawsThisFrame = 0;
	}

	/** End. */
	public void w() {
		drawsLastFrame = drawsThisFrame;
	}

	public void t(m_2 region, float x, float y) {
		drawsThisFrame++;
	}

	public void u(m_2 region, float x, float y, float width, float height) {
		drawsThisFrame++;
	}

	public void v(m_2 region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		drawsThisFrame++;
	}
}
