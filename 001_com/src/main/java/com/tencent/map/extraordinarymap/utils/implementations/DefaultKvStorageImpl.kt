/*
 * Implements IKvStorage over a private SharedPreferences file. init must run before any get or
 * put, because sp and editor are lateinit and reading them earlier throws
 * UninitializedPropertyAccessException. Every put goes through the single shared editor and then
 * commits at once.
 */
package com.tencent.map.extraordinarymap.utils.implementations

import android.content.Context
import android.content.SharedPreferences
import com.tencent.map.extraordinarymap.config.inject.IKvStorage

class DefaultKvStorageImpl : IKvStorage {
    private val LOCALFILENAME = "ExtraOrdinaryMap"
    lateinit var sp: SharedPreferences
    /**
     * One editor is reused for all writes, and each commit flushes whatever it holds.
     */
    lateinit var editor: SharedPreferences.Editor

    private fun save() {
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        editor.commit()
    }

    override fun containsKey(key: String): Boolean {
        return sp.contains(key)
    }

    /**
     * As with all SharedPreferences getters, reading a key stored with a different type throws
     * ClassCastException instead of returning defValue.
     */
    override fun getBool(key: String, defValue: Boolean): Boolean {
        return sp.getBoolean(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return sp.getFloat(key, defValue)
    }

    override fun getInteger(key: String, defValue: Int): Int {
        return sp.getInt(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return sp.getLong(key, defValue)
    }

    /**
     * A missing key returns defValue.
     */
    override fun getString(key: String, defValue: String): String? {
        return sp.getString(key, defValue)
    }

    override fun init(context: Context) {
        this.sp = context.getSharedPreferences(LOCALFILENAME, Context.MODE_PRIVATE)
        this.editor = sp.edit()
    }

    override fun put(key: String, value: String) {
        editor.putString(key, value)
        save()
    }

    override fun put(key: String, value: Int) {
        editor.putInt(key, value)
        save()
    }

    override fun put(key: String, value: Long) {
        editor.putLong(key, value)
        save()
    }

    override fun put(key: String, value: Float) {
        editor.putFloat(key, value)
        save()
    }

    override fun put(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        save()
    }
}
