/*
 * Feeds device IMU readings into the navigation signal path: it picks which accelerometer to
 * register, then turns each accelerometer and gyroscope callback into an AccSignal or GyroSignal
 * and hands it to the superclass dispatch methods. Accelerometer samples are thinned to one in
 * five through sampleCounter; gyroscope samples pass through one for one with the Z axis negated
 * and the superclass's temperature attached.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;

import java.util.List;

import app.garsaren.SystemImuClient;

public class SensorSignalSource extends SystemImuClient {

    public long sampleCounter = -1; // init to -1, so the output is samples 0,5,10,15...

    @Override
    public void registerAccelerometer() {
        List<Sensor> sensorList = sensorManager.getSensorList( Sensor.TYPE_ACCELEROMETER );
        Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor unCalibrated = null;

        for( Sensor item : sensorList ) {
            if( acc.getName().equals( item.getName() ) ) {
                continue;
            }
            unCalibrated = item;
            break;
        }

        if( unCalibrated != null ) {
            // 选择与默认传感器不同的加速度传感器
            sensorManager.registerListener( sensorListener,unCalibrated, SensorManager.SENSOR_DELAY_GAME );
        } else {
            // 否则使用默认的加速度传感器
            sensorManager.registerListener( sensorListener,acc, SensorManager.SENSOR_DELAY_GAME );
        }
    }

    @Override
    public void handleAccelerometer( long timestamp, float[] values ) {
        sampleCounter++;

        //降采样, mod = 5
        final int mod = 5;
        // With the counter starting at -1, the first ten calls see 0 to 9, and only 0 and 5 go on
        // to dispatch.
        if ( (sampleCounter % mod) != 0 ) {
            return;
        }
        AccSignal accelerator = new AccSignal();
        // Integer division by one million, so 2,500,000,999 becomes 2500; the gyroscope path uses
        // the same conversion.
        accelerator.setTimeStamp( timestamp / ( (long) 1000 * 1000 ) );
        accelerator.setAccX( values[0] );
        accelerator.setAccY( values[1] );
        accelerator.setAccZ( values[2] );
        accelerator.setInterval( 100 );
        dispatchAccSignal( accelerator );
    }

    @Override
    public void handleGyroscope( long timestamp, float[] values ) {
        // 陀螺仪
        GyroSignal gyroscope = new GyroSignal();
        gyroscope.setTimeStamp( timestamp / ( (long) 1000 * 1000 ) );
        gyroscope.setX( values[0] );
        gyroscope.setY( values[1] );
        // gyro_z_new = -gyro_z_old
        gyroscope.setZ( -values[2] );
        gyroscope.setTemperature( temperature );
        gyroscope.setInterval( 100 );
        dispatchGyroSignal( gyroscope );
    }
}
