/*
 * Runs the comment overlay for a video player. It creates a VideoDanmuSurfaceView and attaches it
 * to the PlayerController, asks a BarrageController for comments, and gets them back through the
 * BarrageCallback methods. Each response becomes DanmuItem objects on the surface, and each
 * BarrageRange it carries is stored so progress, seek and repeated responses can tell which
 * stretches are loaded. onPlayProgress compares positions against nextRequestTime and
 * nextHeartBeatTime, which onBarrageReceived resets after each response. A session opens through
 * requestInitialBarrage, guarded by needInitialRequest, and is ended by onPlayPause or reset by
 * release.
 */
package com.tencent.mtt.video.internal.player.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.UrlUtils;
import com.tencent.mtt.video.browser.export.player.IPlayerAccountController;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.jce.MTT.BarrageData;
import com.tencent.mtt.video.internal.jce.MTT.BarrageInfo;
import com.tencent.mtt.video.internal.jce.MTT.BarrageRange;
import com.tencent.mtt.video.internal.jce.MTT.TrashTalk;
import com.tencent.mtt.video.internal.player.ui.PlayerController;
import com.tencent.tbs.common.stat.TBSStatManager;

import java.util.ArrayList;
import java.util.Random;

/**
 * The constructor registers this object as the BarrageController listener, so server responses
 * arrive in onBarrageReceived and onTrashTalkReceived.
 */
public class DanmuManager implements BarrageController.BarrageCallback
{
	Context context = null;
	/**
	 * A no-argument Handler binds to the Looper of the constructing thread; it posts refreshTask
	 * after surface creation, and release and onPlayPause remove that task.
	 */
	Handler handler = new Handler();
	VideoDanmuSurfaceView surfaceView;

	// 弹幕相关配置
	private static int textSize = ResourceUtils.getDpSize("video_dp_18");
	/**
	 * Milliseconds shown for the tip item and for op items; other items get 6000 ms. It is static,
	 * so every instance shares it.
	 */
	public static int defaultDuration = 8000;

	/**
	 * Seconds between heartbeats as reported by the last response; onBarrageReceived multiplies it
	 * by 1000.
	 */
	private int heartBeatInterval = 0;
	/**
	 * Playback position in ms at which the next update is due. While it is 0 (before any response
	 * with data), onPlayProgress does nothing.
	 */
	private long nextRequestTime = 0;
	/**
	 * Measured in ms of wall-clock time since startTime, not in playback position.
	 */
	private long nextHeartBeatTime = 0;
	/**
	 * Start and end in seconds of the last received range; the locals named rangeEnd in
	 * findRangeEnd and onPlayProgress shadow this field.
	 */
	private int rangeStart = 0;
	private int rangeEnd = 0;
	/**
	 * Wall-clock ms when the surface was created; live streams use the time elapsed since then as
	 * their current position.
	 */
	private long startTime = 0;

	// 账号相关
	private IPlayerAccountController accountController = null;

	private Random random = new Random();
	/**
	 * The two color strings pickRandomColor chooses between for ordinary comments.
	 */
	private ArrayList<String> colors = new ArrayList<String>();

	/**
	 * Set back to the empty string by release and clearSurfaceState.
	 */
	public String sessionKey = "";
	/**
	 * True only when openSettingsDialog paused a playing, non-live video.
	 */
	public boolean resumeAfterOptions = false;
	
	/**
	 * Every BarrageInfo from a non-duplicate response accumulates here, so a newly created surface
	 * can replay them; release clears it.
	 */
	private ArrayList<BarrageInfo> barrageInfos = new ArrayList<BarrageInfo>();
	/**
	 * Ranges in seconds, used by findRangeEnd and by the duplicate check in onBarrageReceived.
	 */
	private ArrayList<BarrageRange> barrageRanges = new ArrayList<BarrageRange>();
	
	public DanmuManager(Context context, PlayerController controller)
	{
		this.context = context;
		playerController = controller;
		barrageLoader = new BarrageController(this.context);
		barrageLoader.setListener(this);
		// colors starts as a new empty list, so this branch always runs and fills exactly two
		// entries.
		if (colors.size() != 2)
		{
			colors.clear();
			colors.add("#ff00c0ff");	
			colors.add("#ffffffff");
		}
	}

	/**
	 * 弹幕请求需要的依赖
	 */
	PlayerController playerController;
	private BarrageController barrageLoader;
	/**
	 * Posted 1000 ms after the surface is created; it holds a reference to this manager.
	 */
	Runnable refreshTask = new DanmuTicker(this);

