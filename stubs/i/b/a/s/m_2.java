// Stand-in for libGDX's Texture: an image among the app's assets (it must exist), never uploaded,
// under the short name the project calls.
package i.b.a.s;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

public class m_2 implements Disposable {
	public final String path;

	public m_2(FileHandle file) {
		file.readBytes();
		path = file.path();
	}

	/** Bind. */
	public void f() {
	}

	@Override
	public void dispose() {
	}
}
