/*
 * Base for one status view of a dialog. bind gives it a type number and its view model, createView
 * inflates its layout and runs onViewCreated, and dispatchAction later flips its selected flag and
 * calls onCallAction or onCancelAction. Equality uses the concrete class and the type, so a
 * HashSet keeps only one holder per class and type.
 */
package com.tencent.taes.account.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.tencent.taes.Log;
import com.tencent.taes.wechatPay.repository.ResourceLifecycle;

import java.util.Objects;

/**
 * 注册制
 *
 * 不同的状态属于不同的视图 不要接无关逻辑 不要依赖其他
 */
public abstract class StatusViewHolder<VM extends DialogViewModel> implements ResourceLifecycle {


    private View view;
    private Context context;
    private VM viewModel;
    private boolean selected = false;
    private int type;

    /**
     * 继承该方法创建该状态视图的布局
     * @return 布局id
     */
    public abstract int getLayoutId();

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    /**
     * Null until createView has run.
     */
    @Nullable
    public View getView() {
        return view;
    }

    /**
     * 该状态视图被选中时调用
     */
    @MainThread
    public abstract void onCallAction(Bundle bundle);


    /**
     * 其他状态视图被选中时调用
     */
    @MainThread
    public abstract void onCancelAction(Bundle bundle);


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StatusViewHolder<?> that = (StatusViewHolder<?>) o;
        // hashCode hashes type alone, which is consistent with this check because equal holders
        // always share a type.
        return type == that.type;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onResourceReady2() {

    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Must be called before the holder is added to a set, since type feeds equals and hashCode.
     */
    public void bind(int type,VM viewModel) {
        this.type = type;
        this.viewModel = viewModel;
    }


    public View createView(Context context) {
        this.context = context;
        // Inflated with no parent, so the layout root's layout params are not applied until the
        // caller adds the view to a container.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        this.view = view;
        Log.e("generateView", "#generateView " + this);
        // A failing onViewCreated is only logged, and the inflated view is still returned.
        try {
            onViewCreated(view);

        } catch (Exception e) {
            Log.e("generateView", "出问题", e);
        }
        return view;
    }


    /**
     * Needs createView to have set the context first.
     */
    public int getColor2(@ColorRes int resId) {
        return getContext().getResources().getColor(resId);
    }

    public void onViewCreated(View view) {

    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
