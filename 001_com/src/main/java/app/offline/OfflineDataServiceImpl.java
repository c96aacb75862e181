/*
 * Adapts an offline-data service instance to the service framework's OfflineDataService interface,
 * logging each call through the inherited getLogger() and then forwarding it. Nearly every method
 * passes its arguments through unchanged and returns the delegate's result as is, so success
 * flags, items and sizes come straight from the delegate. The two version methods call static
 * methods of the delegate's class instead of the instance. The lifecycle hooks are empty, so
 * setting up the delegate is left to init().
 */
package app.offline;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.offlinedata.DataCheckListener;
import com.tencent.pangu.offlinedata.DataCopyListener;
import com.tencent.pangu.offlinedata.DataSwitchListener;
import com.tencent.pangu.offlinedata.DataUpdateListener;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.pangu.offlinedata.DownloadListener;
import com.tencent.pangu.offlinedata.NaviVoiceListener;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.offlinedata.OfflineDataService;

import java.util.ArrayList;

public class OfflineDataServiceImpl extends BaseService implements OfflineDataService {

  /**
   * Set once in the constructor; every instance call below ends up here, so whoever builds this
   * wrapper decides which implementation backs it.
   */
  @NonNull
  public final com.tencent.pangu.offlinedata.OfflineDataService delegate;

