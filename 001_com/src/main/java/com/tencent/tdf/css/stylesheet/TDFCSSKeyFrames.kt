/*
 * Builds a keyframe set from a schema Section, taking its title as the name and converting each
 * block into a frame, and serializes it to JSON as a name plus a frames array.
 */
package com.tencent.tdf.css.stylesheet

import org.json.JSONArray
import org.json.JSONObject
import schema.Section

data class TDFCSSKeyFrames(
        val name: String,
        val frames: List<TDFCSSKeyFrame>
) {

    companion object {
        fun createWithFB(fbKeyframes: Section?): TDFCSSKeyFrames? = fbKeyframes?.let {
            val name = it.title
            // Blocks that fail to convert are dropped, and null blocks give an empty frame list.
            val frames = it.blocks?.mapNotNull { TDFCSSKeyFrame.createWithFB(it) } ?: emptyList()
            TDFCSSKeyFrames(name, frames)
        }
    }
}

fun TDFCSSKeyFrames.toJSON(): JSONObject = JSONObject().apply {
    put("name", name)
    put("frames", JSONArray().also {
        frames.forEach { frame ->
            it.put(frame.toJSON())
        }
    })
}
