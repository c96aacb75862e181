/*
 * Holds the plain fields of a video_drama row, filled by VideoDbUtils.cursorToDramaInfo.
 */
package com.tencent.mtt.video.browser.export.data;

/**
 * A drama (a series of episodes) as stored.
 */
public class H5VideoDramaInfo {
  public String mDramaId;
  public String mDramaName;
  public String mVideoId;
  public String mVideoFrom;
  public int mDramaType;
  /**
   * The -1 defaults match the reader's fallback for null columns, so "not set" can be told apart
   * from 0.
   */
  public int mListItemShowType = -1;
  public int mTotalCount;
  public int mMaxSubId;
  public int mMaxSetNum;
  public int mCurrentSubId;
  public int mHasPhoneUrl = -1;
  public int mFavorite = -1;
  public long mVisitTime;
}
