/*
 * Wraps SomeIPServiceImpl the same way the client wrapper does. Each public method, the
 * constructor included, runs Utils.checkPermission for the adctalker access permission and then
 * Utils.checkSomeIpWhiteList. It then forwards its arguments unchanged to the implementation
 * method of the same name. The implementation is built only after the constructor's checks return.
 */
package nio.adctalker;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;

import com.nio.adctalker.SomeIPServiceImpl;

public class SomeIPService {
  private static final String PERMISSION_ADCTALKER_ACCESS = "nio.adctalker.permission.ACESS";

  /**
   * Field initializers run before the constructor body, so this is set in time for the
   * constructor's check.
   */
  private final IActivityManager mActivityManager = ActivityManagerNative.getDefault();
  private final SomeIPServiceImpl mSomeIPServiceImpl;
  
  /**
   * Takes a SomeIpClientCallback, the same callback type that the client wrapper uses.
   */
  public SomeIPService(String appName, String iniName, SomeIpClientCallback callback) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPServiceImpl = new SomeIPServiceImpl(appName, iniName, callback);
  }
  
  public byte[] addBomMarkToByteArray(byte[] bytes) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    return mSomeIPServiceImpl.addBomMarkToByteArray(bytes);
  }
  
  public String getAppName() {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    return mSomeIPServiceImpl.getAppName();
  }

  public boolean initialize() {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    return mSomeIPServiceImpl.initialize();
  }
  
  /**
   * The payload array is passed on as given, with no copy or length check here.
   */
  public void notifyEvent(int serviceId, int instanceId, int eventId, byte[] payload) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPServiceImpl.notifyEvent(serviceId, instanceId, eventId, payload);
  }
  
  public void offerEvent(int serviceId, int instanceId, int eventId, int eventGroupIds) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPServiceImpl.offerEvent(serviceId, instanceId, eventId, eventGroupIds);
  }
  
  /**
   * Takes the same four arguments as offerEvent and forwards them to the implementation's
   * offerFiled.
   */
  public void offerFiled(int serviceId, int instanceId, int eventId, int eventGroupIds) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPServiceImpl.offerFiled(serviceId, instanceId, eventId, eventGroupIds);
  }

  public void offerService(int serviceId, int instanceId, int majorVersion, int minorVersion) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPServiceImpl.offerService(serviceId, instanceId, majorVersion, minorVersion);
  }
  
  /**
   * The response is passed through as is; no fields are set or checked here.
   */
  public void sendResponse(SomeIpMessage message) {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPServiceImpl.sendResponse(message);
  }
  
  public void startService() {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPServiceImpl.startService();
  }
  
  public void stopService() {
    Utils.checkPermission(mActivityManager, PERMISSION_ADCTALKER_ACCESS);
    Utils.checkSomeIpWhiteList();
    mSomeIPServiceImpl.stopService();
  }
}
