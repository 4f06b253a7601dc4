/*
 * Keeps the pack paths for each effect category, the splash sounds and the one AssetManager they
 * all load into. init fills the lists from Const, creates the sounds and loads BubbleSplash.
 * load(files, prefsValueName) then loads either the chosen packs or, for a Random choice, every
 * pack of that category, and getTextureAtlas later reads one of them back. Every loading path
 * blocks on finishLoading, so assets are ready on the calling thread as soon as a call returns.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static registry of pack paths per effect category plus the shared AssetManager. Run init before any
 * other method: the lists start empty and assetManager starts null.
 */
public class Assets implements Const
{
    /**
     * Each category list holds pack paths in the order init adds them; load and getTextureAtlas
     * read a whole list when a setting is Random.
     */
    public static List<String> leavesTypes = new ArrayList<String>();
    public static List<String> petalsTypes = new ArrayList<String>();
    public static List<String> bubblesTypes = new ArrayList<String>();
    public static List<String> balloonsTypes = new ArrayList<String>();
    public static List<String> butterfliesTypes = new ArrayList<String>();
    public static List<String> heartsTypes = new ArrayList<String>();
    public static List<String> flowersTypes = new ArrayList<String>();
    public static List<String> starsTypes = new ArrayList<String>();
    /**
     * The splash atlases are loaded along with balloons in both branches of load(files,
     * prefsValueName).
     */
    public static List<String> splashTypes = new ArrayList<String>();
    /**
     * The three sounds sit at indices 0 to 2 in the order init creates them; dispose releases each
     * one.
     */
    public static List<Sound> splashSounds = new ArrayList<Sound>();
    public static List<String> spidersTypes = new ArrayList<String>();
    /**
     * Null until init; every method except dispose dereferences it, so calling one of them before
     * init throws NullPointerException.
     */
    public static AssetManager assetManager;

    public static float Volume = 1f;

    /**
     * Does nothing if init never ran. Also disposes and forgets the splash sounds, which the next
     * init makes again.
     */
    public static void dispose()
    {
        if(assetManager != null)
        {
            assetManager.dispose();
        }
        for(Sound sound : splashSounds)
        {
            sound.dispose();
        }
        // Only the sounds are cleared. init appends to the path lists without clearing them first,
        // so a second init leaves every path listed twice.
        splashSounds.clear();
    }

    /**
     * When isLoaded(path) is false, the path is queued as a Texture and finishLoading runs before get
     * reads it; otherwise get is called directly.
     */
    public static Texture getTexture(String path)
    {
        if(!assetManager.isLoaded(path))
        {
            assetManager.load(path, Texture.class);
            assetManager.finishLoading();
        }

        return assetManager.get(path, Texture.class);
    }

    public static TextureAtlas getTextureAtlas(List<String> files, String prefsValueName, int randomAssetIndex)
    {
        // Both ends are inclusive, so with four leaf packs this gives 0 to 3.
        int random = MathUtils.random(0, files.size() - 1);

        //if a random value settings is selected (e.g. "leaves" are set to "random" and not to a leafType)
        if(files.contains("Random"))
        {
            // This is an exact string match on the key: stars, splash or any other key falls to
            // default and returns null, and a null key throws NullPointerException.
            switch (prefsValueName)
            {
                case PrefsButterflies:
                    // With five butterfly packs, random falls in 0 to 4, and an index of 2 returns
                    // the ButterflyType3 atlas.
                    random = MathUtils.random(0, Assets.butterfliesTypes.size() - 1);
                    return assetManager.get(Assets.butterfliesTypes.get(random));
                case PrefsLeaves:
                    random = MathUtils.random(0, Assets.leavesTypes.size() - 1);
                    return assetManager.get(Assets.leavesTypes.get(random));
                case PrefsPetals:
                    random = MathUtils.random(0, Assets.petalsTypes.size() - 1);
                    return assetManager.get(Assets.petalsTypes.get(random));
                case PrefsBubbles:
                    random = MathUtils.random(0, Assets.bubblesTypes.size() - 1);
                    return assetManager.get(Assets.bubblesTypes.get(random));
                case PrefsBalloons:
                    random = MathUtils.random(0, Assets.balloonsTypes.size() - 1);
                    return assetManager.get(Assets.balloonsTypes.get(random));
                case PrefsHearts:
                    random = MathUtils.random(0, Assets.heartsTypes.size() - 1);
                    return assetManager.get(Assets.heartsTypes.get(random));
                case PrefsFlowers:
                    random = MathUtils.random(0, Assets.flowersTypes.size() - 1);
                    return assetManager.get(Assets.flowersTypes.get(random));
                case PrefsSpiders:
                    random = MathUtils.random(0, Assets.spidersTypes.size() - 1);
                    return assetManager.get(Assets.spidersTypes.get(random));
                default:
                    return null;
            }
        }
        else
        {
            // randomAssetIndex must lie in 0 to files.size() - 1, or List.get throws
            // IndexOutOfBoundsException.
            return assetManager.get(files.get(randomAssetIndex));
        }
    }

    public static TextureAtlas getTextureAtlas(String path)
    {
        // Reads an atlas already loaded by init or load; the generic get takes its type from this
        // method's return type.
        return assetManager.get(path);
    }

