/*
 * Wraps SomeIPClientImpl so that every call first runs two checks in a fixed order:
 * Utils.checkPermission with the activity manager and the adctalker access permission, then
 * Utils.checkSomeIpWhiteList. Each public method, the constructor included, repeats both checks.
 * It then hands its arguments unchanged to the same-named method on the implementation, returning
 * that method's result where there is one. The implementation is created only after the
 * constructor's checks return.
 */
package nio.adctalker;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;

import com.nio.adctalker.SomeIPClientImpl;

public class SomeIPClient {
  /**
   * The same string as in SomeIPService, so both wrappers check one shared permission.
   */
  private static final String PERMISSION_ADCTALKER_ACCESS =
      "nio.adctalker.permission.ACESS";

  /**
   * Instance fields rather than constants, so each client has its own copy, which callers can
   * overwrite.
   */
  public int DEFAULT_SERVICE_MAJOR = 0xFF;
  public int DEFAULT_SERVICE_MINOR = 0xFFFFFF;

  /**
   * Field initializers run before the constructor body, so this is already set for the
   * constructor's own permission check.
   */
  private final IActivityManager mActivityManager =
      ActivityManagerNative.getDefault();

  private final SomeIPClientImpl mSomeIPClientImpl;

  public SomeIPClient(
      String apkName, String filePath, SomeIpClientCallback callback) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl = new SomeIPClientImpl(apkName, filePath, callback);
  }

  public byte[] addBomMarkToByteArray(byte[] bytes) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    return mSomeIPClientImpl.addBomMarkToByteArray(bytes);
  }

  public String getAppName() {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    return mSomeIPClientImpl.getAppName();
  }

  public boolean initialize() {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    return mSomeIPClientImpl.initialize();
  }

  public void requestEvent(int serviceId, int instanceId, int eventGroupId,
      int eventId) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.requestEvent(serviceId, instanceId, eventGroupId, eventId);
  }

  /**
   * Same as the four-argument form, plus a reliable flag forwarded as given.
   */
  public void requestEvent(int serviceId, int instanceId, int eventGroupId,
      int eventId, boolean reliable) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.requestEvent(
        serviceId, instanceId, eventGroupId, eventId, reliable);
  }

  public void requestService(int serviceId, int instanceId, int majorVersion) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.requestService(serviceId, instanceId, majorVersion);
  }

  /**
   * Extends the three-argument form with minorVersion and ttl.
   */
  public void requestService(int serviceId, int instanceId, int majorVersion,
      int minorVersion, int ttl) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.requestService(
        serviceId, instanceId, majorVersion, minorVersion, ttl);
  }

  /**
   * The message object is handed over as is, with no copy made here.
   */
  public void sendRequest(SomeIpMessage message) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.sendRequest(message);
  }

  public void startClient() {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.startClient();
  }

  public void stopClient() {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.stopClient();
  }

  public void subscribeEvent(int serviceId, int instanceId, int eventGroupId,
      int eventId) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.subscribeEvent(
        serviceId, instanceId, eventGroupId, eventId);
  }

  /**
   * Argument order differs from the four-argument overload: majorVersion comes third and
   * eventGroupId moves to fourth.
   */
  public void subscribeEvent(int serviceId, int instanceId, int majorVersion,
      int eventGroupId, int eventId) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.subscribeEvent(
        serviceId, instanceId, majorVersion, eventGroupId, eventId);
  }

  /**
   * Acts on a whole event group and takes no event id.
   */
  public void subscribeEventGroup(int serviceId, int instanceId,
      int eventGroupId) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.subscribeEventGroup(serviceId, instanceId, eventGroupId);
  }

  public void unsubscribeEvent(int serviceId, int instanceId, int eventGroupId,
      int eventId) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.unsubscribeEvent(
        serviceId, instanceId, eventGroupId, eventId);
  }

  /**
   * Mirrors subscribeEventGroup, with the same three arguments in the same order.
   */
  public void unsubscribeEventGroup(int serviceId, int instanceId,
      int eventGroupId) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPClientImpl.unsubscribeEventGroup(
        serviceId, instanceId, eventGroupId);
  }

}
