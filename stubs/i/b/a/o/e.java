// Stand-in for libGDX's AssetManager for textures (i.b.a.s.m_2) and atlases (g2d.l_2) among the app's assets,
// under the short name the project calls.
package i.b.a.o;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class e implements Disposable {
	private final Map<String, Class<?>> queue = new LinkedHashMap<>();
	private final Map<String, Disposable> loaded = new HashMap<>();

	/** Queues a load unless the path is already loaded. */
	public void G(String path, Class<?> type) {
		if (!loaded.containsKey(path)) queue.put(path, type);
	}

	/** Loads the next queued asset; true when nothing is left queued. */
	public boolean O() {
		Iterator<Map.Entry<String, Class<?>>> next = queue.entrySet().iterator();
		if (next.hasNext()) {
			Map.Entry<String, Class<?>> asset = next.next();
			next.remove();
			FileHandle file = Gdx.files.internal(asset.getKey());
			loaded.put(asset.getKey(), asset.getValue() == l_2.class ? new l_2(file) : new i.b.a.s.m_2(file));
		}
		return queue.isEmpty();
	}

	/** Loads everything queued. */
	public void t() {
		while (!O()) ;
	}

	public boolean F(String path) {
		return loaded.containsKey(path);
	}

	public <T> T v(String path, Class<T> type) {
		return type.cast(u(path));
	}

	@SuppressWarnings("unchecked")
	public <T> T u(String path) {
		Disposable asset = loaded.get(path);
		if (asset == null) throw new GdxRuntimeException("Asset not loaded: " + path);
		return (T) asset;
	}

	/** Disposes and forgets every asset and the queue; the manager stays usable. */
	public void s() {
		for (Disposable asset : loaded.values()) asset.dispose();
		loaded.clear();
		queue.clear();
	}

	@Override
	public void dispose() {
		s();
	}
}
