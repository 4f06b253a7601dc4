// Stand-in for libGDX's TextureRegion: part of a texture, its size set by the atlas that reads it,
// under the short name the project calls.
package com.badlogic.gdx.graphics.g2d;

public class m_2 {
	final i.b.a.s.m_2 texture;
	int width, height;

	public m_2(i.b.a.s.m_2 texture) {
		this.texture = texture;
	}

	/** Region width. */
	public int c() {
		return width;
	}

	/** Region height. */
	public int b() {
		return height;
	}
}
