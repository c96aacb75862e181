package com.tencent.tsdm.offlinedata;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.offlinedata.DataCheckListener;
import com.tencent.pangu.offlinedata.DataCopyListener;
import com.tencent.pangu.offlinedata.DataSwitchListener;
import com.tencent.pangu.offlinedata.DataUpdateListener;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.pangu.offlinedata.DownloadListener;
import com.tencent.pangu.offlinedata.NaviVoiceListener;

import java.util.ArrayList;

@Keep
public interface OfflineDataService {

    /**
     * 设置环境
     *
     * @param testEnv true: 测试环境
     * @param version
     */
    void setTestEnvironment(boolean testEnv, String version);

    /**
     * 初始化离线服务。内部初始化Pangu框架，请在调用PanguService.init之后调用。
     */
    void init();

    /**
     * 查看初始化是否完成。
     *
     * @return 初始化完成返回true
     */
    boolean hasInited();

    /**
     * 设置平均下载速度和调用间隔。
     *
     * @param averageSpeedKb 平均下载速度，单位：kB/s
     * @param useWifi        是否wifi网络
     */
    void setAverageDownloadSpeed(int averageSpeedKb, boolean useWifi);

    /**
     * 获取在线最新数据版本信息。
     *
     * @param clearCache 是否清消息缓存数据
     * @return @note 如果已经有下载数据并未进行使用，离线服务使用的版本并不是最新版本，此时取得的版本信息是下载的版本信息。
     */
    String getVersionDetail(boolean clearCache);

    /**
     * 获取当前使用的数据版本名。
     *
     * @return
     * @note 如果已经有下载数据并未进行使用，离线服务使用的版本并不是最新版本，此时取得的版本信息不包含下载的版本信息。
     */
    String getVersionName();

    /**
     * 注册下载数据接口全部下载完成的回调。
     *
     * @param listener
     */
    void setDownloadListener(@NonNull DownloadListener listener);

    /**
     * 获取在线可用离线数据信息。
     *
     * @return
     */
    ArrayList<DownloadDataItem> getDataTable();

    /**
     * 获取下载中离线数据信息。
     *
     * @return
     */
    DownloadDataItem getDownloadDataItem(int index);

    /**
     * 通过行政区ID查询下载中离线数据信息。
     *
     * @param districtId
     * @return 有返回，没有返回null
     */
    DownloadDataItem getDownloadDataItemByDistrictId(@NonNull String districtId);

    /**
     * 查看是否下载了离线数据。
     *
     * @param districtId
     * @return
     */
    boolean hasDownload(@NonNull String districtId);

    /**
     * 获取切换所需下载文件大小（Byte）。
     * 给定下载数据的区域ID，和目标切换目标的区域ID，返回下载所需的文件大小（字节）。
     *
     * @param omvRequest
     * @param toDistrictId
     * @param downloadDistrictId 下载离线数据所对应的区域ID
     * @return
     */
    long getSwitchSize(boolean omvRequest, @NonNull String toDistrictId, @NonNull String downloadDistrictId);

    /**
     * 开始/恢复下载指定地图区域的离线数据。
     *
     * @param index 地图区域索引
     * @return 当前下载任务没有进行,返回true,否则为false
     * @note 在getDataTable, getDownloadDataItem, getDownloadDataItemByDistrictId, hasDownload 任意一个接口之后才能调用。<p/>
     * 可以使用这个方法来实现开始/恢复下载以及重试功能
     */
    boolean requestDownload(int index);

    /**
     * 结束下载指定地图区域的离线数据(保留下载数据)。
     *
     * @param index 地图区域索引
     * @return 当前下载任务没有进行,返回true,否则为false
     * @note 会去除下载队列里的项目,在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任意一个接口之后才能调用
     */
    boolean pauseDownload(int index);

