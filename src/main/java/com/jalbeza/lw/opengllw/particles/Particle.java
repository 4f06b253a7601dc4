package com.jalbeza.lw.opengllw.particles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

/**
 * One particle, moved by the frame time in world units per second. A burst piece has a life in
 * seconds and shrinks away with it; a floating particle has no life (0) and lives on.
 */
public class Particle
{
	private TextureAtlas.AtlasRegion region;
	private Rectangle rectangle;

	private float x, y, velocityX, velocityY, pushX, pushY;
	private float rotation, spin;
	private float width, height;
	private float life, maxLife;

	public Particle(TextureAtlas.AtlasRegion region, float sizeDivider, float centreX, float centreY,
			float velocityX, float velocityY, float life)
	{
		this.region = region;
		rectangle = new Rectangle();

		width = region.getRegionWidth() / sizeDivider;
		height = region.getRegionHeight() / sizeDivider;
		x = centreX - width / 2f;
		y = centreY - height / 2f;

		this.velocityX = velocityX;
		this.velocityY = velocityY;
		this.life = life;
		maxLife = life;
		spin = MathUtils.random(-90f, 90f);
	}

	public Rectangle getRectangle()
	{
		rectangle.set(x, y, width, height);
		return rectangle;
	}

	boolean isDead()
	{
		return maxLife > 0f && life <= 0f;
	}

	/**
	 * Puts it just beyond the side edge it is heading from, with no push left.
	 */
	void leave(float viewportWidth)
	{
		x = velocityX < 0f ? viewportWidth : -width;
		pushX = 0f;
		pushY = 0f;
	}

	void move(float delta)
	{
		x += (velocityX + pushX) * delta;
		y += (velocityY + pushY) * delta;
		rotation += spin * delta;

		// A push fades out in about half a second
		float decay = Math.max(0f, 1f - 2f * delta);
		pushX *= decay;
		pushY *= decay;

		if(maxLife > 0f)
		{
			life -= delta;
		}
	}

	/**
	 * Pushed away from (fromX, fromY) when its centre is nearer than radius.
	 */
	void push(float fromX, float fromY, float radius, float force)
	{
		float dx = x + width / 2f - fromX;
		float dy = y + height / 2f - fromY;
		float distance = (float) Math.sqrt(dx * dx + dy * dy);

		if(distance < radius && distance > 0f)
		{
			pushX += dx / distance * force;
			pushY += dy / distance * force;
		}
	}

	void render(SpriteBatch spriteBatch)
	{
		float scale = maxLife > 0f ? Math.max(0f, life / maxLife) : 1f;
		spriteBatch.draw(region, x, y, width / 2f, height / 2f, width, height, scale, scale, rotation);
	}

	void shift(float dx, float dy)
	{
		x += dx;
		y += dy;
	}

	/**
	 * Brings it back from the opposite edge once wholly off the screen.
	 */
	void wrap(float viewportWidth, float viewportHeight)
	{
		if(x < -width)
		{
			x = viewportWidth;
		}
		else if(x > viewportWidth)
		{
			x = -width;
		}
		if(y < -height)
		{
			y = viewportHeight;
		}
		else if(y > viewportHeight)
		{
			y = -height;
		}
	}
}
