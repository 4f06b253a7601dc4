/*
 * Reports whether the system SensorManager returns a default gyroscope sensor; a null sensor means
 * there is none.
 */
package com.jalbeza.lw.spider_wallpaper.helpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class Tools {

    public static boolean isGyroscopeAvailable(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }
}
