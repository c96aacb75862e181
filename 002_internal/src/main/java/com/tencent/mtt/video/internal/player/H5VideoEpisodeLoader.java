/*
 * Tracks the episode a VideoPlayer is playing and keeps it in step with the H5 video data manager.
 * Lookups, progress saves and syncs run as tasks on BackgroundExecutor, while results meant for
 * the player go as messages to an EpisodeHandler on the main looper; onEpisodeMessage passes any
 * episode object on to updateEpisode. A request is described by reqBody, whose mReqReason (0 or 3)
 * picks what onReqEpisodesCompleted does on success or failure. Many methods read currentEpisode
 * and url, and start a background lookup when currentEpisode is null.
 */
package com.tencent.mtt.video.internal.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.common.utils.StringUtils;
import com.tencent.mtt.video.browser.export.data.H5VideoDramaInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.browser.export.data.IVideoDataListener;
import com.tencent.mtt.video.browser.export.data.VideoRequestBoby;
import com.tencent.mtt.video.browser.export.db.VideoDbUtils;
import com.tencent.mtt.video.browser.export.player.IH5VideoEpisoder;
import com.tencent.mtt.video.export.FeatureSupport;
import com.tencent.mtt.video.internal.engine.BackgroundExecutor;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class H5VideoEpisodeLoader implements IVideoDataListener, IH5VideoEpisoder {
   public H5VideoEpisodeInfo currentEpisode;
   protected boolean loadingMore;
   VideoPlayer player;
   VideoRequestBoby reqBody;
   String url;
   /**
    * Type codes: TYPE_EPISODE is the lookup type used by getEpisodeInfo, and TYPE_FAILED is the
    * message sent when a reason-3 request fails.
    */
   protected int TYPE_EPISODE = 2;
   protected int TYPE_DRAMA = 3;
   protected int TYPE_FAILED = 4;
   Handler handler = null;
   /**
    * Set when requestEpisodesByVideoId queues message 1 and cleared only by a successful reason-3
    * completion; while set, retryPendingRequest sends message 1 again.
    */
   boolean requestPending = false;
   /**
    * Set on a successful completion for reason 0 or 3 and read by hasMoreDataConfirmed.
    */
   public boolean moreDataConfirmed = false;
   FeatureSupport featureSupport = null;
   H5VideoEpisodeInfo cachedEpisode = null;

   public H5VideoEpisodeLoader(VideoPlayer player, FeatureSupport featureSupport) {
      this.featureSupport = featureSupport;
      this.player = player;
      // The handler runs on the main looper, so messages sent from background tasks are handled on
      // the main thread.
      this.handler = new EpisodeHandler(this, Looper.getMainLooper());
   }

   H5VideoEpisodeInfo queryEpisodeByUrl(String url) {
      return VideoManager.getInstance().getH5VideoDataManager().getEpisodeInfo(url);
   }

   private H5VideoEpisodeInfo queryEpisodeBySubId(int subId, String url) {
      return VideoManager.getInstance().getH5VideoDataManager().getEpisodeInfo(url, subId);
   }

   private H5VideoEpisodeInfo fetchEpisodeInfo(String url) {
      // Callers get null when the lookup fails, is interrupted or takes longer than the wait.
      return this.runWithTimeout(new EpisodeByUrlCallable(this, url));
   }

   // Runs the query in the background and waits at most 500 ms for the result.
   private H5VideoEpisodeInfo runWithTimeout(Callable<H5VideoEpisodeInfo> callable) {
      FutureTask<H5VideoEpisodeInfo> task = new FutureTask<>(callable);
      BackgroundExecutor.getInstance().execute(task);

      H5VideoEpisodeInfo info;
      try {
         // A timeout does not cancel the task, so the lookup may still finish in the background
         // after null has been returned.
         info = task.get(500L, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
         e.printStackTrace();
         info = null;
      } catch (ExecutionException e) {
         e.printStackTrace();
         info = null;
      } catch (TimeoutException e) {
         e.printStackTrace();
         info = null;
      }

      return info;
   }

   void onEpisodeMessage(Message message) {
      // A message with any other obj, including null, is ignored.
      if(message.obj instanceof H5VideoEpisodeInfo) {
         H5VideoEpisodeInfo episode = (H5VideoEpisodeInfo)message.obj;
         this.updateEpisode(episode);
      }

   }

   void sendEpisodeMessage(H5VideoEpisodeInfo episode, int what) {
      this.handler.obtainMessage(what, episode).sendToTarget();
   }

   private void updateEpisode(H5VideoEpisodeInfo episode) {
      // Passing null is never treated as the same episode, so it clears currentEpisode; when the
      // player blocks episode updates, the field still changes but the player is not told.
      if(!this.isSameEpisode(episode)) {
         this.currentEpisode = episode;
         if(!this.player.isEpisodeUpdateBlocked()) {
            this.player.onEpisodeInfoUpdated();
         }
      }

   }

   /**
    * Both episodes must be non-null; drama ids are compared with TextUtils.equals, so two null ids
    * match. For example, drama "a" sub 3 and drama "a" sub 4 are different episodes.
    */
   private boolean isSameEpisode(H5VideoEpisodeInfo episode) {
      boolean same;
      if(this.currentEpisode != null && episode != null) {
         if(TextUtils.equals(this.currentEpisode.mDramaId, episode.mDramaId) && this.currentEpisode.mSubId == episode.mSubId) {
            same = true;
         } else {
            same = false;
         }
      } else {
         same = false;
      }

      return same;
   }

   private void syncEpisodeToEngine(H5VideoEpisodeInfo episode) {
      if(episode != null) {
         boolean notReady;
         if(!this.player.isPlayerReady()) {
            notReady = true;
         } else {
            notReady = false;
         }

         // The ids come from currentEpisode, not from the argument, so this relies on
         // currentEpisode being non-null whenever episode is.
         String videoId = this.currentEpisode.mVideoId;
         String dramaId = this.currentEpisode.mDramaId;
         int subId = this.currentEpisode.mSubId;
         BackgroundExecutor.getInstance().execute(new CurrentEpisodeSyncTask(this, videoId, dramaId, subId, notReady));
      }

   }

   /**
    * For source type 1, progress is kept only for episodes in a series or for videos of at least
    * 600000 ms, and videos of 60000 ms or less are short. For example, a single 300000 ms video
    * records only its duration, and a 45000 ms one also skips the URL rewrite.
    */
   final void updatePlaybackProgress() {
      if(this.currentEpisode != null) {
         int position = this.player.getCurrentPosition();
         int duration = this.player.getDuration();
         boolean saveProgress;
         if(this.player.getVideoSourceType() == 1) {
            if(this.currentEpisode.hasEpisodes() || duration >= 600000) {
               saveProgress = true;
            } else {
               saveProgress = false;
            }
         } else {
            saveProgress = true;
         }

         boolean isShortVideo;
         if(duration <= 60000 && this.player.getVideoSourceType() == 1) {
            isShortVideo = true;
         } else {
            isShortVideo = false;
         }

         if(!isShortVideo && saveProgress) {
            // A finished video starts from the beginning next time.
            if(this.player.isPlayCompleted() || duration > 0 && position == duration) {
               this.currentEpisode.mPlayedTime = 0;
            } else if(position > 0) {
               this.currentEpisode.mPlayedTime = position;
            }
         }

         // The total time is recorded even when the position is not saved.
         this.currentEpisode.mTotalTime = duration;
         // For drama types 1 and 2, the stored URL is the player URL with a clarity prefix when
         // the clarity is positive. For example, clarity 2 and URL "u" give "clarity2u", while
         // clarity 0 gives "u".
         if((this.currentEpisode.mDramaType == 1 || this.currentEpisode.mDramaType == 2) && !isShortVideo && !this.player.isLiveVideo() && !this.player.isLocalVideo()) {
            int clarity = this.player.getClarity();
            StringBuffer buffer = new StringBuffer();
            if(clarity > 0) {
               buffer.append("clarity");
               buffer.append(clarity);
            }

            buffer.append(this.player.getVideoUrl());
            this.currentEpisode.mVideoUrl = buffer.toString();
         }

         H5VideoEpisodeInfo episode = this.currentEpisode;
         // The task gets the same object as currentEpisode, not a copy.
         BackgroundExecutor.getInstance().execute(new EpisodeProgressSaveTask(this, episode));
      }

   }

   public void syncCurrentEpisode() {
      if(this.currentEpisode == null) {
         this.requestEpisodeByType(6);
      } else {
         this.syncEpisodeToEngine(this.currentEpisode);
      }

   }

   void requestEpisodeData(IVideoDataListener listener, boolean flag) {
      // reqBody must already exist, for example from getReqBody or requestEpisodesByVideoId.
      String webUrl = this.reqBody.mWebUrl;
      H5VideoEpisodeInfo episode = this.currentEpisode;
      BackgroundExecutor.getInstance().execute(new EpisodeDataRequestTask(this, listener, flag, webUrl, episode));
   }

   // Replaces the object of a still pending message 0.
   public void replacePendingMessage(String obj) {
      // Nothing is sent unless a message 0 is waiting; the replacement message goes to the end of
      // the queue.
      if(this.handler.hasMessages(0)) {
         Message message = this.handler.obtainMessage(0);
         message.obj = obj;
         this.handler.removeMessages(0);
         this.handler.sendMessage(message);
      }

   }

   public void requestEpisodesByVideoId(String videoId, int iSrc, int requestSubId) {
      // Each call replaces reqBody. Reason 3 sends the completion in onReqEpisodesCompleted to the
      // branch that clears requestPending or sends TYPE_FAILED.
      this.reqBody = new VideoRequestBoby();
      this.reqBody.mVideoId = StringUtils.parseLong(videoId, 0L);
      this.reqBody.iSrc = iSrc;
      this.reqBody.mRequestSubId = requestSubId;
      this.reqBody.mReqMode = 0;
      this.reqBody.mReqReason = 3;
      this.requestPending = true;
      this.handler.sendEmptyMessage(1);
   }

   public H5VideoEpisodeInfo getCachedEpisode() {
      // A load starts only when the current episode has episodes and nothing is cached yet. The
      // method returns at once, so the first call can return null.
      if(this.currentEpisode != null && this.currentEpisode.hasEpisodes() && this.cachedEpisode == null) {
         H5VideoEpisodeInfo episode = this.currentEpisode;
         String url = this.url;
         BackgroundExecutor.getInstance().execute(new CachedEpisodeLoadTask(this, episode, url));
      }

      return this.cachedEpisode;
   }

   void requestEpisodeIfEmpty(int type) {
      if(this.currentEpisode == null) {
         this.requestEpisodeByType(type);
      }

   }

   public void refreshIfCurrentVideo(String videoId) {
      if(this.currentEpisode != null && TextUtils.equals(this.currentEpisode.mVideoId, videoId)) {
         BackgroundExecutor.getInstance().execute(new CurrentVideoTask(this));
      }

   }

   public void setLoadingMore(boolean loadingMore) {
      this.loadingMore = loadingMore;
   }

   public void savePlaybackProgress() {
      if(this.currentEpisode == null) {
         // Lookup type 8 is used when no episode is known yet.
         this.requestEpisodeIfEmpty(8);
      } else {
         this.updatePlaybackProgress();
      }

   }

   public boolean retryPendingRequest() {
      // Returns true only when message 1 was sent again.
      boolean retried = true;
      if(this.requestPending) {
         this.handler.sendEmptyMessage(1);
      } else {
         retried = false;
      }

      return retried;
   }

   public void reset() {
      // reqBody, requestPending and moreDataConfirmed keep their values.
      this.currentEpisode = null;
      this.url = null;
      this.cachedEpisode = null;
   }

   public H5VideoEpisodeInfo fetchEpisodeByUrl() {
      return this.fetchEpisodeInfo(this.url);
   }

   public H5VideoEpisodeInfo getEpisodeInfo() {
      if(this.currentEpisode == null) {
         // The lookup finishes later, so this call can still return null.
         this.requestEpisodeByType(this.TYPE_EPISODE);
      }

      return this.currentEpisode;
   }

   @Override
   public VideoRequestBoby getReqBody() {
      if(this.reqBody == null) {
         this.reqBody = new VideoRequestBoby();
      }

      // An empty url leaves the earlier mWebUrl in place.
      if(!TextUtils.isEmpty(this.url)) {
         this.reqBody.mWebUrl = this.url;
      }

      return this.reqBody;
   }

   public boolean hasMoreDataConfirmed() {
      return this.moreDataConfirmed;
   }

   @Override
   public void onReqEpisodesCompleted(boolean success, int code) {
      // A reason-0 success confirms more data and starts a task with the url. A failure falls back
      // to a lookup of type 5, which runs only when no episode is known yet.
      if(this.getReqBody().mReqReason == 0) {
         if(success) {
            this.moreDataConfirmed = true;
            String url = this.url;
            BackgroundExecutor.getInstance().execute(new MoreDataConfirmedTask(this, url));
         } else {
            this.requestEpisodesFromSource();
         }
      }

      if(this.getReqBody().mReqReason == 3) {
         if(success) {
            this.requestPending = false;
            this.moreDataConfirmed = true;
            BackgroundExecutor.getInstance().execute(new EpisodeLoadFinishedTask(this));
         } else {
            this.handler.sendEmptyMessage(this.TYPE_FAILED);
         }
      }

      // After either branch, the player is told only when the drama id of the current episode maps
      // to a positive video id.
      if(this.currentEpisode != null && (int)VideoDbUtils.getVideoId(this.currentEpisode.mDramaId) > 0) {
         this.player.onEpisodesUpdated();
      }

   }

   public void requestDramaInfo(boolean request) {
      if(this.currentEpisode != null && request) {
         H5VideoDramaInfo dramaInfo = new H5VideoDramaInfo();
         dramaInfo.mDramaId = this.currentEpisode.mDramaId;
         dramaInfo.mDramaType = 5;
         BackgroundExecutor.getInstance().execute(new DramaInfoRequestTask(this, dramaInfo));
      }

   }

   public void requestEpisodeByType(int type) {
      String url = this.url;
      BackgroundExecutor.getInstance().execute(new EpisodeRequestTask(this, url, type));
   }

   final void requestEpisodesFromSource() {
      this.requestEpisodeIfEmpty(5);
   }

   public void setEpisodeInfo(H5VideoEpisodeInfo episode) {
      // Unlike updateEpisode, this sets the field directly, without comparing episodes or
      // notifying the player.
      this.currentEpisode = episode;
   }
}
