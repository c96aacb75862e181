/*
 * Drives a native pedestrian dead-reckoning engine from Android sensors, platform locations and
 * SDM match results. start registers a worker-thread handler for five sensors at a 40 ms period;
 * sensor callbacks keep the latest sample per type, and the handler's message loop feeds those
 * samples to the native engine every 40 ms, polls the native position every second and pushes it
 * to the listener, and relays incoming locations, SDM fixes and activity events. stop unregisters
 * everything and posts a shutdown message that stops the engine, clears handler state and may quit
 * the worker thread. The sample map is shared between sensor callbacks and the loop under
 * sampleLock.
 */
package c.t.m.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.tencent.tencentmap.lbssdk.service.TencentDrNativeProxy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PdrLocationImpl
{
  /** The sensors available. */
  public boolean sensorsAvailable = true;

  /** The handler. */
  public PdrHandler handler;
  /**
   * Results with code 0 move to the worker thread as message 4008; other results, or any result
   * arriving while no handler exists, are only logged.
   */
  public final ResultCallback3 sdmListener = new ResultCallback3 ( )
  {
    @Override
    public void onResult ( SdmResult result )
    {
      if ( result != null && result.getCode ( ) == 0 && handler != null )
      {
        Message msg = handler.obtainMessage ( 4008 );
        msg.obj = result;
        handler.sendMessage ( msg );
      }
      else
      {
        Logger2.info ( TAG, "sdm result err: " + ( result == null ? "null" : result.getMessage ( ) ) );
      }

    }
  };

  public LocationListenerHolder.Listener listener;
  /**
   * Most recent platform location; the 1 s position poll publishes nothing while it is null, and
   * treats native readings as stale when it is over 30 s old.
   */
  public Location lastLocation;
  public boolean running = false;
  public SensorManager sensorManager;
  public ArDetector cacheMgr;
  public static final String TAG = "zh";
  public SdmProvider sdmProvider;

  public PdrLocationImpl ( Context context )
  {
    try
    {
      sensorManager = ( SensorManager ) context.getSystemService ( Context.SENSOR_SERVICE );
      cacheMgr = ArDetector.getInstance ( context );
      // Returning here leaves sdmProvider null, which start and stop check before using it.
      if ( sensorManager == null )
      {
        sensorsAvailable = false;
        return;
      }

      Sensor rotSensor = sensorManager.getDefaultSensor ( Sensor.TYPE_ROTATION_VECTOR );
      Sensor accelSensor = sensorManager.getDefaultSensor ( Sensor.TYPE_ACCELEROMETER );
      Sensor gyroSensor = sensorManager.getDefaultSensor ( Sensor.TYPE_GYROSCOPE );
      Sensor magSensor = sensorManager.getDefaultSensor ( Sensor.TYPE_MAGNETIC_FIELD );

      // Gravity is not part of this check, but registerSensors requires it too, so a device
      // without it makes start return -3.
      if ( rotSensor == null || accelSensor == null || gyroSensor == null
           || magSensor == null )
      {
        sensorsAvailable = false;
      }
      if ( DebugFlags.enabled )
      {
        DateFormat df = new SimpleDateFormat ( "yyyyMMdd_HHmmss", Locale.ENGLISH );

        // With debug flags on, the native proxy is given a path inside a "pbdr" subdirectory whose
        // file name ends with the current time formatted as yyyyMMdd_HHmmss.
        TencentDrNativeProxy.g ( ensureSubDir ( FileUtils2.getDir ( context, null ), "pbdr" ).getAbsolutePath ( ) + File.separator + "pdr_nlog_" + df.format ( new Date ( ) ), true );
      }
      sdmProvider = SdmProvider.getInstance ( context );

    }
    catch ( Throwable e )
    {
      // After any setup failure start cannot succeed: it returns -3 if sensor registration throws,
      // otherwise -1.
      sensorsAvailable = false;
    }
  }

  public void stop ( )
  {
    if ( !running )
      return;

    lastLocation = null;
    cacheMgr.removeListener ( handler );
    sensorManager.unregisterListener ( handler );
    if ( sdmProvider != null )
    {
      sdmProvider.setListener ( null );
    }

    if ( handler != null )
    {
      // Pending messages are dropped first so the self-rescheduling 4001 and 4003 messages stop;
      // handler is nulled afterwards, which is what the 4002 case checks before quitting the
      // thread.
      handler.removeCallbacksAndMessages ( null );
      handler.sendEmptyMessage ( 4002 );
      handler = null;
    }
    Logger2.info ( TAG, "stop PDR locationImpl" );
    running = false;
  }

  public int start ( )
  {
    // Return codes: -2 when already running, -3 when any of the five registrations fails, -1 when
    // the constructor marked sensors unavailable, 0 on success.
    if ( running )
      return -2;

    HandlerThread mHandlerThread = WorkerThreads.getThread ( "th_loc_tc_pdr" );
    handler = new PdrHandler ( mHandlerThread.getLooper ( ), this );

    // 注册所需的传感器
    if ( !registerSensors ( ) )
    {
      // releaseSensors unregisters whatever did register and drops the handler, so a failed start
      // leaves no sensor callbacks and running false.
      releaseSensors ( );
      return -3;
    }

    // 如果传感器不支持，则返回错误
    if ( !sensorsAvailable )
    {
      releaseSensors ( );
      return -1;
    }

    MessageSender.send ( handler, 4004 );
    cacheMgr.addListener ( handler );
    if ( sdmProvider != null )
    {
      sdmProvider.setListener ( sdmListener );
    }
    running = true;
    Logger2.info ( TAG, "start PDR locationImpl" );

    return 0;
  }

  public boolean isRunning ( )
  {
    return running;
  }

  private void releaseSensors ( )
  {
    if ( sensorManager != null && handler != null )
    {
      sensorManager.unregisterListener ( handler );
    }
    handler = null;
  }

  public final boolean registerSensors ( )
  {
    try
    {
      // 40000 is the sampling period in microseconds (40 ms), matching the 4001 tick. Only gravity
      // passes the handler, so its events arrive on the worker thread while the other four are
      // delivered on the main thread; a missing default sensor makes registerListener return
      // false.
      boolean regRv = sensorManager.registerListener ( handler, sensorManager.getDefaultSensor ( Sensor.TYPE_ROTATION_VECTOR ), 40000 );
      boolean regAccel = sensorManager.registerListener ( handler, sensorManager.getDefaultSensor ( Sensor.TYPE_ACCELEROMETER ), 40000 );
      boolean regGyro = sensorManager.registerListener ( handler, sensorManager.getDefaultSensor ( Sensor.TYPE_GYROSCOPE ), 40000 );
      boolean regMag = sensorManager.registerListener ( handler, sensorManager.getDefaultSensor ( Sensor.TYPE_MAGNETIC_FIELD ), 40000 );
      boolean regGra = sensorManager.registerListener ( handler, sensorManager.getDefaultSensor ( Sensor.TYPE_GRAVITY ), 40000, handler );
      return regRv && regAccel && regGyro && regMag && regGra;
    }
    catch ( Throwable e )
    {
      return false;
    }

  }

  public void clearListener ( )
  {
    listener = null;
  }

  public void setListener ( LocationListenerHolder.Listener listener )
  {
    this.listener = listener;
  }

  public static class PdrHandler extends Handler implements SensorEventListener, DirectionSource
  {
    /**
     * Latest sample per sensor type, overwritten on each event; written by sensor callbacks and
     * read by the 4001 tick, both under sampleLock.
     */
    public final SparseArray<SensorSample> samples = new SparseArray<> ( );
    public final byte[] sampleLock = new byte[0];
    /**
     * Weak so that the handler, which can outlive stop while 4002 is queued, does not hold the
     * owner; callers check get() before use.
     */
    public WeakReference<PdrLocationImpl> owner;

    public PdrHandler ( Looper looper, PdrLocationImpl owner )
    {
      super ( looper );
      this.owner = new WeakReference<PdrLocationImpl> ( owner );
    }

    public float[] rotationMatrix = new float[16];
    public float[] remappedMatrix = new float[16];

    /**
     * Exponentially smoothed squares of the gravity components; 0.0 means no sample yet.
     */
    public double smoothedX2 = 0.0;
    public double smoothedY2 = 0.0;
    public double smoothedZ2 = 0.0;

    public double lastGnssScore = -1.0;
    public double lastHeight = -1.0;
    public SdmPosition lastFix;
    public long lastFixTime;
    /**
     * Last native position that passed the staleness and range checks; 4003 keeps pushing it when
     * a newer reading is rejected.
     */
    public double[] lastPosition = null;

    @Override
    public void onSensorChanged ( SensorEvent event )
    {
      SensorSample sample = new SensorSample ( );
      // The timestamp is the wall-clock time of delivery, not the event's own timestamp.
      sample.timestamp = System.currentTimeMillis ( );
      // A copy of the event values array is kept.
      sample.values = event.values.clone ( );
      synchronized ( sampleLock )
      {
        samples.put ( event.sensor.getType ( ), sample );
      }
    }

    @Override
    public void onAccuracyChanged ( Sensor sensor, int accuracy )
    {
    }

    @Override
    public void handleMessage ( Message msg )
    {
      switch ( msg.what )
      {
        // Starts the native engine, then runs the 40 ms sensor tick at once and the 1 s position
        // poll after one second.
        case 4004:
        {
          TencentDrNativeProxy.s ( );
          MessageSender.send ( this, 4001 );
          MessageSender.sendDelayed ( this, 4003, 1000L );
          break;
        }
        case 4001:
        {
          // The tick re-arms before doing any work, so the early returns below skip a single tick
          // without ending the loop; removing a queued 4001 first keeps only one chain.
          removeMessages ( 4001 );
          sendEmptyMessageDelayed ( 4001, 40L );

          SensorSample accel, gyro, mag, vec, gra;
          synchronized ( sampleLock )
          {
            accel = samples.get ( Sensor.TYPE_ACCELEROMETER );
            gyro = samples.get ( Sensor.TYPE_GYROSCOPE );
            mag = samples.get ( Sensor.TYPE_MAGNETIC_FIELD );
            vec = samples.get ( Sensor.TYPE_ROTATION_VECTOR );
            gra = samples.get ( Sensor.TYPE_GRAVITY );
          }
          // getOrientation below writes azimuth, pitch and roll in radians into this array when a
          // rotation vector sample exists.
          float[] orientation = OrientationProvider.getInstance ( ).getAngles ( );
          if ( vec != null )
          {
            SensorManager.getRotationMatrixFromVector ( rotationMatrix, vec.values );
            boolean isStationary = isStationary ( gra );

            // Remap axes when gravity lies mainly along the device's Y axis
            if ( isStationary )
            {
              SensorManager.remapCoordinateSystem ( rotationMatrix, android.hardware.SensorManager.AXIS_X, android.hardware.SensorManager.AXIS_Z, remappedMatrix );
            }
            SensorManager.getOrientation ( isStationary ? remappedMatrix : rotationMatrix, orientation );
          }
          
          if ( accel != null && gyro != null && mag != null && vec != null )
          {
            if ( owner == null || owner.get ( ) == null )
              return;
            
            if ( !owner.get ( ).isRunning ( ))
              return;

            // A rotation vector may carry only x, y and z; the scalar part is then rebuilt from
            // unit length, so (0.6, 0, 0) gives sqrt(1 - 0.36) = 0.8, and the max with 0 keeps
            // rounding from making the root negative.
            float qw = vec.values.length >= 4 ?
                vec.values[3] :
                ( float ) Math.sqrt ( Math.max ( 0f, 1f - vec.values[0] * vec.values[0] - vec.values[1] * vec.values[1] - vec.values[2] * vec.values[2] ) );
            
            TencentDrNativeProxy.sq (
              vec.timestamp,
              vec.values[0],
              vec.values[1],
              vec.values[2],
              qw );
            
            TencentDrNativeProxy.a (
                accel.timestamp,
                accel.values[0], accel.values[1], accel.values[2],
                gyro.timestamp,
                gyro.values[0], gyro.values[1], gyro.values[2],
                mag.timestamp, mag.values[0], mag.values[1], mag.values[2],
                vec.timestamp,
                orientation[0], orientation[1], orientation[2] );
          }
          break;
        }
        case 4008:
        {
          //SDM的定位结果输入
          SdmResult result = ( SdmResult ) msg.obj;
          if ( result != null )
          {
            SdmPosition pos = result.getMatchState ( ).getBestPosition ( );

            // Only valid positions with accuracy above 0.75 inside ChinaBounds are kept; anything
            // else leaves the previous fix in place.
            if ( pos.isValid ( ) && pos.getAccuracy ( ) > 0.75 && ChinaBounds.isInChina ( pos.getLatitude ( ), pos.getLongitude ( ) ) )
            {
              Logger2.info ( TAG, "3DMA pos=" + pos.getLatitude ( ) + "," + pos.getLongitude ( ) + "," + pos.getAccuracy ( ) + "," + pos.getSpeed ( ) );
              Logger2.info ( TAG, "GNSS score= " + result.getGnssScore ( ) );
              // The converted pair replaces the coordinates on a copy of the position; an array of
              // fewer than two entries leaves handleMessage without touching any fix state.
              double[] lat = CoordConverter.convert ( pos.getLatitude ( ), pos.getLongitude ( ) );
              if ( lat.length < 2 )
                return;
              lastFix = new SdmPosition ( pos );
              lastFix.setLatitude ( lat[0] );
              lastFix.setLongitude ( lat[1] );
              lastFixTime = System.currentTimeMillis ( );
              lastGnssScore = result.getGnssScore ( );
              // Height is updated only when the result carries one, so an earlier height stays in
              // use for later fixes.
              if ( result.hasHeight ( ) )
              {
                lastHeight = result.getHeight ( );
              }
            }
          }
          break;
        }
        case 4003:
        {
          double[] ret = TencentDrNativeProxy.gp ( );
          // The poll publishes only once a platform location exists, and a new native reading
          // replaces lastPosition only when that location is at most 30 s old and the reading is
          // in range; otherwise the previous accepted position is pushed again. The poll re-arms
          // every second regardless.
          if ( owner != null && owner.get ( ) != null && PdrLocationImpl.getLastLocation ( owner.get ( ) ) != null )
          {
            if ( !isLocationStale ( ) && isValidPosition ( ret ) )
            {
              lastPosition = ret;
            }
            pushPosition ( lastPosition );
          }
          sendEmptyMessageDelayed ( 4003, 1000L );
          break;
        }
        case 4005:
        {
          Location loc = msg.obj != null ? ( Location ) msg.obj : null;
          if ( loc != null )
          {
            // Both times are sent in seconds; missing accuracy, altitude, speed and bearing are
            // sent as 9999.
            double uvLat = ( System.currentTimeMillis ( ) ) / 1000.0;
            double loTime = loc.getTime ( ) / 1000.0;
            double lat = loc.getLatitude ( );
            double lon = loc.getLongitude ( );
            double acc = ( loc.hasAccuracy ( ) ? loc.getAccuracy ( ) : 9999 );
            double alt = ( loc.hasAltitude ( ) ? loc.getAltitude ( ) : 9999 );
            double speed = ( loc.hasSpeed ( ) ? loc.getSpeed ( ) : 9999 );
            double dir = ( loc.hasBearing ( ) ? loc.getBearing ( ) : 9999 );
            // The SDM fix is used only if it was accepted within the last 1000 ms, otherwise -91
            // and -181, both outside valid coordinates, are sent: a fix 1500 ms old yields -91,
            // -181. fixSpeed is used whatever its age.
            double fixLat = lastFix != null && ( System.currentTimeMillis ( ) - lastFixTime <= 1000L ) ? lastFix.getLatitude ( ) : -91;
            double fixLon = lastFix != null && ( System.currentTimeMillis ( ) - lastFixTime <= 1000L ) ? lastFix.getLongitude ( ) : -181;
            double fixSpeed = lastFix == null ? 0 : lastFix.getSpeed ( );
            double height = lastHeight;
            Logger2.info ( TAG, "send loc to native pdr: " + lat + "," + lon + "," + speed + "," + dir + ";" + fixLat + "," + fixLon + ";" + lastGnssScore + "," + fixSpeed );
            TencentDrNativeProxy.sg (
              uvLat,
              loTime,
              lat, lon, alt, acc,
              speed, dir, height,
              fixLat, fixLon, lastGnssScore, fixSpeed );

          }
          break;
        }
        case 4006:
        {
          // arg1 carries the navigation type set by onNaviLine; a null list ends the case.
          final ArrayList<LatLng2> lines = ( ArrayList<LatLng2> ) ( msg.obj != null ? msg.obj : null );
          int naviType = msg.arg1;
          if ( lines == null )
          {
            break;
          }
          double[][] arr = new double[lines.size ( )][2];
          for ( int i = 0; i < lines.size ( ); i++ )
          {
            arr[i][0] = lines.get ( i ).getLat ( );
            arr[i][1] = lines.get ( i ).getLng ( );
          }
          Logger2.info ( TAG, "send navi line to native: " + lines.size ( ) + " type:" + naviType );
          break;
        }
        case 4007:
        {
          ActivityEvent event = msg.obj != null ? ( ActivityEvent ) msg.obj : null;
          if ( event == null )
            break;
          TencentDrNativeProxy.ss ( event.getSubType ( ), event.getSubConfidence ( ) );
          break;
        }
        case 4002:
        {
          // This shuts down the native engine and clears state, then ends the handler thread
          // unless a new session has already attached a handler to it.
          TencentDrNativeProxy.e ( );
          resetState ( );
          removeCallbacksAndMessages ( null );
          PdrLocationImpl impl = owner != null ? owner.get ( ) : null;
          if ( impl == null || impl.handler == null )
            WorkerThreads.quitThread ( "th_loc_tc_pdr" );
          break;
        }
      }
    }

    @Override
    public void onActivityUpdate ( ActivityEvent type )
    {
      if ( type == null )
        return;
      // Posted rather than handled inline so the native call runs on the handler's thread.
      MessageSender.send ( this, 4007, 0, 0, type );
    }

    @Override
    public void onActivityChanged ( ActivityEvent type )
    {

    }

    @Override
    public void onNativeActivity ( ActivityEvent type )
    {

    }

    public static class SensorSample
    {
      public long timestamp;
      public float[] values;
    }

    public final boolean isStationary ( SensorSample gravity )
    {
      if ( gravity == null )
        return false;
      double x = gravity.values[0] * gravity.values[0];
      double y = gravity.values[1] * gravity.values[1];
      double z = gravity.values[2] * gravity.values[2];

      // Each smoothed value weights the new square by 0.1, or takes it directly while still 0.0.
      // The result is true when smoothed x² + z² is under 25, i.e. gravity lies mostly along Y:
      // upright at (0, 9.8, 0) gives 0 and true, flat at (0, 0, 9.8) gives about 96 and false.
      smoothedX2 = smoothedX2 != 0.0 ? x * 0.1 + smoothedX2 * 0.9 : x;
      smoothedY2 = smoothedY2 != 0.0 ? y * 0.1 + smoothedY2 * 0.9 : y;
      smoothedZ2 = smoothedZ2 != 0.0 ? z * 0.1 + smoothedZ2 * 0.9 : z;

      return smoothedX2 + smoothedZ2 < 25.0;
    }

    /**
     * Clears samples and fix state, but not the gravity smoothing or lastHeight.
     */
    public final void resetState ( )
    {
      synchronized ( sampleLock )
      {
        samples.clear ( );
      }
      lastPosition = null;
      lastFix = null;
      lastGnssScore = 0.0;
      lastFixTime = 0L;
    }

    public final boolean isLocationStale ( )
    {
      // Callers must make sure owner and its last location are non-null, as 4003 does before
      // calling.
      Location location = PdrLocationImpl.getLastLocation ( owner.get ( ) );
      //如果距离最后一次定位位置超过30秒，则不认为是pdr定位
      return System.currentTimeMillis ( ) - location.getTime ( ) > 30000L;
    }

    public final boolean isValidPosition ( double[] ret )
    {
      if ( ret == null )
      {
        return false;
      }
      // Index 1 is read as latitude and index 2 as longitude; values on the bounds or exactly 0 in
      // either coordinate are rejected.
      double lat = ret[1];
      double lon = ret[2];
      return lat > -90 && lat < 90 && lon > -180 && lon < 180 && lat != 0 && lon != 0;
    }

    public final void pushPosition ( double[] ret )
    {
      // At least seven entries are required; indexes 0, 1, 2, 3, 5 and 6 fill the PdrPoint, with
      // index 0 truncated to long.
      if ( ret != null && ret.length >= 7 && owner != null && owner.get () != null && getListener ( owner.get ( ) ) != null )
      {
        getListener ( owner.get ( ) ).onPdrPoint ( new PdrPoint ( ret[1], ret[2], ( long ) ret[0], ret[3], ret[5], ret[6] ) );
      }
    }


  }

  /**
   * Creates the parent and then the named child when missing; mkdirs results are ignored and the
   * child File is returned either way.
   */
  public static File ensureSubDir ( File parent, String name )
  {
    if ( !parent.exists ( ) )
    {
      parent.mkdirs ( );
    }
    File childDir = new File ( parent, name );
    if ( !childDir.exists ( ) )
    {
      childDir.mkdirs ( );
    }
    return childDir;
  }

  public void onLocationChanged ( Location loc )
  {
    // The location is stored even while stopped, where the poll and staleness check read it; it
    // reaches the worker thread as 4005 only while running.
    this.lastLocation = loc;
    if ( isRunning ( ) )
    {
      Message msg = handler.obtainMessage ( );
      msg.what = 4005;
      msg.obj = loc;
      MessageSender.send ( handler, msg );
    }
  }

  public void onNaviLine ( int naviType, ArrayList<LatLng2> latLng2 )
  {
    if ( isRunning ( ) )
    {
      Message msg = handler.obtainMessage ( );
      msg.what = 4006;
      msg.obj = latLng2;
      msg.arg1 = naviType;
      MessageSender.send ( handler, msg );
    }
  }

  public static Location getLastLocation ( PdrLocationImpl locImpl )
  {
    return locImpl.lastLocation;
  }

  public static LocationListenerHolder.Listener getListener ( PdrLocationImpl locImpl )
  {
    return locImpl.listener;
  }

  public static PdrHandler getHandler ( PdrLocationImpl locImpl )
  {
    return locImpl.handler;
  }

  public static boolean isRunningFlag ( PdrLocationImpl locImpl )
  {
    return locImpl.running;
  }

  public static String getTag ( )
  {
    return TAG;
  }
}
