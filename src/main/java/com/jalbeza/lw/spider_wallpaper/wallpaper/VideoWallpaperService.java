/*
 * Runs the wallpaper as a libGDX live wallpaper. When the application is created, it builds a
 * configuration that turns on touch events and the accelerometer, then passes that configuration
 * with a WallpaperListener to initialize. WallpaperListener takes the wallpaper callbacks and
 * passes home-screen scroll offsets on to its OpenGLWallpaper base.
 */
package com.jalbeza.lw.spider_wallpaper.wallpaper;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;
import com.jalbeza.lw.spider_wallpaper.Const;

public class VideoWallpaperService extends AndroidLiveWallpaperService implements Const {

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Both flags must be set before initialize, because the configuration is handed over in
        // that call.
        config.getTouchEventsForLiveWallpaper = true;
        config.useAccelerometer = true;
        initialize(new WallpaperListener(), config);
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new AndroidWallpaperEngine() {
            @Override
            public void onDestroy() {
            }
        };
    }

    public static class WallpaperListener extends OpenGLWallpaper implements AndroidWallpaperListener {

        @Override
        public void initializeEffects() {
            super.initializeEffects();
        }

        @Override
        public void previewStateChange(boolean isPreview) {

        }

        @Override
        public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
                                 int yPixelOffset) {
            // Forwards the scroll offsets unchanged to the base class, whose method is named
            // onOffsetChange rather than offsetChange.
            super.onOffsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void iconDropped(int x, int y) {

        }

    }
}