	/**
	 * 检查是否需要自动开启弹幕。
	 */
	private void checkAutoStart()
	{
		// Auto-start needs a web video whose switch permits comments; host type 3 reads the local
		// flag, every other host type the net flag.
		if (isWebVideo() && canShowDanmu())
		{
			if (VideoManager.getInstance().getVideoHostType() == 3)
			{
				if (VideoConfig.getInstance().isLocalDanmuOn())
				{
					startDanmu();
				}
			}
			else
			{
				if (VideoConfig.getInstance().isNetDanmuOn())
				{
					startDanmu();
				}
			}
		}
	}

	private boolean isWebVideo()
	{
		return playerController != null && !playerController.isLocalVideo()
				&& !TextUtils.isEmpty(playerController.getWebUrl());
	}

	/**
	 * Attaches the view before requesting so responses have a surface to fill;
	 * requestInitialBarrage does nothing if a session is already open.
	 */
	private void startDanmu()
	{
		// 开始弹幕
		attachSurface();
		requestInitialBarrage();
		VideoConfig.getInstance().setDanmuOn(true);
	}
	
	/**
	 * 获取当前时间点所在的弹幕区域，如果返回-1，则说明不在有效区域。
	 * 
	 * @return 所在区域的结束时间（秒），不在任何区域时为-1
	 */
	private int findRangeEnd()
	{
		// Positions are in ms and ranges in seconds, so bounds are scaled by 1000 and checked
		// half-open; the first match wins. Example: position 65000 with range [60,120) returns
		// 120.
		boolean dmIn = false;
		int rangeEnd=0;
		int currentTime = this.playerController.getCurrentPosition();
		for (int i = 0; i < barrageRanges.size(); i++)
		{
			BarrageRange range = barrageRanges.get(i);
			if (currentTime >= range.iStart*1000
					&& currentTime < range.iEnd*1000)
			{
				dmIn = true;
				rangeEnd = range.iEnd;
				break;
			}
		}
		if (dmIn)
		{
			return rangeEnd;
		}
		else
		{
			return -1;
		}
	}

	/**
	 * 弹幕开关
	 */

	public static boolean isLocalSwitchOn()
	{
		// Any stored switch value other than 2 reports on.
		return VideoConfig.getInstance().getLocalSwitchValue() != 2;
	}

	public static boolean isNetSwitchOn()
	{
		return VideoConfig.getInstance().getNetSwitchValue() != 2;
	}

	/**
	 * 更新弹幕按钮的状态
	 */
	public void refreshControllerButton()
	{
		// Recomputes getButtonStatus and passes it with the same id 37 that openDanmu and
		// closeDanmu use.
		playerController.setControllerBtnStatus(37, getButtonStatus());
	}

	public void setSwitchOn()
	{
		// BarrageCounters flags are static, so these switches affect every manager.
		BarrageCounters.enabled = true;
	}

	public void setSwitchOff()
	{
		BarrageCounters.enabled = false;
	}
	
	public void setSwitchAutoOn()
	{
		// Turns enabled off while turning debugMode on; resetSwitches clears both.
		BarrageCounters.enabled = false;
		BarrageCounters.debugMode = true;
	}

	public void resetSwitches()
	{
		BarrageCounters.enabled = false;
		BarrageCounters.debugMode = false;
	}

	/**
	 * 获取用户头像
	 */
	public Bitmap getUserAvatar(int width, int height)
	{
		// Returns null when no account controller is set; sendDanmu checks for that before making
		// a circular icon.
		if (accountController != null)
		{
			return accountController.getUserIcon(width, height);
		}
		else
		{
			return null;
		}
	}

