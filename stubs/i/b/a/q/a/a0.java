// Stand-in for libGDX's AndroidWallpaperListener: wallpaper callbacks for a listener that implements it.
package i.b.a.q.a;

public interface a0 {

	void previewStateChange(boolean isPreview);

	void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset);

	void iconDropped(int x, int y);
}
