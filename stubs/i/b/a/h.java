// Stand-in for libGDX's Graphics: surface size and frame time set by the backend,
// under the short name the project calls.
package i.b.a;

public class h {
	public int width, height;
	public float deltaTime;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Seconds the last frame took. */
	public float g() {
		return deltaTime;
	}
}
