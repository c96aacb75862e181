/*
 * Tracks, per activity, string tags from callers that want a screen mode or fullscreen, and calls
 * PlayerEnv only when a change to the tag set needs one. requestScreenMode and requestFullscreen
 * add a tag to the activity the video is mounted in. releaseScreenMode and exitFullscreen remove
 * the tag. Screen-mode tags are split over two maps by requested mode. The mode returned by the
 * first request for an activity is kept so that releaseScreenMode can hand it back when the
 * activity's last tag goes.
 */
package com.tencent.mtt.video.internal.engine;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.export.PlayerEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActivityScreenManager
{
  /**
   * Created lazily by getInstance.
   */
  private static ActivityScreenManager instance = null;
  /**
   * Tags that requested mode 3, keyed by activity; for the mounted activity a tag sits in this map
   * or in screenOffTags, not both.
   */
  public HashMap<Activity, ArrayList<String>> screenOnTags = new HashMap();

  /**
   * Tags that requested any mode other than 3.
   */
  public HashMap<Activity, ArrayList<String>> screenOffTags = new HashMap();

  /**
   * The value returned by the first requestScreen for an activity; later requests don't overwrite
   * it, and releaseScreenMode removes it.
   */
  public HashMap<Activity, Integer> savedScreenModes = new HashMap();

  /**
   * Tags that asked for fullscreen; the status bar is reset only when an activity's list becomes
   * empty.
   */
  public HashMap<Activity, ArrayList<String>> fullscreenTags = new HashMap();

  private ActivityScreenManager()
  {
  }

  // Removes the tag; returns the activity only when its last tag was removed.
  private Activity removeTag(HashMap<Activity, ArrayList<String>> paramHashMap, String paramString) {
    // Only the first activity whose list holds the tag is touched.
    Iterator<Map.Entry<Activity, ArrayList<String>>> localIterator = paramHashMap.entrySet().iterator();
    Activity localActivity = null;
    ArrayList<String> localArrayList = null;
    while (localIterator.hasNext())
    {
      Map.Entry<Activity, ArrayList<String>> localEntry = localIterator.next();
      ArrayList<String> localValue = localEntry.getValue();
      if ((localValue != null) && (localValue.contains(paramString))) {
        localActivity = localEntry.getKey();
        localArrayList = localValue;
        break;
      }
    }
    // A null tag never changes the map. Null is also returned when other tags remain, e.g. list
    // [a, b] minus a leaves [b] and returns null.
    if ((paramString != null) && (localArrayList != null) && (localArrayList.contains(paramString))) {
      localArrayList.remove(paramString);
      if (localArrayList.size() == 0) {
        paramHashMap.remove(localActivity);
        return localActivity;
      }
    }
    return null;
  }

  /**
   * Creates the mounted activity's list on first use and returns that activity while the list is
   * non-empty; a duplicate tag is not added twice. With no mounted activity nothing is stored. A
   * null tag on first use leaves an empty list and returns null.
   */
  private Activity addTag(HashMap<Activity, ArrayList<String>> paramHashMap, String paramString, PlayerEnv paramPlayerEnv) {
    Activity localActivity2 = paramPlayerEnv.getVideoMountedActivity();
    Activity localActivity1;
    if (localActivity2 == null)
    {
      localActivity1 = null;
    }else {
      ArrayList<String> localArrayList = paramHashMap.get(localActivity2);
      if (localArrayList == null) {
        localArrayList = new ArrayList<String>();
        paramHashMap.put(localActivity2, localArrayList);
      }
      if ((paramString != null) && (!localArrayList.contains(paramString))) {
        localArrayList.add(paramString);
      }
      localActivity1 = localArrayList.size() >= 1 ? localActivity2 : null;
    }

    return localActivity1;
  }

  // Removes the tag; if the activity still holds other tags its screen mode is re-requested and null is returned.
  private Activity releaseTag(HashMap<Activity, ArrayList<String>> paramHashMap1, HashMap<Activity, ArrayList<String>> paramHashMap2, String paramString, PlayerEnv paramPlayerEnv) {
    // Set when the tag came from the first map and both of that activity's lists are now empty; it
    // is returned unless the tag is also found in the second map.
    Activity localActivity1 = null;
    Iterator<Map.Entry<Activity, ArrayList<String>>> localIterator = paramHashMap1.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry<Activity, ArrayList<String>> localEntry = localIterator.next();
      ArrayList<String> localArrayList = localEntry.getValue();
      if ((localArrayList == null) || (!localArrayList.contains(paramString))) {
        continue;
      }
      localActivity1 = localEntry.getKey();
      localArrayList.remove(paramString);
      // Remaining tags re-request the activity's mode: mode 3 while first-map tags remain,
      // otherwise mode 2. Both get calls rely on the activity having a list in each map, which
      // addTagForMode creates together.
      if (paramHashMap1.get(localActivity1).size() >= 1) {
        paramPlayerEnv.requestScreen(localActivity1, 3, -1);
        return null;
      }
      if (paramHashMap2.get(localActivity1).size() >= 1) {
        paramPlayerEnv.requestScreen(localActivity1, 2, -1);
        return null;
      }
      // Both lists are empty, but the second map is still searched in case it holds the tag for
      // another activity.
      break;
    }

    localIterator = paramHashMap2.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry<Activity, ArrayList<String>> localEntry = localIterator.next();
      ArrayList<String> localArrayList = localEntry.getValue();
      if ((localArrayList == null) || (!localArrayList.contains(paramString))) {
        continue;
      }
      Activity localActivity2 = localEntry.getKey();
      localArrayList.remove(paramString);
      if (paramHashMap1.get(localActivity2).size() >= 1) {
        paramPlayerEnv.requestScreen(localActivity2, 3, -1);
        return null;
      }
      if (paramHashMap2.get(localActivity2).size() >= 1) {
        paramPlayerEnv.requestScreen(localActivity2, 2, -1);
        return null;
      }
      // The tag was this activity's last one in either map, so the activity is returned for its
      // mode to be restored.
      return localActivity2;
    }

    return localActivity1;
  }

  /**
   * Puts the tag in the first map's list when the mode is 3 and in the second otherwise, and takes
   * it out of the other list, so a caller that switches modes keeps one entry. Both lists are
   * created together, and the activity is returned whenever either list is non-empty, so a
   * non-null tag always yields it.
   */
  private Activity addTagForMode(HashMap<Activity, ArrayList<String>> paramHashMap1, HashMap<Activity, ArrayList<String>> paramHashMap2, String paramString, PlayerEnv paramPlayerEnv, int paramInt)
  {
    Activity localActivity2 = paramPlayerEnv.getVideoMountedActivity();
    Activity localActivity1;
    if (localActivity2 == null) {
      localActivity1 = null;
    }
    else {
      ArrayList<String> localArrayList1 = paramHashMap1.get(localActivity2);
      ArrayList<String> localArrayList2 = paramHashMap2.get(localActivity2);
      if (localArrayList1 == null) {
        localArrayList1 = new ArrayList<String>();
        paramHashMap1.put(localActivity2, localArrayList1);
      }

      if (localArrayList2 == null) {
        localArrayList2 = new ArrayList<String>();
        paramHashMap2.put(localActivity2, localArrayList2);
      }

      if (paramInt == 3) {
        if ((paramString != null) && (!localArrayList1.contains(paramString))) {
          localArrayList1.add(paramString);
        }
        if ((paramString != null) && (localArrayList2.contains(paramString))) {
          localArrayList2.remove(paramString);
        }
      }
      else {
        if ((paramString != null) && (!localArrayList2.contains(paramString))) {
          localArrayList2.add(paramString);
        }
        if ((paramString != null) && (localArrayList1.contains(paramString))) {
          localArrayList1.remove(paramString);
        }
      }
      if ((localArrayList2.size() < 1) && (localArrayList1.size() < 1)) {
        localActivity1 = null;
      } else {
        localActivity1 = localActivity2;
      }
    }
    return localActivity1;
  }

  public static synchronized ActivityScreenManager getInstance() {
    if (instance == null) {
      instance = new ActivityScreenManager();
    }
    return instance;
  }

  /**
   * 0 is ignored, values above 1 are clamped to 1, and negative values are passed through
   * unchanged.
   */
  public static void setWindowBrightness(Window paramWindow, float paramFloat)
  {
    if (paramFloat != 0.0F) {
      float f = paramFloat;
      if (paramFloat > 1.0F) f = 1.0F;
      WindowManager.LayoutParams localLayoutParams = paramWindow.getAttributes();
      localLayoutParams.screenBrightness = f;
      paramWindow.setAttributes(localLayoutParams);
    }
  }

  /**
   * -1 drops the window's brightness override so the system level applies again; contexts that are
   * not activities are ignored.
   */
  public void resetWindowBrightness(Context paramContext)
  {
    if (paramContext instanceof Activity)
      setWindowBrightness(((Activity)paramContext).getWindow(), -1.0F);
  }

  /**
   * requestScreen is issued on every call, even for a tag already held, because addTagForMode
   * returns the activity whenever it has tags.
   */
  public void requestScreenMode(String paramString, int paramInt, PlayerEnv paramPlayerEnv)
  {
    Activity localActivity = addTagForMode(this.screenOnTags, this.screenOffTags, paramString, paramPlayerEnv, paramInt);
    if (localActivity != null) {
      try {
        int i = paramPlayerEnv.requestScreen(localActivity, paramInt, -1);
        // Only the first mode returned for an activity is kept, so switching from mode 3 to
        // another mode does not replace the value to restore; -1 is never stored.
        if ((i != -1) && (!this.savedScreenModes.containsKey(localActivity)))
          this.savedScreenModes.put(localActivity, Integer.valueOf(i));
      }
      catch (Throwable localThrowable)
      {
      }
    }
  }

  public void requestFullscreen(String paramString, PlayerEnv paramPlayerEnv)
  {
    Activity localActivity = addTag(this.fullscreenTags, paramString, paramPlayerEnv);
    LogUtils.d("Bubble", "requestFullscreen activity = " + localActivity);
    // Issued again on every request, duplicates included; exceptions from PlayerEnv are swallowed.
    if (localActivity != null) {
      try {
        paramPlayerEnv.reqStatusBar(localActivity, 2);
      }
      catch (Throwable localThrowable)
      {
      }
    }
  }

  public void exitFullscreen(String paramString, PlayerEnv paramPlayerEnv)
  {
    Activity localActivity = removeTag(this.fullscreenTags, paramString);
    // Non-null only when the activity's last fullscreen tag was removed, so earlier exits leave
    // the status bar as it is.
    if ((localActivity instanceof Activity)) {
      try {
        resetWindowBrightness(localActivity);
        paramPlayerEnv.reqStatusBar(localActivity, -1);
      }
      catch (Throwable localThrowable)
      {
      }
    }
  }

  /**
   * Restores an activity only when the released tag was its last screen-mode tag; otherwise
   * releaseTag has already re-requested the remaining mode.
   */
  public void releaseScreenMode(String paramString, PlayerEnv paramPlayerEnv)
  {
    Activity localActivity = releaseTag(this.screenOnTags, this.screenOffTags, paramString, paramPlayerEnv);
    if (localActivity != null) {
      try {
        int i = -1;
        // The saved value is passed with mode 1, or -1 when nothing was saved, e.g. because the
        // first request returned -1.
        Integer localInteger = this.savedScreenModes.remove(localActivity);
        if (localInteger != null)
          i = localInteger.intValue();
        paramPlayerEnv.requestScreen(localActivity, 1, i);
      }
      catch (Throwable localThrowable)
      {
      }
    }
  }
}
