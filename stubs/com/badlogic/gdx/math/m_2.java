// Stand-in for libGDX's Vector2 (a = x, b = y), under the short name the project calls.
package com.badlogic.gdx.math;

public class m_2 {
	public float a, b;

	public m_2() {
	}

	public m_2(float x, float y) {
		a = x;
		b = y;
	}

	public m_2(m_2 other) {
		this(other.a, other.b);
	}

	/** Adds the vector. */
	public m_2 a(m_2 other) {
		return h(other.a, other.b);
	}

	/** Adds x and y. */
	public m_2 h(float x, float y) {
		a += x;
		b += y;
		return this;
	}
}
