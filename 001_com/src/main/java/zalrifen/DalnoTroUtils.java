/*
 * Static helpers that map a view tag to a shared DalnoTroManager, find that tag on a view or its
 * ancestors, and write debug logs. findTag returns the first value stored under firstFrameTagId,
 * checking the view itself and then each ViewGroup parent up the hierarchy. It returns null when
 * preload is off or no tag is found. getOrCreateScheduler then creates and caches one manager per
 * tag on first use.
 */
package zalrifen;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.qqlive.modules.vb.image.R;

import java.util.HashMap;

import dalnotro.VBDalnoTroManager;

public final class DalnoTroUtils {
    public static HashMap<Integer, DalnoTroManager> schedulersByTag;
    public static final String TAG = "image_schedule";
    public static final int firstFrameTagId = R.id.first_frame_id;

    public static DalnoTroManager getOrCreateScheduler(Object tag) {
        if (tag == null) {
            logDebug("create ScheduleMgr error : tag is null");
            return null;
        } else {
            // Managers are keyed by hashCode, so two tags with equal hashes share one manager.
            if (schedulersByTag.get(tag.hashCode()) == null) {
                logDebug("miss tag : " + tag.hashCode() + ", create new ScheduleMgr and cache");
                // create new ScheduleManager and add cache
                DalnoTroManager scheduleMgr = new DalnoTroManager();
                schedulersByTag.put(tag.hashCode(), scheduleMgr);
            }
            return schedulersByTag.get(tag.hashCode());
        }
    }

    public static Object findTag(View resource) {
        boolean isPreload = VBDalnoTroManager.getInstance().isPreload();
        if (!isPreload) {
            return null;
        }
        if (resource == null) {
            logDebug("get tag error : view is null");
            return null;
        }
        Object tag = resource.getTag(firstFrameTagId);
        Object result;
        // The view's own tag takes precedence over any ancestor's tag.
        if (tag != null) {
            result = tag;
        } else {
            ViewParent viewParent = resource.getParent();
            result = null;
            while (viewParent != null) {
                // Parents that are not ViewGroups are skipped, but the walk keeps climbing.
                if (viewParent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) viewParent;
                    tag = viewGroup.getTag(firstFrameTagId);
                    if (tag != null) {
                        result = tag;
                        break;
                    }
                }

                viewParent = viewParent.getParent();
            }
        }
        return result;
    }

    public static void logDebug(String text) {
        if (VBDalnoTroManager.getInstance().isEnabled()) {
            Log.d(TAG + "_group", text);
        }
    }
}
