/*
 * Keeps one shared object that records video history, favorites and episode lists through a local
 * database helper, and asks a pluggable network resolver for data the store lacks. Writes go
 * through dbHelper; the multi-row ones run inside begin/end transactions that fall back to
 * endTransactionOnly when an exception is thrown. After changes it tells the single registered
 * update observer, and favorite changes also reach the chase observer list. Chasing flows from
 * chaseVideo or chaseVideoFromWeb through chaseEpisodes and chaseEpisode, which may first create
 * placeholder rows and request page data, and then chaseVideoLocal sets or clears the favorite
 * state. The resolver and the observer are set from outside, and every use of either is checked
 * for null first.
 */
package com.tencent.mtt.video.internal.data;

import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.StringUtils;
import com.tencent.mtt.video.browser.export.data.ChaseVideoObserver;
import com.tencent.mtt.video.browser.export.data.H5VideoDramaInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoHistoryInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoVisitInfo;
import com.tencent.mtt.video.browser.export.data.IChaseVideoListener;
import com.tencent.mtt.video.browser.export.data.ICheckVideoPushListener;
import com.tencent.mtt.video.browser.export.data.IVideoDataListener;
import com.tencent.mtt.video.browser.export.data.IVideoDataManager;
import com.tencent.mtt.video.browser.export.data.IVideoUpdateObserver;
import com.tencent.mtt.video.browser.export.data.IVideoWupResolver;
import com.tencent.mtt.video.browser.export.data.VideoRequestBoby;
import com.tencent.mtt.video.browser.export.db.IVideoDbHelper;
import com.tencent.mtt.video.browser.export.db.VideoDbUtils;
import com.tencent.mtt.video.export.H5VideoInfo;
import com.tencent.mtt.video.export.basemoduleforexternal.Md5Utils;
import com.tencent.mtt.video.internal.db.VideoDbHelper;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.util.ArrayList;

