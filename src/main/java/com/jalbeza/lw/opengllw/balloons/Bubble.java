/*
 * Moves one bubble upward from below the screen by a fixed amount per update, cycling through
 * every region of its atlas as a looping animation. Touches either burst it or speed it up,
 * depending on its id. Every bubble draws its burst from the same splash atlas. A random region of
 * that atlas sets where and how large the splash is drawn. As with balloons, callers run update
 * then render each frame and pass touches to hit, and elapsedTime both animates the bubble and
 * measures the splash.
 */
package com.jalbeza.lw.opengllw.balloons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

public		class Bubble implements Const
{
	private OrthoCamera orthoCamera;	
	
	private float x;		
	private float y;
	private float initSpeed;
	private float speed;
	private float dir;
	private float initDir;
	
	private int id;
	
	private float bWidth;
	private float bHeight;
	
	private TextureAtlas textureAtlas;
	private Animation<TextureRegion> animation;
	private int texturePos;
	private int texturePosSplash;	
	private boolean loopingAnimation;
	private Animation<TextureRegion> splash;
	private TextureAtlas splashAtlas;
	
	private Rectangle rectangle;

	private float elapsedTime;
	
	public long creationTime;
	
	private boolean touch;
	private boolean hit;
	private boolean splashSoundFlag;
	private boolean enableSound;
	
	private long currentUpdate;
	
	private long updateTime;
	
	private static final float LimitRatio = 5f;
	private static final int BlowInterval = 3 * 1000;
	
	private float speedMultiplier;
	
	private float rotation;
	private float rotationMultiplier;
	
	private long updateRotation;
	
	private	float sizeDivider;
	
