// Stand-in for libGDX's FileHandle: a file among the app's assets (context.getAssets()),
// under the short name the project calls.
package i.b.a.r;

import android.content.Context;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class a {
	public final Context context;
	public final String path;

	public a(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	public byte[] readBytes() {
		try (InputStream in = context.getAssets().open(path)) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read asset: " + path, e);
		}
	}
}