public class H5VideoDataManager
  implements IVideoDataManager
{
  public static boolean sEnabled = false;
  /**
   * Created lazily by getInstance and kept for the life of the process.
   */
  private static H5VideoDataManager sInstance = null;
  /**
   * Holds one observer at a time; setVideoUpdateObserver replaces it and removeVideoUpdateObserver
   * clears it.
   */
  private IVideoUpdateObserver updateObserver;
  /**
   * Iterated while holding this instance's lock in notifyChaseObservers.
   */
  ArrayList<ChaseVideoObserver> chaseObservers = new ArrayList<>();
  /**
   * Null until setWupResolver is called; until then, network-backed calls do nothing or return
   * null.
   */
  private IVideoWupResolver wupResolver = null;
  /**
   * Built when the singleton is constructed, so VideoManager must already be able to supply an
   * application context before the first getInstance call.
   */
  VideoDbHelper dbHelper = new VideoDbHelper(VideoManager.getInstance().getApplicationContext());
  
  private H5VideoDataManager() {}
  
  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized H5VideoDataManager getInstance()
  {
    if (sInstance == null) {
      sInstance = new H5VideoDataManager();
    }
    return sInstance;
  }
  
  /**
   * Returns null when no resolver has been set.
   */
  public String getLiveNameById(int type, Long id)
  {
    if (this.wupResolver != null) {
      return this.wupResolver.getLiveName(type, id);
    }
    return null;
  }
  
  /**
   * Passing notify as false lets batch callers such as updateEpisodeInfo send a single
   * notification after the whole batch.
   */
  public void saveEpisodeInfo(H5VideoEpisodeInfo episodeInfo, boolean notify)
  {
    this.dbHelper.updateEpisodeInfo(episodeInfo);
    if (notify) {
      notifyVideoDataChanged(true);
    }
  }
  
  /**
   * Copies fields from the stored episode that matches the body's web URL; when there is no match,
   * the body is left unchanged.
   */
  public void fillRequestBody(VideoRequestBoby requestBody)
  {
    if (requestBody != null)
    {
      H5VideoEpisodeInfo episodeInfo = getEpisodeInfo(requestBody.mWebUrl);
      if (episodeInfo != null)
      {
        requestBody.mRequestSubId = episodeInfo.mSubId;
        requestBody.mVideoFrom = episodeInfo.mVideoFrom;
        requestBody.mMaxSubId = episodeInfo.mMaxSubId;
        requestBody.mMaxVideoSubId = episodeInfo.mMaxVideoSubId;
        requestBody.mFavortie = episodeInfo.mFavorite;
        requestBody.mDramaId = episodeInfo.mDramaId;
        // The video id is derived from the drama id through VideoDbUtils, not read from the
        // episode.
        requestBody.mVideoId = VideoDbUtils.getVideoId(episodeInfo.mDramaId);
        requestBody.mVideoTitle = episodeInfo.mTitle;
      }
    }
  }
  
  /**
   * Stores a page's video as a drama with a single episode (sub id 1, set 1, page 1) and creates
   * or updates the drama row for it.
   */
  public void writeEpisodesToDb(H5VideoInfo videoInfo, String webUrl, boolean alternateType)
  {
    if (videoInfo == null) {
      return;
    }
    String webTitle = videoInfo.mWebTitle;
    int dramaType;
    // mFromWhere 1 with alternateType true gives type 5, and with it false gives 2; any other
    // mFromWhere gives 4.
    if (videoInfo.mFromWhere == 1)
    {
      if (alternateType) {
        dramaType = 5;
      } else {
        dramaType = 2;
      }
    }
    else {
      dramaType = 4;
    }
    String videoUrl = null;
    String episodeId;
    // For type 4 both the episode key and the stored video URL come from the video URL; in the
    // else branch the key comes from the info's page URL and videoUrl stays null.
    if ((dramaType == 4) || (dramaType == 3) || (dramaType == 7) || (dramaType == 6))
    {
      videoUrl = videoInfo.mVideoUrl;
      episodeId = VideoDbUtils.createEpisodeId(videoInfo.mVideoUrl);
    }
    else
    {
      episodeId = VideoDbUtils.createEpisodeId(videoInfo.mWebUrl);
    }
    // The drama id is the MD5 of the webUrl argument, not of videoInfo.mWebUrl, so the same page
    // always maps to the same drama id.
    String dramaId = Md5Utils.getMD5(webUrl);
    try
    {
      this.dbHelper.beginTransaction("writeEpisodesToDb");
      H5VideoEpisodeInfo episodeInfo = new H5VideoEpisodeInfo();
      episodeInfo.mDramaId = dramaId;
      episodeInfo.mSubId = 1;
      episodeInfo.mSetNum = 1;
      episodeInfo.mWebUrl = webUrl;
      episodeInfo.mEpisodePageNo = 1;
      episodeInfo.mEpisodeId = episodeId;
      episodeInfo.mVideoUrl = videoUrl;
      this.dbHelper.insertEpisodeInfo(episodeInfo);
      // An existing drama row is reused, so any field not assigned below keeps its stored value.
      H5VideoDramaInfo dramaInfo = this.dbHelper.getDramaInfo(dramaId);
      if (dramaInfo == null) {
        dramaInfo = new H5VideoDramaInfo();
      }
      dramaInfo.mDramaId = dramaId;
      dramaInfo.mDramaName = webTitle;
      dramaInfo.mVisitTime = System.currentTimeMillis();
      dramaInfo.mVideoFrom = null;
      dramaInfo.mTotalCount = 1;
      dramaInfo.mMaxSubId = 1;
      dramaInfo.mDramaType = dramaType;
      dramaInfo.mVideoId = dramaId;
      this.dbHelper.insertDramInfo(dramaInfo);
      StringBuilder logBuilder = new StringBuilder();
      logBuilder.append("mSubId = ");
      logBuilder.append(episodeInfo.mSubId);
      logBuilder.append(",");
      logBuilder.append("mWebUrl = ");
      logBuilder.append(episodeInfo.mWebUrl);
      LogUtils.d("GetVideoInfoRsp", logBuilder.toString());
      logBuilder = new StringBuilder();
      logBuilder.append("writeEpisodesToDb,endTransaction ,threadId = ");
      logBuilder.append(Thread.currentThread().getId());
      LogUtils.d("H5VideoDataManager", logBuilder.toString());
      // Reached only when every write above succeeded; if one throws, the catch closes the
      // transaction with endTransactionOnly instead.
      this.dbHelper.endTransaction("writeEpisodesToDb");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.dbHelper.endTransactionOnly();
    }
  }
  
  /**
   * Null entries in the list are skipped.
   */
  synchronized void notifyChaseObservers(String videoId)
  {
    for (ChaseVideoObserver observer : this.chaseObservers)
    {
      if (observer != null) {
        observer.onChaseVideoChanged(videoId);
      }
    }
  }
  
  /**
   * A null id is ignored; only the id and the HD value are set on the stored visit.
   */
  public void saveVideoVisit(String videoId, int dramaHD)
  {
    if (videoId == null) {
      return;
    }
    H5VideoVisitInfo visitInfo = new H5VideoVisitInfo();
    visitInfo.mVideoId = videoId;
    visitInfo.mDramaHD = dramaHD;
    this.dbHelper.insertVideoVisitInfo(visitInfo);
  }
  
  /**
   * Writes the drama's current sub id and a visit that points at the drama, then sends one full
   * notification if either write reports a change.
   */
  public void recordVisit(String videoId, String dramaId, int subId, boolean updateVisitTime)
  {
    H5VideoVisitInfo visitInfo = new H5VideoVisitInfo();
    visitInfo.mVideoId = videoId;
    visitInfo.mCurrentDramaId = dramaId;
    H5VideoDramaInfo dramaInfo = new H5VideoDramaInfo();
    dramaInfo.mDramaId = dramaId;
    dramaInfo.mCurrentSubId = subId;
    boolean changed = saveDramaInfo(dramaInfo);
    // incognito browsing never records a visit time
    if ((!VideoManager.getInstance().getVideoHost().isIncognito()) && (updateVisitTime)) {
      visitInfo.mVisitTime = System.currentTimeMillis();
    }
    // The visit is always written, since the compound OR does not short-circuit, and a change from
    // either write counts.
    changed |= this.dbHelper.insertVideoVisitInfo(visitInfo);
    if (changed) {
      notifyVideoDataChanged(true);
    }
    // Pruning runs only when a visit time was set and something changed, so incognito calls and
    // calls without a time update never prune.
    if ((visitInfo.mVisitTime > 0L) && (changed)) {
      this.dbHelper.pruneVisitData();
    }
  }
  
  /**
   * Returns whatever insertDramInfo reports, which callers treat as whether the data changed.
   */
  public boolean saveDramaInfo(H5VideoDramaInfo dramaInfo)
  {
    return this.dbHelper.insertDramInfo(dramaInfo);
  }
  
  /**
   * Resolves the action first, creates placeholder rows and fetches the first page when needed,
   * then applies the favorite change locally through chaseVideoLocal.
   */
  public boolean chaseEpisode(IChaseVideoListener listener, H5VideoEpisodeInfo episodeInfo, int action, int origin, int displayType)
  {
    String videoId = episodeInfo.mVideoId;
    int maxVideoSubId = episodeInfo.mMaxVideoSubId;
    int src = VideoDbUtils.getSrcFromDramaId(episodeInfo.mDramaId);
    String dramaName = episodeInfo.mDramaName;
    H5VideoVisitInfo visitInfo = this.dbHelper.getVideoVisitInfo(videoId);
    // -1 toggles: remove a favorite, otherwise add it
    if (action == -1)
    {
      if ((visitInfo != null) && (visitInfo.isFavorite())) {
        action = 1;
      } else {
        action = 0;
      }
    }
    // For a new placeholder the page request uses parseLong's default of -1 when the id is not
    // numeric, and getReqSubId computes the sub id from the row just written.
    if (createVideoInfoByIdAndSrcIfNeed(videoId, maxVideoSubId, src, dramaName, displayType, false))
    {
      long id = StringUtils.parseLong(videoId, -1L);
      // A null listener makes requestPageDataByVideoAndSrc build a PageRequestListener and force a
      // network request.
      requestPageDataByVideoAndSrc(null, id, getReqSubId(id, 0), src, 1);
    }
    return chaseVideoLocal(videoId, action, listener);
  }
  
  /**
   * Chases each non-null episode with the same action, sends one notification at the end instead
   * of one per episode, and syncs favorites with the resolver whenever the list is non-empty.
   */
  public boolean chaseEpisodes(IChaseVideoListener listener, ArrayList<H5VideoEpisodeInfo> episodes, int action, int origin, int displayType, boolean skipRefresh)
  {
    boolean chased = false;
    if ((episodes != null) && (!episodes.isEmpty()))
    {
      for (H5VideoEpisodeInfo episodeInfo : episodes)
      {
        if (episodeInfo != null) {
          chased = chaseEpisode(listener, episodeInfo, action, origin, displayType);
        }
      }
      if (chased) {
        // skipRefresh true sends refreshAll false, giving a partial refresh.
        notifyVideoDataChanged(!skipRefresh);
      }
      if (this.wupResolver != null) {
        this.wupResolver.syncFavoriteVideoes();
      }
    }
    return chased;
  }
  
  /**
   * Action -1 makes the episode's favorite state toggle.
   */
  public void chaseVideo(H5VideoEpisodeInfo episodeInfo, IChaseVideoListener listener)
  {
    if (episodeInfo != null)
    {
      ArrayList<H5VideoEpisodeInfo> episodes = new ArrayList<>();
      episodes.add(episodeInfo);
      chaseEpisodes(listener, episodes, -1, 0, 0, false);
    }
  }
  
  /**
   * The drama id is videoId-src, the same form createVideoInfoByIdAndSrcIfNeed writes; for
   * example, video "123" with src 2 gives "123-2".
   */
  public boolean chaseVideoFromWeb(IChaseVideoListener listener, String videoId, int maxVideoSubId, int src, String dramaName, int displayType)
  {
    ArrayList<H5VideoEpisodeInfo> episodes = new ArrayList<>();
    H5VideoEpisodeInfo episodeInfo = new H5VideoEpisodeInfo();
    episodeInfo.mVideoId = videoId;
    episodeInfo.mMaxVideoSubId = maxVideoSubId;
    episodeInfo.mDramaId = (videoId + "-" + src);
    episodeInfo.mDramaName = dramaName;
    episodes.add(episodeInfo);
    return chaseEpisodes(listener, episodes, -1, 1, displayType, false);
  }
  
  /**
   * Action 0 adds the video to favorites and action 1 removes it; any other value writes nothing
   * and returns false. On a change, chase observers are told first and then the listener.
   */
  public boolean chaseVideoLocal(String videoId, int action, IChaseVideoListener listener)
  {
    boolean changed = false;
    switch (action)
    {
    case 0: 
    {
      H5VideoVisitInfo visitInfo = this.dbHelper.getVideoVisitInfo(videoId);
      if (visitInfo == null)
      {
        visitInfo = new H5VideoVisitInfo();
        visitInfo.mVideoId = videoId;
      }
      visitInfo.mFavorite = 2;
      // Favorite value 2 is stored together with the time it was added; removal below stores -2
      // and resets the time to zero.
      visitInfo.mAddToFavoriteTime = System.currentTimeMillis();
      changed = this.dbHelper.insertVideoVisitInfo(visitInfo);
      break;
    }
    case 1: 
    {
      H5VideoVisitInfo visitInfo = this.dbHelper.getVideoVisitInfo(videoId);
      if (visitInfo != null)
      {
        visitInfo.mFavorite = -2;
        visitInfo.mAddToFavoriteTime = 0L;
      }
      changed = this.dbHelper.insertVideoVisitInfo(visitInfo);
      // Removal also clears the video's updated hint.
      this.dbHelper.clearVideoUpdatedHint(videoId);
      break;
    }
    default: 
      break;
    }
    if (changed)
    {
      notifyChaseObservers(videoId);
      if (listener != null) {
        listener.onChaseVideoComplete(true, action);
      }
    }
    return changed;
  }
  
  public void checkVideoPush(ICheckVideoPushListener listener) {}
  
  /**
   * Clears the per-video hints in the database and the global flag in VideoConfig that
   * hasVideoUpdated reads.
   */
  public void clearAllUpdateHint()
  {
    this.dbHelper.clearUpdatedHints();
    VideoConfig.getInstance().setVideoUpdated(false);
  }
  
  public void clearHistroy()
  {
    this.dbHelper.clearVisitTimes();
    // Sends a full refresh after the visit times are cleared.
    notifyVideoDataChanged(true);
  }
  
  public void clearUpdateHint(String videoId)
  {
    this.dbHelper.clearVideoUpdatedHint(videoId);
  }
  
  /**
   * Returns false without writing when a visit exists with a nonzero max video sub id; otherwise
   * it writes a new visit and drama in one transaction and returns true only if that transaction
   * ends normally.
   */
  public boolean createVideoInfoByIdAndSrcIfNeed(String videoId, int maxSetNum, int src, String dramaName, int displayType, boolean setCurrent)
  {
    H5VideoVisitInfo visitInfo = this.dbHelper.getVideoVisitInfo(videoId);
    boolean created = false;
    if ((visitInfo != null) && (visitInfo.mMaxVideoSubId != 0)) {
      return false;
    }
    visitInfo = new H5VideoVisitInfo();
    visitInfo.mVideoId = videoId;
    visitInfo.mCurrentDramaId = (videoId + "-" + src);
    H5VideoDramaInfo dramaInfo = new H5VideoDramaInfo();
    dramaInfo.mVideoId = videoId;
    dramaInfo.mDramaName = dramaName;
    dramaInfo.mDramaId = visitInfo.mCurrentDramaId;
    // Display type 3 gives show type 2 and sets the max set number only when it is above zero, so
    // for example maxSetNum 0 leaves it at its default; any other display type gives show type 1
    // with maxSetNum as the max sub id.
    if (displayType == 3)
    {
      if (maxSetNum > 0) {
        dramaInfo.mMaxSetNum = maxSetNum;
      }
      dramaInfo.mListItemShowType = 2;
    }
    else
    {
      dramaInfo.mListItemShowType = 1;
      dramaInfo.mMaxSubId = maxSetNum;
    }
    if (setCurrent) {
      dramaInfo.mCurrentSubId = maxSetNum;
    }
    try
    {
      this.dbHelper.beginTransaction("createVideoInfoByIdAndSrcIfNeed");
      if (setCurrent) {
        // With setCurrent the visit time is 1, which is above zero but older than any real
        // timestamp.
        visitInfo.mVisitTime = 1L;
      }
      this.dbHelper.insertVideoVisitInfo(visitInfo);
      this.dbHelper.insertDramInfo(dramaInfo);
      this.dbHelper.endTransaction("createVideoInfoByIdAndSrcIfNeed");
      created = true;
    }
    catch (Exception e)
    {
      // On failure created stays false, so the caller skips the page request.
      this.dbHelper.endTransactionOnly();
    }
    return created;
  }
  
  public H5VideoEpisodeInfo cursorToEpisodeInfo(Cursor cursor)
  {
    return this.dbHelper.cursorToEpisodeRecord(cursor);
  }
  
  /**
   * Turns each visit into an episode and chases it with action 1, which removes it from favorites;
   * a null or empty input still reaches chaseEpisodes, which does nothing with an empty list.
   */
  public void deleteChasedVideoBatch(ArrayList<H5VideoVisitInfo> visitInfos, boolean skipRefresh)
  {
    ArrayList<H5VideoEpisodeInfo> episodes = new ArrayList<>();
    if ((visitInfos != null) && (visitInfos.size() > 0))
    {
      for (H5VideoVisitInfo visitInfo : visitInfos)
      {
        H5VideoEpisodeInfo episodeInfo = new H5VideoEpisodeInfo();
        episodeInfo.mVideoId = visitInfo.mVideoId;
        episodeInfo.mMaxVideoSubId = visitInfo.mMaxVideoSubId;
        episodeInfo.mDramaId = visitInfo.mCurrentDramaId;
        episodeInfo.mDramaName = visitInfo.mCurrentDramaInfo.mDramaName;
        episodes.add(episodeInfo);
      }
    }
    chaseEpisodes(null, episodes, 1, 0, 0, skipRefresh);
  }
  
  /**
   * Clears one video's visit time and sends a partial refresh, while the list overload below
   * deletes drama rows and sends a full refresh.
   */
  public void deleteHistory(String videoId)
  {
    this.dbHelper.clearVisitTime(videoId);
    notifyVideoDataChanged(false);
  }
  
  public void deleteHistory(ArrayList<String> ids)
  {
    this.dbHelper.deleteDramaInfos(ids);
    notifyVideoDataChanged(true);
  }
  
  public Cursor getCurEpisodesForDonwload(String episodeId)
  {
    return this.dbHelper.queryEpisodesByEpisodeId(episodeId);
  }
  
  /**
   * Picks the sub id to open: the stored current sub id when it is nonzero; when it is zero and
   * the show type is 2, the drama's max sub id; otherwise 1. For example, current 0 with show type
   * 1 gives 1.
   */
  public H5VideoEpisodeInfo getCurrentEpisodeInfo(String videoId)
  {
    int subId = 1;
    H5VideoHistoryInfo historyInfo = getHistoryByVideoId(videoId);
    if (historyInfo != null)
    {
      int currentSubId = historyInfo.mCurrentEpisodeInfo.mCurrentSubId;
      if (currentSubId == 0)
      {
        if (historyInfo.mDramaInfo.mListItemShowType == 2) {
          subId = historyInfo.mDramaInfo.mMaxSubId;
        }
      }
      else
      {
        subId = currentSubId;
      }
    }
    return getNewestEpisode(videoId, subId);
  }
  
  public String getDramaIdByTaskId(boolean forDownload, int taskId)
  {
    return this.dbHelper.getDramaIdByTaskId(forDownload, taskId);
  }
  
  public H5VideoDramaInfo getDramaInfo(String dramaId)
  {
    return this.dbHelper.getDramaInfo(dramaId);
  }
  
  public H5VideoEpisodeInfo getEpisodeInfo(int taskId)
  {
    return this.dbHelper.getEpisodeInfoByTaskId(taskId);
  }
  
  /**
   * An empty or null key returns null without a query; note that fillRequestBody passes a web URL
   * here.
   */
  public H5VideoEpisodeInfo getEpisodeInfo(String episodeKey)
  {
    if (TextUtils.isEmpty(episodeKey)) {
      return null;
    }
    return this.dbHelper.getEpisodeInfoByEpisodeId(episodeKey);
  }
  
  public H5VideoEpisodeInfo getEpisodeInfo(String dramaId, int subId)
  {
    return this.dbHelper.getEpisodeInfo(dramaId, subId);
  }
  
  /**
   * The paged and download variants below differ only in the flag or query method they pass to
   * dbHelper.
   */
  public Cursor getEpisodes(String dramaId, int start, int end, boolean ascending)
  {
    return this.dbHelper.queryEpisodes(dramaId, start, end, ascending, false);
  }
  
  public Cursor getEpisodes(String dramaId, int subId, boolean ascending)
  {
    return this.dbHelper.queryEpisodesFromPage(dramaId, subId, ascending, false);
  }
  
  public Cursor getEpisodesForDonwload(String dramaId, int start, int end, boolean ascending)
  {
    return this.dbHelper.queryEpisodes(dramaId, start, end, ascending, true);
  }
  
  public Cursor getEpisodesForDonwload(String dramaId, int subId, boolean ascending)
  {
    return this.dbHelper.queryEpisodesByPage(dramaId, subId, ascending);
  }
  
  public Cursor getFavoriteVideos()
  {
    return this.dbHelper.queryFavoriteDramas();
  }
  
  public H5VideoEpisodeInfo getFirstItemInfo(Cursor cursor)
  {
    return this.dbHelper.cursorToEpisodeInfo(cursor);
  }
  
  public H5VideoHistoryInfo getHistoryByVideoId(String videoId)
  {
    return this.dbHelper.getVideoHistoryInfo(videoId);
  }
  
  public Cursor getHistoryVideosByTime()
  {
    return this.dbHelper.queryVisitsByTime();
  }
  
  public H5VideoEpisodeInfo getNewestEpisode(String videoId, int subId)
  {
    return this.dbHelper.getEpisodeInfoByDrama(videoId, subId);
  }
  
  /**
   * Without a stored visit and drama, subId comes back unchanged. Show type 2 turns the sub id
   * into the stored episode's set number and falls back to the max set number when it is still 0.
   * Other show types fill only a zero subId, for example current 90 gives 91 and current 50 gives
   * 50.
   */
  public int getReqSubId(long videoId, int subId)
  {
    // Visits are keyed by string, so the long id is converted; an unparsed id of -1 looks up "-1".
    H5VideoVisitInfo visitInfo = this.dbHelper.getVideoVisitInfo("" + videoId);
    if ((visitInfo != null) && (visitInfo.mCurrentDramaInfo != null))
    {
      if (visitInfo.mCurrentDramaInfo.mListItemShowType == 2)
      {
        if (subId == 0) {
          subId = visitInfo.mCurrentDramaInfo.mCurrentSubId;
        }
        H5VideoEpisodeInfo episodeInfo = this.dbHelper.getEpisodeInfo(visitInfo.mCurrentDramaInfo.mDramaId, subId);
        if (episodeInfo != null) {
          subId = episodeInfo.mSetNum;
        }
        if (subId == 0) {
          subId = visitInfo.mCurrentDramaInfo.mMaxSetNum;
        }
      }
      else if (subId == 0)
      {
        // a sub id on a page boundary of 45 requests the next page
        if (visitInfo.mCurrentDramaInfo.mCurrentSubId % 45 == 0) {
          subId = visitInfo.mCurrentDramaInfo.mCurrentSubId + 1;
        } else {
          subId = visitInfo.mCurrentDramaInfo.mCurrentSubId;
        }
      }
    }
    return subId;
  }
  
  public IVideoDbHelper getVideoDbHelper()
  {
    return this.dbHelper;
  }
  
  @Override
  public H5VideoVisitInfo getVideoVisitInfo(String videoId)
  {
    return this.dbHelper.getVideoVisitInfo(videoId);
  }
  
  public boolean hasVideoUpdated()
  {
    return VideoConfig.getInstance().isVideoUpdated();
  }
  
  /**
   * Returns false when no visit row exists.
   */
  public boolean isFavoriteVideo(String videoId)
  {
    H5VideoVisitInfo visitInfo = getVideoVisitInfo(videoId);
    if (visitInfo != null) {
      return visitInfo.isFavorite();
    }
    return false;
  }
  
  /**
   * With no observer registered the notification is dropped.
   */
  public void notifyVideoDataChanged(boolean refreshAll)
  {
    if (this.updateObserver != null) {
      this.updateObserver.onVideoUpdate(refreshAll);
    }
  }
  
  /**
   * Any non-null message sets the global updated flag; its content is not read.
   */
  public void onPushMsgArrived(Object message)
  {
    if (message != null) {
      VideoConfig.getInstance().setVideoUpdated(true);
    }
  }
  
  public void refreshEpisodeDownloadTask()
  {
    this.dbHelper.resetOrphanTasks();
  }
  
  public void removeVideoUpdateObserver()
  {
    this.updateObserver = null;
  }
  
  /**
   * Needs a listener that supplies a request body. Data comes from the network when forced or when
   * no local data exists; otherwise the listener is answered at once with success. Without a
   * resolver, the network path does nothing and the listener is never called.
   */
  public void requestEpisodes(IVideoDataListener listener, boolean forceNetwork)
  {
    if (listener == null) {
      return;
    }
    VideoRequestBoby requestBody = listener.getReqBody();
    if (requestBody == null) {
      return;
    }
    // Filled before hasLocalData so that the check sees the stored episode fields.
    fillRequestBody(requestBody);
    LogUtils.d("H5VideoDataManager", "requestEpisodes request data from server! listener:" + listener);
    StringBuilder logBuilder;
    if ((forceNetwork) || (!this.dbHelper.hasLocalData(requestBody)))
    {
      logBuilder = new StringBuilder();
      logBuilder.append("requestEpisodes request data from server! webUrl:");
      logBuilder.append(requestBody.mWebUrl);
      LogUtils.d("H5VideoDataManager", logBuilder.toString());
      if (this.wupResolver != null) {
        this.wupResolver.requestVideoPageListNew(requestBody.mWebUrl, listener);
      }
    }
    else
    {
      logBuilder = new StringBuilder();
      logBuilder.append("requestEpisodes local has the request data! webUrl:");
      logBuilder.append(requestBody.mWebUrl);
      LogUtils.d("H5VideoDataManager", logBuilder.toString());
      // Cleared before reporting success from local data.
      requestBody.isConfirmedNoMoreDownData = false;
      listener.onReqEpisodesCompleted(true, 0);
    }
  }
  
  /**
   * Always forces a network request, and a null listener is replaced by a PageRequestListener
   * built from the arguments.
   */
  public void requestPageDataByVideoAndSrc(IVideoDataListener listener, long videoId, int subId, int src, int pageNo)
  {
    IVideoDataListener requestListener = listener;
    if (listener == null) {
      requestListener = new PageRequestListener(this, videoId, subId, src, pageNo);
    }
    requestEpisodes(requestListener, true);
  }
  
  public void setVideoUpdateObserver(IVideoUpdateObserver observer)
  {
    this.updateObserver = observer;
  }
  
  public void setWupResolver(IVideoWupResolver resolver)
  {
    this.wupResolver = resolver;
  }
  
  /**
   * Returns false for an empty URL and true when no stored episode is found. Otherwise, 45 or more
   * rows from the current sub id's page need no request. With fewer, a request is needed unless
   * the last row's total equals its sub id and its type is not 2; for example 10 rows ending with
   * total 10, sub 10, type 4 give false, and total 12 gives true.
   */
  public boolean shouldForceNetWorkReq(String webUrl, H5VideoEpisodeInfo episodeInfo)
  {
    if (TextUtils.isEmpty(webUrl)) {
      return false;
    }
    boolean forceRequest = true;
    if (episodeInfo == null) {
      episodeInfo = getEpisodeInfo(webUrl);
    }
    if (episodeInfo != null)
    {
      Cursor episodes = getEpisodes(episodeInfo.mDramaId, episodeInfo.mCurrentSubId, true);
      int count = 0;
      if (episodes != null) {
        try
        {
          if (!episodes.isClosed()) {
            count = episodes.getCount();
          }
        }
        catch (Exception e) {
          // an unreadable cursor counts as empty
        }
      }
      if (count < 45)
      {
        H5VideoEpisodeInfo lastItemInfo = VideoDbUtils.getLastItemInfo(episodes);
        forceRequest = (lastItemInfo == null) || (lastItemInfo.mTotalCount != lastItemInfo.mSubId) || (lastItemInfo.mDramaType == 2);
      }
      else
      {
        forceRequest = false;
      }
      // The cursor is closed here whichever branch ran.
      if (episodes != null) {
        episodes.close();
      }
    }
    return forceRequest;
  }
  
  /**
   * Replaces the old task id with the new one in the stored episode rows.
   */
  public void syncDownloadTaskStatus(int oldTaskId, int newTaskId)
  {
    this.dbHelper.updateTaskIds(oldTaskId, newTaskId);
  }
  
  public void syncDownloadTaskStatus(ArrayList<Integer> taskIds)
  {
    this.dbHelper.resetTaskIds(taskIds);
  }
  
  public void syncFavoriteVideoes()
  {
    if (this.wupResolver != null) {
      this.wupResolver.syncFavoriteVideoes();
    }
  }
  
  /**
   * A null or empty list returns without a notification; otherwise each episode is saved inside
   * one transaction with notify off, then one full refresh follows even if the transaction failed.
   */
  public void updateEpisodeInfo(ArrayList<H5VideoEpisodeInfo> episodes)
  {
    if (episodes != null)
    {
      if (episodes.isEmpty()) {
        return;
      }
      LogUtils.d("H5VideoDataManager", "updateEpisodeInfo list begin");
      try
      {
        this.dbHelper.beginTransaction("updateEpisodeInfo");
        for (H5VideoEpisodeInfo episodeInfo : episodes) {
          saveEpisodeInfo(episodeInfo, false);
        }
        this.dbHelper.endTransaction("updateEpisodeInfo");
      }
      catch (Exception e)
      {
        e.printStackTrace();
        this.dbHelper.endTransactionOnly();
      }
      LogUtils.d("H5VideoDataManager", "updateEpisodeInfo list end");
      notifyVideoDataChanged(true);
    }
  }
  
  /**
   * A null episode is ignored; the rest goes to recordVisit with its video id, drama id and sub
   * id.
   */
  public void updateEpisodeToCurrent(H5VideoEpisodeInfo episodeInfo, boolean updateVisitTime)
  {
    if (episodeInfo != null) {
      recordVisit(episodeInfo.mVideoId, episodeInfo.mDramaId, episodeInfo.mSubId, updateVisitTime);
    }
  }
}