	/**
	 * 获得弹幕view并初始化
	 */
	public VideoDanmuSurfaceView getOrCreateSurfaceView()
	{
		// Created lazily; later calls return the same view until release or clearSurfaceState sets
		// the field to null.
		if (surfaceView == null)
		{
			LogUtils.d("danmu_dev", "createDanmuSurfaceView");
			surfaceView = new VideoDanmuSurfaceView(context);
			surfaceView.setId(0x33);
			surfaceView.setDanmuManager(this);
			surfaceView.setBackgroundColor(Color.TRANSPARENT);
			// DanmuStyle outline is set statically, so it applies beyond this view.
			DanmuStyle.setOutline(1, 2.0F);
			surfaceView.setSurfaceListener(new DanmuSurfaceListener(this));

			DanmuBatch danmuBatch = new DanmuBatch(0);

			// For non-live video, replays cached comments so a recreated surface still shows what
			// was received. showTime is iShowTime seconds times 1000 plus 100, e.g. 12 gives 12100
			// ms.
			if (barrageInfos != null && barrageInfos.size() > 0
					&& !playerController.isLiveStreaming())
			{
				for (int i = 0; i < barrageInfos.size(); i++)
				{
					BarrageInfo item = barrageInfos.get(i);

					BarrageData barrage = item.stBarrageData;
					DanmuItem danmuItem = DanmuItemFactory
							.create(1);
					StringBuffer text = new StringBuffer();
					if (item.isFriend)
					{
						// Friend comments get the nickname as prefix and, below, a fixed color
						// that replaces the random one.
						text.append(item.stFriendInfo.sNickName).append(":");
					}
					text.append(barrage.sContent);
					danmuItem.setDuration((new DanmuDuration(6000L)));
					danmuItem.text = text.toString();
					danmuItem.type = 5;
					danmuItem.mode = 1;
					danmuItem.showTime = barrage.iShowTime * 1000L + 100L;
					danmuItem.textSize = textSize;
					danmuItem.textColor = pickRandomColor();
					danmuItem.shadowColor = Color.parseColor("#ff000000");
					if (item.isFriend)
					{
						danmuItem.textColor = Color.parseColor("#ffefd10a");
						danmuItem.friend = true;
					}
					danmuBatch.add(danmuItem);
				}
			}
			else
			{
				// When nothing is cached or the stream is live, the batch is seeded with one
				// empty-text item at time 0; the loop runs only for i = 0.
				int initTime = 0;
				for (int i = 0; i < 1; ++i)
				{
					DanmuItem item = DanmuItemFactory
							.create(1);
					StringBuffer text = new StringBuffer().append("");

					item.setDuration((new DanmuDuration(6000L)));
					item.text = text.toString();
					item.type = 5;
					item.mode = 1;
					item.showTime = initTime;
					item.textSize = textSize;
					item.textColor = Color.parseColor("#ff00c0ff");
					item.index = i;
					danmuBatch.add(item);
					initTime = initTime + 1000;
				}
			}
			surfaceView.addBatch(danmuBatch);

			// The view starts not running; refreshTask is scheduled one second later.
			surfaceView.setRunning(false);
			handler.postDelayed(refreshTask, 1000L);

			// Reset on each creation, so heartbeat times and live positions restart from here.
			startTime = System.currentTimeMillis();
		}

		return surfaceView;
	}

	/**
	 * 播放进度回调，按需发起心跳请求或弹幕更新请求。
	 */
	public void onPlayProgress(int progress)
	{
		boolean dmIn = false;
		int rangeEnd=0;
		// Nothing runs until the first response with data sets nextRequestTime. For non-live
		// video, if the next heartbeat falls more than 2 s before the next request, only the
		// heartbeat is considered; otherwise an update is considered once playback is within 2 s
		// of nextRequestTime. Example: request 60000, heartbeat 30000 gives 58000 > 30000, so the
		// heartbeat path runs.
		int currentTime = playerController.getCurrentPosition();
		if (playerController.isLiveStreaming())
		{
			currentTime = (int) (System.currentTimeMillis() - startTime);
		}
		// 仅当请求时间不为0的时候才触发更新。
		if (nextRequestTime != 0)
		{
			// 如果下次心跳时间早于下次请求的时间
			if (nextRequestTime - 2000 > nextHeartBeatTime
					&& !playerController.isLiveStreaming())
			{

				// 只有当前时间大于下次心跳时间的时候，才发起心跳请求
				if (System.currentTimeMillis() - startTime >= nextHeartBeatTime)
				{
					// Sent once elapsed wall-clock time reaches nextHeartBeatTime; until a
					// response moves that value, each later progress call past it sends again.
					barrageLoader.requestHeartBeat(
							playerController.getVideoKey(),
							playerController.getCurrentPosition(),
							playerController.getVideoDuration());
				}
			}
			else if (currentTime >= nextRequestTime - 2000
					&& !playerController.isLiveStreaming())
			{
				// If the position already lies in a loaded range, no request is made and
				// nextRequestTime just jumps to that range's end.
				for (int i = 0; i < barrageRanges.size(); i++)
				{
					BarrageRange range = barrageRanges.get(i);
					if (playerController.getCurrentPosition() >= range.iStart*1000
							&& playerController.getCurrentPosition() < range.iEnd*1000)
					{
						dmIn = true;
						rangeEnd = range.iEnd;
						break;
					}
				}
				// 检查当前请求是不是已经在更新的区间中。
				if (dmIn)
				{
					nextRequestTime = rangeEnd*1000;
				}
				else
				{
					LogUtils.d("danmu_dev", "notifyProcess requestBarrageheartBeat");
					// 如果不在更新区间中，查看当前时间是否在已有区间内
					int index = findRangeEnd();
					// When no loaded range covers the position, an update is requested starting at
					// nextRequestTime in ms, cast to int.
					if (index == -1)
					{
						LogUtils.d("danmu_dev", "requestBarrageheartBeat:" + nextRequestTime);
						barrageLoader.requestBarrageUpdate(
								playerController.getVideoKey(),
								(int) (nextRequestTime),
								playerController.getVideoDuration());
					}
					else
					{
						// index is in seconds, so it is scaled to ms.
						nextRequestTime = index * 1000;
					}
				}
			}
			
			// Live streams are checked on every call regardless of the branches above, and their
			// heartbeat uses the web URL instead of the video key.
			if (System.currentTimeMillis() - startTime >= nextHeartBeatTime
					&& playerController.isLiveStreaming())
			{
				barrageLoader.requestHeartBeat(playerController.getWebUrl(),
						playerController.getCurrentPosition(),
						playerController.getVideoDuration());
			}
		}
	}

