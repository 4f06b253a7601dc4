// Stand-in for libGDX's Rectangle, under the short name the project calls.
package com.badlogic.gdx.math;

public class l_2 {
	private float x, y, width, height;

	public l_2() {
	}

	public l_2(float x, float y, float width, float height) {
		h(x, y, width, height);
	}

	/** Set. */
	public l_2 h(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		return this;
	}

	/** Contains the point, edges included. */
	public boolean a(float pointX, float pointY) {
		return x <= pointX && pointX <= x + width && y <= pointY && pointY <= y + height;
	}

	/** Overlaps. */
	public boolean b(l_2 other) {
		return x < other.x + other.width && other.x < x + width && y < other.y + other.height && other.y < y + height;
	}

	/** Writes the centre into the vector. */
	public m_2 c(m_2 centre) {
		centre.a = x + width / 2;
		centre.b = y + height / 2;
		return centre;
	}

	public float d() {
		return height;
	}

	public float e() {
		return width;
	}

	public float f() {
		return x;
	}

	public float g() {
		return y;
	}
}
