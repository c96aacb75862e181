/*
 * Full-screen transparent overlay that holds a share menu whose entries come from installed apps
 * accepting a plain-text send. A click records a statistic, then either sends a text intent to the
 * chosen app or, for the image-share entry, extracts a video frame on a background executor,
 * racing it against a three-second handler timeout that falls back to a default image. Images are
 * written as JPEG to numbered slots on external storage and shared as a file URI. The menu closes
 * on back, on a touch reaching the overlay, after a click, or five seconds after showing or
 * clicking.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.BackgroundExecutor;
import com.tencent.tbs.common.stat.TBSStatManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePopupView
    extends FrameLayout
    implements View.OnClickListener, View.OnTouchListener {
  private PlayerController player = null;
  private VideoPanelHost host = null;
  ShareMenuPopup shareMenu = null;
  private int topMargin;
  /**
   * Runs the menu timeout and the snapshot callbacks on the looper of the thread that built this
   * view; ShareHandler reads sharePending, context and the screen size through this view.
   */
  Handler handler = null;
  private ArrayList<ResolveInfo> shareTargets;
  /**
   * Menu id to label; ids 101 to 104 are also the menu items' view ids that onClick switches on.
   * Keys are unique, so several activities from one app yield one entry.
   */
  private HashMap<Integer, String> shareItems = new HashMap<Integer, String>();
  /**
   * Size of the blank bitmap a SnapshotTask falls back to when no frame can be extracted.
   */
  int snapshotWidth = 110;
  int snapshotHeight = 150;
  /**
   * Filled with the external storage root and a slot number from 0 to 99.
   */
  private String snapshotPathFormat = "%s/tencent/tbs/video/snapshot_%d.jpg";
  Context context;
  /**
   * Read once at construction and used as the size of the default share image.
   */
  int screenWidth;
  int screenHeight;
  // 1 means the fake fullscreen menu style
  private int menuStyle = 0;
  /**
   * True from starting a frame snapshot until the callback or the timeout consumes it; both check
   * and clear it on the handler's looper.
   */
  boolean sharePending = false;

  public SharePopupView(Context context, PlayerController player,
      VideoPanelHost host, int topMargin, int menuStyle) {
    super(context);
    this.menuStyle = menuStyle;
    this.topMargin = topMargin;
    this.player = player;
    this.host = host;
    this.context = context;
    screenWidth = DeviceUtils.getScreenWidth(context);
    screenHeight = DeviceUtils.getScreenHeight(context);
    handler = new ShareHandler(this);
    // Order matters: shareTargets must be queried and shareItems filled before initMenu sorts the
    // items into the menu.
    shareTargets = queryShareTargets();
    buildShareItems();
    initMenu(context, host);
  }

  /**
   * Returns the written JPEG, or null when storage is not mounted, fewer than 200,000 bytes are
   * free (checked on API 9 and up), no slot opens, or compression fails. Slots are tried from 0,
   * so once slot 0 opens it is overwritten each time; for root <root> and slot 0 the path is
   * <root>/tencent/tbs/video/snapshot_0.jpg.
   */
  @SuppressLint("NewApi")
  File saveBitmapToFile(Bitmap bitmap) {
    BufferedOutputStream output = null;
    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    File file = null;
    FileOutputStream outStream = null;
    try {
      if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { return null; }
      File dir = Environment
          .getExternalStorageDirectory();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
      {
        long bytes = dir.getFreeSpace();
        if (bytes < 200 * 1000) { return null; }
      }
      // try the snapshot slots in turn until one can be opened for writing
      for (int i = 0; i < 100; i++) {
        String fileName = String.format(snapshotPathFormat, dir.getPath(), i);
        file = new File(fileName);
        // The mkdirs result is ignored; only a non-null stream decides whether the slot is usable.
        file.getParentFile().mkdirs();
        outStream = FileUtils.openOutputStream(file);
        if (outStream != null) {
          break;
        }
      }
      if (outStream == null) { return null; }
    }
    catch (Throwable e) {
      e.printStackTrace();
      return null;
    }
    try {
      output = new BufferedOutputStream(outStream);
      // Quality 40 of 100 keeps the file small; output wraps outStream, so closing output in
      // finally closes the file as well.
      boolean ret = bitmap.compress(format, 40, output);
      if (ret) {
        return file;
      }
    }
    catch (Exception e) {

    }
    finally {
      FileUtils.closeQuietly(output);
    }

    return null;
  }

  /**
   * Keeps labels and ids in two parallel lists in ShareItemComparator order, so index i of tips
   * labels id i of items.
   */
  private void initMenu(Context context, VideoPanelHost host) {
    ArrayList<String> tips = new ArrayList<String>();
    ArrayList<Integer> items = new ArrayList<Integer>();
    List<Map.Entry<Integer, String>> itemEntries = new ArrayList<Map.Entry<Integer, String>>(
        shareItems.entrySet());
    Collections.sort(itemEntries, new ShareItemComparator(this));
    for (Map.Entry<Integer, String> entry : itemEntries) {
      tips.add(entry.getValue());
      items.add(entry.getKey());
      LogUtils.d("Bubble",
          String.format("VideoShareController.initContent item(%s, %s)", entry.getKey(), entry
              .getValue()));
    }
    shareMenu = new ShareMenuPopup(context, tips, items, this, (View) host);
    if(menuStyle == 1){
      shareMenu.setBackgroundDrawable(
        ResourceUtils.getDrawable("video_fake_fullscreen_bkg"));
    }else{
      shareMenu.setBackgroundDrawable(
        ResourceUtils.getDrawable("video_pop_menu_bg"));
    }
    
    // The menu sits top-right below topMargin with a fixed width and its own height, while this
    // view fills the parent with a transparent background so touches outside the menu reach
    // onTouch.
    LayoutParams layout = new LayoutParams(ResourceUtils.getDimenPx("video_dp_138"),
        shareMenu.getMenuHeight());
    layout.gravity = Gravity.RIGHT | Gravity.TOP;
    layout.topMargin = this.topMargin;
    layout.rightMargin = ResourceUtils.getDimenPx("video_dp_4");
    shareMenu.setLayoutParams(layout);
    addView(shareMenu);
    this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    this.setBackgroundColor(0);
    this.setOnTouchListener(this);
  }

  /**
   * Sends the file to one fixed activity with a description of title, a colon, a line break pair
   * and the URL, e.g. title Clip and url u give "Clip: \n\ru". Called from a ShareBitmapTask
   * thread or from SnapshotDoneTask; failures are posted as ShareFailedTask to the handler.
   */
  void shareImage(Context context, String url, String title, File fileToShare) {
    // A null file covers every failed save, so storage problems end here.
    if (context == null || TextUtils.isEmpty(url) || fileToShare == null) {
      handler.post(new ShareFailedTask(this));
      return;
    }
    try {
      Intent intent = new Intent(Intent.ACTION_SEND);
      ComponentName comp1 = new ComponentName("com.tencent.mm",
          "com.tencent.mm.ui.tools.ShareToTimeLineUI");
      intent.setComponent(comp1);
      intent.setType("image/*");
      if (fileToShare != null) {
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileToShare));
      }
      intent.putExtra("Kdescription", (new StringBuilder()).append(title + ": \n\r")
          .append(url).toString());
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      context.startActivity(intent);
    }
    catch (Exception localException) {
      localException.printStackTrace();
      handler.post(new ShareFailedTask(this));
    }
  }

  /**
   * Without a frame URL the default image is centered on a screen-size canvas and shared at once
   * on a new thread. With one, message 2 is queued as a three-second timeout and the frame is
   * extracted on the background executor; the flag is set before the task starts so its callback
   * sees it.
   */
  private void shareVideoSnapshot(Context context, String url, String title,
      String videoFrameUrl, int position) {

    LogUtils.d("share", "VideoShareController.snapShotVideoToShare videoFrameUrl = " + videoFrameUrl);
    if (TextUtils.isEmpty(videoFrameUrl)) {
      Toast.makeText(context, "正在为您分享...", Toast.LENGTH_SHORT).show();
      try {
        Bitmap bitmap = ResourceUtils.getBitmap("video_snapshot_defulat_img");
        Bitmap default_snapshot = createCenteredBitmap(bitmap, screenWidth, screenHeight,
            Color.parseColor("#EEEEEE"));
        Thread thread = new Thread(new DefaultSnapshotShareTask(this, default_snapshot, url, title));
        thread.setName("VideoShareController");
        thread.start();
        // The source can be recycled because default_snapshot is a new bitmap drawn from it.
        bitmap.recycle();
      }
      catch (Throwable ex) {
        Toast.makeText(context, "分享失败...", Toast.LENGTH_SHORT).show();
      }
    }
    else {
      Toast.makeText(context, "正在为您分享...", Toast.LENGTH_SHORT).show();
      Bundle data = new Bundle();
      data.putString("url", url);
      data.putString("title", title);
      // message 2 falls back to the default snapshot if the frame is not ready in time
      Message msg = handler.obtainMessage(2);
      msg.setData(data);
      handler.sendMessageDelayed(msg, 3000);
      LogUtils.d("Bubble",
          String.format("VideoShareController.snapShotVideoToShare sendMessageDelayed ....."));
      sharePending = true;
      BackgroundExecutor.getInstance().execute(
          new SnapshotTask(this, videoFrameUrl, position, url, title, context));
    }
  }

  /**
   * Focus lets dispatchKeyEvent see the back key while the menu shows; requestFocus is skipped
   * when focus is already held.
   */
  private void setFocusState(boolean focus) {
    if (focus) {
      if (!hasFocus()) {
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setFocusableInTouchMode(true);
        requestFocus();
      }
    }
    else {
      setFocusable(false);
      setFocusableInTouchMode(false);
      clearFocus();
    }
  }

  /**
   * Maps resolved activities to menu ids by package-name substring, with 101 and, if the player
   * allows it, 102 for the same package. The loop stops once the map holds four entries, which
   * needs 102 allowed; otherwise every target is scanned.
   */
  private void buildShareItems() {
    for (ResolveInfo target : shareTargets) {
      if(target.activityInfo.packageName.contains("com.qzone")){
        shareItems.put(104, "QQ空间");
      }else if (target.activityInfo.packageName.contains("com.tencent.mm"))
      {
        if (player.isMomentsShareAvailable()) {
          shareItems.put(102, "微信朋友圈");
        }
        shareItems.put(101, "微信好友");
      }
      else if (target.activityInfo.packageName.contains("com.tencent.mobileqq"))
      {
        shareItems.put(103, "QQ好友");
      }

      if (shareItems.size() < 4) { continue; }
      break;
    }
  }

  /**
   * Lists every activity that answers a plain-text ACTION_SEND, or returns null when there is no
   * PackageManager.
   */
  private ArrayList<ResolveInfo> queryShareTargets() {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    PackageManager pm = getContext().getPackageManager();
    shareIntent.setType("text/plain");
    if (pm == null) return null;
    ArrayList<ResolveInfo> resolves = new ArrayList<ResolveInfo>();
    List<ResolveInfo> plist = pm.queryIntentActivities(shareIntent, 0);
    resolves.addAll(plist);
    return resolves;
  }

  /**
   * Clamps to at least 2, then to at most the duration, in that order: position 0 gives 2,
   * position 90 with duration 60 gives 60, and duration 1 gives 1. Live streams start from 1 and
   * so become 2 unless the duration is smaller.
   */
  private int getSafePosition() {
    int position;
    if (player.isLiveStreaming()) {position = 1;}
    else
    {position = player.getCurrentPosition();}
    if (position < 2) { position = 2; }
    if (position > player.getDuration()) { position = player.getDuration(); }
    return position;
  }

  /**
   * Returns a new width by height ARGB_8888 bitmap filled with color and inbitmap drawn at
   * integer-centered offsets, e.g. 300 by 200 on 1080 by 1920 lands at (390, 860). A larger source
   * gets negative offsets and is cropped evenly. The source is left for the caller to recycle.
   */
  public Bitmap createCenteredBitmap(Bitmap inbitmap, int width, int height, int color) {
    int w = inbitmap.getWidth();
    int h = inbitmap.getHeight();
    Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    canvas.drawColor(color);
    canvas.drawBitmap(inbitmap, (width - w) / 2, (height - h) / 2, null);
    canvas.save(Canvas.ALL_SAVE_FLAG);
    canvas.restore();
    return output;
  }

  protected void dismiss() {
    if (shareMenu != null) shareMenu.setState(2);
    host.removePanelView(this);
    // Dropping focus stops the back key from routing here once the menu is gone.
    setFocusState(false);
  }

  /**
   * Does nothing when the page URL is empty. Id 102 with its package takes the snapshot path;
   * every other choice sends plain text of title, full-width colon and URL, pinned to packageName
   * when given and to a fixed activity for two packages. A null packageName, from an id outside
   * 101 to 104, leaves the choice to the system.
   */
  public void doSystemShare(Context context, String packageName, int id) {
    String webUrl = null, title = "";
    try {
      webUrl = player.getWebUrl();
      title = player.getVideoTitle();
    }
    catch (Exception localException1) {
      localException1.printStackTrace();
    }
    LogUtils.d("share", "VideoShareController.doSystemShare url =" + webUrl + ", packagename = "
        + packageName + ", ID = " + id);
    if (!TextUtils.isEmpty(webUrl)) {
      if (packageName != null && packageName.equalsIgnoreCase("com.tencent.mm") &&
          id == 102)
      {
        int position = getSafePosition();
        shareVideoSnapshot(context, webUrl, title, player.getVideoFrameUrl(), position);
      }
      else {
        try {
          Intent intent = new Intent(Intent.ACTION_SEND);
          intent.setType("text/plain");
          intent.putExtra("sms_body", "分享：" + title);
          intent.putExtra("url", webUrl);
          intent.putExtra("title", title);
          intent.putExtra(Intent.EXTRA_TEXT, new StringBuilder().append(title).append('：')
              .append(webUrl).toString());
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            if (packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
              intent.setComponent(new ComponentName("com.tencent.mobileqq",
                  "com.tencent.mobileqq.activity.JumpActivity"));
            }
            else if (packageName.equalsIgnoreCase("com.tencent.mm") &&
                id != 102) {
              ComponentName comp = new ComponentName("com.tencent.mm",
                  "com.tencent.mm.ui.tools.ShareImgUI");
              intent.setComponent(comp);
            }
          }
          if (context != null) {
            context.startActivity(intent);
          }
        }
        catch (Exception localException2) {
          localException2.printStackTrace();
        }
      }
    }
  }

  public void show3() {
    host.addPanelView(this);
    shareMenu.setState(1);
    setFocusState(true);
    // Removing first keeps only one timeout queued; clicks re-arm the same five seconds.
    handler.removeMessages(1);
    handler.sendEmptyMessageDelayed(1,
        5000);
  }

  public boolean isShowing() {
    return shareMenu != null && shareMenu.isShown();
  }

  /**
   * Records whether the last key down was BACK, so only a full back press, down then up,
   * dismisses.
   */
  private int lastKeyCode;

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    boolean ret = false;
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (event.getKeyCode()) {
      case KeyEvent.KEYCODE_BACK:
        lastKeyCode = KeyEvent.KEYCODE_BACK;
        ret = true;
        break;
      default:
        lastKeyCode = -1;
        ret = super.dispatchKeyEvent(event);
      }
    }
    else if (event.getAction() == KeyEvent.ACTION_UP) {
      if (lastKeyCode == KeyEvent.KEYCODE_BACK) {
        dismiss();
      }
      // Every key-up is consumed here, whichever key it belongs to.
      ret = true;
    }
    else {
      ret = super.dispatchKeyEvent(event);
    }
    return ret;
  }

  /**
   * The statistic id is the style prefix plus the item suffix: menuStyle 1 with id 102 gives
   * ADNT73_2, style 0 with id 104 gives ADNT74_4, and an unknown id keeps the bare prefix. Sharing
   * runs before dismiss.
   */
  @Override
  public void onClick(View view) {
    String eventId = "ADNT74";
    String pname = null;
    handler.removeMessages(1);
    handler.sendEmptyMessageDelayed(1,
        5000);
    if(menuStyle == 1)
      eventId = "ADNT73";
    switch (view.getId()) {
    case 104:
      eventId = eventId + "_4";
      pname = "com.qzone";
      break;
    case 101:
      eventId = eventId + "_1";
      pname = "com.tencent.mm";
      break;
    case 102:
      eventId = eventId + "_2";
      pname = "com.tencent.mm";
      break;
    case 103:
      eventId = eventId + "_3";
      pname = "com.tencent.mobileqq";
      break;
    }
    TBSStatManager.getInstance().userBehaviorStatistics(eventId);
    doSystemShare(getContext(), pname, view.getId());
    dismiss();
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Any touch reaching the overlay while the menu shows closes it and is consumed.
    if (isShowing()) {
      dismiss();
      return true;
    }
    return false;
  }
}