	/**
	 * 弹幕seekTo
	 * 
	 * @param currentTime 当前播放位置
	 */
	public void seekTo(long currentTime)
	{
		// Does nothing without a surface; the surface jumps first, then loading is decided from
		// the new position.
		if (surfaceView != null)
		{
			surfaceView.seekTo(Long.valueOf(currentTime));

			// Outside every loaded range an update is requested from the current position; inside
			// one, only nextRequestTime moves, e.g. range end 90 gives 90000.
			long index = findRangeEnd();
			if (index == -1)
			{
				LogUtils.d("danmu_dev", "seekTo requestBarrageheartBeat:" + playerController.getCurrentPosition());
				barrageLoader.requestBarrageUpdate(
						playerController.getVideoKey(),
						playerController.getCurrentPosition(),
						playerController.getVideoDuration());
			}
			else
			{
				LogUtils.d("danmu_dev", "hasRange and range end:" + index);
				nextRequestTime = index * 1000;
			}
		}
	}

	/**
	 * 发送弹幕。
	 */
	public void sendDanmu(String text)
	{

		// The user's own comment appears at once with mode 2, 300 ms after the surface's current
		// batch time, before the server has answered.
		if (playerController != null && surfaceView != null)
		{
			DanmuItem item = DanmuItemFactory.create(1);
			StringBuffer text1 = new StringBuffer().append("我：").append(text);
			item.setDuration((new DanmuDuration(6000L)));
			item.text = text1.toString();
			item.type = 5;
			item.mode = 2;
			if (surfaceView.getCurrentBatch() != null)
			{
				item.showTime = surfaceView.getCurrentBatch().getTimeInfo().time + 300L;
			}
			else
			{
				item.showTime = 300L;
			}
			item.textSize = textSize;
			item.textColor = Color.parseColor("#ffefd10a");
			item.shadowColor = Color.parseColor("#ff000000");

			item.friend = true;
			// An avatar is attached only when a user is logged in and getUserAvatar returns a
			// bitmap.
			if (getUserProvider() != null && getUserProvider().isLoggedIn())
			{
				int avatarSize = ResourceUtils.getDpSize("video_dp_20");
				if (getUserAvatar(avatarSize, avatarSize) != null)
					item.icon = DanmuBitmapUtils.toCircle(getUserAvatar(
							avatarSize, avatarSize));
			}
			ArrayList<DanmuItem> items = new ArrayList<DanmuItem>();
			items.add(item);
			surfaceView.addItems(items);
		}

		// The send happens even without a surface; live streams send position and duration as 0
		// with the live flag set to true.
		if (playerController != null)
		{
			if (playerController.isLiveStreaming())
			{
				barrageLoader.sendBarrage(playerController.getVideoKey(), text,
						0, 0, true);
			}
			else
			{
				barrageLoader.sendBarrage(playerController.getVideoKey(), text,
						playerController.getCurrentPosition(),
						playerController.getVideoDuration(), false);
			}
		}

	}

	@Override
	public void onTrashTalkReceived(ArrayList<TrashTalk> data)
	{
		if (data != null && data.size() > 0)
		{
		}
	}

