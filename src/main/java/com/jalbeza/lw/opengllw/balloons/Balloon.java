/*
 * Moves one balloon sprite upward from below the screen by a fixed amount per update, sends it
 * back below the screen once it passes the top edge, and reacts to touches by either bursting or
 * speeding up. The constructor fixes its look by picking one random region of the given atlas. It
 * sizes that region by sizeDivider and chooses a splash atlas from Assets.splashTypes by type and
 * region index. Callers run update then render each frame and pass touches to blow. elapsedTime
 * drives both the balloon frame and the splash, and update uses the finished splash to respawn the
 * balloon.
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
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

public class Balloon 
{
	private OrthoCamera orthoCamera;
	
	private float x;		
	private float y;
	private float initSpeed;
	private float speed;
	private float dir;
	private float initDir;
	
	private float bWidth;
	private float bHeight;
	
	private TextureAtlas textureAtlas;
	private Animation<TextureRegion> animation;
	private int texturePos;
	
	private TextureAtlas splashAtlas;
	private Animation<TextureRegion> splashAnimation;
	
	private Rectangle rectangle;

	private float elapsedTime;
	
	public long creationTime;
	
	private boolean blow;
	private boolean hit;
	private boolean splashSoundFlag;
	private boolean enableSound;
	
	private long currentUpdate;
	
	private int splashDivider;
	
	private long updateTime;
	
	private static final float LimitRatio = 5f;
	private static final int BlowInterval = 3 * 1000;
	
	private float speedMultiplier;
	
	private float rotation;
	private float rotationMultiplier;
	
	private long updateRotation;
	
	private	float sizeDivider;
	
	public Balloon(float speed, 
			float sizeDivider, 
			TextureAtlas textureAtlas,
			OrthoCamera orthoCamera,
			int type,
			boolean enableSound)
	{
		// The sound flag is armed only when sound is enabled; render plays one sound per burst and
		// clears it, and update re-arms it from enableSound after the splash ends.
		if(enableSound)
			splashSoundFlag = true;
		this.enableSound = enableSound;
		
		this.orthoCamera = orthoCamera;			
		
		this.textureAtlas = textureAtlas;
		
		rectangle = new Rectangle();
		
		creationTime = System.currentTimeMillis();
		
		splashDivider = 4;
		
		this.speed = speed;
		this.sizeDivider = sizeDivider;
		
		// MathUtils.random(int, int) includes both bounds, so an atlas with 3 regions yields 0, 1
		// or 2.
		texturePos = MathUtils.random(0, 
					textureAtlas.getRegions().size - 1);
		
		// A single-frame animation, so every key frame is the chosen region.
		animation = new Animation<> (
				0.1f, 
				textureAtlas.getRegions().get(texturePos));
		
		// Hit box size comes from the unpacked region size; e.g. originalWidth 200 with divider 2
		// gives a box 100 wide.
		bWidth = textureAtlas.getRegions().get(texturePos).originalWidth / sizeDivider;
		bHeight = textureAtlas.getRegions().get(texturePos).originalHeight / sizeDivider;
		
		// Splash atlas depends on both the balloon type and the chosen region; type 1 with region
		// 0 also sets splashDivider to 1, so the splash is raised by its full region height
		// instead of a quarter.
		if(type == 0)
		{
			if(texturePos == 0)
			{
				splashAtlas = Assets.getTextureAtlas(
						Assets.splashTypes.get(0));
			}
			else if(texturePos == 1)
			{
				splashAtlas = Assets.getTextureAtlas(
						Assets.splashTypes.get(3));
			}
			else
			{
				splashAtlas = Assets.getTextureAtlas(
						Assets.splashTypes.get(1));
			}			
		}
		else if(type == 1)
		{
			if(texturePos == 0)
			{
				splashAtlas = Assets.getTextureAtlas(
						Assets.splashTypes.get(4));
				splashDivider = 1;
			}
			else if(texturePos == 1)
			{
				splashAtlas = Assets.getTextureAtlas(
						Assets.splashTypes.get(4));
			}
			else
			{
				splashAtlas = Assets.getTextureAtlas(
						Assets.splashTypes.get(0));
			}			
		}
		else
		{
			if(texturePos == 0)
			{
				splashAtlas = Assets.getTextureAtlas(
						Assets.splashTypes.get(3));
			}
			else
			{
				splashAtlas = Assets.getTextureAtlas(
						Assets.splashTypes.get(5));
			}
		}
		
		splashAnimation = new Animation<> (
				0.1f, splashAtlas.getRegions());
		
		x = MathUtils.random(0f, orthoCamera.viewportWidth);
		// Starts hidden below the viewport, anywhere from one viewport height down to just below
		// the bottom edge.
		y = MathUtils.random(-orthoCamera.viewportHeight, -bHeight);
		
		// Per-update rise is randomized in [speed, 2*speed], e.g. 2 gives 2 to 4 units; initSpeed
		// keeps it so a tripled speed can be restored.
		this.speed = MathUtils.random(speed, speed * 2f);
		dir = 0f;
		initSpeed = this.speed;
		
		initDir = 0f;
		
		rotation = 0f;
		
		speedMultiplier = speed;
	}
	
	public void blow(float X, float Y)
	{
		// Scelta del metodo di influenza della foglia
		int choice = MathUtils.random(0, 1);
		
		switch(choice)
		{
		case 0:
		
			// 0: L'oggetto viene distrutto, membro di classe hit a true
			if(!blow && !hit)
			{
				// The shared rectangle is refreshed to the current position before testing, since
				// it may hold an earlier position.
				rectangle.set(x, y, bWidth, bHeight);
				
				if(rectangle.contains(X, Y))
				{
					// Restarting elapsedTime makes the splash play from its first frame;
					// isAmimationFinished measures from here.
					elapsedTime = 0f;
					hit = true;				
				}			
			}		
			
			break;		
		
		case 1:
			
			// 1: L'oggetto soffiato accelera, membro di classe blow a true 
			updateTime = System.currentTimeMillis();
			
			// Speed-ups are limited to one per 3000 ms; currentUpdate starts at 0, so the first
			// one always passes.
			if(updateTime - currentUpdate > BlowInterval)
			{
				if(!hit)
				{
					rectangle.set(x, y, bWidth, bHeight);
					
					if(rectangle.contains(X, Y))
					{		
						// Speed compounds across blows, e.g. 3 becomes 9 and later 27, until
						// update restores initSpeed.
						speed *= 3f;
						dir *= 3f;
						
						currentUpdate = System.currentTimeMillis();
						
						blow = true;
					}
				}
			}
			
			break;
		}
	}
	
	public void dispose()
	{	
		textureAtlas.dispose();
	}
	
	public Rectangle getRectangle()
	{
		// Returns the same reused Rectangle, updated to the current position on every call.
		rectangle.set(x, y, bWidth, bHeight);
		return rectangle;
	}
	
	public boolean isAmimationFinished()
	{
		return splashAnimation.isAnimationFinished(elapsedTime);
	}
	
	public void render(SpriteBatch spriteBatch)
	{
		// While hit, the splash is drawn without looping. It is offset by the first splash
		// region's pixel size using integer division, e.g. a width of 130 shifts it left by 32.
		if(hit)
		{
			// Disegna animazione dello scoppio traslata di un quarto rispetto al balloon
			spriteBatch.draw(
					splashAnimation.getKeyFrame(
							elapsedTime, 
							false			
							),
					x - splashAtlas.getRegions().get(0).getRegionWidth() / 4,
					y + splashAtlas.getRegions().get(0).getRegionHeight() / splashDivider,
					splashAtlas.getRegions().get(0).getRegionWidth() / sizeDivider,
					splashAtlas.getRegions().get(0).getRegionHeight() / sizeDivider
					);			
			
			if(splashSoundFlag)
			{
				// Picks one of the first three splash sounds, so Assets.splashSounds needs at
				// least three entries.
				int choice = MathUtils.random(0, 2);				
				Assets.splashSounds.get(choice).play(Assets.Volume);
				splashSoundFlag = false;
			}
		}
		else
		{
			float originX;
			float originY;
			
			// Origin is the centre of the scaled region, so rotation pivots around the middle; the
			// integer halving runs first, e.g. 101 / 2 = 50, then 50 / 2f = 25.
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
	
	public void update()
	{
		// Position advances first, so the edge checks below see the new coordinates.
		y += speed;
		x += dir;
		
		// Fully above the top edge: respawn one to two heights below the screen with flags cleared
		// and the original speed.
		if(y > orthoCamera.viewportHeight + bHeight)
		{
			blow = false;
			hit = false;
			y = MathUtils.random(-bHeight * 2, -bHeight);
			x = MathUtils.random(0f, orthoCamera.viewportWidth);
			speed = initSpeed;
		}
		
		// Leaving either side clears the flags and rotation but leaves the position unchanged.
		if(x < -bWidth * 1.5f)
		{
			blow = false;
			hit = false;
			rotation = 0f;
		}
		
		if(x > orthoCamera.viewportWidth + bWidth * 0.5f)
		{
			blow = false;
			hit = false;
			rotation = 0f;
		}
		
		if(hit)
		{			
			// After the burst ends, the balloon respawns two to four heights below the screen with
			// its original speed and re-armed sound.
			if(isAmimationFinished())
			{
				blow = false;
				hit = false;
				splashSoundFlag = enableSound;
				y = MathUtils.random(-bHeight * 4, -bHeight * 2);
				x = MathUtils.random(0f, orthoCamera.viewportWidth);
				speed = initSpeed;
			}
		}
		
		// Time advances last, feeding both the looping balloon frame and the splash progress.
		elapsedTime += Gdx.graphics.getDeltaTime();
	}
}
