package com.tencent.mtt.video.browser.export.data;

import android.os.Bundle;

/**
 * One episode of a drama as stored and shown: ids, urls, numbering and progress. Drama types: 1
 * and 2 come from the portal, 3 and 4 are sniffed, 6 and 7 are plugin formats.
 */
public class H5VideoEpisodeInfo {
  public String mEpisodeId;
  public String mVideoId;
  public String mDramaId;
  public String mDramaName;
  public String mVideoUrl;
  public String mWebUrl;
  public String mTitle;
  public String mVideoFrom;
  public int mDramaType;
  public int mSubId;
  public int mCurrentSubId;
  public int mMaxSubId;
  public int mMaxVideoSubId;
  public int mSetNum;
  public int mMaxSetNum;
  public int mTotalCount;
  public int mEpisodePageNo;
  public int mPlayedTime;
  public int mTotalTime;
  public int mFavorite = -1;
  public int mHasPhoneUrl = -1;
  public int mListItemShowType = -1;
  public int mTaskId;
  public int mTaskStatus;
  public boolean mIsCurrentEpisode;
  public Bundle mExtraData;

  /**
   * A drama with more than one episode.
   */
  public boolean hasEpisodes() {
    return Math.max(mTotalCount, mMaxSubId) > 1;
  }
}
