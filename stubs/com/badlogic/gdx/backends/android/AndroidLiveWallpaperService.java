// Stand-in for libGDX's Android live-wallpaper service (AndroidLiveWallpaperService) and its engine, whose own
// draw through an OpenGL surface that Robolectric doesn't have: sets the Gdx statics for this service and drives
// the listener from the engine's callbacks, with a frame loop on the main looper. Hiding stops the loop and
// sensors; showing again calls resume().
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;

public class AndroidLiveWallpaperService extends WallpaperService {

	private static final int FRAME_MILLIS = 16;

	private ApplicationListener listener;
	private AndroidApplicationConfiguration config;
	private AndroidLiveWallpaper app;
	private GL20 gl;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean created, running, paused;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			app.graphics.deltaTime = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.render();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		onCreateApplication();
	}

	public void onCreateApplication() {
	}

	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		this.config = config;
		app = new AndroidLiveWallpaper(this, listener);
		// Robolectric has no OpenGL context: every GL call does nothing and answers 0, false or null.
		gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> method.getReturnType() == int.class ? 0
						: method.getReturnType() == boolean.class ? false : null);
		setGdx();
	}

	private void setGdx() {
		Gdx.app = app;
		Gdx.graphics = app.graphics;
		Gdx.audio = app.audio;
		Gdx.input = app.input;
		Gdx.files = app.files;
		Gdx.gl = gl;
		Gdx.gl20 = gl;
	}

	@Override
	public Engine onCreateEngine() {
		return new AndroidWallpaperEngine();
	}

	@Override
	public void onDestroy() {
		stop();
		super.onDestroy();
	}

	private void show() {
		setGdx();
		if (running) {
			return;
		}
		running = true;
		if (paused) {
			paused = false;
			listener.resume();
		}
		if (config.useAccelerometer) {
			app.input.registerSensorListeners();
		}
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	private void hide() {
		if (!running) {
			return;
		}
		running = false;
		handler.removeCallbacks(frame);
		app.input.unregisterSensorListeners();
		paused = true;
	}

	/** Stops the frame loop and the sensors; like libGDX's, this backend never calls pause() or dispose(). */
	private void stop() {
		running = false;
		paused = false;
		handler.removeCallbacks(frame);
		app.input.unregisterSensorListeners();
	}

	public class AndroidWallpaperEngine extends WallpaperService.Engine {

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setGdx();
			if (config.getTouchEventsForLiveWallpaper) {
				setTouchEventsEnabled(true);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			setGdx();
			app.graphics.width = width;
			app.graphics.height = height;
			if (!created) {
				created = true;
				listener.create();
			}
			listener.resize(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				show();
			} else {
				hide();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Touches reach the processor at once, inside this call; libGDX's backend queues them
			// and hands them over when the next frame is rendered.
			InputProcessor processor = app.input.getInputProcessor();
			if (!config.getTouchEventsForLiveWallpaper || processor == null) {
				return;
			}
			int index = event.getActionIndex();
			int x = (int) event.getX(index);
			int y = (int) event.getY(index);
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					processor.touchDown(x, y, event.getPointerId(index), 0);
					break;
				case MotionEvent.ACTION_MOVE:
					for (int p = 0; p < event.getPointerCount(); p++) {
						processor.touchDragged((int) event.getX(p), (int) event.getY(p), event.getPointerId(p));
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					processor.touchUp(x, y, event.getPointerId(index), 0);
					break;
			}
		}

		/**
		 * Offsets are passed on at once and on every call, not queued for a frame as libGDX's
		 * backend does.
		 */
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			if (listener instanceof AndroidWallpaperListener) {
				((AndroidWallpaperListener) listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep,
						xPixelOffset, yPixelOffset);
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			stop();
		}
	}
}
