package com.tencent.rdelivery.util

/**
 * Tag of one SDK instance's log lines: the tag, then "_" and the instance's extra tag when it has one.
 */
fun getFinalTag(tag: String, extraTag: String?): String =
    if (extraTag.isNullOrEmpty()) tag else "${tag}_$extraTag"

@JvmName("finalTagOf")
fun String.getFinalTag(extraTag: String?): String = getFinalTag(this, extraTag)
