/*
 * Turns accelerometer readings into shake callbacks. resume registers this object with the sensor
 * service at game rate, and pause unregisters it. In between, each reading's magnitude is divided
 * by standard gravity and compared with the threshold. The uptime of the last accepted shake
 * decides whether the next strong reading counts.
 */
package com.galdaria.jj.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Tells its listener when the phone is shaken: an acceleration of more than SHAKE_FORCE times
 * gravity, at most once per SHAKE_GAP_MS. It listens only between resume and pause.
 */
public class ShakeListener implements SensorEventListener {
	private static final float SHAKE_FORCE = 2.5f;
	private static final long SHAKE_GAP_MS = 1000;

	private final SensorManager sensorManager;
	private OnShakeListener shakeListener;
	/**
	 * Starting one gap in the past lets the very first strong reading count even when uptime is
	 * still below SHAKE_GAP_MS.
	 */
	private long lastShake = -SHAKE_GAP_MS;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		shakeListener = listener;
	}

	public void resume() {
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// On a device without an accelerometer nothing is registered, so onShake never fires.
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void pause() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// For example, readings (30, 5, 9.8) give sqrt(1021.04) ≈ 31.95 m/s², about 3.26 g, which
		// is above 2.5; a phone lying still reads about 1 g.
		double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();
		// Strong readings within one second of the last accepted shake are dropped. A shake with
		// no listener set still moves lastShake forward.
		if (force > SHAKE_FORCE && now - lastShake >= SHAKE_GAP_MS) {
			lastShake = now;
			if (shakeListener != null) {
				shakeListener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		void onShake();
	}
}
