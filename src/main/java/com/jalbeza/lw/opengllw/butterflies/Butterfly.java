package com.jalbeza.lw.opengllw.butterflies;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.m_2;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

/**
 * Flaps through its atlas regions while it flies across the screen with a wobble, a fixed step per
 * update, and re-enters from a random edge once four sizes beyond the screen.
 */
public class Butterfly
{
	private OrthoCamera orthoCamera;
	private l_2 textureAtlas;
	private FrameAnimation animation;
	private com.badlogic.gdx.math.l_2 rectangle;

	private m_2 pos;
	private m_2 direction;
	private float speed, phase, rotation;
	private float bWidth, bHeight;

	public Butterfly(float speed, float sizeDivider, l_2 textureAtlas, OrthoCamera orthoCamera)
	{
		this.orthoCamera = orthoCamera;
		this.textureAtlas = textureAtlas;
		rectangle = new com.badlogic.gdx.math.l_2();
		pos = new m_2();
		direction = new m_2();

		this.speed = g.i(speed, speed * 2f);
		bWidth = textureAtlas.s().get(0).l / sizeDivider;
		bHeight = textureAtlas.s().get(0).m / sizeDivider;

		// Faster butterflies flap faster
		animation = new FrameAnimation();
		for(l_2.b region : textureAtlas.s())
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
		float slant = g.i(-speed / 2f, speed / 2f);

		switch(g.k(1, 4))
		{
		case 1:
			pos.a = -bWidth * g.i(1f, 3f);
			pos.b = g.i(0f, orthoCamera.viewportHeight);
			direction.a = speed;
			direction.b = slant;
			break;
		case 2:
			pos.a = g.i(0f, orthoCamera.viewportWidth);
			pos.b = -bHeight * g.i(1f, 3f);
			direction.a = slant;
			direction.b = speed;
			break;
		case 3:
			pos.a = orthoCamera.viewportWidth + bWidth * g.i(1f, 3f);
			pos.b = g.i(0f, orthoCamera.viewportHeight);
			direction.a = -speed;
			direction.b = slant;
			break;
		default:
			pos.a = g.i(0f, orthoCamera.viewportWidth);
			pos.b = orthoCamera.viewportHeight + bHeight * g.i(1f, 3f);
			direction.a = slant;
			direction.b = -speed;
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
		float dx = pos.a + bWidth / 2f - x + direction.a;
		float dy = pos.b + bHeight / 2f - y + direction.b;
		float length = (float) Math.sqrt(dx * dx + dy * dy);

		direction.a = dx / length * speed * 3f;
		direction.b = dy / length * speed * 3f;
	}

	public com.badlogic.gdx.math.l_2 getRectangle()
	{
		rectangle.h(pos.a, pos.b, bWidth, bHeight);
		return rectangle;
	}

	public void render(k_2 spriteBatch)
	{
		animation.render(spriteBatch, pos.a, pos.b, bWidth / 2f, bHeight / 2f, bWidth, bHeight, 1f, 1f, rotation);
	}

	public void update()
	{
		animation.update(i.b.a.g.b.g());

		// The wobble moves it across its heading by up to its speed
		phase += 0.1f;
		float wobble = (float) Math.sin(phase) * speed
				/ (float) Math.sqrt(direction.a * direction.a + direction.b * direction.b);
		pos.h(direction.a - direction.b * wobble, direction.b + direction.a * wobble);

		// The art faces up: turned to the heading
		rotation = (float) Math.toDegrees(Math.atan2(direction.b, direction.a)) - 90f;

		if(pos.a < -bWidth * 4f
				|| pos.a > orthoCamera.viewportWidth + bWidth * 4f
				|| pos.b < -bHeight * 4f
				|| pos.b > orthoCamera.viewportHeight + bHeight * 4f)
		{
			enter();
		}
	}
}
