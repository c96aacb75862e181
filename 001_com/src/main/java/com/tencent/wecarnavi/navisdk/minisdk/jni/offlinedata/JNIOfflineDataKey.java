/*
 * Collects the string keys for the Bundles used by the native offline data methods, covering
 * province download state, update sizes, version checks and data copying. It is a class of public
 * static final Strings that implements BaseJNIKey, so callers refer to the keys through the class
 * name.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.offlinedata;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNIKey;

public class JNIOfflineDataKey implements BaseJNIKey {
    public static final String PROVINCE_ARRAY = "province_array";
    public static final String DOWNLOAD_STATE = "download_state";
    /**
     * The constant name is spelled DOWMLOAD_ID while its value is download_id, so code must
     * reference the constant exactly as spelled.
     */
    public static final String DOWMLOAD_ID = "download_id";
    public static final String DOWNLOAD_PROGRESS = "download_progress";
    public static final String HAS_DOWNLOAD_SIZE = "has_download_size";
    public static final String HAS_UPDATE_SIZE = "has_update_size";
    public static final String HAS_UPDATE = "has_update";
    public static final String REMOVE_OLD_VERSION_DATA_SIZE = "remove_old_version_data_size";
    public static final String REMOVE_OLD_VERSION_DATA_EXIST = "remove_old_version_data_exist";
    /**
     * The value is the literal donwload_item_array, which is what a lookup must match rather than
     * the constant's spelling.
     */
    public static final String DOWNLOAD_ITEM_ARRAY = "donwload_item_array";
    public static final String UPDATE_PROGRESS = "update_progress";
    public static final String UNZIP_UPDATE_SIZE = "unzip_update_size";
    public static final String UPDATE_SIZE = "update_size";
    public static final String SIZE = "size";
    public static final String DISTRICT_PINYIN = "district_pinyin";
    public static final String DISTRICT_NAME = "district_name";
    public static final String DISTRICT_ID = "district_id";
    //----------------------------数据升降级.数据拷贝------------------------------------------------------
    public static final String SRC_PATH = "src_path";                //引擎数据的启动数据 原始路径
    public static final String DEST_PATH = "dest_path";               //启动引擎数据到运行路径
    public static final String IS_COPY_DATA = "is_copy_data";
    public static final String VER_TOO_OLD = "ver_too_old";
    public static final String UNZIP_SIZE = "unzip_size";             //解压大小
    public static final String SWITCH_TO_EXT = "switch_to_ext";        //切换到随机卡
    public static final String COPY_SIZE = "copy_size";              //拷贝大小
    public static final String EXT_DATA_ERR_CODE = "ext_data_err_code";        //外置卡和路径选择错误码
    public static final String EXT_DATA_OLDER_COUNT = "ext_data_older_count";
    public static final String EXT_DATA_UPDATE_SIZE = "ext_data_update_size";
    public static final String EXT_DATA_PROVINCE_IDS = "ext_data_province_ids";

    public static final String COUNTRY_DATA_VER = "country_data_version";
    /**
     * The value ulDeleteDataSize follows a different style from the lower snake case keys above,
     * so it must be matched exactly.
     */
    public static final String DELETE_DATA_SIZE = "ulDeleteDataSize";
}
