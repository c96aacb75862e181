/*
 * Holds the SQL that creates the episode, drama and drama-visit tables, and the readers that turn
 * a cursor row into the matching data object. The readers look each column up by name and fall
 * back to a default when it is absent or null, so one reader also works on joined queries that
 * carry only some of the columns. The history reader runs the drama and episode readers over the
 * same row. Drama ids are split at their first dash into a video id and a source.
 */
package com.tencent.mtt.video.browser.export.db;

import android.database.Cursor;

import com.tencent.mtt.video.browser.export.data.H5VideoDramaInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoHistoryInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoVisitInfo;
import com.tencent.mtt.video.export.basemoduleforexternal.Md5Utils;

/**
 * The video tables and their rows: episodes, dramas and drama visits. A drama id is
 * "videoId-src".
 */
public class VideoDbUtils {
  /**
   * Column names here must match the names the cursor readers below look up.
   */
  public static String getCreateEpsiodeTableSql() {
    return "CREATE TABLE video_episode (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_episode_id TEXT, video_src_url TEXT, "
        + "video_web_url TEXT, video_title TEXT, video_description INTEGER, drama_id TEXT, video_sub_id INTEGER, "
        + "video_episode_page_no INTEGER, played_time INTEGER, total_time INTEGER, task_id INTEGER, status INTEGER)";
  }

  /**
   * The list_item_type, has_phone_url and drama_favorites columns read back as -1 when null,
   * matching the fields' defaults.
   */
  public static String getCreateDramaTableSql() {
    return "CREATE TABLE video_drama (_id INTEGER PRIMARY KEY AUTOINCREMENT, drama_id TEXT, drama_name TEXT, video_from TEXT, "
        + "video_id TEXT, list_item_type INTEGER, total_count INTEGER, max_sub_id INTEGER, max_sub_set_num INTEGER, "
        + "has_phone_url INTEGER, drama_type INTEGER, drama_favorites INTEGER, current_sub_id INTEGER, visit_time INTEGER)";
  }

  /**
   * drama_cover_id is read into mDramaCoverUrl and video_max_id into mMaxVideoSubId.
   */
  public static String getCreateDramaVisitTableSql() {
    return "CREATE TABLE video_drama_visit (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT, current_drama_id TEXT, "
        + "updated_drama_id TEXT, visit_time INTEGER, favorite_time INTEGER, drama_favorites INTEGER, drama_cover_id TEXT, "
        + "drama_hd INTEGER, video_max_id INTEGER)";
  }

  /**
   * The same url always gives the same MD5, so an episode's id depends only on its source url.
   */
  public static String createEpisodeId(String url) {
    return Md5Utils.getMD5(url);
  }

