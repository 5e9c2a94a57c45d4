/*
 * Reports the phone's compass heading through a single shared instance. start registers the
 * rotation vector sensor, or the accelerometer and magnetometer if there is no rotation vector
 * sensor. Each event updates a rotation matrix, and the azimuth taken from it goes to the one
 * registered listener. A fallback heading needs at least one reading from each of the two sensors.
 */
package com.zentatix.scxmwxlhphone.gps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 手机朝向监听，使用单例模式。方位角（度，0~360，正北为 0）来自旋转矢量传感器，没有时用加速度计 + 磁力计。
 */
public class MyOrientationListener implements SensorEventListener {

    private static MyOrientationListener mInstance;

    private SensorManager mSensorManager;
    private OnOrientationListener mOnOrientationListener;
    /**
     * Blocks repeat registration. It is set even when no sensor could be registered.
     */
    private boolean mStarted;

    /**
     * The latest fallback readings. Both stay null until the first event of that sensor type.
     */
    private float[] mGravity;
    private float[] mGeomagnetic;
    /**
     * Reused on every event, so no arrays are allocated per event.
     */
    private final float[] mRotationMatrix = new float[9];
    private final float[] mOrientation = new float[3];

    public interface OnOrientationListener {
        /**
         * x is the azimuth in degrees, from 0 up to but not including 360.
         */
        void onOrientationChanged(float x);
    }

    private MyOrientationListener(Context context) {
        // Uses the application context, so the singleton does not keep an Activity alive.
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Created once; later calls ignore the Context passed in.
     */
    public static synchronized MyOrientationListener getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyOrientationListener(context);
        }
        return mInstance;
    }

    /**
     * Replaces any listener set before.
     */
    public void setOnOrientationListener(OnOrientationListener listener) {
        mOnOrientationListener = listener;
    }

    public void start() {
        if (mStarted || mSensorManager == null) {
            return;
        }
        Sensor rotation = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotation != null) {
            // SENSOR_DELAY_UI sets a moderate event rate, suited to updating the screen.
            mSensorManager.registerListener(this, rotation, SensorManager.SENSOR_DELAY_UI);
        } else {
            Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // Each sensor is registered only if it exists. Without a magnetometer, mGeomagnetic
            // stays null and the listener is never called.
            if (accelerometer != null) {
                mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
            if (magnetic != null) {
                mSensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
            }
        }
        mStarted = true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            // The rotation vector gives the matrix directly, so the accelerometer and magnetometer
            // are not needed.
            SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);
        } else {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                // Copies are taken because the system may reuse the event's values array.
                mGravity = event.values.clone();
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                mGeomagnetic = event.values.clone();
            }
            // Skips until both readings exist. getRotationMatrix also returns false when the
            // readings cannot give a matrix, such as in free fall.
            if (mGravity == null || mGeomagnetic == null
                    || !SensorManager.getRotationMatrix(mRotationMatrix, null, mGravity, mGeomagnetic)) {
                return;
            }
        }
        SensorManager.getOrientation(mRotationMatrix, mOrientation);
        // Azimuth comes in radians from -PI to PI; for example -PI/2 (west) becomes 270.
        float degree = (float) Math.toDegrees(mOrientation[0]);
        if (degree < 0) {
            degree += 360;
        }
        // Headings computed before a listener is set are dropped.
        if (mOnOrientationListener != null) {
            mOnOrientationListener.onOrientationChanged(degree);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
