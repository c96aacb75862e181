package com.tencent.mtt.video.internal.bubble;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * Sets a data source with headers; a url without headers takes the plain form.
 */
public class MediaPlayerHelper
{
  public static void setDataSourceCompat(MediaPlayer player, Context context, Uri uri, Map<String, String> headers) throws IOException
  {
    if ((headers == null) || headers.isEmpty())
      player.setDataSource(context, uri);
    else
      player.setDataSource(context, uri, headers);
  }
}
