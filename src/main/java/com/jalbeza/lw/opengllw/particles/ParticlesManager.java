package com.jalbeza.lw.opengllw.particles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Particles, hearts or stars, by the prefs key: they float in random directions and come back from
 * the opposite edge once off the screen. Touches push them away or burst pieces that shrink away.
 */
public class ParticlesManager implements Const
{
	/**
	 * The pack of prefs_particle, a switch with no types of its own.
	 */
	public static final String ParticlePack = "particles/particle.pack";

	private static final int BurstSize = 12;
	private static final float BurstLife = 1f;
	private static final float BlowRadius = 150f;
	private static final float BlowForce = 600f;

	private List<String> types;
	private List<Particle> particles = new ArrayList<Particle>();
	private List<Particle> bursts = new ArrayList<Particle>();
	private Set<TextureAtlas> atlases = new HashSet<TextureAtlas>();
	private List<TextureAtlas.AtlasRegion> regions = new ArrayList<TextureAtlas.AtlasRegion>();
	private OrthoCamera orthoCamera;
	private String prefs;

	private int quantityPrefs, speedPrefs;
	private float sizeDividerPrefs;
	private float emitterX, emitterY;

	public ParticlesManager(
			OrthoCamera orthoCamera,
			String quantity,
			String speed,
			String size,
			String prefs)
	{
		this.orthoCamera = orthoCamera;
		this.prefs = prefs;

		// Switch keys hold booleans, so their packs are fixed here, never read as strings. Without
		// "Random", Assets loads and returns exactly the packs listed, whatever the key.
		switch(prefs)
		{
		case PrefsParticleEffect:
			types = Collections.singletonList(ParticlePack);
			break;
		case PrefsStars:
			types = Assets.starsTypes;
			break;
		default:
			types = Tools.getTypesStoredValues(prefs);
			break;
		}
		initializeSettings(quantity, speed, size);
		Assets.load(types, prefs);

		while(particles.size() < quantityPrefs)
		{
			// Called again per particle so that a "random" size differs from one to the next
			initializeSettings(quantity, speed, size);

			float angle = MathUtils.random(0f, 6.28f);
			float velocity = speedPrefs * MathUtils.random(30f, 60f);
			particles.add(new Particle(
					getTextureRegion(),
					sizeDividerPrefs,
					MathUtils.random(0f, orthoCamera.viewportWidth),
					MathUtils.random(0f, orthoCamera.viewportHeight),
					(float) Math.cos(angle) * velocity,
					(float) Math.sin(angle) * velocity,
					0f));
		}
	}

	private TextureAtlas.AtlasRegion getTextureRegion()
	{
		TextureAtlas atlas = Assets.getTextureAtlas(types, prefs, MathUtils.random(0, types.size() - 1));
		atlases.add(atlas);
		regions.add(atlas.getRegions().get(MathUtils.random(0, atlas.getRegions().size - 1)));
		return regions.get(regions.size() - 1);
	}

	/**
	 * A value matching no case leaves its field as it was (0 at first).
	 */
	private void initializeSettings(String quantityVal, String speedVal, String sizeVal)
	{
		switch(quantityVal)
		{
		case Few:
			quantityPrefs = 10;
			break;
		case Medium:
			quantityPrefs = 20;
			break;
		case Many:
			quantityPrefs = 40;
			break;
		}
		switch(speedVal)
		{
		case Slow:
			speedPrefs = 1;
			break;
		case Normal:
			speedPrefs = 2;
			break;
		case Fast:
			speedPrefs = 3;
			break;
		}
		switch(sizeVal)
		{
		case Small:
			sizeDividerPrefs = 2f;
			break;
		case Medium:
			sizeDividerPrefs = 1.5f;
			break;
		case Large:
			sizeDividerPrefs = 1f;
			break;
		case "random":
			sizeDividerPrefs = MathUtils.random(1f, 2f);
			break;
		}
	}

	/**
	 * Pieces at half size fly out from (x, y) and shrink away in BurstLife seconds. They reuse the
	 * particles' regions, so after dispose (and the assets' clearing on pause) none are made.
	 */
	private void burst(float x, float y)
	{
		for(int i = 0; i < BurstSize && !regions.isEmpty(); i++)
		{
			float angle = MathUtils.random(0f, 6.28f);
			float velocity = speedPrefs * MathUtils.random(50f, 150f);
			bursts.add(new Particle(
					regions.get(MathUtils.random(0, regions.size() - 1)),
					sizeDividerPrefs * 2f,
					x,
					y,
					(float) Math.cos(angle) * velocity,
					(float) Math.sin(angle) * velocity,
					BurstLife));
		}
	}

	public void blowParticles(float x, float y)
	{
		for(Particle particle : particles)
		{
			particle.push(x, y, BlowRadius, BlowForce);
		}
	}

	public void dispose()
	{
		for(TextureAtlas atlas : atlases)
		{
			atlas.dispose();
		}
		atlases.clear();
		regions.clear();
		particles.clear();
		bursts.clear();
	}

	public void onTouchParticleEffect(float x, float y)
	{
		emitterX = x;
		emitterY = y;
		burst(x, y);
	}

	public void render(SpriteBatch spriteBatch, float delta)
	{
		for(Particle particle : particles)
		{
			particle.move(delta);
			particle.render(spriteBatch);
		}
		for(Particle piece : bursts)
		{
			piece.move(delta);
			piece.render(spriteBatch);
		}
	}

	/**
	 * A particle under the point bursts and comes back from a side edge.
	 */
	public void touch(float x, float y)
	{
		Vector2 centre = new Vector2();

		for(Particle particle : particles)
		{
			if(particle.getRectangle().contains(x, y))
			{
				particle.getRectangle().getCenter(centre);
				burst(centre.x, centre.y);
				particle.leave(orthoCamera.viewportWidth);
			}
		}
	}

	public void update()
	{
		for(Particle particle : particles)
		{
			particle.wrap(orthoCamera.viewportWidth, orthoCamera.viewportHeight);
		}
		bursts.removeIf(piece -> piece.isDead());
	}

	/**
	 * The live pieces follow the finger while it drags.
	 */
	public void updateEmitter(float x, float y)
	{
		for(Particle piece : bursts)
		{
			piece.shift(x - emitterX, y - emitterY);
		}
		emitterX = x;
		emitterY = y;
	}
}
