/*
 * Answers its annotated command with a JSON description of the app and device. The reply holds the
 * application label, the launcher icon drawn to a bitmap and sent as Base64 PNG, the device model
 * and the root directory from HMRTemplateCache. When no application context is available, the
 * handler returns without sending any response.
 */
package com.tencent.tdf.develop.handler

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Base64
import com.tencent.tdf.develop.TDFDebugBox
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.hmr.HMRTemplateCache
import com.tencent.tdf.develop.socket.ClientContext
import org.json.JSONObject
import java.io.ByteArrayOutputStream

@DebugBoxCommandHandler(commands = ["17"])
class FetchAppInfoHandler : ICommandHandler {
  override fun execute(context: ClientContext, request: Request) {
    val appContext = TDFDebugBox.getApplicationContext() ?: return
    val appName = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()
    val drawable = appContext.applicationInfo.loadIcon(appContext.packageManager)
    val baos = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 90 does not change the output.
    drawable.toBitmap().compress(Bitmap.CompressFormat.PNG, 90, baos)
    val appIcon = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)

    val deviceName = Build.MODEL
    val result = JSONObject().apply {
      put("appIcon", appIcon)
      put("appName", appName)
      put("deviceName", deviceName)
      put("hmrDistRootDir", HMRTemplateCache.getHMRDiskRootDir())
    }
    context.sendSuccessResponse(request, result)
  }

  private fun Drawable.toBitmap(): Bitmap {
    // The bitmap takes the drawable's intrinsic size, so createBitmap needs the icon to report
    // positive width and height.
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    // Bounds are set before draw because a drawable paints only within its bounds.
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    draw(Canvas(bitmap))
    return bitmap
  }
}
