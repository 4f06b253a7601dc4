package com.jalbeza.lw.opengllw.leaves;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

/**
 * One falling item, moved a fixed step per update. World y points up: it starts above the top,
 * sways about baseX while it falls, and starts again above the top once below the bottom.
 */
public class Leaf
{
	/**
	 * Updates a blow lasts: three times the speed and spin, and a sideways push each update.
	 */
	private static final int BlowUpdates = 60;

	private OrthoCamera orthoCamera;
	private TextureAtlas textureAtlas;
	private TextureAtlas.AtlasRegion region;
	private Rectangle rectangle;

	private float x, baseX, y;
	private float speed, sway, phase, rotation, spin, push;
	private float bWidth, bHeight;
	private int blowUpdates;

	public Leaf(float speed, float sizeDivider, TextureAtlas textureAtlas, OrthoCamera orthoCamera)
	{
		this.orthoCamera = orthoCamera;
		this.textureAtlas = textureAtlas;
		rectangle = new Rectangle();

		region = textureAtlas.getRegions().get(MathUtils.random(0, textureAtlas.getRegions().size - 1));
		bWidth = region.originalWidth / sizeDivider;
		bHeight = region.originalHeight / sizeDivider;

		this.speed = MathUtils.random(speed, speed * 2f);
		sway = MathUtils.random(bWidth / 4f, bWidth);
		spin = MathUtils.random(-2f, 2f) * speed;
		phase = MathUtils.random(0f, 6.28f);

		baseX = MathUtils.random(0f, orthoCamera.viewportWidth - bWidth);
		y = MathUtils.random(orthoCamera.viewportHeight, orthoCamera.viewportHeight * 1.5f);
		x = baseX + (float) Math.sin(phase) * sway;
	}

	/**
	 * Pushed away from the side of the touch at X.
	 */
	public void blow(float X)
	{
		blowUpdates = BlowUpdates;
		push = (X < x + bWidth / 2f ? speed : -speed) * 2f;
	}

	public void dispose()
	{
		textureAtlas.dispose();
	}

	public Rectangle getRectangle()
	{
		rectangle.set(x, y, bWidth, bHeight);
		return rectangle;
	}

	public void render(SpriteBatch spriteBatch)
	{
		spriteBatch.draw(region, x, y, bWidth / 2f, bHeight / 2f, bWidth, bHeight, 1f, 1f, rotation);
	}

	public void update()
	{
		boolean blown = blowUpdates > 0;

		y -= blown ? speed * 3f : speed;
		rotation += blown ? spin * 3f : spin;
		if(blown)
		{
			baseX += push;
			blowUpdates--;
		}
		phase += 0.05f;

		if(y < -bHeight)
		{
			y = MathUtils.random(orthoCamera.viewportHeight, orthoCamera.viewportHeight + bHeight * 2f);
			baseX = MathUtils.random(0f, orthoCamera.viewportWidth - bWidth);
			blowUpdates = 0;
		}
		x = baseX + (float) Math.sin(phase) * sway;
	}
}