	/**
	 * 收到弹幕数据的回调：跳过重复区间，添加弹幕，并更新下次心跳和请求的时间。
	 */
	@Override
	public void onBarrageReceived(ArrayList<BarrageInfo> data,
			BarrageRange range, int heartBeat)
	{
		// 检查是否上一次的请求。
		boolean rangeDuplicate = false;
		// A range with the same start and end as a stored one marks the response as a duplicate;
		// duplicates create no items, but the range is still appended and the timers still updated
		// below.
		if (range != null)
		{
			for (int i = 0; i < barrageRanges.size(); i++)
			{
				BarrageRange item = barrageRanges.get(i);
				if (range.iStart == item.iStart && range.iEnd == item.iEnd)
				{
					rangeDuplicate = true;
					break;
				}
			}
		}

		// Items are built even without a surface; they then survive only in barrageInfos for a
		// later replay.
		if (data != null && data.size() > 0 && playerController != null && !rangeDuplicate)
		{
			ArrayList<DanmuItem> danmuItems = new ArrayList<DanmuItem>();
			// 请求到正确数据则将返回的弹幕cache起来。
			ArrayList<String> urls = new ArrayList<String>();
			for (int i=0; i<data.size(); i++)
			{
				BarrageInfo item = data.get(i);
				// 将弹幕存储起来。
				barrageInfos.add(item);
				BarrageData barrage = item.stBarrageData;
				// With host type 3, op comments are cached but get no DanmuItem.
				if (VideoManager.getInstance().getVideoHostType() == 3&&barrage.isOp){
					
				}else{
				// When shouldShowTip is true, a highlighted tip item is placed 300 ms after the
				// current batch time, followed by setTipShown(false).
				if (VideoConfig.getInstance().shouldShowTip())
				{
					DanmuItem welcomeItem = DanmuItemFactory
							.create(1);
					StringBuffer welcomeText = new StringBuffer()
							.append("一波弹幕评论来袭，不喜欢可在菜单中关闭弹幕哦!");
					welcomeItem.setDuration((new DanmuDuration(defaultDuration)));
					welcomeItem.text = welcomeText.toString();
					welcomeItem.type = 5;
					welcomeItem.mode = 1;
					if (surfaceView != null
							&& surfaceView.getCurrentBatch() != null)
					{
						welcomeItem.showTime = surfaceView.getCurrentBatch()
								.getTimeInfo().time + 300L;
					}
					else
					{
						welcomeItem.showTime = 300L;
					}
					welcomeItem.textSize = textSize;
					welcomeItem.textColor = Color.parseColor("#ffff7800");
					welcomeItem.shadowColor = Color.parseColor("#ff000000");
					welcomeItem.icon = DanmuBitmapUtils.toCircle(
							ResourceUtils.getBitmap("video_danmu_head"), false);
					welcomeItem.highlight = true;
					danmuItems.add(welcomeItem);

					VideoConfig.getInstance().setTipShown(false);
				}

				DanmuItem danmuItem = DanmuItemFactory
						.create(1);
				StringBuffer text = new StringBuffer();
				// The friend nickname takes precedence; an op comment uses its own nickname only
				// when the item is not a friend.
				if (item.isFriend && !TextUtils.isEmpty(
						item.stFriendInfo.sNickName))
				{
					text.append(item.stFriendInfo.sNickName).append("：");
				}
				else if (barrage.isOp && !TextUtils.isEmpty(
						item.stBarrageData.nickname))
				{
					text.append(barrage.nickname).append("：");
				}
				
				text.append(barrage.sContent);
				danmuItem.setDuration((new DanmuDuration(6000L)));
				danmuItem.text = text.toString();
				danmuItem.type = 5;
				danmuItem.mode = 1;
				// Live items are timed against the surface's current batch plus 100 ms; non-live
				// items use server seconds, e.g. iShowTime 5 gives 5100 ms.
				if (playerController.isLiveStreaming())
				{
					if (surfaceView != null
							&& surfaceView.getCurrentBatch() != null)
					{
						danmuItem.showTime = surfaceView.getCurrentBatch()
								.getTimeInfo().time + 100L;
					}
					else
					{
						danmuItem.showTime = 100L;
					}
				}
				else
				{
					danmuItem.showTime = barrage.iShowTime * 1000L + 100L;
				}
				danmuItem.textSize = textSize;
				danmuItem.textColor = pickRandomColor();
				danmuItem.shadowColor = Color.parseColor("#ff1e1e1e");
				// Friend and op colors replace the random color; op items also use defaultDuration
				// in place of 6000 ms.
				if (item.isFriend)
				{
					danmuItem.textColor = Color.parseColor("#ffffb504");
					danmuItem.friend = true;
					if (item.stFriendInfo != null && !TextUtils.isEmpty(
							item.stFriendInfo.sAvatarUrl) && UrlUtils.isHttpUrl(
							item.stFriendInfo.sAvatarUrl))
					{
						// Only non-empty http URLs are collected and set as the avatar URL.
						urls.add(item.stFriendInfo.sAvatarUrl);
						danmuItem.avatarUrl = item.stFriendInfo.sAvatarUrl;
					}
				} else if(barrage.isOp)
				{
					danmuItem.textColor = Color.parseColor("#ff65d501");		
					danmuItem.op = true;
					
					// stFriendInfo is read here only when present, like the friend branch.
					// The barrage's own avatar URL overrides it when it is an http URL.
					if (item.stFriendInfo != null)
					{
						danmuItem.avatarUrl = item.stFriendInfo.sAvatarUrl;
					}
					if (!TextUtils.isEmpty(barrage.avatarUrl) && UrlUtils
							.isHttpUrl(barrage.avatarUrl))
					{
						urls.add(barrage.avatarUrl);
						danmuItem.avatarUrl = barrage.avatarUrl;
					}
					danmuItem.setDuration((new DanmuDuration(
							defaultDuration)));
				}
				danmuItems.add(danmuItem);
			} }

			// 添加弹幕到surface
			if (surfaceView != null)
			{
				// All items built from this response are added in one call.
				surfaceView.addItems(danmuItems);
			}
		}
		// 如果接收到区间
		if (range != null)
		{
			// Stored even for duplicates or empty data, and it becomes the end that
			// nextRequestTime follows.
			rangeStart = range.iStart;
			rangeEnd = range.iEnd;
			barrageRanges.add(range);
			LogUtils.d("danmu_dev", "stRange.iStart:" + range.iStart);
			LogUtils.d("danmu_dev", "stRange.iEnd:" + range.iEnd);
		}

		// 每次请求结果更新下次心跳的时间。
		heartBeatInterval = heartBeat;
		LogUtils.d("danmu_dev", "heartBeat:" + heartBeat);
		// 有返回数据时，下次请求时间调整为区间结束。
		if (data == null)
		{
			// Next heartbeat = elapsed ms minus 1000 plus interval seconds times 1000, e.g.
			// elapsed 20000 and heartbeat 30 give 49000.
			nextHeartBeatTime = System.currentTimeMillis() - startTime - 1000
					+ heartBeatInterval * 1000;
		}
		else
		{
			nextHeartBeatTime = System.currentTimeMillis() - startTime - 1000
					+ heartBeatInterval * 1000;
			// Only a non-null data list moves nextRequestTime, to the last stored rangeEnd in ms,
			// e.g. 120 gives 120000.
			nextRequestTime = rangeEnd * 1000;
		}

		LogUtils.d("danmu_dev", "nextHeartBeat:" + nextHeartBeatTime);
		LogUtils.d("danmu_dev", "nextRequest:" + nextRequestTime);

	}