  public OfflineDataServiceImpl(@NonNull com.tencent.pangu.offlinedata.OfflineDataService delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onCreate() {
  }

  /**
   * Destroying the service sends nothing to the delegate, so running downloads are not cancelled
   * here.
   */
  @Override
  public void onDestroy() {
  }

  @Override
  public boolean cancelAllDownloading() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-cancelAllDownloading]");
    return delegate.cancelAllDownloading();
  }

  @Override
  public boolean cancelCheckData() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-cancelCheckData]");
    return delegate.cancelCheckData();
  }

  @Override
  public boolean cancelDownloading(int downloadId) {
    // Unlike the other methods, this logs after forwarding so the log line carries the delegate's
    // result, for example "cancelDownloading isSuccess: false".
    boolean isSuccess = delegate.cancelDownloading(downloadId);
    getLogger().i("OfflineDataServiceImpl", "cancelDownloading isSuccess: " + isSuccess);
    return isSuccess;
  }

  @Override
  public boolean cancelSwitchData() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-cancelSwitchData]");
    return delegate.cancelSwitchData();
  }

  @Override
  public boolean checkData(@NonNull DataCheckListener listener) {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-checkData]");
    return delegate.checkData(listener);
  }

  @Override
  public boolean checkNewVer(@NonNull DataUpdateListener listener) {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-checkNewVer]");
    return delegate.checkNewVer(listener);
  }

  @Override
  public boolean copyData(@NonNull String src, @NonNull String dst, @NonNull DataCopyListener listener) {
    // Logs both paths before forwarding; the listener goes to the delegate untouched.
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-copyData] srcPath: " + src + " ,destPath: " + dst);
    return delegate.copyData(src, dst, listener);
  }

  @Override
  public ArrayList<DownloadDataItem> getDataTable() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-getDataTable]");
    return delegate.getDataTable();
  }

  @Override
  public DownloadDataItem getDownloadDataItem(int downloadId) {
    // Logs the id, then forwards; what comes back for an unknown id is up to the delegate.
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-getDownloadDataItem], downloadId : " + downloadId);
    return delegate.getDownloadDataItem(downloadId);
  }

  @Override
  public DownloadDataItem getDownloadDataItemByDistrictId(@NonNull String districtId) {
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-getDownloadDataItemByDistrictId], " + " districtId: " + districtId);
    return delegate.getDownloadDataItemByDistrictId(districtId);
  }

  @Override
  public long getSwitchSize(boolean isToOut, @NonNull String srcPath, @NonNull String destPath) {
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-getSwitchSize] isToOut: " + isToOut + " ,srcPath: " + srcPath + " ,destPath: "
            + destPath);
    return delegate.getSwitchSize(isToOut, srcPath, destPath);
  }

  @Override
  public String getVersionDetail(boolean verbose) {
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-getVersionDetail], pretty : " + verbose);
    // Calls the static method on the delegate's class, so the result does not depend on which
    // delegate instance was injected; the log labels the flag as pretty.
    return com.tencent.pangu.offlinedata.OfflineDataService.getVersionDetail(verbose);
  }

  @Override
  public String getVersionName() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-getVersionName]");
    return com.tencent.pangu.offlinedata.OfflineDataService.getVersionName();
  }

  @Override
  public boolean hasDownload(String districtId) {
    // districtId carries no @NonNull here, so a null reaches the delegate unchanged.
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-hasDownload] "
        + "districtId= " + districtId);
    return delegate.hasDownload(districtId);
  }

  @Override
  public boolean hasInited() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-hasInited]");
    return delegate.hasInited();
  }

  @Override
  public void init() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-init]");
    // Only forwards; hasInited reports the delegate's state, not anything tracked in this class.
    delegate.init();
  }

  @Override
  public boolean pauseAllDownload() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-pauseAllDownload]");
    return delegate.pauseAllDownload();
  }

  @Override
  public boolean pauseDownload(int downloadId) {
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-pauseDownload], downloadId : " + downloadId);
    return delegate.pauseDownload(downloadId);
  }

  @Override
  public boolean removeAllData() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-removeAllData]");
    return delegate.removeAllData();
  }

  @Override
  public boolean removeDownLoad(int downloadId) {
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-removeDownLoad], downloadId : " + downloadId);
    return delegate.removeDownLoad(downloadId);
  }

  @Override
  public boolean requestDownload(int downloadId) {
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-requestDownload], downloadId : " + downloadId);
    return delegate.requestDownload(downloadId);
  }

  @Override
  public void requestNaviVoiceList(
      @NonNull String voiceKey, @NonNull NaviVoiceListener listener) {
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-requestNaviVoiceList] voiceKey: " + voiceKey);
    // voiceKey is passed through as given; the overload below builds it from a flag instead.
    delegate.requestNaviVoiceList(voiceKey, listener);
  }

  @Override
  public void requestNaviVoiceList(@NonNull GeoCoordinate coordinate, boolean useNewAPI, @NonNull NaviVoiceListener listener) {
    // The coordinate is only written to the log, shown as "null" when null, and is not passed on.
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-requestNaviVoiceList] coordinate: " + (coordinate == null ? "null" : coordinate.toString()));
    // The flag picks the key: true gives "VoiceListV3", false gives "VoiceListV2". The request
    // then goes through the same delegate call as the voiceKey overload.
    String voiceKey = useNewAPI ? "VoiceListV3" : "VoiceListV2";
    delegate.requestNaviVoiceList(voiceKey, listener);
  }

  @Override
  public boolean resumeAllDownload() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-resumeAllDownload]");
    return delegate.resumeAllDownload();
  }

  @Override
  public boolean resumeDownload(int downloadId) {
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-resumeDownload], downloadId : " + downloadId);
    return delegate.resumeDownload(downloadId);
  }

  @Override
  public void setAverageDownloadSpeed(int id, boolean isEntrust) {
    // The id is appended with no separator, so id 7 logs as "...setAverageDownloadSpeed]7";
    // isEntrust is forwarded but not logged.
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-setAverageDownloadSpeed]" + id);
    delegate.setAverageDownloadSpeed(id, isEntrust);
  }

  @Override
  public void setDownloadListener(@NonNull DownloadListener listener) {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-setDownloadListener]");
    delegate.setDownloadListener(listener);
  }

  @Override
  public void setMaxConcurrentDownloadNum(int num) {
    // Same logging style as above: num 3 logs as "...setMaxConcurrentDownloadNum]3".
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-setMaxConcurrentDownloadNum]" + num);
    delegate.setMaxConcurrentDownloadNum(num);
  }

  @Override
  public void setTestEnvironment(boolean isTest, String certPath) {
    // Only the flag is logged; certPath goes to the delegate without appearing in the log.
    getLogger().i("OfflineDataServiceImpl", "setTestEnvironment enable: " + isTest);
    delegate.setTestEnvironment(isTest, certPath);
  }

  @Override
  public boolean switchData(boolean isToOut, @NonNull String srcRoot,
      @NonNull String destRoot, @NonNull DataSwitchListener listener) {
    // Logs the direction and both roots, then forwards all four arguments unchanged; getSwitchSize
    // takes the same direction and path pair.
    getLogger().i("OfflineDataServiceImpl",
        "[OfflineDataService-switchData] isToOut: " + isToOut + " ,srcRootPath: "
            + srcRoot + " ,destRootPath: " + destRoot);
    return delegate.switchData(isToOut, srcRoot, destRoot, listener);
  }

  @Override
  public boolean updateAllDownloaded() {
    getLogger().i("OfflineDataServiceImpl", "[OfflineDataService-updateAllDownloaded]");
    return delegate.updateAllDownloaded();
  }

}