	public Bubble(float speed, 
			float sizeDivider, 
			TextureAtlas textureAtlas,
			OrthoCamera orthoCamera,
			int id,
			boolean enableSound)
	{
		if(enableSound)
			splashSoundFlag = true;
		this.enableSound = enableSound;
		
		this.orthoCamera = orthoCamera;			

		// The splash atlas is fixed for every bubble, whatever its id.
		splashAtlas = Assets.getTextureAtlas(
				"bubbles/bubble_splash.pack");
		
		this.textureAtlas = textureAtlas;
		
		rectangle = new Rectangle();
		
		this.id = id;
		
		creationTime = System.currentTimeMillis();
		
		this.speed = speed;
		this.sizeDivider = sizeDivider;
		loopingAnimation = true;
		
		texturePos = 0;
		
		// Only used to size and offset the splash drawing; the splash animation itself still runs
		// through all regions.
		texturePosSplash = MathUtils.random(0, 
				splashAtlas.getRegions().size - 1);
				
		// Looping body animation at 0.2 s per frame over the whole atlas, while the hit box is
		// sized from region 0.
		animation = new Animation<> (0.2f, textureAtlas.getRegions());
		splash = new Animation<> (0.1f, splashAtlas.getRegions());
		
		bWidth = textureAtlas.getRegions().get(0).originalWidth / sizeDivider;
		bHeight = textureAtlas.getRegions().get(0).originalHeight / sizeDivider;
		
		x = MathUtils.random(0f, orthoCamera.viewportWidth);
		// Starts hidden below the viewport, anywhere from one viewport height down to just below
		// the bottom edge.
		y = MathUtils.random(-orthoCamera.viewportHeight, -bHeight);
		
		// Rise per update is randomized in [speed, 2*speed]; initSpeed keeps it for later resets.
		this.speed = MathUtils.random(speed, speed * 2f);
		dir = 0f;
		initSpeed = this.speed;
		
		initDir = 0f;
		
		rotation = 0f;
		
		speedMultiplier = speed;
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
	
	public void hit(float X, float Y)
	{	
		// Ids below 4 burst when the point is inside the refreshed hit box, restarting elapsedTime
		// so the splash plays from its first frame.
		if(!hit && id < 4)
		{
			rectangle.set(x, y, bWidth, bHeight);
			
			if(rectangle.contains(X, Y))
			{
				elapsedTime = 0f;
				hit = true;				
			}			
		}	
		
		// Ids above 3 instead triple their speed once; touch blocks further speed-ups until update
		// clears it at a screen edge.
		if (!touch && id > 3)
		{
			rectangle.set(x, y, bWidth, bHeight);
			
			if(rectangle.contains(X, Y))
			{
				speed *= 3f;
				dir *= 3f;
				touch = true;				
			}
		}
	}
	
	public boolean isAmimationFinished()
	{
		return splash.isAnimationFinished(elapsedTime);
	}
	
	public void render(SpriteBatch spriteBatch)
	{
		if(hit)
		{
			// The splash is shifted left and down by a quarter of the chosen splash region in
			// pixels, using integer division.
			spriteBatch.draw(
					splash.getKeyFrame(
							elapsedTime, 
							false			
							),
					x - splashAtlas.getRegions().get(texturePosSplash).getRegionWidth() / 4,
					y - splashAtlas.getRegions().get(texturePosSplash).getRegionHeight() / 4,
					splashAtlas.getRegions().get(texturePosSplash).getRegionWidth() / sizeDivider,
					splashAtlas.getRegions().get(texturePosSplash).getRegionHeight() / sizeDivider
					);		
			
			if(splashSoundFlag)
			{
				// Picks one of the first three splash sounds, then clears the flag so it plays
				// once per burst.
				int choice = MathUtils.random(0, 2);			
				Assets.splashSounds.get(choice).play(Assets.Volume);
				splashSoundFlag = false;
			}
			
		}
		else
		{			
			float originX;
			float originY;
			
			// texturePos is always 0, so size and rotation origin come from the first region while
			// the drawn frame cycles.
			originX = textureAtlas.getRegions().get(texturePos).getRegionWidth() / 2 / sizeDivider;
			originY = textureAtlas.getRegions().get(texturePos).getRegionHeight() / 2 / sizeDivider;
			
			spriteBatch.draw(
					animation.getKeyFrame(
							elapsedTime,
							true),
					x,
					y,
					originX,
					originY,
					textureAtlas.getRegions().get(texturePos).getRegionWidth() / sizeDivider,
					textureAtlas.getRegions().get(texturePos).getRegionHeight() / sizeDivider,
					1.0f,
					1.0f,
					rotation);
		
		}
	}
	
	public void resize()
	{
		orthoCamera.update();
	}
	
	/**
	 * Puts the bubble at a random x below the screen and clears hit, keeping the current speed.
	 */
	private void moveToBottom()
	{
		x = MathUtils.random(0f, orthoCamera.viewportWidth);
		y = MathUtils.random(-orthoCamera.viewportHeight, -bHeight);
		hit = false;
	}
	
	public void update()
	{
		
		y += speed;
		x += dir;
		
		// Fully above the top edge: respawn one to two heights below the screen with the original
		// speed.
		if(y > orthoCamera.viewportHeight + bHeight)
		{
			hit = false;
			touch = false;
			y = MathUtils.random(-bHeight * 2, -bHeight);
			x = MathUtils.random(0f, orthoCamera.viewportWidth);
			speed = initSpeed;
		}
		
		// Leaving either side clears hit, touch and rotation but leaves the position unchanged.
		if(x < -bWidth * 1.5f)
		{
			hit = false;
			touch = false;
			rotation = 0f;
		}
		
		if(x > orthoCamera.viewportWidth + bWidth * 0.5f)
		{
			hit = false;
			touch = false;
			rotation = 0f;
		}
		
		if(hit)
		{			
			// After the splash ends, the bubble respawns two to four heights below the screen with
			// its original speed and re-armed sound.
			if(isAmimationFinished())
			{
				hit = false;
				splashSoundFlag = enableSound;
				y = MathUtils.random(-bHeight * 4, -bHeight * 2);
				x = MathUtils.random(0f, orthoCamera.viewportWidth);
				speed = initSpeed;
			}
		}
		
		// Time advances after the checks, so a burst ends on the first update after its last frame
		// time.
		elapsedTime += Gdx.graphics.getDeltaTime();
	}
}
