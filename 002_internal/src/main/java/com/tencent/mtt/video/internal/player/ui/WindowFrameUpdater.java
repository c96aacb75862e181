/*
 * Refreshes the dispatcher's videoRect with the video view's visible window frame and logs its
 * right edge. Any exception is ignored, leaving videoRect as it was before the call.
 */
package com.tencent.mtt.video.internal.player.ui;

import com.tencent.common.utils.LogUtils;

class WindowFrameUpdater implements Runnable
{
  final VideoGestureDispatcher dispatcher;
  
  WindowFrameUpdater(VideoGestureDispatcher dispatcher)
  {
    this.dispatcher = dispatcher;
  }
  
  @Override
  public void run()
  {
    try
    {
      dispatcher.videoView.getWindowVisibleDisplayFrame(dispatcher.videoRect);
    }
    catch (Exception localException) {}
    LogUtils.d("VideoGestureDispatcher", "getWindowVisibleDisplayFrame.right = " + dispatcher.videoRect.right);
  }
}