    public static void init()
    {
        // init only appends, so each list keeps the order written below, and an index into a list
        // refers to that position.
        spidersTypes.add(SpiderType1);
        spidersTypes.add(SpiderType2);
        spidersTypes.add(SpiderType3);
        spidersTypes.add(SpiderType4);
        spidersTypes.add(SpiderType5);
        spidersTypes.add(SpiderType6);
        spidersTypes.add(SpiderType7);
        spidersTypes.add(SpiderType8);
        spidersTypes.add(SpiderType9);
        spidersTypes.add(SpiderType10);
        spidersTypes.add(SpiderType11);
        spidersTypes.add(SpiderType12);
        spidersTypes.add(SpiderType13);
        spidersTypes.add(SpiderType14);
        spidersTypes.add(SpiderType15);

        leavesTypes.add(LeavesType1);
        leavesTypes.add(LeavesType2);
        leavesTypes.add(LeavesType3);
        leavesTypes.add(LeavesType4);
        petalsTypes.add(PetalsType1);
        petalsTypes.add(PetalsType2);
        petalsTypes.add(PetalsType3);
        petalsTypes.add(PetalsType4);
        petalsTypes.add(PetalsType5);
        petalsTypes.add(PetalsType6);
        petalsTypes.add(PetalsType7);
        petalsTypes.add(PetalsType8);
        petalsTypes.add(PetalsType9);
        petalsTypes.add(PetalsType10);
        // The explicit indices 0 to 5 act like plain appends only while bubblesTypes starts empty;
        // on a repeated init they insert at the front.
        bubblesTypes.add(0, BubblesType1);
        bubblesTypes.add(1, BubblesType2);
        bubblesTypes.add(2, BubblesType3);
        bubblesTypes.add(3, BubblesType4);
        bubblesTypes.add(4, BubblesType6);
        bubblesTypes.add(5, BubblesType7);
        balloonsTypes.add(BalloonsType1);
        balloonsTypes.add(BalloonsType2);
        balloonsTypes.add(BalloonsType3);
        // The sounds load directly through Gdx.audio, not through assetManager, so Gdx.audio and
        // Gdx.files must be ready when init runs.
        splashSounds.add(0, Gdx.audio.newSound(Gdx.files.internal("sounds/sound1.mp3")));
        splashSounds.add(1, Gdx.audio.newSound(Gdx.files.internal("sounds/sound2.mp3")));
        splashSounds.add(2, Gdx.audio.newSound(Gdx.files.internal("sounds/sound3.mp3")));
        butterfliesTypes.add(ButterflyType1);
        butterfliesTypes.add(ButterflyType2);
        butterfliesTypes.add(ButterflyType3);
        butterfliesTypes.add(ButterflyType4);
        butterfliesTypes.add(ButterflyType5);
        flowersTypes.add(FlowersType1);
        flowersTypes.add(FlowersType2);
        flowersTypes.add(FlowersType3);
        heartsTypes.add(HeartsType1);
        heartsTypes.add(HeartsType2);
        heartsTypes.add(HeartsType3);
        heartsTypes.add(HeartsType4);
        starsTypes.add(StarsType1);
        splashTypes.add(SplashBlue);
        splashTypes.add(SplashGreen);
        splashTypes.add(SplashOrange);
        splashTypes.add(SplashPink);
        splashTypes.add(SplashRed);
        splashTypes.add(SplashYellow);

        // The manager is created after the lists are filled and replaces any earlier one;
        // BubbleSplash then loads synchronously, so it is usable as soon as init returns.
        assetManager = new AssetManager();
        assetManager.load(BubbleSplash, TextureAtlas.class);
        assetManager.finishLoading();
    }

    public static void load(String path)
    {
        // Each call blocks until this atlas is loaded, and it also completes anything else already
        // queued, such as textures from loadTexture.
        assetManager.load(path, TextureAtlas.class);
        assetManager.finishLoading();
    }

    /**
     * Only queues; unlike load(String), finishLoading is not called here.
     */
    public static void loadTexture(String[] paths)
    {
        for(int i = 0; i < paths.length; i++)
        {
            // These textures are loaded by whichever finishLoading runs next, including the ones
            // inside load and getTexture.
            assetManager.load(paths[i], Texture.class);
        }
    }

    public static void load(List<String> files, String prefsValueName)
    {
        if(!files.contains("Random"))
        {
            for (String fn : files)
            {
                load(fn);
            }

            // contains is a substring test, so any key that includes prefs_balloons, not only an
            // exact match, also loads every splash atlas.
            if(prefsValueName.contains(PrefsBalloons))
            {
                for (String st : Assets.splashTypes)
                {
                    load(st);
                }
            }
        }
        else
        {
            // Random loads every pack of the category so that getTextureAtlas can pick any of
            // them; keys without a case, such as stars, load nothing here.
            switch (prefsValueName)
            {
                case PrefsSpiders:
                    for (String st : Assets.spidersTypes)
                    {
                        load(st);
                    }
                    break;
                case PrefsButterflies:
                    for (String bt : Assets.butterfliesTypes)
                    {
                        load(bt);
                    }
                    break;
                case PrefsLeaves:
                    for (String lt : Assets.leavesTypes)
                    {
                        load(lt);
                    }
                    break;
                case PrefsPetals:
                    for(String pt : Assets.petalsTypes)
                    {
                        load(pt);
                    }
                    break;
                case PrefsBubbles:
                    for(String bt : Assets.bubblesTypes)
                    {
                        load(bt);
                    }
                    break;
                case PrefsBalloons:
                    for(String bt : Assets.balloonsTypes)
                    {
                        load(bt);
                    }
                    // Balloons also need every splash atlas, which loads after the balloon packs.
                    for(String st : Assets.splashTypes)
                    {
                        load(st);
                    }
                    break;
                case PrefsHearts:
                    for(String ht : Assets.heartsTypes)
                    {
                        load(ht);
                    }
                    break;
                case PrefsFlowers:
                    for(String ft : Assets.flowersTypes)
                    {
                        load(ft);
                    }
                    break;
            }
        }
        // finishLoading runs once after either branch, even when nothing new was queued.
        assetManager.finishLoading();
    }
}
