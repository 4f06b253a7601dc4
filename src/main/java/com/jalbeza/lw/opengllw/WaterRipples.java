package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.Vector3;

/**
 * The water background: a grid of cells textured with the background, whose vertex heights run a
 * damped wave simulation and bend the texture coordinates. Heights keep a still ring of zeros
 * around the vertices, so the edges need no checks.
 */
public class WaterRipples {

	/**
	 * Screen pixels per grid cell.
	 */
	public static final int CellSuggestedDimension = 40;
	private static final float Damping = 0.95f;
	private static final float RippleHeight = 1f;
	/**
	 * Cells the texture shifts per unit of height slope.
	 */
	private static final float Refraction = 0.5f;

	public float posx;
	private float y, z;
	private short gridWidth, gridHeight;
	private int columns;
	private float[] heights, previous, vertices;
	private Texture texture;
	private Mesh mesh;
	private Vector3 touch = new Vector3();

	public WaterRipples(float z, float x, float y, short gridWidth, short gridHeight, Texture texture) {
		this.z = z;
		this.posx = x;
		this.y = y;
		this.gridWidth = gridWidth;
		this.gridHeight = gridHeight;
		this.texture = texture;

		columns = gridWidth + 3;
		heights = new float[columns * (gridHeight + 3)];
		previous = new float[heights.length];
		vertices = new float[(gridWidth + 1) * (gridHeight + 1) * 5];

		// Two triangles per cell, over a row of gridWidth + 1 vertices.
		short[] indices = new short[gridWidth * gridHeight * 6];
		int n = 0;
		for (int j = 0; j < gridHeight; j++) {
			for (int i = 0; i < gridWidth; i++) {
				short corner = (short) (j * (gridWidth + 1) + i);
				indices[n++] = corner;
				indices[n++] = (short) (corner + 1);
				indices[n++] = (short) (corner + gridWidth + 1);
				indices[n++] = (short) (corner + 1);
				indices[n++] = (short) (corner + gridWidth + 2);
				indices[n++] = (short) (corner + gridWidth + 1);
			}
		}
		mesh = new Mesh(false, vertices.length / 5, indices.length, VertexAttribute.Position(),
				VertexAttribute.TexCoords(0));
		mesh.setIndices(indices);
	}

	/**
	 * Steps the waves, unless still is true, and draws the grid with the camera's matrix.
	 */
	public void render(Camera camera, boolean still) {
		if (!still) {
			for (int j = 1; j < gridHeight + 2; j++) {
				for (int i = 1; i < columns - 1; i++) {
					int k = j * columns + i;
					previous[k] = ((heights[k - 1] + heights[k + 1] + heights[k - columns] + heights[k + columns]) / 2f
							- previous[k]) * Damping;
				}
			}
			float[] swap = heights;
			heights = previous;
			previous = swap;
		}

		// Texture v runs down the image while the grid's y runs up.
		int v = 0;
		for (int j = 0; j <= gridHeight; j++) {
			for (int i = 0; i <= gridWidth; i++) {
				int k = (j + 1) * columns + i + 1;
				vertices[v++] = posx + i;
				vertices[v++] = y + j;
				vertices[v++] = z;
				vertices[v++] = (i + (heights[k - 1] - heights[k + 1]) * Refraction) / gridWidth;
				vertices[v++] = 1f - (j + (heights[k - columns] - heights[k + columns]) * Refraction) / gridHeight;
			}
		}
		texture.bind();
		mesh.setVertices(vertices);
		mesh.render(camera.combined);
	}

	/**
	 * Raises the corners of the grid cell under the screen point when ripple is true.
	 */
	public void touchScreen(Camera camera, int screenX, int screenY, boolean ripple) {
		if (!ripple) {
			return;
		}
		touch.set(screenX, screenY, 0);
		camera.unproject(touch);
		int cellX = (int) Math.floor(touch.x - posx);
		int cellY = (int) Math.floor(touch.y - y);
		if (cellX < 0 || cellY < 0 || cellX >= gridWidth || cellY >= gridHeight) {
			return;
		}
		for (int j = cellY + 1; j <= cellY + 2; j++) {
			for (int i = cellX + 1; i <= cellX + 2; i++) {
				heights[j * columns + i] = RippleHeight;
			}
		}
	}

	public void updateZ(float z) {
		this.z = z;
	}
}
