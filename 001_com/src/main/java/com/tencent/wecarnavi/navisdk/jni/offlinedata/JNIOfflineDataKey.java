/*
 * Bundle key strings for offline data tables, downloads, updates, copying, data switching and
 * external data checks. It is a class implementing BaseJNIKey rather than an interface, so its
 * fields carry explicit public static final modifiers.
 */
package com.tencent.wecarnavi.navisdk.jni.offlinedata;

import com.tencent.wecarnavi.navisdk.jni.BaseJNIKey;

public class JNIOfflineDataKey implements BaseJNIKey{
    /**
     * 版本信息
     */
    public static final String COUNTRY_DATA_VER = "country_data_version";    //数据版本



    /**
     * 下载数据
     */
    public static final String DOWMLOAD_ID = "download_id";          //远程的数据BundleID
    /**
     * The state, progress, district and size keys below describe one remote data item, as their
     * notes say.
     */
    public static final String DOWNLOAD_STATE = "download_state";   //远程的数据下载的状态
    public static final String DOWNLOAD_PROGRESS = "download_progress"; //远程数据下载的进度
    public static final String DISTRICT_ID = "district_id";         //远程数据所对应的区域id
    public static final String SIZE = "size";                       //远程数据尺寸
    public static final String DISTRICT_NAME = "district_name";     //远程数据所对应的区域的名字
    public static final String PROVINCE_ARRAY = "province_array";   //数据所在的省级列表
    public static final String DISTRICT_PINYIN = "district_pinyin"; //区域名的拼音，用于列表的定位
    public static final String UNZIP_SIZE = "unzip_size";            //远程数据的解析大小
    public static final String HAS_UPDATE_SIZE = "has_update_size";                //数据更新文件大小
    public static final String UNZIP_UPDATE_SIZE = "unzip_update_size";            //数据解析后的更新文件大小
    public static final String HAS_UPDATE = "has_update";                           //数据是否更新

    /**
     * Use the value string exactly as written, letter for letter, since Bundle keys must match
     * exactly.
     */
    public static final String DOWNLOAD_ITEM_ARRAY = "donwload_item_array";       //获取到的数据数组
    public static final String HAS_DOWNLOAD_SIZE = "has_download_size";           //已下载数据的大小
    public static final String VER_TOO_OLD = "ver_too_old"; //数据版本太老
    

    public static final String UPDATE_PROGRESS = "update_progress"; //更新的进度
    public static final String UPDATE_SIZE = "update_size"; //更新的数据大小

    /**
     * copy数据
     */
    public static final String IS_COPY_DATA = "is_copy_data";
    /**
     * Source path, destination path and copy size together describe one copy of data.
     */
    public static final String SRC_PATH = "src_path";
    public static final String DEST_PATH = "dest_path";
    public static final String COPY_SIZE = "copy_size";
    /**
     * Its value, ulDeleteDataSize, follows a different style from the snake case keys around it,
     * so use the value exactly.
     */
    public static final String DELETE_DATA_SIZE = "ulDeleteDataSize";

    /**
     * 切换导航数据
     */
    public static final String SWITCH_TO_EXT = "switch_to_ext";
    
    /**
     * 校验最新数据结果
     */
    public static final String EXT_DATA_PROVINCE_IDS = "ext_data_province_ids";
    /**
     * Results from checking external data: province ids, a count of older items, an update size
     * and an error code.
     */
    public static final String EXT_DATA_OLDER_COUNT = "ext_data_older_count";
    public static final String EXT_DATA_UPDATE_SIZE = "ext_data_update_size";
    public static final String EXT_DATA_ERR_CODE = "ext_data_err_code";
}
