/*
 * Makes a square ARGB bitmap whose side is the source's shorter edge, then paints a disc filled
 * from the source through a clamped shader. Only the circle keeps pixels and the corners stay
 * transparent. A null source gives null.
 */
package com.tencent.mtt.video.internal.player.danmu;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Crops avatars to circles.
 */
public class DanmuBitmapUtils {
  public static Bitmap toCircle(Bitmap source) {
    return toCircle(source, false);
  }

  public static Bitmap toCircle(Bitmap source, boolean recycleSource) {
    if (source == null)
      return null;
    // The shader has no matrix, so source and output share a top-left origin: a 120x80 source
    // gives side 80 and shows its left 80 columns, not its centre.
    int size = Math.min(source.getWidth(), source.getHeight());
    Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
    if (recycleSource)
      source.recycle();
    return out;
  }
}
