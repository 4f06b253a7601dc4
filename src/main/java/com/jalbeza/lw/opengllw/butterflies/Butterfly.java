package com.jalbeza.lw.opengllw.butterflies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

/**
 * Flaps through its atlas regions while it flies across the screen with a wobble, a fixed step per
 * update, and re-enters from a random edge once four sizes beyond the screen.
 */
public class Butterfly
{
	private OrthoCamera orthoCamera;
	private TextureAtlas textureAtlas;
	private FrameAnimation animation;
	private Rectangle rectangle;

	private Vector2 pos;
	private Vector2 direction;
	private float speed, phase, rotation;
	private float bWidth, bHeight;

	public Butterfly(float speed, float sizeDivider, TextureAtlas textureAtlas, OrthoCamera orthoCamera)
	{
		this.orthoCamera = orthoCamera;
		this.textureAtlas = textureAtlas;
		rectangle = new Rectangle();
		pos = new Vector2();
		direction = new Vector2();

		this.speed = MathUtils.random(speed, speed * 2f);
		bWidth = textureAtlas.getRegions().get(0).originalWidth / sizeDivider;
		bHeight = textureAtlas.getRegions().get(0).originalHeight / sizeDivider;

		// Faster butterflies flap faster
		animation = new FrameAnimation();
		for(TextureAtlas.AtlasRegion region : textureAtlas.getRegions())
		{
			animation.addFrame(region, 0.1f / this.speed);
		}
		enter();
	}

	/**
	 * Places it one to three sizes beyond a random edge, heading across at its speed with a slant.
	 */
	private void enter()
	{
		float slant = MathUtils.random(-speed / 2f, speed / 2f);

		switch(MathUtils.random(1, 4))
		{
		case 1:
			pos.x = -bWidth * MathUtils.random(1f, 3f);
			pos.y = MathUtils.random(0f, orthoCamera.viewportHeight);
			direction.x = speed;
			direction.y = slant;
			break;
		case 2:
			pos.x = MathUtils.random(0f, orthoCamera.viewportWidth);
			pos.y = -bHeight * MathUtils.random(1f, 3f);
			direction.x = slant;
			direction.y = speed;
			break;
		case 3:
			pos.x = orthoCamera.viewportWidth + bWidth * MathUtils.random(1f, 3f);
			pos.y = MathUtils.random(0f, orthoCamera.viewportHeight);
			direction.x = -speed;
			direction.y = slant;
			break;
		default:
			pos.x = MathUtils.random(0f, orthoCamera.viewportWidth);
			pos.y = orthoCamera.viewportHeight + bHeight * MathUtils.random(1f, 3f);
			direction.x = slant;
			direction.y = -speed;
			break;
		}
	}

	public void dispose()
	{
		textureAtlas.dispose();
	}

	/**
	 * Flies away from the touch at three times its speed until it re-enters. The heading is added
	 * so that a touch on its very centre still gives a direction.
	 */
	public void flee(float x, float y)
	{
		float dx = pos.x + bWidth / 2f - x + direction.x;
		float dy = pos.y + bHeight / 2f - y + direction.y;
		float length = (float) Math.sqrt(dx * dx + dy * dy);

		direction.x = dx / length * speed * 3f;
		direction.y = dy / length * speed * 3f;
	}

	public Rectangle getRectangle()
	{
		rectangle.set(pos.x, pos.y, bWidth, bHeight);
		return rectangle;
	}

	public void render(SpriteBatch spriteBatch)
	{
		animation.render(spriteBatch, pos.x, pos.y, bWidth / 2f, bHeight / 2f, bWidth, bHeight, 1f, 1f, rotation);
	}

	public void update()
	{
		animation.update(Gdx.graphics.getDeltaTime());

		// The wobble moves it across its heading by up to its speed
		phase += 0.1f;
		float wobble = (float) Math.sin(phase) * speed
				/ (float) Math.sqrt(direction.x * direction.x + direction.y * direction.y);
		pos.add(direction.x - direction.y * wobble, direction.y + direction.x * wobble);

		// The art faces up: turned to the heading
		rotation = (float) Math.toDegrees(Math.atan2(direction.y, direction.x)) - 90f;

		if(pos.x < -bWidth * 4f
				|| pos.x > orthoCamera.viewportWidth + bWidth * 4f
				|| pos.y < -bHeight * 4f
				|| pos.y > orthoCamera.viewportHeight + bHeight * 4f)
		{
			enter();
		}
	}
}
