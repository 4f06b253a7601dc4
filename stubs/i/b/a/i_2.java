// Stand-in for libGDX's Input on Android (Gdx.input): the input processor, the compass check and the
// accelerometer's x, read through the device's SensorManager.
package i.b.a;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class i_2 implements SensorEventListener {

	public enum b {
		Compass
	}

	private final SensorManager sensorManager;
	private k_2 processor;
	private float accelerometerX;

	public i_2(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	/** Sets the input processor. */
	public void c(k_2 processor) {
		this.processor = processor;
	}

	/** The input processor, null until set. */
	public k_2 a() {
		return processor;
	}

	/** Accelerometer x of the latest reading. */
	public float e() {
		return accelerometerX;
	}

	/** Compass: an accelerometer and a magnetic-field sensor are both there. */
	public boolean f(b peripheral) {
		return peripheral == b.Compass && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
	}

	/** Starts (true) or stops (false) listening to the accelerometer. */
	public void d(boolean listen) {
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (!listen) {
			sensorManager.unregisterListener(this);
		} else if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		accelerometerX = event.values[0];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
