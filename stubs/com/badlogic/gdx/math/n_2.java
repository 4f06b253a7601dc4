// Stand-in for libGDX's Vector3 (a = x, b = y, c = z), under the short name the project calls.
package com.badlogic.gdx.math;

public class n_2 {
	public float a, b, c;

	public n_2() {
	}

	public n_2(float x, float y, float z) {
		q(x, y, z);
	}

	/** Set. */
	public n_2 q(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}
}
