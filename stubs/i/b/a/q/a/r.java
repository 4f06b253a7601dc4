// Stand-in for libGDX's Android live-wallpaper service (AndroidLiveWallpaperService) and its engine:
// sets the Gdx statics for this service and drives the listener from the engine's callbacks, with
// a frame loop on the main looper. Hiding stops the loop and sensors; showing again calls resume().
package i.b.a.q.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import i.b.a.g;
import i.b.a.i_2;
import i.b.a.k_2;

public class r extends WallpaperService {

	private static final int FRAME_MILLIS = 16;

	private i.b.a.b listener;
	private c config;
	private i.b.a.c application;
	private i.b.a.h graphics;
	private i.b.a.f audio;
	private i_2 input;
	private i.b.a.e files;
	private i.b.a.s.f gl;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean created, running, paused;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			graphics.deltaTime = (now - lastFrame) / 1000f;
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

	public void initialize(i.b.a.b listener, c config) {
		this.listener = listener;
		this.config = config;
		application = new i.b.a.c(this);
		graphics = new i.b.a.h();
		audio = new i.b.a.f();
		input = new i_2(this);
		files = new i.b.a.e(this);
		gl = new i.b.a.s.f();
		setGdx();
	}

	private void setGdx() {
		g.a = application;
		g.b = graphics;
		g.c = audio;
		g.d = input;
		g.e = files;
		g.f = gl;
	}

	@Override
	public Engine onCreateEngine() {
		return new a();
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
		if (config.j) {
			input.d(true);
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
		input.d(false);
		paused = true;
	}

	/** Stops the frame loop and the sensors; like libGDX's, this backend never calls pause() or dispose(). */
	private void stop() {
		running = false;
		paused = false;
		handler.removeCallbacks(frame);
		input.d(false);
	}

	public class a extends WallpaperService.Engine {

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setGdx();
			if (config.h) {
				setTouchEventsEnabled(true);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			setGdx();
			graphics.width = width;
			graphics.height = height;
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
			k_2 processor = input.a();
			if (!config.h || processor == null) {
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

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			if (listener instanceof a0) {
				((a0) listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			stop();
		}
	}
}
