/*
 * Holds the PSS, VSS and Java heap values for one type and scene pair, and persists them to
 * SharedPreferences under keys built from that pair. A caller fills it with update, checks it with
 * isValid, writes it through save, and reads it back with load.
 */
package com.tencent.tsdapm.apmcore.memory

import android.content.SharedPreferences
import android.text.TextUtils

/**
 * Memory values of one type and scene, stored in SharedPreferences as:
 *
 * Long - pss      : type_pss_scene
 * Long - vss      : type_vss_scene
 * Long - javaHeap : type_java_heap_scene
 */
class MemoryInfo(private val type: String,
                 private val scene: String,
                 var pss: Long = 0,
                 var vss: Long = 0,
                 var javaHeap: Long = 0) {

    /**
     * Copies every field, so calling update or reset on the copy leaves the source unchanged.
     */
    constructor(other: MemoryInfo) : this(other.type, other.scene, other.pss, other.vss, other.javaHeap)

    companion object {
        const val KEY_PSS = "_pss_"
        const val KEY_VSS = "_vss_"
        const val KEY_JAVA_HEAP = "_java_heap_"

        const val SCENE_SET = "_scene_set"
    }

    private val pssKey: String
        get() = "${type}_pss_${scene}"
    private val vssKey: String
        get() = "${type}_vss_${scene}"
    private val javaHeapKey: String
        get() = "${type}_java_heap_${scene}"

    fun isValid(): Boolean {
        // load defaults missing keys to 0, so a record with any unsaved field fails this check.
        return pss > 0 && vss > 0 && javaHeap > 0
    }

    fun update(pss: Long, vss: Long, javaHeap: Long) {
        this.pss = pss
        this.vss = vss
        this.javaHeap = javaHeap
    }

    fun reset() {
        pss = 0
        vss = 0
        javaHeap = 0
    }

    /**
     * This only stages the values in the editor, so the caller must still apply or commit it.
     */
    fun save(editor: SharedPreferences.Editor) {
        editor.putLong(pssKey, pss)
        editor.putLong(vssKey, vss)
        editor.putLong(javaHeapKey, javaHeap)
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun load(sp: SharedPreferences): MemoryInfo {
        pss = sp.getLong(pssKey, 0)
        vss = sp.getLong(vssKey, 0)
        javaHeap = sp.getLong(javaHeapKey, 0)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemoryInfo) return false

        return pss == other.pss &&
            vss == other.vss &&
            javaHeap == other.javaHeap &&
            TextUtils.equals(type, other.type) &&
            TextUtils.equals(scene, other.scene)
    }

    override fun hashCode(): Int {
        // Leaves scene out of the hash, which still agrees with equals because equal objects also
        // match on scene.
        var result = type.hashCode()
        result = 31 * result + pss.hashCode()
        result = 31 * result + vss.hashCode()
        result = 31 * result + javaHeap.hashCode()
        return result
    }

}