	/**
	 * Stops the ticker and the surface, drops the caches and re-arms the initial request;
	 * surfaceAttached is cleared even when no surface exists.
	 */
	public void release()
	{
		if (surfaceView != null)
		{
			handler.removeCallbacks(refreshTask);
			surfaceView.stop();
			surfaceView = null;
			barrageInfos.clear();
			barrageRanges.clear();
			needInitialRequest = true;
			sessionKey = "";
		}
		surfaceAttached = false;
	}

	/**
	 * 横竖屏切换回调
	 */
	public void onScreenModeChanged(int mode)
	{
		// Comments are shown only in screen mode 102, or in 105 when the argument is 2; every
		// other case hides them.
		if (playerController.getPlayerScreenMode() == 102)
		{
			// 显示surfaceview或者重新开始请求数据
			showDanmu();
		}
		else if (playerController.getPlayerScreenMode() == 105)
		{
			if (mode == 2)
			{
				showDanmu();
			}
			else
			{
				hideDanmu();
			}
		}
		else
		{
			hideDanmu();
		}
	}

	/**
	 * Drops the reference without stopping the view; detachSurface calls freezeDanmu first.
	 */
	public void clearSurfaceState()
	{
		if (surfaceView != null)
		{
			surfaceView = null;
			sessionKey = "";
		}
	}

	/**
	 * 停止弹幕
	 */
	public void freezeDanmu()
	{
		// Reads surfaceView without a null check, so it must only run while a surface exists;
		// detachSurface calls it only while attached.
		surfaceView.stop();
	}

