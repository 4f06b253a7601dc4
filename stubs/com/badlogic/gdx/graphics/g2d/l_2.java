// Stand-in for libGDX's TextureAtlas read from a libGDX text .pack file (pages beside it),
// under the short name the project calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class l_2 implements Disposable {
	/** AtlasRegion: l and m are the original (unpacked) width and height. */
	public static class b extends m_2 {
		public int l, m;

		b(i.b.a.s.m_2 page) {
			super(page);
		}
	}

	private final List<i.b.a.s.m_2> pages = new ArrayList<>();
	private final Array<b> regions = new Array<>();

	/** A blank line, then a page (image name, header lines), then its regions (name, indented key: values). */
	public l_2(FileHandle packFile) {
		i.b.a.s.m_2 page = null;
		b region = null;
		for (String line : new String(packFile.readBytes(), StandardCharsets.UTF_8).split("\n")) {
			String text = line.trim();
			int colon = text.indexOf(':');
			if (text.isEmpty()) {
				page = null;
				region = null;
			} else if (page == null) {
				page = new i.b.a.s.m_2(packFile.parent().child(text));
				pages.add(page);
			} else if (colon < 0) {
				region = new b(page);
				regions.add(region);
			} else if (region != null) {
				String[] values = text.substring(colon + 1).split(",");
				switch (text.substring(0, colon)) {
					case "size":
						region.width = number(values[0]);
						region.height = number(values[1]);
						break;
					case "orig":
						region.l = number(values[0]);
						region.m = number(values[1]);
						break;
				}
			}
		}
	}

	private static int number(String value) {
		return Integer.parseInt(value.trim());
	}

	/** The regions in file order. */
	public Array<b> s() {
		return regions;
	}

	@Override
	public void dispose() {
		for (i.b.a.s.m_2 page : pages) page.dispose();
	}
}
