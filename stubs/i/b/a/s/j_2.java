// Stand-in for libGDX's OrthographicCamera (looking down -z, y up), under the short name the project calls.
package i.b.a.s;

import com.badlogic.gdx.math.Matrix4;

public class j_2 extends a {
	public float zoom = 1;

	public j_2() {
	}

	public j_2(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		update();
	}

	@Override
	public void update() {
		float halfWidth = zoom * viewportWidth / 2, halfHeight = zoom * viewportHeight / 2;
		combined.setToOrtho(-halfWidth, halfWidth, -halfHeight, halfHeight, near, far)
				.translate(-position.x, -position.y, -position.z);
		Matrix4.inv(inverse.set(combined).val);
	}
}
