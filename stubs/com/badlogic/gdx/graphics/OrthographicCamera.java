// Stand-in for libGDX's OrthographicCamera, whose update reaches libGDX's native library (no build of it for every
// machine here) through the frustum: the same projection, view, combined and inverse matrices of libGDX's Camera,
// through the gdx jar's Java-only Matrix4 methods; the frustum is left as it is.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera extends Camera {
	public float zoom = 1;
	private final Vector3 tmp = new Vector3();

	public OrthographicCamera() {
		near = 0;
	}

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		near = 0;
		update();
	}

	@Override
	public void update() {
		update(true);
	}

	@Override
	public void update(boolean updateFrustum) {
		projection.setToOrtho(zoom * -viewportWidth / 2, zoom * viewportWidth / 2, zoom * -viewportHeight / 2,
				zoom * viewportHeight / 2, near, far);
		view.setToLookAt(position, tmp.set(position).add(direction), up);
		combined.set(projection);
		Matrix4.mul(combined.val, view.val);
		invProjectionView.set(combined);
		Matrix4.inv(invProjectionView.val);
	}
}
