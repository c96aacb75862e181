/*
 * Callback contract receiving card and component creation data dispatched by NativeJSManager.
 */
package com.tencent.selritra.quickjs.fake

import org.json.JSONObject

interface INativeJS {

    fun cardCreate(jsonObject: JSONObject)

    fun componentCreate(cssContext: Any, jsonObject: JSONObject?, componentPath: String)
}
