/*
 * Dialog that hosts several status views of one view model in a single container. onCreate creates
 * the view model, copies the subclass's status views into it, inflates the base layout, adds each
 * status view's inflated view to the container, and then calls onRootViewReady. dismiss destroys
 * the holders and the view model before closing. StatusViewRegistry helps subclasses build the
 * set, numbering each holder as it is added.
 */
package com.tencent.taes.account.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.taes.Log;
import com.tencent.taes.framework.R;
import com.tencent.navicommon.utils.DialogUtils;
import com.tencent.taes.wechatPay.WeChatPayViewModel;

import java.util.HashSet;
import java.util.Set;

public abstract class ViewModelDialog<VIEW_MODEL extends DialogViewModel> extends BaseDialog {

    protected FrameLayout rootContainer;
    private VIEW_MODEL viewModel;
    private View rootView;
    private ImageView closeButton;

    /**
     * While the field is null, each call returns a new view model from createViewModel without
     * storing it; onCreate stores the one it gets.
     */
    public VIEW_MODEL getViewModel() {
        if (viewModel == null) {
            return createViewModel();
        }
        return viewModel;
    }

    public abstract VIEW_MODEL createViewModel();

    /**
     * Reads the field directly, so it depends on onCreate assigning viewModel first; an empty or
     * null set throws.
     */
    private void registerStatusViews() {
        Set<? extends StatusViewHolder<VIEW_MODEL>> statusViews = getStatusViews();
        if (statusViews == null || statusViews.size() == 0) {
            throw new RuntimeException("#onRegisterStatusView 必须有数据返回");
        }
        viewModel.statusViews.addAll(statusViews);
    }

    /**
     * Does nothing before onCreate, while closeButton is still null; setRootBackground behaves the
     * same for rootContainer.
     */
    public void setCloseIcon(@DrawableRes int resID) {
        if (closeButton != null) {
            closeButton.setImageDrawable(getContext().getResources().getDrawable(resID));
        }
    }

    public void setRootBackground(@DrawableRes int resID) {
        if (rootContainer != null) {
            rootContainer.setBackgroundResource(resID);
        }
    }

    @Override
    public void dismiss() {

        for (StatusViewHolder statusViewHolder : viewModel.statusViews) {
            statusViewHolder.onDestroy();
        }
        // Destroys the view model before the window is dismissed.
        getViewModel().onDestroy();
        Context context = getContext();
        // super.dismiss, which also leaves the event bus, is skipped when the base context is an
        // Activity that DialogUtils.isActivityDisable reports; in every other case it runs.
        Context baseContext = ((ContextWrapper) context).getBaseContext();
        if (baseContext instanceof Activity) {
            if (!(DialogUtils.isActivityDisable((Activity) baseContext))) {
                super.dismiss();
            } else {
                Log.e("TaesBaseDialog", "#showSafely activity isActivityDisable " + baseContext);
            }
        } else {
            //Dialog的上下文是Activity吗?
            Log.e("TaesBaseDialog", "#showSafely context isn't Activity");
            super.dismiss();
        }
    }

    public ViewModelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        viewModel = getViewModel();
        registerStatusViews();
        setContentView(R.layout.taes_base_dialog);
        setCanceledOnTouchOutside(true);

        rootContainer = findViewById(R.id.taes_rootContainerView);
        closeButton = findViewById(R.id.taes_close_btn);
        rootView = findViewById(R.id.rootview);
        // All status views go into one FrameLayout, stacked on top of each other, and their
        // visibility is left to the holders.
        for (StatusViewHolder statusViewHolder : viewModel.statusViews) {

            View view = statusViewHolder.createView(getContext());
            rootContainer.addView(view);
        }

        onRootViewReady(rootView);

    }

    public abstract Set<? extends StatusViewHolder<VIEW_MODEL>> getStatusViews();

    public abstract void onRootViewReady(View rootView);

    public class StatusViewRegistry {

        Set<StatusViewHolder<WeChatPayViewModel>> views = new HashSet<>();

        public StatusViewRegistry addStatusView(@NonNull StatusViewHolder statusViewHolder) {
            // The type is the set size before adding, so holders get 0, 1, 2 in order and, being
            // numbered uniquely, are never collapsed as equal.
            statusViewHolder.bind(views.size(), getViewModel());
            views.add(statusViewHolder);
            return this;
        }

        public Set<StatusViewHolder<WeChatPayViewModel>> getViews() {
            return views;
        }
    }
}
