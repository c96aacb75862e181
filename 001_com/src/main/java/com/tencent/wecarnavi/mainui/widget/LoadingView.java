/*
 * Builds a loading indicator by inflating a spinner, a text and a dot text into this LinearLayout,
 * then styles them through FastUiUtils. A drawable with tp_72 square bounds becomes the spinner's
 * indeterminate drawable, and both texts get the same color. updateStyle reapplies that styling,
 * and setText changes only the main text.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

/**
 * <p/>
 * 加载控件：用于加载时显示一个旋转的圈和文字提示。
 */
public class LoadingView extends LinearLayout {

    /** 加载文字提示 */
    TextView mLoadingText;

    /** 进度条 */
    ProgressBar mProgressBar;

    /** 文字后面的点号 */
    TextView mLoadingTextDot;

    /**
     * Inflating with this as root attaches the children and returns this view, so lookups through
     * it search the LoadingView itself.
     */
    private View mLoadingViewRoot;

    /**
     * 构造函数1。
     *
     * @param context 使用此控件的context
     */
    public LoadingView(Context context) {
        super(context);
        init();
    }

    /**
     * 构造函数2。
     *
     * @param context 使用此控件的context
     * @param attrs   属性
     */
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 控件初始化，内部方法。
     */
    private void init() {
        mLoadingViewRoot = inflate(getContext(), 2130968662, this);
        mProgressBar = mLoadingViewRoot.findViewById(R.id.ws_progress_bar);
        mLoadingText = mLoadingViewRoot.findViewById(R.id.ws_text);
        mLoadingTextDot = mLoadingViewRoot.findViewById(R.id.ws_text_dot);
        initSkins();
    }

    /**
     * 适配皮肤
     */
    private void initSkins() {
        Drawable drawable = FastUiUtils.getDrawable(2130839432);
        // The drawable gets explicit square bounds, tp_72 on each side, before the progress bar
        // receives it.
        drawable.setBounds(0, 0, FastUiUtils.getDimen(R.dimen.tp_72), FastUiUtils.getDimen(R.dimen.tp_72));
        mProgressBar.setIndeterminateDrawable(drawable);
        FastUiUtils.setTextColor(mLoadingText, 2131559009);
        FastUiUtils.setTextColor(mLoadingTextDot, 2131559009);
    }

    /**
     * 设置进度条是否为不确定模式。
     */
    public void startLoading(boolean indeterminate) {
        // Only switches the progress mode; it neither shows nor hides anything.
        mProgressBar.setIndeterminate(indeterminate);
    }

    /**
     * 设置文字提示。
     *
     * @param textResId 文字提示的资源id
     */
    public void setText(int textResId) {
        String text = FastUiUtils.getString(textResId);
        setText(text);
    }

    /**
     * 设置文字提示。
     *
     * @param text 文字提示
     */
    public void setText(String text) {
        // The text view is looked up again on each call and skipped if absent; the dot text is
        // never changed.
        TextView tv = mLoadingViewRoot.findViewById(R.id.ws_text);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * 换肤更新
     */
    public void updateStyle() {
        // Runs initSkins again, fetching a fresh drawable and color, so values changed by a skin
        // switch are applied.
        initSkins();
    }
}
