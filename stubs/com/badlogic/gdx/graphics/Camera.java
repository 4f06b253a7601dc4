// Stand-in for libGDX's Camera, whose update() reaches libGDX's native library through its frustum (no build of it
// for every machine here). combined (projection * view) is the gdx jar's Matrix4, whose Java-only methods run
// without natives.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
	public final Vector3 position = new Vector3();
	public float viewportWidth, viewportHeight;
	public float near = 1, far = 100;
	public final Matrix4 combined = new Matrix4();
	/** Inverse of combined, kept by update for unproject. */
	protected final Matrix4 inverse = new Matrix4();

	public abstract void update();

	/** Screen pixels of Gdx.graphics (y down, z 0 on the near plane, 1 on the far one) to world coordinates (y up). */
	public Vector3 unproject(Vector3 screen) {
		Vector3 world = new Vector3(2 * screen.x / Gdx.graphics.getWidth() - 1,
				1 - 2 * screen.y / Gdx.graphics.getHeight(), 2 * screen.z - 1).prj(inverse);
		return screen.set(world.x, world.y, world.z);
	}
}