	/**
	 * 显示弹幕
	 */
	public void showDanmu()
	{
		// May open a session and create the view before showing it.
		checkAutoStart();
		if (surfaceView != null)
		{
			surfaceView.show();
		}
	}

	/**
	 * 暂停弹幕
	 */
	public void pauseDanmu()
	{
		if (surfaceView != null)
		{
			surfaceView.pause();
		}
	}

	/**
	 * 继续弹幕
	 */
	public void resumeDanmu()
	{
		if (surfaceView != null)
		{
			surfaceView.resume();
		}
	}

	/**
	 * 隐藏弹幕
	 */
	public void hideDanmu()
	{
		if (surfaceView != null)
		{
			surfaceView.hide();
		}
	}

	/**
	 * 获取弹幕surfaceview
	 */
	public VideoDanmuSurfaceView getCurrentSurfaceView()
	{
		return surfaceView;
	}

	/**
	 * 弹幕设置选项
	 */
	public void openSettingsDialog()
	{
		// Pauses only playing, non-live video and records that in resumeAfterOptions.
		if (playerController.isPlaying() && !playerController.isLiveStreaming())
		{
			playerController.setPlaybackState(1);
			resumeAfterOptions = true;
		}
		else
		{
			resumeAfterOptions = false;
		}
		// 打开弹幕设置界面
		Context context = playerController.getContext();
		if (context == null)
		{
			context = this.context;
		}
		// Passes the manager's own context and the resolved one, which falls back to the manager's
		// context when the controller has none.
		DanmuOptionsDialog dialog = new DanmuOptionsDialog(this.context,
				playerController, this, context);
		dialog.setCancelable(false);
		dialog.setPlayer(playerController);
		dialog.show();
		TBSStatManager.getInstance().userBehaviorStatistics("H149");

	}

	/**
	 * True while no session is open; cleared by requestInitialBarrage and set again by onPlayPause
	 * and release.
	 */
	private boolean needInitialRequest = true;

	/**
	 * 弹幕请求
	 */
	public void requestInitialBarrage()
	{
		if (needInitialRequest)
		{
			// Registers the listener again because onPlayPause clears it.
			barrageLoader.setListener(this);
			barrageLoader.requestFirstBarrage(playerController.getVideoKey(),
					playerController.getCurrentPosition(),
					playerController.getVideoDuration());
			needInitialRequest = false;
		}
	}

	/**
	 * 弹幕resume行为，如果是全屏，则尝试自动开启弹幕
	 */
	public void onResumeDanmu()
	{
		// Auto-start on resume is tried only in screen mode 102.
		if (playerController.getPlayerScreenMode() == 102)
		{
			checkAutoStart();
		}
	}

	/**
	 * 弹幕暂停行为 结束弹幕请求，置needInitialRequest为true
	 */
	public void onPlayPause()
	{
		// Only ends a session that actually started. It also detaches the listener, so later
		// responses are not delivered to this manager until the next initial request.
		if (!needInitialRequest && playerController != null)
		{

			if (playerController.isLiveStreaming())
			{
				// Live streams end the session at position 0.
				barrageLoader.requestEndBarrage(playerController.getVideoKey(),0,
						playerController.getVideoDuration());
			}
			else
			{
				barrageLoader.requestEndBarrage(playerController.getVideoKey(),
						playerController.getCurrentPosition(),
						playerController.getVideoDuration());
			}
			handler.removeCallbacks(refreshTask);
			barrageLoader.clearListener();
			needInitialRequest = true;
		}
	}

	/**
	 * 随机颜色
	 */
	public int pickRandomColor()
	{
		// Math.abs(Integer.MIN_VALUE) stays negative, but its remainder by 2 is 0, so index is
		// always 0 or 1 and a colors entry is returned.
		int index = Math.abs(random.nextInt()) % 2;
		if (index >= 0 && index < 2)
		{
			return Color.parseColor(colors.get(index));
		}
		else
		{
			return Color.parseColor("#ff00c0ff");
		}
	}

	/**
	 * 显示登陆界面
	 */
	public void showAccountDialog()
	{

		if (accountController != null)
		{
			accountController.showAccountDlg();
		}
	}

	public BarrageUserProvider.UserInfo getUserProvider()
	{
		// May return null; sendDanmu checks that before isLoggedIn.
		return barrageLoader.getCurrentUser();
	}

	/**
	 * 开启弹幕
	 */
	public void openDanmu()
	{
		startDanmu();
		// Seeking to the current position requests an update if no loaded range covers it;
		// attachSurface has already created the surface that seekTo needs.
		seekTo(playerController.getCurrentPosition());
		playerController.makeText("弹幕功能已开启");
		playerController.setControllerBtnStatus(37, getButtonStatus());
	}

