/*
 * Static facade over an IKvStorage: setAdapter picks the backing store, and every getter and put
 * forwards to it unchanged. setAdapter must run first, since kvStorage is lateinit and any other
 * call before it throws UninitializedPropertyAccessException. Passing null installs
 * DefaultKvStorageImpl and initializes it with the given context, while a supplied store is used
 * as-is without init.
 */
package com.tencent.map.extraordinarymap.utils

import android.content.Context
import com.tencent.map.extraordinarymap.config.inject.IKvStorage
import com.tencent.map.extraordinarymap.utils.implementations.DefaultKvStorageImpl

class KvStorage {

    companion object {
        private lateinit var kvStorage: IKvStorage

        fun setAdapter(context: Context, kvStorage: IKvStorage?) {
            if (kvStorage == null) {
                // init is called only for the default store; a caller-supplied store must already
                // be ready for use.
                this.kvStorage = DefaultKvStorageImpl()
                this.kvStorage.init(context)
            } else {
                this.kvStorage = kvStorage
            }
        }

        fun containsKey(key: String): Boolean {
            return kvStorage.containsKey(key)
        }

        fun getBool(key: String, defValue: Boolean): Boolean {
            return kvStorage.getBool(key, defValue)
        }

        fun getInteger(key: String, defValue: Int): Int {
            return kvStorage.getInteger(key, defValue)
        }

        fun getLong(key: String, defValue: Long): Long {
            return kvStorage.getLong(key, defValue)
        }

        fun getFloat(key: String, defValue: Float): Float {
            return kvStorage.getFloat(key, defValue)
        }

        /**
         * The return type is nullable even though a non-null default is passed in; the backing
         * store decides what comes back.
         */
        fun getString(key: String, defValue: String): String? {
            return kvStorage.getString(key, defValue)
        }

        fun put(key: String, value: Int) {
            kvStorage.put(key, value)
        }

        fun put(key: String, value: Long) {
            kvStorage.put(key, value)
        }

        fun put(key: String, value: Float) {
            kvStorage.put(key, value)
        }

        fun put(key: String, value: Boolean) {
            kvStorage.put(key, value)
        }

        fun put(key: String, value: String) {
            kvStorage.put(key, value)
        }
    }
}
