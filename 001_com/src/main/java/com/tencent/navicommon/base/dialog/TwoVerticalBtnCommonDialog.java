/*
 * Shows a dialog with a title and two vertically stacked action buttons, each wired to its own
 * View.OnClickListener. The constructors store the texts and callbacks, and onCreate copies them
 * into the views on first show. Only the title can change afterwards, through setTitle. The
 * callbacks receive the clicked view rather than the dialog, and nothing in this class dismisses
 * the dialog.
 */
package com.tencent.navicommon.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navicommon.R;

/**
 * 两个按钮竖排显示的弹框
 */
public class TwoVerticalBtnCommonDialog extends BaseDialog {

    private ConstraintLayout rootContainerCL;
    private TextView mTvTitle;
    private TextView mTvAction1;
    private TextView mTvAction2;
    private String title;
    private String action1;
    private String action2;
    private View.OnClickListener action1Callback;
    private View.OnClickListener action2Callback;

    public TwoVerticalBtnCommonDialog(@NonNull Context context) {
        super(context);
    }

    public TwoVerticalBtnCommonDialog(@NonNull Context context, String title, String action1, String action2,
                                      View.OnClickListener action1Callback, View.OnClickListener action2Callback) {
        super(context);
        this.title = title;
        this.action1 = action1;
        this.action2 = action2;
        this.action1Callback = action1Callback;
        this.action2Callback = action2Callback;
    }

    /**
     * Leaves title null, so the title view shows no text unless setTitle supplies one.
     */
    public TwoVerticalBtnCommonDialog(@NonNull Context context, String action1, String action2,
                                      View.OnClickListener action1Callback, View.OnClickListener action2Callback) {
        super(context);
        this.action1 = action1;
        this.action2 = action2;
        this.action1Callback = action1Callback;
        this.action2Callback = action2Callback;
    }

    /**
     * Passes the theme through; the texts and callbacks stay null.
     */
    public TwoVerticalBtnCommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public TwoVerticalBtnCommonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_btn_vertical);
        mTvTitle = findViewById(R.id.title);
        mTvAction1 = findViewById(R.id.action1);
        mTvAction2 = findViewById(R.id.action2);

        mTvTitle.setText(title);
        mTvAction1.setText(action1);
        mTvAction2.setText(action2);
        // A null callback leaves that button with no click listener, so tapping it does nothing.
        mTvAction1.setOnClickListener(action1Callback);
        mTvAction2.setOnClickListener(action2Callback);
    }

    /**
     * Works before or after onCreate: the field feeds onCreate, and once the view exists it is
     * updated directly.
     */
    public void setTitle(String title){
        this.title = title;
        if(mTvTitle != null){
            mTvTitle.setText(title);
        }
    }
}
