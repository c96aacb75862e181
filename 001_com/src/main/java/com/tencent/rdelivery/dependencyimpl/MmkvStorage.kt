/*
 * Initializes MMKV storage in the given root directory before any MMKV instance is used.
 */
package com.tencent.rdelivery.dependencyimpl

import com.tencent.mmkv.MMKV

fun initMMKV(rootDir: String) {
    MMKV.initialize(rootDir)
}
