/*
 * Binds the widget_switch_view layout to typed fields for four plain View children:
 * switchSettingThumb, switchSettingThumbEnd, switchSettingThumbStart and switchSettingTrack.
 * Inflating the layout passes its root to bind. bind finds each child by id and creates the
 * instance only when all four exist. The root must be a FrameLayout.
 */
package com.tencent.navicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.R;

public final class WidgetSwitchViewBinding implements ViewBinding {

    /**
     * Returned by getRoot; the four child fields are looked up beneath it.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Typed as View, so bind accepts any widget with this id and callers must cast for more
     * specific methods.
     */
    @NonNull
    public final View switchSettingThumb;
    @NonNull
    public final View switchSettingThumbEnd;
    @NonNull
    public final View switchSettingThumbStart;
    @NonNull
    public final View switchSettingTrack;

    /**
     * Private; reached only from bind after all four lookups succeed, so every field is non-null.
     */
    private WidgetSwitchViewBinding(@NonNull FrameLayout rootView,
        @NonNull View switchSettingThumb, @NonNull View switchSettingThumbEnd,
        @NonNull View switchSettingThumbStart, @NonNull View switchSettingTrack) {
        this.rootView = rootView;
        this.switchSettingThumb = switchSettingThumb;
        this.switchSettingThumbEnd = switchSettingThumbEnd;
        this.switchSettingThumbStart = switchSettingThumbStart;
        this.switchSettingTrack = switchSettingTrack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the tree is detached and gets no container
     * layout params.
     */
    @NonNull
    public static WidgetSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach; the root is added here only when attachToParent is true,
     * which requires parent to be non-null. Passing a parent also lets inflation build layout
     * params for the root.
     */
    @NonNull
    public static WidgetSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_switch_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches for thumb, thumb end, thumb start and track in that order. If thumb end and track
     * are both missing, the search stops at thumb end and the exception names only that resource.
     */
    @NonNull
    public static WidgetSwitchViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so the error names the first missing view.
        int id;
        // A null lookup breaks out of this block to the throw. A successful pass returns before
        // the throw is reached.
        missingId: {
            id = R.id.switch_setting_thumb;
            View switchSettingThumb = ViewBindings.findChildViewById(rootView, id);
            if (switchSettingThumb == null) {
                break missingId;
            }

            id = R.id.switch_setting_thumb_end;
            View switchSettingThumbEnd = ViewBindings.findChildViewById(rootView, id);
            if (switchSettingThumbEnd == null) {
                break missingId;
            }

            id = R.id.switch_setting_thumb_start;
            View switchSettingThumbStart = ViewBindings.findChildViewById(rootView, id);
            if (switchSettingThumbStart == null) {
                break missingId;
            }

            id = R.id.switch_setting_track;
            View switchSettingTrack = ViewBindings.findChildViewById(rootView, id);
            if (switchSettingTrack == null) {
                break missingId;
            }

            // The cast happens only after all lookups succeed, so a non-FrameLayout root with all
            // children present throws ClassCastException here.
            return new WidgetSwitchViewBinding((FrameLayout) rootView, switchSettingThumb,
                switchSettingThumbEnd, switchSettingThumbStart, switchSettingTrack);
        }
        // Runs only after a break; id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
