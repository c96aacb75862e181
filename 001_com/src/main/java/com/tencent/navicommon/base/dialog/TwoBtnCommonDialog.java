/*
 * Shows a centered, full-width dialog with a title, an optional content line, and left and right
 * buttons. The constructor or the setters store the texts in fields, and onCreate copies them into
 * the views on first show, so texts must be set before the dialog is first shown. Each button
 * click passes the dialog to the listener held in mListener. The elevation and title-visibility
 * methods act on the views directly, so they only work after onCreate has bound them.
 */
package com.tencent.navicommon.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navicommon.R;

/**
 * 通用两个按钮的弹框
 */
public class TwoBtnCommonDialog extends BaseDialog {

    /**
     * Each click hands over the dialog itself, so the handler decides whether to dismiss it; the
     * buttons do nothing else.
     */
    public interface OnDialogClickListener {
        void onLeftBtnClick(Dialog dialog);

        void onRightBtnClick(Dialog dialog);
    }

    private ConstraintLayout rootContainerCL;
    private TextView titleTv;
    private TextView contentTv;
    private TextView leftBtn;
    private TextView rightBtn;

    private String titleText = null;
    private String contentText = null;
    private String leftBtnText = null;
    private String rightBtnText = null;

    /**
     * Caller-chosen tag; this class only hands it back through getUniqueId.
     */
    private int mUniqueId;
    protected OnDialogClickListener mListener;
    private Point mPoint = null;

    public TwoBtnCommonDialog(@NonNull Context context) {
        super(context);
    }

    public TwoBtnCommonDialog(@NonNull Context context, String titleText,
                              String contentText, String leftBtnText, String rightBtnText) {
        super(context);
        this.titleText = titleText;
        this.contentText = contentText;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
        // Stores the display size in mPoint at construction; the single-argument constructor
        // leaves mPoint null.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mPoint = new Point();
        windowManager.getDefaultDisplay().getSize(mPoint);
    }

    /**
     * Uses the button texts as content descriptions, so accessibility services announce the same
     * words shown on screen.
     */
    private void initAccessibility() {
        leftBtn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        leftBtn.setContentDescription(leftBtnText);
        rightBtn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        rightBtn.setContentDescription(rightBtnText);
    }

    public TextView getContentTv() {
        return contentTv;
    }

    public int getUniqueId() {
        return mUniqueId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_btn);
        rootContainerCL = findViewById(R.id.root_container_cl);
        rootContainerCL.setElevation(0);
        titleTv = findViewById(R.id.tv_title);
        contentTv = findViewById(R.id.tv_content);
        leftBtn = findViewById(R.id.btn_left);
        rightBtn = findViewById(R.id.btn_right);
        titleTv.setText(titleText);
        // Empty or null content hides the line with GONE, so the layout gives it no space.
        if (TextUtils.isEmpty(contentText)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(contentText);
        }
        leftBtn.setText(leftBtnText);
        rightBtn.setText(rightBtnText);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener works before or after the
                // dialog is shown; if none is set, clicks do nothing.
                if (mListener != null) {
                    mListener.onLeftBtnClick(TwoBtnCommonDialog.this);
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightBtnClick(TwoBtnCommonDialog.this);
                }
            }
        });
        // Runs after setContentView: the window spans the screen width, wraps its height and is
        // centered.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        initAccessibility();
    }

    /**
     * Like the other text setters, this only stores the value for onCreate to apply, so a call
     * after the first show leaves the view unchanged.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public void setListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    /**
     * Needs onCreate to have run, because rootContainerCL is null before that; onCreate sets
     * elevation 0, and this overrides it.
     */
    public void setRootContainerCLElevation(float elevation) {
        rootContainerCL.setElevation(elevation);
    }

    public void setTitleGone() {
        titleTv.setVisibility(View.GONE);
    }

    public void setTitleTv(String titleText) {
        this.titleText = titleText;
    }

    public void setUniqueId(int uniqueId) {
        mUniqueId = uniqueId;
    }
}
