/*
 * Shows subtitles for a video player by polling the playback position on a background
 * HandlerThread and asking native code for the subtitle text that covers that time. Public methods
 * queue messages to a private EventHandler. The handler loads a source, then runs a
 * self-rescheduling ON_SUBTITLE_TIME loop that compares the position with the cached start/end
 * window in mOutArray and then shows text, schedules a hide or polls again. Text reaches the
 * screen through the player's sendPlayMessage, while addSubtitleView and adjustSubtitleSize place
 * and size a SubtitleView.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.VideoPlayer;
import com.tencent.mtt.video.internal.player.ui.base.SubtitleView;

import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class SubtitleController
{
  private static final String TAG = "SubtitleController";
  /**
   * Longest subtitle in bytes that native code may write; the buffer gets one byte more than this.
   */
  static final int SUBTITLE_MAX_LEN = 1000;
  static final int ON_SUBTITLE_SOURCE = 1;
  static final int ON_SUBTITLE_TIME = 2;
  static final int ON_SUBTITLE_PAUSE = 3;
  static final int ON_SUBTITLE_RELEASE = 4;
  static final int ON_SUBTITLE_RESET = 5;
  static final int ON_SUBTITLE_DELAY = 6;
  static final int ON_SUBTITLE_HIDE = 7;
  static final int ON_SUBTITLE_SWITCH = 8;
  static final int ON_SUBTITLE_PLAY = 9;
  static final int STATUS_PAUSE = 1;
  static final int STATUS_PLAY = 2; 
  private Context mContext; 
  private EventHandler mEventHandler = null;
  private HandlerThread mHandlerThread = null;
  /**
   * Raw subtitle bytes filled by getSubtitleByTime; mSutitleLen is the byte count returned,
   * decoded from offset 0.
   */
  byte[] mSubtitleData = null;
  int mSutitleLen = 0;
  /**
   * Result of setSubDataSource: a positive value means loaded, 0 means none and negative means an
   * unsupported format. The control methods below ignore calls while it is 0 or less.
   */
  int mSubFilesNum = 0;
  /**
   * A window of -1/-1 is empty: any positive position is above its end, so the next tick falls
   * through to a fresh native lookup.
   */
  int[] mOutArray = new int[5];
  private VideoPlayer mPlayer = null;
  /**
   * Stays true until the current window's text has been sent, so later ticks inside the same
   * window do not send it again.
   */
  boolean mCurSubNeedShow = true;
  boolean mIsUnicode = false;
  int mDelayTime = 50;
  /**
   * Selected subtitle track, or -1 for none; polling only continues while it is above 0.
   */
  int mCurSubtitleIdx = -1;
  int mStatus = STATUS_PLAY;
  int mFrameRate = 0;
  /**
   * Position from the previous tick, used to detect a backward jump.
   */
  int mPreTimeStamp = -1;

  /**
   * Cleared once sizing succeeds; setAdjustSubtitleSizeFlag sets it again so the next view
   * creation or tick resizes.
   */
  boolean mNeedAdjustSize = true;

  private SubtitleView mSubtitleView;
 
  /**
   * interruptScan is called directly on the caller's thread; the other natives run only on the
   * handler thread.
   */
  private native void interruptScan();
  private native int setSubDataSource(String subUrl) throws IOException;
  private native int getSubtitleByTime(byte[] subData, int maxLen, int timestamp, boolean needReference, int[] outArray);
  private native int switchSubSource(int index);
  private native void releaseSubSource();
  
  //mOutArray: 0-start (frame rate on input), 1-end, 2-unicode flag
  public SubtitleController(Context context,VideoPlayer player)
  {
	mContext = context;
    // The thread must be started before getLooper, which waits for the looper to exist; all
    // handler work then runs off the caller's thread.
    mHandlerThread = new HandlerThread(TAG);
    mHandlerThread.start();
    mEventHandler = new EventHandler(mHandlerThread.getLooper());
    mSubtitleData = new byte[SUBTITLE_MAX_LEN+1];
    mPlayer = player;
    mOutArray[0] = -1;
    mOutArray[1] = -1;
    mIsUnicode = false;
    mFrameRate = 0;
  }

  /**
   * Builds the view once, full width at the bottom-left with a bottom margin. Later calls only
   * make the existing view visible again.
   */
  public void addSubtitleView()
  {
	  if(mSubtitleView == null)
	  {
	      mSubtitleView = new SubtitleView(mContext);
	      mSubtitleView.setId(54);
	      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	      params.setMargins(0, 0, 0, ResourceUtils.getDimen("video_dp_14"));
	      params.gravity = Gravity.BOTTOM|Gravity.LEFT;
	      mPlayer.addVideoView(mSubtitleView, params);
	      if(mNeedAdjustSize && mPlayer.getVideoView() != null)
	      {
	    	  int screenWidth = VideoManager.getInstance().getWidth();
	    	  LogUtils.d(TAG, "screenwidth" + screenWidth);
	    	  // Passes the screen width as the video width, so the scale ratio is 1 and the base
	    	  // sizes are used before clamping.
	    	  adjustSubtitleSize(screenWidth);
	      }
	  }
	  else
		  mSubtitleView.setVisibility(View.VISIBLE);
  }

  /**
   * Only queues the load and returns 0 at once; the outcome arrives later through setSubtitleInfo
   * or sendSniffMessage.
   */
  public int setDataSource(String subUrl)
  {
	  LogUtils.d(TAG, "setDataSource:"+subUrl);
	  sendMessage(ON_SUBTITLE_SOURCE, 0, subUrl);
	  return 0;
  }
  
  /**
   * Returns without clearing mNeedAdjustSize when there is no view or the duration is not yet
   * positive, so a later tick retries.
   */
  private void adjustSubtitleSize(int videoWidth) 
  {
	  if(mSubtitleView == null || mPlayer.getDuration() <= 0)
		  return;
	  mNeedAdjustSize = false;
	  int screenWidth = VideoManager.getInstance().getWidth();
	  int screenHeight = VideoManager.getInstance().getHeight();
	  //get size of text to be displayed for portrait or landscape
	  float baseTextSize = 20;
	  // Widths below 700 give 16, widths from 700 to 999 give 18, and wider screens give 20.
	  if(screenWidth < 1000)
		  baseTextSize = 18;
	  if(screenWidth < 700)
		  baseTextSize = 16;
	  
	  int basePadding = 40;
	  int baseSpan = 4;
	  // Portrait screens get 4/5 of the text size and smaller padding and span; for example, a
	  // width of 720 gives 18*4/5 = 14.4.
	  if(screenWidth < screenHeight)
	  {
		  baseTextSize = baseTextSize * 4/5;
		  basePadding = 25;
		  baseSpan = 3;
	  }
	  //calculate text size, span, padding, etc with current size of video view 
	  float textSize = baseTextSize * videoWidth / screenWidth;
	  textSize = textSize > 10 ? textSize : 10;
	  textSize = textSize > 20 ? 20 : textSize;
	  int padding = basePadding * videoWidth / screenWidth;
	  padding = padding > 5 ? padding : 5;
	  padding = padding > 40 ? 40 : padding;
	  int span = baseSpan * videoWidth / screenWidth;
	  span = span > 0 ? span : 1;
	  span = span > 4 ? 4 : span;
	  LogUtils.d(TAG, "adjustSubtitleSize:" + textSize + ", " + padding + ", " + span);
	  //set padding, span and text size
	  mSubtitleView.setPadding(padding, span, padding, span);
	  mSubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
  }

  /**
   * Shows the text only when the player has subtitles on, the text is non-empty and a video view
   * exists; otherwise it hides the view.
   */
  public void showTextSubtitle(String text)
  {
	if(mPlayer.isSubtitleShown() && text.length()>0 && mPlayer.getVideoView() != null)
	{
		addSubtitleView();
		mSubtitleView.setText(text); 
	}
	else
	{
	  hideSubtitleView();
	}
  }
  public void hideSubtitleView() 
  {
	if(mSubtitleView!= null)
	{
		mSubtitleView.setVisibility(View.INVISIBLE);
	} 
  }
  
 /**
  * Detaches only an attached view and drops the reference, so the next addSubtitleView builds a
  * fresh one.
  */
 public void removeSubtitleView() 
 {
	if(mSubtitleView!= null && mSubtitleView.getParent() != null)
	{
		mPlayer.removeVideoView(mSubtitleView);
		mSubtitleView=null;
	}
 }
  /**
   * interruptScan runs at once, while the release is queued behind any earlier messages and ends
   * the handler thread.
   */
  public void releaseNativeSubSource() 
  {
	LogUtils.d(TAG, "releaseNativeSubSource");
	interruptScan();
	sendMessage(ON_SUBTITLE_RELEASE, 0, null);
  }

  public void setPlay() 
  {
	if(mSubFilesNum>0)
	{
	  LogUtils.d(TAG, "setPlay");
	  sendMessage(ON_SUBTITLE_PLAY, 0, null);
	}
  }
  
  public void setPause() 
  {
	if(mSubFilesNum>0)
	{
	  LogUtils.d(TAG, "setPause");
	  sendMessage(ON_SUBTITLE_PAUSE, 0, null);
	}
  }
  
  public void seekReset() 
  {
	if(mSubFilesNum>0)
	{
	  LogUtils.d(TAG, "seekReset");
	  sendMessage(ON_SUBTITLE_RESET, 0, null);
	}
  }
  
  /**
   * The index travels in arg1; an index of 0 or less turns subtitles off.
   */
  public void switchSubtitle(int subtitleIdx) 
  {
	 if(mSubFilesNum>0)
	 {
	   LogUtils.d(TAG, "switchSubtitle");
	   sendMessage(ON_SUBTITLE_SWITCH, subtitleIdx, null);
	 }
  }
  public TextView getSubtitleView()
  {
	return mSubtitleView;
  }
  
  public void setAdjustSubtitleSizeFlag()
  {
	  mNeedAdjustSize = true;
  }

  private class EventHandler extends Handler 
  {
	/**
	 * Position read on the last tick; it becomes mPreTimeStamp on the next tick.
	 */
	int lastPosition = -1;
    public EventHandler(Looper handlerLooper)
    {
      super(handlerLooper);
    }

    @Override
    public void handleMessage(Message msg)
    {
      switch(msg.what)
      {
        case ON_SUBTITLE_SOURCE:
            try {
				// On IOException mSubFilesNum keeps its previous value.
				mSubFilesNum = setSubDataSource(msg.obj.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
            if(mSubFilesNum > 0)
            {
            	// The hundreds part gives the starting track (at least 1) and the last two digits
            	// give the track count; for example, 203 gives track 2 of 3, and 7 gives track 1
            	// of 7.
            	mCurSubtitleIdx = mSubFilesNum/100;
            	mCurSubtitleIdx = mCurSubtitleIdx > 0 ? mCurSubtitleIdx : 1;
            	if(mPlayer!=null)
            		mPlayer.setSubtitleInfo(mSubFilesNum%100, mCurSubtitleIdx);
            	// Starts the polling loop.
            	sendEmptyMessage(ON_SUBTITLE_TIME);
            }
            else if(mSubFilesNum < 0)
            {
            	if(mPlayer!=null)
            		mPlayer.sendSniffMessage(ResourceUtils.getString("video_subtitle_format_not_support"));
            }
            else
            {
            	mCurSubtitleIdx = -1;
            	if(mPlayer!=null)
            		mPlayer.setSubtitleInfo(0, mCurSubtitleIdx);
            }
            break;
        case ON_SUBTITLE_PLAY:
        	mStatus = STATUS_PLAY;
            // Resumes polling only when a track is selected, because pause removed the pending
            // ticks.
            if(mCurSubtitleIdx > 0)
            {
            	sendEmptyMessage(ON_SUBTITLE_TIME);
            }
        	break;
        case ON_SUBTITLE_TIME:
        	if(mPlayer != null&& mCurSubtitleIdx > 0)
        	{
        		if(mNeedAdjustSize && mPlayer.getVideoView() != null)
        		{
        			int screenWidth = VideoManager.getInstance().getWidth();
        			LogUtils.d(TAG, "screenwidth" + screenWidth);
        	  		adjustSubtitleSize(screenWidth);
        		}
        		mPreTimeStamp = lastPosition;
        		lastPosition = mPlayer.getCurrentPosition();
        		// No usable position yet, so it retries in 200 ms without a lookup.
        		if(lastPosition <=0)
        		{
        			sendEmptyMessageDelayed(ON_SUBTITLE_TIME, 200);
        			break;
        		}
        		LogUtils.d(TAG, "currentTime:" + lastPosition + ", start:" + mOutArray[0]+ ", end:" + mOutArray[1]);
        		// The position moved backward, so it drops the cached window and clears the shown
        		// text; the empty window then forces a lookup below.
        		if((mPreTimeStamp > 0) && (mPreTimeStamp > lastPosition))
        		{
        			mOutArray[0] = -1;
        			mOutArray[1] = -1;
        			mPlayer.sendPlayMessage("");
        		}
        		// The frame rate is fetched until it is positive and is passed to native code in
        		// slot 0.
        		if(mFrameRate <=0)
        			mFrameRate = mPlayer.getFrameRate();
        		if((lastPosition >= mOutArray[0]) && (lastPosition <= mOutArray[1]))
        		{
        			// The first tick inside the window shows the text and schedules the hide for
        			// the window's end.
        			if(mCurSubNeedShow)
        			{
        				mCurSubNeedShow = false;
        				LogUtils.d(TAG, "need showSubtitle currentTime:" + lastPosition + ", start:" + mOutArray[0]+ ", end:" + mOutArray[1]);
        				if(mIsUnicode)
        					mPlayer.sendPlayMessage(EncodingUtils.getString(mSubtitleData, 0, mSutitleLen, "UTF-8"));
        				else
        					mPlayer.sendPlayMessage(EncodingUtils.getString(mSubtitleData, 0, mSutitleLen, "GB2312"));
        				if(mStatus == STATUS_PLAY)
        					sendEmptyMessageDelayed(ON_SUBTITLE_HIDE, mOutArray[1] - lastPosition);
        			}
        			else
        			{
        				// The text is already shown, so it polls again after a fixed 200 ms.
        				if(mStatus == STATUS_PLAY)
        				{
        					mDelayTime = mOutArray[1] - lastPosition;
        					mDelayTime = mDelayTime > 200 ? mDelayTime : 200;
        					sendEmptyMessageDelayed(ON_SUBTITLE_TIME, 200);
        				}
        			}
        		}
        		else if(lastPosition < mOutArray[0])
        		{    			
        			// Before the window starts it waits until the start, with at least 50 ms; for
        			// example, position 9800 and start 10000 give 200 ms.
        			if(mStatus == STATUS_PLAY)
        			{
        				mDelayTime = mOutArray[0] - lastPosition;
        				mDelayTime = mDelayTime > 50 ? mDelayTime : 50;
        				sendEmptyMessageDelayed(ON_SUBTITLE_TIME, mDelayTime);
        			}
        		}
        		else
        		{
        			// Past the window, or with no window, it asks native code for the subtitle at
        			// this position.
        			mCurSubNeedShow = true;
        			mOutArray[0] = mFrameRate;
        			mSutitleLen = getSubtitleByTime(mSubtitleData, SUBTITLE_MAX_LEN, lastPosition, true, mOutArray);
        			// A positive length means text was found, 0 means nothing here and it retries
        			// in 100 ms, and a negative length schedules nothing.
        			if(mSutitleLen > 0)
        			{	
        				if(mOutArray[2] > 0)
        				{
        					mIsUnicode = true;
        					LogUtils.d(TAG, "mSubtitleData:"+EncodingUtils.getString(mSubtitleData, 0, mSutitleLen, "UTF-8"));
        				}
        				else
        				{
        					mIsUnicode = false;
        					LogUtils.d(TAG, "mSubtitleData:"+EncodingUtils.getString(mSubtitleData, 0, mSutitleLen, "GB2312"));
        				}
        				if(lastPosition < mOutArray[0])//subtitle starts later: show it after the delay
        				{
        					// The text is decoded now and carried in obj, so the delayed show does
        					// not read the shared buffer later.
        					Message delayedMsg = obtainMessage(ON_SUBTITLE_DELAY, 0, 0);
            				if(mIsUnicode)
            					delayedMsg.obj = EncodingUtils.getString(mSubtitleData, 0, mSutitleLen, "UTF-8");
            				else
            					delayedMsg.obj = EncodingUtils.getString(mSubtitleData, 0, mSutitleLen, "GB2312");
            				if(mStatus == STATUS_PLAY)
            				{
            					sendMessageDelayed(delayedMsg, mOutArray[0] - lastPosition + 50);
            				}
        				}
        				else
        				{
        					// The subtitle has already started, so it is shown immediately and
        					// hidden at the window's end.
        					mCurSubNeedShow = false;
            				LogUtils.d(TAG, "showSubtitle currentTime:" + lastPosition + ", start:" + mOutArray[0]+ ", end:" + mOutArray[1]);
            				if(mIsUnicode)
            					mPlayer.sendPlayMessage(EncodingUtils.getString(mSubtitleData, 0, mSutitleLen, "UTF-8"));
            				else
            					mPlayer.sendPlayMessage(EncodingUtils.getString(mSubtitleData, 0, mSutitleLen, "GB2312"));
            				if(mStatus == STATUS_PLAY)
            				{
            					sendEmptyMessageDelayed(ON_SUBTITLE_HIDE, mOutArray[1] - lastPosition);
            				}
        				}
        			}
        			else if(mSutitleLen == 0)
        			{
        				if(mStatus == STATUS_PLAY)
        					sendEmptyMessageDelayed(ON_SUBTITLE_TIME, 100);
        			}
        		}       		
        	}
            break;
        case ON_SUBTITLE_DELAY:
            if(mPlayer != null)
            {
        		mCurSubNeedShow = false;
				LogUtils.d(TAG, "showSubtitle, start:" + mOutArray[0]+ ", end:" + mOutArray[1]);
            	mPlayer.sendPlayMessage((String)msg.obj);
            }
        	// Hides after the window's length, for example 12500 - 10000 = 2500 ms; unlike the
        	// other branches this is scheduled without checking mStatus.
        	sendEmptyMessageDelayed(ON_SUBTITLE_HIDE, mOutArray[1] - mOutArray[0]);

        	break;
        case ON_SUBTITLE_HIDE:
            if(mPlayer != null)
            {
            	mPlayer.sendPlayMessage("");
            }
            // After hiding it ticks at once to find the next subtitle.
            if(mCurSubtitleIdx > 0)
            {
            	sendEmptyMessage(ON_SUBTITLE_TIME);
            }
            break;
        case ON_SUBTITLE_SWITCH:
        	mOutArray[0] = -1;
    		mOutArray[1] = -1;
    		// Drops pending shows, hides and ticks so nothing from the old track appears.
    		removeShowSubtitleMsg();
            if(mPlayer != null)
            {
            	mPlayer.sendPlayMessage("");
            }
            mCurSubtitleIdx = Integer.valueOf(msg.arg1);
            if(mCurSubtitleIdx > 0)
            {
				if(switchSubSource(mCurSubtitleIdx) < 0)
				{
					if(mPlayer != null)
	            		mPlayer.sendSniffMessage(ResourceUtils.getString("video_subtitle_format_not_support"));
					// Returns without polling, so subtitles stay off until another switch or
					// source arrives.
					return;
				}
				sendEmptyMessage(ON_SUBTITLE_TIME);
            }
            break;
        case ON_SUBTITLE_PAUSE:
        	// While paused, the tick branches schedule no follow-ups, so the loop stops until
        	// ON_SUBTITLE_PLAY.
        	mStatus = STATUS_PAUSE;
            if(mCurSubtitleIdx > 0)
            {
            	removeShowSubtitleMsg();
            }

        	break;
        case ON_SUBTITLE_RELEASE:
        	releaseSubSource();
        	// Quitting the looper ends the thread, so messages queued afterward are not handled.
        	mHandlerThread.quit();
            break;
        case ON_SUBTITLE_RESET :
    		// After a seek it clears the window and the text, then resumes polling after 200 ms.
    		mOutArray[0] = -1;
    		mOutArray[1] = -1;
        	removeShowSubtitleMsg();
            if(mPlayer != null)
            {
            	mPlayer.sendPlayMessage("");
            }
            if(mCurSubtitleIdx > 0)
            	sendEmptyMessageDelayed(ON_SUBTITLE_TIME, 200);
        	break;

        default:
        	break;
      }
    }
  }
  /**
   * Removes the three message kinds that reschedule one another, which breaks the polling loop.
   */
  private void removeShowSubtitleMsg()
  {
  	if(mEventHandler != null)
  	{
  		mEventHandler.removeMessages(ON_SUBTITLE_DELAY);
  		mEventHandler.removeMessages(ON_SUBTITLE_TIME);
  		mEventHandler.removeMessages(ON_SUBTITLE_HIDE);
  	}
  }
  
  private void sendMessage(int msgId, int arg0, Object obj)
  {
    if(mEventHandler != null)
    {
    	// Drops any pending message of the same kind first, so two quick switchSubtitle calls keep
    	// only the later index; arg0 goes into arg1.
    	mEventHandler.removeMessages(msgId);
      Message message = mEventHandler.obtainMessage(msgId, arg0, 0);
      message.obj = obj;
      mEventHandler.sendMessage(message);
    }
  }
  
}
