// Stand-in for libGDX's Mesh, whose buffers need libGDX's native library and a GL: keeps the last vertices (x, y, z,
// u, v each) and indices it was given and draws nothing. Its render takes the camera's matrix in place of a shader.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class Mesh {
	public float[] vertices;
	public short[] indices;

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
