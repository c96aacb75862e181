/*
 * Reads RDeliveryData stored as JSON strings in an IRStorage. The storage is chosen once, at
 * construction, by the setting's data storage id. Lookups decode each value through RequestManager
 * using the setting's tag and logging options.
 */
package com.tencent.rdelivery

import android.text.TextUtils
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.net.RequestManager
import com.tencent.rdelivery.util.getFinalTag
import org.json.JSONObject

class RDStorageDataReader(
    val setting: RDeliverySetting,
    storageFactory: IRStorage.IRStorageFactory
) {

    companion object {
        const val TAG = "RDelivery_RDStorageDataReader"
    }

    private val dataStorage: IRStorage

    init {
        val storageId = setting.generateDataStorageId()
        dataStorage = storageFactory.createIRStorage(storageId)
        setting.logger?.d(TAG, "init storageId = $storageId",
            setting.enableDetailLog)
    }

    fun containsKey(key: String): Boolean {
        // A key counts as present only when its stored string is neither null nor empty, so a key
        // holding "" returns false.
        return !TextUtils.isEmpty(dataStorage.getString(key, null))
    }

    /**
     * 获取本地存储对应key的数据
     */
    @JvmOverloads
    fun getRDeliveryDataByKey(key: String, defaultValue: RDeliveryData? = null): RDeliveryData? {
        // defaultValue is returned when the key is missing. It is also returned when parsing or
        // decoding throws; that error is only logged.
        var localData: RDeliveryData? = defaultValue
        dataStorage.getString(key, null)?.let {
            try {
                val jsonObject = JSONObject(it)
                localData = RequestManager.decodeRDDataFromJson(
                    jsonObject,
                    setting.extraTagStr,
                    setting.logger,
                    setting.enableDetailLog
                )
            } catch (e: Exception) {
                setting.logger?.e(getFinalTag(TAG, setting.extraTagStr),
                    "getRDeliveryDataByKey Exception", e)
            }
        }
        return localData
    }
}
