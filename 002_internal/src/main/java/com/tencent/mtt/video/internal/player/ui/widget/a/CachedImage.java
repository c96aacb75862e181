/*
 * Holds raw image bytes, the bitmap decoded from them and the decode parameters. It scales the
 * bitmap at construction when a target size is given. After recycle it reports no bitmap and a
 * size of 0.
 */
package com.tencent.mtt.video.internal.player.ui.widget.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.common.utils.bitmap.BitmapUtils;
import com.tencent.common.utils.bitmap.QImageParams;

/**
 * A decoded image and the parameters it was decoded with.
 */
public class CachedImage {
  private Bitmap bitmap;
  private final QImageParams params;
  final byte[] data;

  public CachedImage(byte[] data) {
    // Width and height 0 mean the bitmap is kept at its decoded size, without scaling.
    this(data, 0, 0, false, BitmapUtils.CROP_MODE_NORMAL);
  }

  public CachedImage(byte[] data, int width, int height, boolean crop, int cropMode) {
    this.data = data;
    this.params = new QImageParams(width, height, !crop, cropMode);
    // Null data gives a null bitmap instead of a decode error.
    Bitmap decoded = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    // Scaling happens only when both dimensions are positive; for example, 200 x 0 keeps the
    // decoded size.
    bitmap = width > 0 && height > 0 ? BitmapUtils.createScaleBitmap(decoded, width, height, cropMode, true) : decoded;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public QImageParams getParams() {
    return params;
  }

  public void recycle() {
    if (bitmap != null)
      bitmap.recycle();
    // Nulled even when it was already null, so getBitmap returns null from now on.
    bitmap = null;
  }

  int size() {
    // The bitmap's pixel byte count; 0 when there is no bitmap or it was recycled.
    return bitmap == null ? 0 : bitmap.getByteCount();
  }
}
