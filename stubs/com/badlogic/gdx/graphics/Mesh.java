// Stand-in for libGDX's Mesh, whose buffers need libGDX's native library and a GL: keeps the last vertices and
// indices it was given and draws nothing. libGDX's render draws through a shader, which needs a GL too; this one's
// takes the camera's matrix in its place.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class Mesh {
	public float[] vertices;
	public short[] indices;

	/** The sizes and the vertex layout are not needed to keep the arrays. */
	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
	}

	public Mesh setVertices(float[] vertices) {
		this.vertices = vertices;
		return this;
	}

	public Mesh setIndices(short[] indices) {
		this.indices = indices;
		return this;
	}

	/** Draws the triangles with the matrix. */
	public void render(Matrix4 projectionMatrix) {
	}
}
