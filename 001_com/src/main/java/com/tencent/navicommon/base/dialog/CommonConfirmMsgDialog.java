package com.tencent.navicommon.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.navicommon.R;

import app.skin3.ResourceUtils2;

/**
 * The two-argument click interface declared at the end of this class shadows BaseDialog's
 * interface of the same name, so the setters accept only this class's version.
 */
public class CommonConfirmMsgDialog extends BaseDialog {

    private TextView mTitleTv;
    private TextView mMessageTv;
    private Button mOkBtn;
    private Button mCancelBtn;
    private String mTitle = null;
    private String mMessage = null;
    private String mOkBtnText = null;
    private String mCancelText = null;
    private OnDialogClickListener mOkClickListener;
    private OnDialogClickListener mCancelClickListener;
    private Point mPoint = null;
    private DialogStyle mCancelBtnStyle = DialogStyle.BLUE;
    private DialogStyle mOkBtnStyle;
    /**
     * Assigned by the caller through setUniqueId and zero until then; the dialog itself never
     * reads it.
     */
    private int mUniqueId;


    /**
     * The OK style defaults to BLUE here, and each constructor also stores the default display
     * size in mPoint.
     */
    public CommonConfirmMsgDialog(@NonNull Context context, String mTitle, String mMessage, String mOkBtnText, String mCancelText) {
        super(context);
        this.mTitle = mTitle;
        this.mMessage = mMessage;
        this.mOkBtnText = mOkBtnText;
        this.mCancelText = mCancelText;
        this.mOkBtnStyle = DialogStyle.BLUE;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mPoint = new Point();
        wm.getDefaultDisplay().getSize(mPoint);
    }

    /**
     * A null style skips OK-button styling in onCreate and leaves the look from the layout.
     */
    public CommonConfirmMsgDialog(@NonNull Context context, String mTitle, String mMessage, String mOkBtnText, String mCancelText, DialogStyle mOkBtnStyle) {
        super(context);
        this.mTitle = mTitle;
        this.mMessage = mMessage;
        this.mOkBtnText = mOkBtnText;
        this.mCancelText = mCancelText;
        this.mOkBtnStyle = mOkBtnStyle;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mPoint = new Point();
        wm.getDefaultDisplay().getSize(mPoint);
    }

    public CommonConfirmMsgDialog(@NonNull Context context, String mTitle, String mMessage, String mOkBtnText, String mCancelText, DialogStyle mOkBtnStyle, DialogStyle mCancelBtnStyle) {
        super(context);
        this.mTitle = mTitle;
        this.mMessage = mMessage;
        this.mOkBtnText = mOkBtnText;
        this.mCancelText = mCancelText;
        this.mOkBtnStyle = mOkBtnStyle;
        this.mCancelBtnStyle = mCancelBtnStyle;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mPoint = new Point();
        wm.getDefaultDisplay().getSize(mPoint);
    }

    public int getUniqueId() {
        return mUniqueId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only here, so updateOkText and updateTitle must not be called before the
        // dialog has been created.
        setContentView(R.layout.common_dialog_confirm_msg);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mMessageTv = (TextView) findViewById(R.id.tv_msg);
        mOkBtn = (Button) findViewById(R.id.btn_ok);
        mCancelBtn = (Button) findViewById(R.id.btn_cancel);
        // Styles other than RED and BLUE, such as LIGHT_GRAY, leave the OK button as the layout
        // defines it.
        if (mOkBtnStyle != null) {
            if (mOkBtnStyle == DialogStyle.RED) {
                mOkBtn.setTextColor(ResourceUtils2.getColor(R.color.dialog_btn_warning_text_color));
                mOkBtn.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_dialog_warning_btn));
            } else if (mOkBtnStyle == DialogStyle.BLUE) {
                mOkBtn.setTextColor(ResourceUtils2.getColor(R.color.btn_highlight_text_color));
                mOkBtn.setBackground(ResourceUtils2.getDrawable(R.drawable.btn_highligh_bg));
            }
        }

        mTitleTv.setText(mTitle);
        mMessageTv.setText(mMessage);
        mOkBtn.setText(mOkBtnText);
        mCancelBtn.setText(mCancelText);
        // TextUtils.isEmpty treats null and "" alike, so either hides the view; for example, a
        // null cancel text gives a dialog with only an OK button.
        mTitleTv.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mMessageTv.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        mOkBtn.setVisibility(TextUtils.isEmpty(mOkBtnText) ? View.GONE : View.VISIBLE);
        mCancelBtn.setVisibility(TextUtils.isEmpty(mCancelText) ? View.GONE : View.VISIBLE);


        // A registered listener replaces the default dismiss, so the listener must close the
        // dialog itself if it should go away.
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOkClickListener != null) {
                    mOkClickListener.onClick(CommonConfirmMsgDialog.this);
                } else {
                    dismiss();
                }

            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(CommonConfirmMsgDialog.this);
                } else {
                    dismiss();
                }
            }
        });


    }

    public void setOkClickListener(OnDialogClickListener mOkClickListener) {
        this.mOkClickListener = mOkClickListener;
    }

    public void setCancelClickListener(OnDialogClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
    }

    public void setUniqueId(int uniqueId) {
        this.mUniqueId = uniqueId;
    }

    /**
     * mOkBtn is set only in onCreate, so calling this earlier throws NullPointerException.
     */
    public void updateOkText(String text) {
        mOkBtn.setText(text);
    }

    public void updateTitle(String text) {
        mTitleTv.setText(text);
    }

    public interface OnDialogClickListener {
        void onClick(DialogInterface dialog);
    }

}