  /**
   * The video id in front of the drama id's "-"; 0 when there is none.
   */
  public static long getVideoId(String dramaId) {
    if (dramaId == null)
      return 0;
    // Only the first dash counts: "12345-7" gives 12345, and "12345" with no dash is parsed whole
    // to 12345. A prefix that is not a long, such as the empty one in "-7", gives 0.
    int dash = dramaId.indexOf('-');
    try {
      return Long.parseLong(dash >= 0 ? dramaId.substring(0, dash) : dramaId);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * The source after the drama id's "-"; 0 when there is none.
   */
  public static int getSrcFromDramaId(String dramaId) {
    // Everything after the first dash is parsed: "12345-7" gives 7, while "12345-7-2" or a
    // trailing dash fails to parse and gives 0.
    int dash = dramaId == null ? -1 : dramaId.indexOf('-');
    if (dash < 0)
      return 0;
    try {
      return Integer.parseInt(dramaId.substring(dash + 1));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static String text(Cursor c, String column) {
    // A column the query did not select reads as null instead of throwing.
    int i = c.getColumnIndex(column);
    return i < 0 ? null : c.getString(i);
  }

  private static int number(Cursor c, String column, int def) {
    int i = c.getColumnIndex(column);
    // isNull is checked before getInt, so a stored null yields the given default rather than
    // whatever getInt makes of it.
    return (i < 0 || c.isNull(i)) ? def : c.getInt(i);
  }

  private static long longNumber(Cursor c, String column, long def) {
    int i = c.getColumnIndex(column);
    // Same rule as number, for the time columns, which need a long.
    return (i < 0 || c.isNull(i)) ? def : c.getLong(i);
  }

  public static H5VideoEpisodeInfo cursorToEpisodeInfo(Cursor c) {
    H5VideoEpisodeInfo info = new H5VideoEpisodeInfo();
    info.mEpisodeId = text(c, "video_episode_id");
    info.mVideoUrl = text(c, "video_src_url");
    info.mWebUrl = text(c, "video_web_url");
    info.mTitle = text(c, "video_title");
    // video_description holds the episode's set number as an integer.
    info.mSetNum = number(c, "video_description", 0);
    info.mDramaId = text(c, "drama_id");
    info.mSubId = number(c, "video_sub_id", 0);
    info.mEpisodePageNo = number(c, "video_episode_page_no", 0);
    info.mPlayedTime = number(c, "played_time", 0);
    info.mTotalTime = number(c, "total_time", 0);
    info.mTaskId = number(c, "task_id", 0);
    info.mTaskStatus = number(c, "status", 0);
    // These columns belong to the drama table; in a plain episode query they are absent and take
    // their defaults.
    info.mDramaName = text(c, "drama_name");
    info.mVideoId = text(c, "video_id");
    info.mDramaType = number(c, "drama_type", 0);
    info.mCurrentSubId = number(c, "current_sub_id", 0);
    info.mMaxSubId = number(c, "max_sub_id", 0);
    info.mTotalCount = number(c, "total_count", 0);
    // When neither row carries a sub id, both are 0 and the episode counts as current.
    info.mIsCurrentEpisode = info.mCurrentSubId == info.mSubId;
    return info;
  }

  public static H5VideoDramaInfo cursorToDramaInfo(Cursor c) {
    H5VideoDramaInfo info = new H5VideoDramaInfo();
    info.mDramaId = text(c, "drama_id");
    info.mDramaName = text(c, "drama_name");
    info.mVideoFrom = text(c, "video_from");
    info.mVideoId = text(c, "video_id");
    info.mListItemShowType = number(c, "list_item_type", -1);
    info.mTotalCount = number(c, "total_count", 0);
    info.mMaxSubId = number(c, "max_sub_id", 0);
    info.mMaxSetNum = number(c, "max_sub_set_num", 0);
    info.mHasPhoneUrl = number(c, "has_phone_url", -1);
    info.mDramaType = number(c, "drama_type", 0);
    info.mFavorite = number(c, "drama_favorites", -1);
    info.mCurrentSubId = number(c, "current_sub_id", 0);
    info.mVisitTime = longNumber(c, "visit_time", 0);
    return info;
  }

  public static H5VideoVisitInfo cursorToVideoVisitInfo(Cursor c) {
    H5VideoVisitInfo info = new H5VideoVisitInfo();
    info.mVideoId = text(c, "video_id");
    info.mCurrentDramaId = text(c, "current_drama_id");
    info.mUpdatedDramaId = text(c, "updated_drama_id");
    info.mVisitTime = longNumber(c, "visit_time", 0);
    // Defaults to -1 for a missing or null favorite time, matching the field's initializer.
    info.mAddToFavoriteTime = longNumber(c, "favorite_time", -1);
    info.mFavorite = number(c, "drama_favorites", -1);
    info.mDramaCoverUrl = text(c, "drama_cover_id");
    info.mDramaHD = number(c, "drama_hd", -1);
    info.mMaxVideoSubId = number(c, "video_max_id", 0);
    return info;
  }

  /**
   * A visit row joined with its drama (and, when the query has them, the episode columns).
   */
  public static H5VideoHistoryInfo cursorToVideoHistoryInfo(Cursor c) {
    H5VideoHistoryInfo info = new H5VideoHistoryInfo();
    // Both readers read the same row, so columns such as drama_id, drama_name and video_id fill
    // both objects.
    info.mDramaInfo = cursorToDramaInfo(c);
    info.mCurrentEpisodeInfo = cursorToEpisodeInfo(c);
    return info;
  }

  /**
   * The episode of the cursor's last row; null for an empty or null cursor.
   */
  public static H5VideoEpisodeInfo getLastItemInfo(Cursor c) {
    // moveToLast leaves the cursor on its last row, so the caller sees it moved; it returns false
    // for an empty cursor.
    if (c == null || !c.moveToLast())
      return null;
    return cursorToEpisodeInfo(c);
  }
}
