package inflater;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navicommon.log.TLog;

import navi.layoutconfig.NaviLayoutConfig;

/**
 * Inflates button layouts into a container on first use, one panel or one layout at a time, and
 * reports each new layout to the callback; a panel taken down takes its layouts with it.
 */
public class Inflater {
    public final ViewGroup container;
    public final ShareBtnCallback callback;
    public final LayoutInflater layoutInflater;
    public final NaviLayoutConfig config;
    public final String tag;
    public final SparseArray<View> inflatedViews = new SparseArray<>();

    public Inflater(ViewGroup container, ShareBtnCallback callback, LayoutInflater layoutInflater,
                    NaviLayoutConfig config, String tag) {
        this.container = container;
        this.callback = callback;
        this.layoutInflater = layoutInflater;
        this.config = config;
        this.tag = tag;
    }

    public boolean isNotInflated(int layoutRes) {
        return inflatedViews.get(layoutRes) == null;
    }

    public View inflateLayout(int layoutRes) {
        View view = inflatedViews.get(layoutRes);
        if (view != null) {
            return view;
        }
        view = layoutInflater.inflate(layoutRes, container, false);
        container.addView(view);
        inflatedViews.put(layoutRes, view);
        TLog.d(tag, "inflateLayout: " + layoutRes);
        callback.onInflated(layoutRes);
        return view;
    }

    public void showPanel(String panel) {
        int[] layouts = config.getPanelLayouts(panel);
        TLog.d(tag, "showPanel: " + panel);
        for (int layoutRes : layouts) {
            inflateLayout(layoutRes);
        }
    }

    /** Takes the panel's layouts out of the container; showing it again inflates them anew. */
    public void hidePanel(String panel) {
        TLog.d(tag, "hidePanel: " + panel);
        for (int layoutRes : config.getPanelLayouts(panel)) {
            container.removeView(inflatedViews.get(layoutRes));
            inflatedViews.remove(layoutRes);
        }
    }
}
