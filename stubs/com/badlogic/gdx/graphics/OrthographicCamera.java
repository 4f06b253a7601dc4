// Stand-in for libGDX's OrthographicCamera (looking down -z, y up), as its Camera is one.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class OrthographicCamera extends Camera {
	public float zoom = 1;

	public OrthographicCamera() {
	}

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		update();
	}

	@Override
	public void update() {
		float halfWidth = zoom * viewportWidth / 2, halfHeight = zoom * viewportHeight / 2;
		combined.setToOrtho(-halfWidth, halfWidth, -halfHeight, halfHeight, near, far)
				.translate(-position.x, -position.y, -position.z);
		Matrix4.inv(inverse.set(combined).val);
	}
}
