// Stand-in for libGDX's AndroidInput: the input processor, the compass check and the accelerometer's x, read
// through the device's SensorManager; the rest answers as the headless backend's MockInput does.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

public class AndroidInput extends MockInput implements SensorEventListener {

	private final SensorManager sensorManager;
	private InputProcessor processor;
	private float accelerometerX;

	public AndroidInput(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	/** The input processor, null until set. */
	@Override
	public InputProcessor getInputProcessor() {
		return processor;
	}

	/** Accelerometer x of the latest reading. */
	@Override
	public float getAccelerometerX() {
		return accelerometerX;
	}

	/** Compass: an accelerometer and a magnetic-field sensor are both there. */
	@Override
	public boolean isPeripheralAvailable(Peripheral peripheral) {
		return peripheral == Peripheral.Compass && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
	}

	/** Starts listening to the accelerometer. */
	void registerSensorListeners() {
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	void unregisterSensorListeners() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		accelerometerX = event.values[0];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
