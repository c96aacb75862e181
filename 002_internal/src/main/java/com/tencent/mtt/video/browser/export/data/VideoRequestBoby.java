package com.tencent.mtt.video.browser.export.data;

/**
 * An episode list request: which drama, which episode, and why it is asked.
 */
public class VideoRequestBoby {
  public long mVideoId;
  public String mDramaId;
  public String mWebUrl;
  public String mVideoTitle;
  public String mVideoFrom;
  public int iSrc;
  public int mRequestSubId;
  public int mMaxSubId;
  public int mMaxVideoSubId;
  public int mFavortie;
  public int mReqMode;
  public int mReqReason;
  public boolean isConfirmedNoMoreDownData;
}
