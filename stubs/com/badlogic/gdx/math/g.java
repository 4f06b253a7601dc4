// Stand-in for libGDX's MathUtils, under the short name the project calls.
package com.badlogic.gdx.math;

import java.util.Random;

public class g {
	private static final Random random = new Random();

	/** Random int from start to end, both included. */
	public static int k(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	/** Random float between start and end, in either order. */
	public static float i(float start, float end) {
		return start + random.nextFloat() * (end - start);
	}

	/** Rounds to the nearest int. */
	public static int a(float value) {
		return Math.round(value);
	}
}
