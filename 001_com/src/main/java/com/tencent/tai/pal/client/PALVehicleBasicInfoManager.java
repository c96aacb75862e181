package com.tencent.tai.pal.client;

import android.app.PendingIntent;

import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.vehiclebasicinfo.IVehicleBasicInfo;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;

import java.util.List;

/**
 * Client view of the vehicle basic info service; it combines the IVehicleBasicInfo contract with
 * the IPC interface that connected managers implement.
 */
public interface PALVehicleBasicInfoManager extends IVehicleBasicInfo, IPCInterface {

  /**
   * Returns the channel string reported for this client.
   */
  String getChannel();

  /**
   * Gets current day/night mode
   *
   * @return the current day/night mode value.
   */
  int getDayNightMode();

  /**
   * Returns an ID for this device.
   *
   * @return Device ID.
   */
  String getDeviceId();

  /**
   * getGear gets the gear state of vehicle machine
   *
   * @return the current gear value.
   */
  int getGear();

  /**
   * Get the permanent partition path.
   */
  String getPermanentPartitionPath() throws FeatureNotSupportedException;

  /**
   * Check whether the specified belt is fastened or not.
   *
   * @param beltType the type of the belt to check.
   * @return A boolean indicating whether the specified belt is fastened or not.
   */
  boolean getSeatBeltBuckled(int beltType);

  /**
   * Gets the speed of the current vehicle.
   *
   * @return Current speed
   */
  float getSpeed();

  /**
   * Reads the steering wheel value for the given type; the same type codes arrive in
   * VehicleSteeringWheelListener callbacks.
   */
  double getSteeringWheelValue(int type);

  /**
   * Gets the current vehicle id
   *
   * @return vehicle id value
   */
  String getVehicleId();

  /**
   * Get the model of current vehicle.
   *
   * @return Model of current vehicle.
   */
  String getVehicleModel();

  /**
   * register a listener to listen vehicle machine status informations change fire.
   * The listener gets notified of gear, day/night mode, power event and seat belt changes.
   *
   * @param listener new listener add to observe machine state
   */
  void registerVehicleBasicInfoListener(VehicleBasicInfoListener listener);

  /**
   * register a SpeedListener to listen the vehicle machine speed changed.
   *
   * @param listener listener that fire when speed change
   */
  void registerVehicleSpeedListener(VehicleSpeedListener listener)
      throws FeatureNotSupportedException;

  /**
   * Register a listener to listen the vehicle machine steering wheel value change.
   *
   * @param listener the listener to listen steering wheel change.
   */
  void registerVehicleSteeringWheelListener(VehicleSteeringWheelListener listener);

  /**
   * Posts a notification whose taps fire the given intents; actionList holds one intent per extra
   * action, and the returned int is the result from the implementing side.
   */
  int showNotification(String message, PendingIntent pendingIntent,
      List<PendingIntent> actionList);

  /**
   * Converts a gear value to its string form.
   */
  String toGearString(int gear);

  /**
   * remove a machine status listener from listener list to stop to observe the machine status any
   * more
   *
   * @param listener the listener to remove
   */
  void unregisterVehicleBasicInfoListener(VehicleBasicInfoListener listener);

  /**
   * remove a listener from observe vehicle machine speed change listener list
   *
   * @param listener the listener to remove
   */
  void unregisterVehicleSpeedListener(VehicleSpeedListener listener);

  /**
   * Unregister a listener to listen the vehicle machine steering wheel value change.
   *
   * @param listener the listener to listen steering wheel change.
   */
  void unregisterVehicleSteeringWheelListener(VehicleSteeringWheelListener listener);

  /**
   * Listener to listen what happened in machine. vehicle machine base informations listener form which caller can get notified when status information
   * change happened in vehicle machine
   */
  interface VehicleBasicInfoListener {

    /**
     * fire when day /night mode changed
     */
    void onDayNightModeChanged(int mode);

    /**
     * fire when machine gear changed
     */
    void onGearChanged(int gear);

    /**
     * Fire with the power event changes happened.
     *
     * @param event the power event.
     */
    void onPowerEventChange(int event);

    /**
     * fire when seat belt status changed
     *
     * @param seat the type of the belt that changed.
     * @param buckled Whether the seat belt has been fastened.
     */
    void onSeatBeltBuckledChanged(int seat, boolean buckled);
  }

  /**
   * vehicle machine listener observe what happened on the machine speed.
   */
  interface VehicleSpeedListener {

    /**
     * fire when speed changed happened
     *
     * @param speed new speed of the machine.
     */
    void onSpeedChanged(float speed);
  }

  /**
   * Receives steering wheel changes after registerVehicleSteeringWheelListener and stops after the
   * matching unregister call.
   */
  interface VehicleSteeringWheelListener {

    /**
     * The type matches the argument accepted by getSteeringWheelValue, so one listener can follow
     * several wheel values.
     */
    void onSteeringWheelValueChanged(int type, double value);
  }
}
