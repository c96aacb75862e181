package image.task;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.host.FragmentHost;

/**
 * 任务基类
 */
public abstract class BaseTask implements Task2 {
    public final FragmentHost owner;

    public BaseTask(final FragmentHost owner) {
        this.owner = owner;
    }

    /**
     * Enabled by default; subclasses override to opt out.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Drops the callbacks from a destroyed fragment's view backgrounds to its views, so a drawable
     * kept elsewhere (a shared or cached one) no longer holds the fragment.
     */
    public void release(Object fragment, String tag) {
        if (fragment instanceof Fragment) {
            clearViewTree(((Fragment) fragment).getView());
        } else if (fragment instanceof android.app.Fragment) {
            clearViewTree(((android.app.Fragment) fragment).getView());
        }
    }

    public static void clearViewTree(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearViewTree(group.getChildAt(i));
            }
        }
    }
}
