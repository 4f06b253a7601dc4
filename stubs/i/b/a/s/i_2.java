// Stand-in for libGDX's Mesh, under a short name in the project's style: a plain renderer that keeps
// the last vertices (x, y, z, u, v each) and indices it was given and draws nothing.
package i.b.a.s;

import com.badlogic.gdx.math.Matrix4;

public class i_2 {
	public float[] vertices;
	public short[] indices;

	/** Sets the vertices. */
	public i_2 a(float[] vertices) {
		this.vertices = vertices;
		return this;
	}

	/** Sets the indices. */
	public i_2 b(short[] indices) {
		this.indices = indices;
		return this;
	}

	/** Draws the triangles with the matrix. */
	public void c(Matrix4 matrix) {
	}
}
