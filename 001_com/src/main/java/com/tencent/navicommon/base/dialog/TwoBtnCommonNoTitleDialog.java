/*
 * Shows a centered, full-width dialog with only a content line and two buttons, and reports clicks
 * through the same listener type as TwoBtnCommonDialog. The four-argument constructor stores the
 * texts and the listener. onCreate runs on first show and copies them into the views, then
 * attaches the click handlers. There are no setters, so a dialog built with any other constructor
 * has no texts and ignores clicks.
 */
package com.tencent.navicommon.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.R;

/**
 * 无title的通用弹框
 */
public class TwoBtnCommonNoTitleDialog extends BaseDialog {

    private TextView mTvContent;
    private TextView mTvLeftBtn;
    private TextView mTvRightBtn;
    private String mContentText;
    private String mLeftBtnText;
    private String mRightBtnText;
    /**
     * Set only by the constructor and checked once in onCreate; if it is null, neither button gets
     * a click handler.
     */
    private TwoBtnCommonDialog.OnDialogClickListener mListener;
    private Point mPoint;

    public TwoBtnCommonNoTitleDialog(@NonNull Context context) {
        super(context);
    }

    public TwoBtnCommonNoTitleDialog(@NonNull Context context, String mContentText, String mLeftBtnText,
                                     String mRightBtnText, TwoBtnCommonDialog.OnDialogClickListener mListener) {
        super(context);
        this.mContentText = mContentText;
        this.mLeftBtnText = mLeftBtnText;
        this.mRightBtnText = mRightBtnText;
        this.mListener = mListener;
        // Stores the display size in mPoint; the other constructors leave it null.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mPoint = new Point();
        windowManager.getDefaultDisplay().getSize(mPoint);
    }

    /**
     * Passes the theme through; the texts and the listener stay null.
     */
    public TwoBtnCommonNoTitleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public TwoBtnCommonNoTitleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_btn_no_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvLeftBtn = findViewById(R.id.btn_left);
        mTvRightBtn = findViewById(R.id.btn_right);
        // Null content is set as it is; unlike TwoBtnCommonDialog, this line is never hidden.
        mTvContent.setText(mContentText);
        mTvLeftBtn.setText(mLeftBtnText);
        mTvRightBtn.setText(mRightBtnText);
        if (mListener != null) {
            mTvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onLeftBtnClick(TwoBtnCommonNoTitleDialog.this);
                }
            });
            mTvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onRightBtnClick(TwoBtnCommonNoTitleDialog.this);
                }
            });
        }
        // Window layout is set after setContentView: full width, wrapped height, centered.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }
}
