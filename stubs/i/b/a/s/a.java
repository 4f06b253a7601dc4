// Stand-in for libGDX's Camera, under the short name the project calls.
// combined (projection * view) is the gdx jar's Matrix4, whose Java-only methods run without natives.
package i.b.a.s;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.n_2;

public abstract class a {
	public final n_2 position = new n_2();
	public float viewportWidth, viewportHeight;
	public float near = 1, far = 100;
	public final Matrix4 combined = new Matrix4();
	/** Inverse of combined, kept by update for unproject. */
	protected final Matrix4 inverse = new Matrix4();

	public abstract void update();

	/** Screen pixels of g.b (y down, z 0 on the near plane, 1 on the far one) to world coordinates (y up). */
	public n_2 unproject(n_2 screen) {
		Vector3 world = new Vector3(2 * screen.a / i.b.a.g.b.getWidth() - 1,
				1 - 2 * screen.b / i.b.a.g.b.getHeight(), 2 * screen.c - 1).prj(inverse);
		return screen.q(world.x, world.y, world.z);
	}
}
