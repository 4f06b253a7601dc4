// Stand-in for libGDX's ApplicationAdapter: the application listener, every callback empty.
package i.b.a;

public class b {

	public void create() {
	}

	public void resize(int width, int height) {
	}

	public void render() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
