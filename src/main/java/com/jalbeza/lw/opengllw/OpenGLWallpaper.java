/*
 * Runs a libGDX live wallpaper: a background texture is drawn either by a rain-drop manager or by
 * one or two water-ripple grids, and optional sprite effects are drawn over it in one SpriteBatch
 * pass. create loads preferences into the fields, builds the sprite camera and batch, then calls
 * initializeEffects to construct the enabled managers and the background. render draws the
 * background, then draws and advances each enabled effect. Touch, drag and device tilt shift the
 * background sideways and forward touches to the effects. The static changesListener flag links
 * lifecycle calls: pause releases everything and sets it, and resume then reloads preferences and
 * rebuilds.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.lw.opengllw.balloons.BubbleBallonsManager;
import com.jalbeza.lw.opengllw.butterflies.ButterfliesManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.leaves.LeavesPetalsManager;
import com.jalbeza.lw.opengllw.particles.ParticlesManager;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;
import com.jalbeza.lw.opengllw.spiders.SpiderManager;

public class OpenGLWallpaper extends ApplicationAdapter implements InputProcessor, Const {
	
	/**
	 * Static, so it is shared by every instance. While true, resume reloads preferences and
	 * initializeEffects releases and reinitialises Assets before rebuilding; pause sets it, while
	 * create and initializeEffects clear it.
	 */
	public static boolean changesListener = false;
	/**
	 * Grid camera for the water ripples, with its viewport measured in grid cells. Each
	 * resetCamera call replaces it, and it is left null when either side of the surface is under
	 * 200 pixels.
	 */
	private Camera camera;	
	/**
	 * Filled by loadPrefs. All start false because boolean fields default to false. Only the three
	 * scrolling flags exclude one another.
	 */
	private boolean onTouchScrollEfectEnabled, waterEffectEnabled, gyroscopeEffectEnabled, splashSoundEnabled, 
			autoScrollEnabled, spidersEffectEnabled, petalsEffectEnabled, 
			leavesEffectEnabled, particleEffectEnabled, butterfliesEffectEnabled, rainDropEffectEnabled, balloonsEffectEnabled,
			bubblesEffectEnabled, heartsEffectEnabled, flowersEffectEnabled, starsEffectEnabled = false;	
	private RainDropManager rainDropManager;
	private BubbleBallonsManager balloonsManager, bubblesManager;
	private SpiderManager spiderManager;
	private LeavesPetalsManager petalsManager, leavesManager, flowersManager;
	private ParticlesManager particlesManager, heartsManager, starsManager;
	private ButterfliesManager butterfliesManager;	
	/**
	 * Camera for the sprite effects: touch points are unprojected through it, and its combined
	 * matrix is the batch projection.
	 */
	private OrthoCamera orthoCamera;
	private SpriteBatch spriteBatch;
	/**
	 * waterRipples is the main grid. waterRipples2 is built only in auto-scroll mode and sits to
	 * its right, so the two tile while scrolling.
	 */
	private WaterRipples waterRipples, waterRipples2;
	/**
	 * Raw preference strings passed unchanged to the manager constructors. backgroundAsset holds
	 * the path getTexture last loaded, including any landscape suffix.
	 */
	private String particleSpeed, particleQuantity, particleSize, leavesQuantity, leavesSpeed, leavesSize, spidersQuantity, spidersSpeed, 
	spidersSize, petalsQuantity, petalsSpeed, petalsSize, butterfliesQuantity, butterfliesSpeed, butterfliesSize, rainDensity,
	rainSpeed, rainSize, balloonsQuantity, balloonsSpeed, balloonsSize, bubblesQuantity, bubblesSpeed, bubblesSize, heartsQuantity, 
	heartsSpeed, heartsSize, flowersQuantity, flowersSpeed, flowersSize, starsQuantity, starsSpeed, starsSize, backgroundAsset;
	
	/**
	 * Grid units the auto-scrolling grid moves left each frame; the step is per frame and is not
	 * scaled by frame time.
	 */
	private static final float SkySpeed = 0.05f;
	private Vector3 gridCentre = new Vector3();
	private FPSLogger fpsLogger;

	private Texture texture;
	private float cameraX;

	float cameraXShift = 1.4f;
	/**
	 * Screen position of the last pointer-0 touch-down. Drags compare against it for direction,
	 * and touchUp compares against it to detect a tap. Both start at 0.
	 */
	int xTouchDown, yTouchDown = 0;
	float elapsedSeconds = 0f;

	/**
	 * Called each frame from render. The first grid moves left by SkySpeed and wraps to 0 once it
	 * has travelled (viewportWidth - 0.5) * OFFSET. The second grid is put exactly that distance
	 * to its right on every frame, so it fills the gap as the first slides away. Each grid is also
	 * handed the last touch-down point with the ripple flag false.
	 */
	private void autoScrollBackground() {
		if (autoScrollEnabled && waterRipples != null && waterRipples2 != null ) {
			
			waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);
			waterRipples.posx -= SkySpeed;
			if (waterRipples.posx <= -((camera.viewportWidth - 0.5f) * OFFSET)) {
				waterRipples.posx = 0;
			}		
			waterRipples2.touchScreen(camera, xTouchDown, yTouchDown, false);
			waterRipples2.posx = waterRipples.posx + (camera.viewportWidth - 0.5f) * OFFSET;
		}				
	}
	
	/**
	 * Reads the chosen background path, with a default. In landscape it inserts "_land" after the
	 * first ten characters, so the default becomes wallpapers_land/wallpaper01.jpg. The path needs
	 * at least ten characters, or substring throws.
	 */
	private Texture getTexture(boolean portrait) {
		
		backgroundAsset = prefs.getString("prefs_background", "wallpapers/wallpaper01.jpg");					
		if (portrait) {
			return Assets.getTexture(backgroundAsset);
		} else {
	        String backgroundNameLand = backgroundAsset.substring(0, 10) + "_land" + backgroundAsset.substring(10, backgroundAsset.length());
	        
	        backgroundAsset = backgroundNameLand; 
			return Assets.getTexture(backgroundAsset);
			
		}		
	}
	
	/**
	 * Rebuilds the ripple background for the given surface size. Both grids are cleared first, so
	 * a surface under 200 pixels on either side leaves no grid, and render then skips the
	 * background. Otherwise the grid is cameraParm.x * OFFSET cells wide and cameraParm.y cells
	 * high, at depth cameraParm.z.
	 */
	private void launchWaterRiple(int width, int height) {
		
		waterRipples = null;
		waterRipples2 = null;			

		Vector3 cameraParm = resetCamera(width, height);
		if (cameraParm == null) {
			return;
		}
		
		short gridWidth = (short) (cameraParm.x * OFFSET);	
		
		boolean portrait = height > width;				
		texture = getTexture(portrait);
						
		// Centres a grid of width viewportWidth * OFFSET on the viewport. The value is half the
		// width difference, and it is negative when the grid is wider.
		float gridX = (camera.viewportWidth - (camera.viewportWidth*OFFSET)) / 2f;

		// In auto-scroll mode the main grid starts at 0 and the second begins at viewportWidth *
		// OFFSET, directly to its right.
		if (autoScrollEnabled) {
			waterRipples2 = new WaterRipples(cameraParm.z, camera.viewportWidth *OFFSET, 0, gridWidth, (short) cameraParm.y, 
					texture);
			gridX = 0;				
		}
		waterRipples = new WaterRipples(cameraParm.z, gridX, 0, gridWidth, (short) cameraParm.y, texture);
	}
	
	/**
	 * Copies every setting from prefs into fields, so it must run before initializeEffects reads
	 * them. Most effects are on unless their choice trims to "None", while water, particles, rain
	 * and stars are plain booleans. Spiders default to "Random", so they are on when the setting
	 * was never stored; the other choice-based effects default to "None".
	 */
	private void loadPrefs() {		
		waterEffectEnabled = prefs.getBoolean("prefs_water", false);		
		// One scrolling string drives three flags, so at most one is true; any other value leaves
		// all three off.
		onTouchScrollEfectEnabled = prefs.getString("prefs_scrolling", "on touch").equals("on touch");
		autoScrollEnabled = prefs.getString("prefs_scrolling", "on touch").equals("auto");
		gyroscopeEffectEnabled = prefs.getString("prefs_scrolling", "on touch").equals("gyroscope");

		spidersEffectEnabled = !(prefs.getString("prefs_spiders", "Random").trim().equals("None"));
		spidersQuantity = prefs.getString("prefs_spiders_quantity", "5 spiders");
		spidersSize = prefs.getString("prefs_spiders_size", "medium");
		spidersSpeed = prefs.getString("prefs_spiders_speed", "normal");

		petalsEffectEnabled = !(prefs.getString("prefs_petals", "None").trim().equals("None"));
		petalsQuantity = prefs.getString("prefs_petals_quantity", "medium");
		petalsSize = prefs.getString("prefs_petals_size", "medium");
		petalsSpeed = prefs.getString("prefs_petals_speed", "normal");
		
		leavesEffectEnabled = !(prefs.getString("prefs_leaves", "None").trim().equals("None"));
		leavesQuantity = prefs.getString("prefs_leaves_quantity", "medium");
		leavesSize = prefs.getString("prefs_leaves_size", "medium");
		leavesSpeed = prefs.getString("prefs_leaves_speed", "normal");

		particleEffectEnabled = prefs.getBoolean("prefs_particle");
		particleSpeed = prefs.getString("prefs_particle_speed", "normal");
		particleQuantity = prefs.getString("prefs_particle_quantity", "medium");
		particleSize = prefs.getString("prefs_particle_size", "medium");
		
		butterfliesEffectEnabled = !(prefs.getString("prefs_butterflies", "None").trim().equals("None"));
		butterfliesQuantity = prefs.getString("prefs_butterflies_quantity", "medium");
		butterfliesSize = prefs.getString("prefs_butterflies_size", "medium");
		butterfliesSpeed = prefs.getString("prefs_butterflies_speed", "normal");
				
		rainDropEffectEnabled = prefs.getBoolean("prefs_rain", false);
		rainDensity = prefs.getString("prefs_rain_density", "medium");
		rainSpeed = prefs.getString("prefs_rain_speed", "normal");
		rainSize = prefs.getString("prefs_rain_size", "medium");		
		
		balloonsEffectEnabled = !(prefs.getString("prefs_balloons", "None").trim().equals("None"));
		balloonsQuantity = prefs.getString("prefs_balloons_quantity", "medium");
		balloonsSize = prefs.getString("prefs_balloons_size", "large");
		balloonsSpeed = prefs.getString("prefs_balloons_speed", "normal");
		
		bubblesEffectEnabled = !(prefs.getString("prefs_bubbles", "None").trim().equals("None"));
		bubblesQuantity = prefs.getString("prefs_bubbles_quantity", "medium");		
		bubblesSpeed = prefs.getString("prefs_bubbles_speed", "normal");
		bubblesSize = prefs.getString("prefs_bubbles_size", "medium");

		heartsEffectEnabled = !(prefs.getString("prefs_hearts", "None").trim().equals("None"));
		heartsQuantity = prefs.getString("prefs_hearts_quantity", "medium");		
		heartsSpeed = prefs.getString("prefs_hearts_speed", "normal");
		heartsSize = prefs.getString("prefs_hearts_size", "random");

		flowersEffectEnabled = !(prefs.getString("prefs_flowers", "None").trim().equals("None"));
		flowersQuantity = prefs.getString("prefs_flowers_quantity", "medium");		
		flowersSpeed = prefs.getString("prefs_flowers_speed", "normal");
		flowersSize = prefs.getString("prefs_flowers_size", "medium");

		starsEffectEnabled = prefs.getBoolean("prefs_stars");
		starsQuantity = prefs.getString("prefs_stars_quantity", "medium");		
		starsSpeed = prefs.getString("prefs_stars_speed", "normal");
		starsSize = prefs.getString("prefs_stars_size", "medium");
		backgroundAsset = prefs.getString("prefs_background", "wallpapers/wallpaper01.jpg");					

	}
	
	/**
	 * Replaces the grid camera with an orthographic one sized in cells: width /
	 * CellSuggestedDimension * OFFSET wide and height / CellSuggestedDimension high, centred on
	 * that area. The short casts truncate the cell counts toward zero. Returns (gridWidth,
	 * gridHeight, depth), or null with camera left null when either side is under 200 pixels.
	 */
	private Vector3 resetCamera(int width, int height) {
		
		camera = null;

		if ( (width < 200) || (height < 200) ) {  // too small for a usable grid
			return null;
		}
			
		short gridWidth = (short) ((float)width/WaterRipples.CellSuggestedDimension*OFFSET);
		short gridHeight = (short) ((float) height/WaterRipples.CellSuggestedDimension);
		camera = new OrthographicCamera(gridWidth, gridHeight);
		((OrthographicCamera) camera).zoom = 1f;
		cameraX = gridWidth/2f;
		camera.position.set(cameraX, gridHeight/2f, 0);				

		// The grid depth lies one fifth of the near-to-far range beyond the near plane, measured
		// from the camera at z = 0 toward negative z.
		float gridCenterZ = camera.position.z - (camera.near + (camera.far - camera.near) / 5f);
		gridCentre.set(gridWidth/2f, gridHeight/2f, gridCenterZ);
		
		camera.update();
		return (new Vector3(gridWidth, gridHeight, gridCenterZ));
	}	
	
	/**
	 * Tilt scrolling, called each frame from render. It does nothing unless gyroscope mode is on
	 * and the compass peripheral is reported. Tilting past 5 on the accelerometer X axis moves the
	 * rain by 5 units per frame or the water grid by 0.1.
	 */
	private void rollBackground(boolean gyrometer){
		if (gyrometer) {
			if (Gdx.input.isPeripheralAvailable(Input.Peripheral.Compass)) {
				if (rainDropEffectEnabled && rainDropManager != null) {
					// Steps of 5 keep xPos between maxLimit and 0: a left step runs only while
					// xPos > maxLimit + 5, and a right step only while xPos < -5.
					float maxLimit = rainDropManager.camera.viewportWidth - (rainDropManager.camera.viewportWidth*OFFSET);    
					if (Gdx.input.getAccelerometerX() < -5 && rainDropManager.xPos > maxLimit + 5)
						rainDropManager.xPos -= 5;
							
					if (Gdx.input.getAccelerometerX() > 5 && rainDropManager.xPos < -5)
						rainDropManager.xPos += 5; 					
				} else {									
					// Floored lower bound for the grid. A left step runs only while posx > max +
					// 1, and a right step only while posx < -0.5.
					double max = Math.floor(camera.viewportWidth - (camera.viewportWidth*OFFSET));															
					if (waterRipples != null) {
						waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);
					}																		
					if (Gdx.input.getAccelerometerX() < -5 &&  waterRipples.posx > max + 1) {									
						waterRipples.posx-=0.1f;
					}
					if (Gdx.input.getAccelerometerX() > 5 &&  waterRipples.posx < -0.5f) {									
						waterRipples.posx+=0.1f;
					}				
				}
			}
		}
	}
	
	/**
	 * Page-offset callbacks are ignored; sideways movement comes only from touch, tilt and
	 * auto-scroll.
	 */
	public void onOffsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {	
	}	

	/**
	 * Order matters here. Assets are initialised before any texture loads and prefs are read
	 * before effects are chosen. spriteBatch and orthoCamera exist before initializeEffects hands
	 * them to the managers. Registering this object as the input processor routes touches to the
	 * methods below.
	 */
	@Override
	public void create() {        
		Assets.init();
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		
		Gdx.input.setInputProcessor(this);
		
		orthoCamera = new OrthoCamera();
		orthoCamera.resize();
		
		loadPrefs();
		changesListener = false;
		
		spriteBatch = new SpriteBatch();		        
        initializeEffects();
                
		fpsLogger = new FPSLogger();      
	}
	
	/**
	 * Disposes each manager that exists, then Assets. The fields are not nulled here;
	 * initializeEffects clears them before it builds new ones.
	 */
	@Override
	public void dispose() {		
		Gdx.app.log("opengllw", "Disposing assets..");					
		if (spiderManager != null) 
			spiderManager.dispose();
		
		if (rainDropManager != null) 
			rainDropManager.dispose();
		
		if (butterfliesManager != null) 
			butterfliesManager.dispose();
		
		if (leavesManager != null) 
        	leavesManager.dispose();
		
		if (petalsManager != null) 
        	petalsManager.dispose();
		
		if (balloonsManager != null) 
			balloonsManager.dispose();
		
		if (bubblesManager != null) 
			bubblesManager.dispose();
		
		if (particlesManager != null) 
			particlesManager.dispose();
		
		if (heartsManager != null) 
			heartsManager.dispose();
		
		if (flowersManager != null) 
			flowersManager.dispose();
		
		if (starsManager != null) 
			starsManager.dispose();	
		
		Assets.dispose();
		
	}
	
	/**
	 * Rebuilds the background and effects from the current fields. Every manager and grid is
	 * cleared first, so each enabled effect gets a fresh manager. Rain and ripples are
	 * alternatives: with rain on, the rain manager draws the background and no grid is built. The
	 * final resize fits the sprite camera and rain manager to the current surface.
	 */
	public void initializeEffects() {
		
		leavesManager = null;
		petalsManager = null;
		balloonsManager = null;
		bubblesManager = null;
		particlesManager = null;
		butterfliesManager = null;
		rainDropManager = null;

    	heartsManager = null;
    	flowersManager = null;	
    	starsManager = null;
    	
    	spiderManager = null;
    
		waterRipples = null;
		waterRipples2 = null;
		
		// Releases the previous background texture before getTexture fetches a new one.
		if (texture != null) {
			texture.dispose();
		}
		
		// After a pause or a settings change, this releases everything and restarts Assets so
		// textures load again. Clearing the flag makes this happen once per change.
		if (changesListener) {
			 dispose();
			 Assets.dispose();
			 Assets.init();
			 changesListener = false;				 
		}
		
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		
		boolean portrait = height > width;
					
		texture = getTexture(portrait);
		
		if (spidersEffectEnabled && spiderManager == null)  {
			spiderManager = new SpiderManager(orthoCamera, spidersQuantity, spidersSpeed, spidersSize, "prefs_spiders");
		}
		
		if (leavesEffectEnabled && leavesManager == null) {
        	leavesManager = new LeavesPetalsManager(orthoCamera, leavesQuantity, leavesSpeed, leavesSize, "prefs_leaves");
    	}
		
		if (petalsEffectEnabled && petalsManager == null) {
        	petalsManager = new LeavesPetalsManager(orthoCamera, petalsQuantity, petalsSpeed, petalsSize, "prefs_petals");
    	}
		
		if (balloonsEffectEnabled && balloonsManager == null) {
        	balloonsManager = new BubbleBallonsManager(orthoCamera, balloonsQuantity, balloonsSpeed, balloonsSize, "prefs_balloons", false);
    	}
		
		if (bubblesEffectEnabled && bubblesManager == null) {
        	bubblesManager = new BubbleBallonsManager(orthoCamera, bubblesQuantity, bubblesSpeed, bubblesSize, "prefs_bubbles", false);
    	}
		
		if (particleEffectEnabled && particlesManager == null) {
        	particlesManager = new ParticlesManager(orthoCamera, particleQuantity, particleSpeed, particleSize, "prefs_particle");
    	}
		
		if (butterfliesEffectEnabled && butterfliesManager == null) {
        	butterfliesManager = new ButterfliesManager(orthoCamera, butterfliesQuantity, butterfliesSpeed, butterfliesSize);
    	}
		
	    if (heartsEffectEnabled && heartsManager == null) {
	        	heartsManager = new ParticlesManager(orthoCamera, heartsQuantity, heartsSpeed, heartsSize, "prefs_hearts");
	    }
	    
	    if (flowersEffectEnabled && flowersManager == null) {
        	flowersManager = new LeavesPetalsManager(orthoCamera, flowersQuantity, flowersSpeed, flowersSize, "prefs_flowers");
    	}
	    
	    if (starsEffectEnabled &&  starsManager == null) {
        	starsManager = new ParticlesManager(orthoCamera, starsQuantity, starsSpeed, starsSize, "prefs_stars");
    	}
		
		// Rain gets a texture for the current orientation and shares spriteBatch. It is also told
		// whether auto-scroll is on.
		if (rainDropEffectEnabled) {
			rainDropManager = new RainDropManager(getTexture(height > width), spriteBatch, 
					rainDensity, rainSpeed, rainSize, autoScrollEnabled);
		} else {
			launchWaterRiple(width, height);		
		}		
	    resize(width, height);        
	}
	
	@Override
	public void pause() {
		dispose();
		Assets.assetManager.clear();
		// The next resume rebuilds the effects and assets released here.
		changesListener = true;
	}
	
	/**
	 * Draws the background first, then every enabled effect inside one batch. Later effects draw
	 * over earlier ones, so spiders are lowest and stars are on top. Each effect is drawn before
	 * update advances it, and only the particle-type managers take the frame time. Calling
	 * assetManager.update() every frame advances asset loading.
	 */
	@Override
	public void render() {
		Assets.assetManager.update();

		float dt = Gdx.graphics.getDeltaTime();
		if (rainDropEffectEnabled && rainDropManager != null) {
			rainDropManager.render();
			rollBackground(gyroscopeEffectEnabled);							
		} else {			
			if (waterRipples != null) {
				// Binds the background texture, then draws the grid with the grid camera, which is
				// separate from the sprite camera.
				texture.bind();		
				waterRipples.render(camera, false);
				rollBackground(gyroscopeEffectEnabled);			
				// The second grid is drawn only in auto-scroll mode, and then both grids are moved
				// for the next frame.
				if (autoScrollEnabled) {
					waterRipples2.render(camera, false);
					autoScrollBackground();				
				}	
			}													
		}
		
		spriteBatch.setProjectionMatrix(orthoCamera.combined);	
		spriteBatch.begin();
		
		if (spidersEffectEnabled && spiderManager != null) {
			spiderManager.render(spriteBatch);
			spiderManager.update();
		}
		
		if (particleEffectEnabled && particlesManager != null)  {
			particlesManager.render(spriteBatch, dt);						
			particlesManager.update();
		}
		
		if (leavesEffectEnabled && leavesManager != null) {
			leavesManager.render(spriteBatch);
			leavesManager.update();
		}
		
		if (petalsEffectEnabled && petalsManager != null) {
			petalsManager.render(spriteBatch);
			petalsManager.update();			
		}
		
		if (bubblesEffectEnabled && bubblesManager != null) {
			bubblesManager.render(spriteBatch);
			bubblesManager.update();						
		}
		
		if (balloonsEffectEnabled && balloonsManager != null) {
			balloonsManager.render(spriteBatch);
			balloonsManager.update();						
		}
		
		if (butterfliesEffectEnabled && butterfliesManager != null) {
			butterfliesManager.render(spriteBatch);
			butterfliesManager.update();						
		}	
		
		if (heartsEffectEnabled && heartsManager != null)  {
			heartsManager.render(spriteBatch, dt);						
			heartsManager.update();						
		}	

		if (flowersEffectEnabled && flowersManager != null) {
			flowersManager.render(spriteBatch);
			flowersManager.update();
		}
		
		if (starsEffectEnabled && starsManager != null)  {
			starsManager.render(spriteBatch, dt);						
			starsManager.update();
		}		
		
		spriteBatch.end();
	}	
	
	 /**
	  * Refits the sprite camera and gives the rain manager a texture for the new orientation. The
	  * ripple grid and its camera are not rebuilt here; they keep the size set by
	  * initializeEffects.
	  */
	 @Override
     public void resize(int width, int height) {		 
		 orthoCamera.resize();
		 
		 if (rainDropEffectEnabled && rainDropManager != null) 
			 rainDropManager.resize(width, height, getTexture(height > width));		    	 
     }
	 
	@Override
	public void resume() {
		// The camera is recreated on every resume and the batch made at create is kept. Effects are
		// rebuilt only when settings changed or after a pause.
		orthoCamera = new OrthoCamera();
		orthoCamera.resize();
		
		if (changesListener) {
			loadPrefs();
			initializeEffects();
		}
		if (spriteBatch == null)
			spriteBatch = new SpriteBatch();                    		
	}		

	/**
	 * Mouse-wheel scrolling is ignored.
	 */
	@Override
	public boolean scrolled(int amount) {
		return false;
	}
	
	/**
	 * Ripple grids take raw screen coordinates with the grid camera and make ripples only when
	 * water is on. Effect managers take the point unprojected into the sprite camera's world. Only
	 * pointer 0 updates the stored touch-down position. Returning false marks the event as
	 * unhandled.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {		
        final Vector3 point = new Vector3(x, y, 0);
		
		orthoCamera.unproject(point);			
		if (waterRipples != null) {				
			waterRipples.touchScreen(camera, x, y, waterEffectEnabled);
		}		
		if (autoScrollEnabled && waterRipples2 != null) {
			waterRipples2.touchScreen(camera, x, y, waterEffectEnabled);
		}		
		if (pointer == 0) {
			xTouchDown = x;
			yTouchDown= y;
		}
		if (leavesEffectEnabled) 
			leavesManager.blowLeaves(point.x, point.y);
		if (petalsEffectEnabled) 
			petalsManager.blowLeaves(point.x, point.y);
		if (balloonsEffectEnabled) 
			balloonsManager.touch(point.x, point.y);
		if (bubblesEffectEnabled) 
			bubblesManager.touch(point.x, point.y);
		if (butterfliesEffectEnabled) 
			butterfliesManager.blow(point.x, point.y);		
		if (particleEffectEnabled) {
			particlesManager.blowParticles(point.x, point.y);
			particlesManager.onTouchParticleEffect(point.x, point.y);
		}	
		if (flowersEffectEnabled) 
			flowersManager.blowLeaves(point.x, point.y);
		if (heartsEffectEnabled) 
			heartsManager.touch(point.x, point.y);
		
		if (starsEffectEnabled) 
			starsManager.touch(point.x, point.y);
		
		if (spidersEffectEnabled) 
			spiderManager.touch(point.x, point.y);
		
		return false;
	}

	/**
	 * In on-touch mode, dragging scrolls the background. The direction comes from the current x
	 * against the touch-down x, not the previous drag event, so each event moves one fixed step
	 * while the finger stays on that side: 10 units for rain, 0.5 for the grid.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		final Vector3 point = new Vector3(x, y, 0);
		orthoCamera.unproject(point);				
		 if (rainDropEffectEnabled) {
            if (rainDropManager != null && onTouchScrollEfectEnabled) {
            	float maxLimit = rainDropManager.camera.viewportWidth - (rainDropManager.camera.viewportWidth*OFFSET);    
		    	if (x - xTouchDown < 0 && rainDropManager.xPos > maxLimit + 10)
		    		rainDropManager.xPos -= 10;
		    	else if (x - xTouchDown > 0 && rainDropManager.xPos < - 10) 
		    		rainDropManager.xPos += 10;			    		    		            
            }
		 } else {			
		 	if (waterRipples != null) {				
			 	waterRipples.touchScreen(camera, x, y, waterEffectEnabled);
		 	}
		 	if (autoScrollEnabled && waterRipples2 != null) {
		 		waterRipples2.touchScreen(camera, x, y, waterEffectEnabled);
		 	}
		 		 	
		 	if (waterRipples != null && onTouchScrollEfectEnabled) {					
		 		// Here the bound is rounded up. With max = -3, a left step runs only while posx >
		 		// -2.5, so posx ends no lower than -3.
		 		double max =Math.ceil(camera.viewportWidth - (camera.viewportWidth*OFFSET));
		 		if (x - xTouchDown < 0 &&  waterRipples.posx > max + 0.5) {
		 			waterRipples.posx -= 0.5;							 			
		 		} else if (x - xTouchDown > 0 &&  waterRipples.posx < -0.5f) { 			
		 			waterRipples.posx += 0.5;
		 		}			
		 	}	
		 }					
		 // The particle emitter follows the finger in sprite-world coordinates, in every scrolling
		 // mode.
		 if (particleEffectEnabled) 
				particlesManager.updateEmitter(point.x, point.y);
			
			return false;
	}
	
	/**
	 * A tap means pointer 0 lifts where it went down while water is on. It rebuilds the grid
	 * camera for the current screen and passes the new depth to the main grid only.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (pointer == 0 && xTouchDown == x && yTouchDown == y && waterEffectEnabled) {
			if (waterRipples != null) {
				Vector3 cameraParms = resetCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
				if (cameraParms != null) {
					waterRipples.updateZ(cameraParms.z);							
				}
			}			
		}
		return false;
	}
	

	/**
	 * The remaining input callbacks ignore their events and return false.
	 */
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

}