	/**
	 * 关闭弹幕
	 */
	public void closeDanmu()
	{
		// Detaches before storing the off flag and refreshing the button.
		detachSurface();
		VideoConfig.getInstance().setDanmuOn(false);
		playerController.makeText("弹幕功能已关闭");
		playerController.setControllerBtnStatus(37, getButtonStatus());

	}

	/**
	 * Guards attachSurface and detachSurface so the view is added or removed only once per attach.
	 */
	private boolean surfaceAttached = false;

	public void attachSurface()
	{
		if (!surfaceAttached)
		{
			// The first attach creates the view; it fills the parent in both directions.
			playerController.addDanmuView(getOrCreateSurfaceView(),
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			surfaceAttached = true;
		}
	}

	public void detachSurface()
	{
		if (surfaceAttached)
		{
			// Stop and remove must come before clearSurfaceState, which sets the reference that
			// getCurrentSurfaceView returns to null.
			freezeDanmu();
			playerController.removeDanmuView(getCurrentSurfaceView());
			clearSurfaceState();
			surfaceAttached = false;
		}
	}

	public void toggleDanmu()
	{
		// Marking the switch as touched stops canShowDanmu from copying the local switch value
		// into the on flag.
		if (!VideoConfig.getInstance().isSwitchTouched())
		{
			VideoConfig.getInstance().setSwitchTouched(true);
		}

		// Local players toggle on the local flag, others on the net flag; only the net open path
		// also refreshes the controller layout.
		if (playerController.isLocalPlayer())
		{
			if (VideoConfig.getInstance().isLocalDanmuOn())
			{
				closeDanmu();
				TBSStatManager.getInstance().userBehaviorStatistics("H146");
			}
			else
			{
				openDanmu();
				TBSStatManager.getInstance().userBehaviorStatistics("H148");
			}
		}
		else
		{
			if (VideoConfig.getInstance().isNetDanmuOn())
			{
				closeDanmu();
				TBSStatManager.getInstance().userBehaviorStatistics("H146");
			}
			else
			{
				openDanmu();
				playerController.refreshControllerLayout();
				TBSStatManager.getInstance().userBehaviorStatistics("H148");
			}
		}
	}

	public void onStop()
	{
		detachSurface();
	}

	/**
	 * 检查弹幕按钮是否可以显示
	 */
	public boolean canShowDanmu()
	{
		boolean canShow = false;
		// Local videos and empty web URLs never show comments; otherwise the local or net switch
		// decides.
		if (playerController.isLocalVideo()
				|| TextUtils.isEmpty(playerController.getWebUrl()))
		{
			// 如果是本地视频，直接返回false
			canShow = false;
		}
		else
		{
			boolean isSwitchOn = playerController.isLocalPlayer()?isLocalSwitchOn():isNetSwitchOn();
			// 如果开关是开启的（或自动），返回true,
			// 如果开关是关闭的，则直接返回false
			canShow = isSwitchOn;
			// On a local player before the switch is touched, a stored value of 1 sets the on flag
			// and 0 clears it; other values leave it.
			if (playerController.isLocalPlayer()
					&& !VideoConfig.getInstance().isSwitchTouched())
			{
				// 如果是第一次，需要做个开关缓存
				if (VideoConfig.getInstance().getLocalSwitchValue() == 1)
				{
					VideoConfig.getInstance().setDanmuOn(true);
				}
				else if (VideoConfig.getInstance().getLocalSwitchValue() == 0)
				{
					VideoConfig.getInstance().setDanmuOn(false);
				}
			}
		}
		return canShow;
	}

	/**
	 * 弹幕按钮显示状态
	 */
	public int getButtonStatus()
	{
		// Returns 1 when comments can't show. Otherwise, when the button can show and comments are
		// on, it returns 2 if highlighted and 0 if not; it returns 1 when comments are off or the
		// button can't show.
		int status = 0;
		int result = 1;
		if (canShowDanmu())
		{
			if (playerController.canShowButton())
			{
				boolean danmuOn = playerController.isLocalPlayer()?
						VideoConfig.getInstance().isLocalDanmuOn():VideoConfig.getInstance().isNetDanmuOn();
				
				if (danmuOn)
				{
					if (playerController.isButtonHighlighted())
					{
						status = 2;
					}
				}
				else
				{
					status = 1;
				}
			}
			else
			{
				status = 1;
			}
			result = status;
		}
		return result;
	}
}