    /**
     * 结束下载指定地图区域的离线数据(清除下载数据)。
     *
     * @param index 地图区域索引
     * @return 当前下载任务没有进行,返回true,否则为false
     * @note 会去除下载队列里的项目，本区域的下载数据（如果存在）会被清除。
     * <br/>在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任意一个接口之后才能调用
     */
    boolean removeDownLoad(int index);

    /**
     * 开始/恢复下载指定地图区域的离线数据。
     *
     * @param index 地图区域索引
     * @note 在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任一接口之后才能调用
     */
    boolean resumeDownload(int index);

    /**
     * 取消下载指定地图区域的离线数据。
     *
     * @param index 地图区域索引
     * @note 会去除下载队列里的项目，在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任一接口之后才能调用
     */
    boolean cancelDownloading(int index);

    /**
     * 开始/恢复所有下载。
     *
     * @note 在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任一接口之后才能调用
     */
    boolean resumeAllDownload();

    /**
     * 暂停所有下载。
     *
     * @note 会去除下载队列里的所有项目，在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任一接口之后才能调用。
     */
    boolean pauseAllDownload();

    /**
     * 结束所有下载。
     *
     * @note 会去除下载队列里的所有项目，在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任一接口之后才能调用。
     */
    boolean cancelAllDownloading();

    /**
     * 设置同时下载的离线数据数目的最大值。
     *
     * @param max 最大下载数
     * @note 可以通过设置这个值，控制下载的并发量
     */
    void setMaxConcurrentDownloadNum(int max);

    /**
     * 切换离线数据。
     *
     * @param toDistrictId 行政区ID
     * @param dataId       要切换的下载数据ID
     * @note 在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任意一个接口之后才能调用。<p/>
     * 地图切换时，请勿进行其它地图操作。<p/>
     * 结果将会通过listener进行回调。
     */
    boolean switchData(boolean omvRequest, @NonNull String toDistrictId, @NonNull String dataId, @NonNull DataSwitchListener listener);

    /**
     * 取消当前切换操作。
     */
    boolean cancelSwitchData();

    /**
     * 检查离线地图数据文件。
     *
     * @note 在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任意一个接口之后才能调用。<p/>
     * 地图切换时，请勿进行其它地图操作。
     */
    boolean checkData(@NonNull DataCheckListener listener);

    /**
     * 取消对离线数据文件的检查。
     */
    boolean cancelCheckData();

    /**
     * 检查是否有新版本的离线数据。
     *
     * @note 在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任意一个接口之后才能调用。<p/>
     * 地图切换时，请勿进行其它地图操作。
     */
    boolean checkNewVer(@NonNull DataUpdateListener listener);

    /**
     * 内部使用拷贝数据的接口。
     *
     * @param copyPath
     * @param dataName
     * @param copyListener
     * @return
     */
    boolean copyData(@NonNull String copyPath, @NonNull String dataName, @NonNull DataCopyListener copyListener);

    /**
     * 清除所有数据。
     * 在调用结束后，下次再使用离线服务则需要重新下载离线数据。
     *
     * @note 在getDataTable,getDownloadDataItem,getDownloadDataItemByDistrictId,hasDownload任意一个接口之后才能调用。<p/>
     * 地图切换时，请勿进行其它地图操作。
     */
    boolean removeAllData();

    /**
     * 更新全部已下载的文件。
     */
    boolean updateAllDownloaded();

    /**
     * @param geoCoordinate 位置的地理坐标
     * @param bForceNet     是否强制从服务器获取最新的语音包。
     * @param naviVoiceListener
     * @brief 查询某点所在行政区域对应的语音包
     **/
    @Deprecated
    public void requestNaviVoiceList(@NonNull GeoCoordinate geoCoordinate,
                                     boolean bForceNet,
                                     @NonNull NaviVoiceListener naviVoiceListener);

    /**
     * 查询给定的 districtId 对应的行政区域内 ,所有行政区对应的语音包
     **/
    public void requestNaviVoiceList(@NonNull String districtIdStr,
                                     @NonNull NaviVoiceListener naviVoiceListener);
}
