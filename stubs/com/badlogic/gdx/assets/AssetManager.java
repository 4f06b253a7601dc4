// Stand-in for libGDX's AssetManager, whose loaders decode images with libGDX's native library (no build of it for
// every machine here): loads textures and .pack atlases among the app's assets. Atlases are libGDX's own
// TextureAtlasData and TextureAtlas; each texture is libGDX's Texture over data that holds only the image's size,
// as there is no GL to upload pixels to.
package com.badlogic.gdx.assets;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager implements Disposable {
	private final Map<String, Class<?>> queue = new LinkedHashMap<>();
	private final Map<String, Disposable> loaded = new HashMap<>();

	/** Queues a load unless the file is already loaded. */
	public <T> void load(String fileName, Class<T> type) {
		if (!loaded.containsKey(fileName)) queue.put(fileName, type);
	}

	/** Loads the next queued asset; true when nothing is left queued. */
	public boolean update() {
		Iterator<Map.Entry<String, Class<?>>> next = queue.entrySet().iterator();
		if (next.hasNext()) {
			Map.Entry<String, Class<?>> asset = next.next();
			next.remove();
			FileHandle file = Gdx.files.internal(asset.getKey());
			loaded.put(asset.getKey(), asset.getValue() == TextureAtlas.class ? atlas(file) : texture(file));
		}
		return queue.isEmpty();
	}

	/** Loads everything queued. */
	public void finishLoading() {
		while (!update()) ;
	}

	public boolean isLoaded(String fileName) {
		return loaded.containsKey(fileName);
	}

	public <T> T get(String fileName, Class<T> type) {
		return type.cast(get(fileName));
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String fileName) {
		Disposable asset = loaded.get(fileName);
		if (asset == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
		return (T) asset;
	}

	/** Disposes and forgets every asset and the queue; the manager stays usable. */
	public void clear() {
		for (Disposable asset : loaded.values()) asset.dispose();
		loaded.clear();
		queue.clear();
	}

	@Override
	public void dispose() {
		clear();
	}

	private static TextureAtlas atlas(FileHandle packFile) {
		TextureAtlasData data = new TextureAtlasData(packFile, packFile.parent(), false);
		for (TextureAtlasData.Page page : data.getPages()) {
			page.texture = texture(page.textureFile);
		}
		return new TextureAtlas(data);
	}

	private static Texture texture(FileHandle file) {
		return new Texture(new ImageSize(file));
	}

	/** Texture data that holds only the image's size, read from its header: there are no pixels to upload. */
	private static class ImageSize implements TextureData {
		private final int width, height;

		ImageSize(FileHandle file) {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			InputStream in = file.read();
			try {
				BitmapFactory.decodeStream(in, null, bounds);
			} finally {
				StreamUtils.closeQuietly(in);
			}
			width = bounds.outWidth;
			height = bounds.outHeight;
		}

		@Override
		public TextureDataType getType() {
			return TextureDataType.Custom;
		}

		@Override
		public boolean isPrepared() {
			return true;
		}

		@Override
		public void prepare() {
		}

		@Override
		public Pixmap consumePixmap() {
			throw new GdxRuntimeException("No pixmap: only the image's size is read");
		}

		@Override
		public boolean disposePixmap() {
			return false;
		}

		/** Nothing to upload. */
		@Override
		public void consumeCustomData(int target) {
		}

		@Override
		public int getWidth() {
			return width;
		}

		@Override
		public int getHeight() {
			return height;
		}

		@Override
		public Pixmap.Format getFormat() {
			return Pixmap.Format.RGBA8888;
		}

		@Override
		public boolean useMipMaps() {
			return false;
		}

		@Override
		public boolean isManaged() {
			return false;
		}
	}
}
