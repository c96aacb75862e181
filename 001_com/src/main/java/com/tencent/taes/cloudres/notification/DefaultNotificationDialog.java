/*
 * Builds a full-screen confirmation dialog with a title, a message and OK and cancel buttons, in a
 * day or night palette. The constructors only store the texts, listeners and skin flag. onCreate
 * inflates the layout, and initView then binds the stored values to the views and applies the
 * palette. show() wraps the platform show so the window appears without taking focus, and any
 * failure is logged instead of thrown.
 */
package com.tencent.taes.cloudres.notification;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.taes.cloudres.R;
import com.tencent.taes.cloudres.log.LogUtils;

public class DefaultNotificationDialog extends Dialog {

    private static final String TAG = "BaseDialog";

    private String title;
    private String msg;
    private String okBtnText;
    private View.OnClickListener okListener;
    private String cancelBtnText;
    private View.OnClickListener cancelListener;
    private Button mOkBtn;
    private Button mCancelBtn;
    private View mContainerView;
    private TextView mTitle;
    private TextView mContentMSg;
    private boolean mIsDaySkin = false;

    /**
     * Delegates with the day skin off, so the night drawables and colors are used.
     */
    public DefaultNotificationDialog(@NonNull Context context, int themeResId, String title, String msg, String okBtnText, View.OnClickListener okListener,
                                     String cancelBtnText, View.OnClickListener cancelListener) {
        this(context, themeResId, false, title, msg, okBtnText, okListener, cancelBtnText, cancelListener);
    }

    public DefaultNotificationDialog(@NonNull Context context, int themeResId, boolean daySkin, String title, String msg, String okBtnText, View.OnClickListener okListener,
                                     String cancelBtnText, View.OnClickListener cancelListener) {
        super(context, themeResId);
        // A null or empty title falls back to the dialog_title string resource; the message and
        // button texts are stored as given.
        this.title = context.getString(R.string.dialog_title);
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        this.msg = msg;
        this.okBtnText = okBtnText;
        this.okListener = okListener;
        this.cancelBtnText = cancelBtnText;
        this.cancelListener = cancelListener;
        this.mIsDaySkin = daySkin;
    }

    /**
     * Asks the input method manager to hide any soft keyboard tied to the view's window token;
     * does nothing if that service is unavailable.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated
     * cloudres_notification_dialog layout; it then copies the stored fields into those views.
     */
    private void initView() {
        mContainerView = findViewById(R.id.rootContainerView);
        mOkBtn = (Button) findViewById(R.id.btn_ok);
        mCancelBtn = (Button) findViewById(R.id.btn_cancel);
        mContentMSg = (TextView) findViewById(R.id.content_msg);
        mTitle = (TextView) findViewById(R.id.title);

        mTitle.setText(title);
        mContentMSg.setText(msg);
        mOkBtn.setText(okBtnText);
        mOkBtn.setOnClickListener(okListener);
        mCancelBtn.setText(cancelBtnText);
        mCancelBtn.setOnClickListener(cancelListener);

        // Each view takes the _day variant of its drawable or color when mIsDaySkin is set,
        // otherwise the plain variant; both buttons share one background and one text color.
        mContainerView.setBackground(mIsDaySkin ? getContext().getResources().getDrawable(R.drawable.cloudres_dialog_shape_day) : getContext().getResources().getDrawable(R.drawable.cloudres_dialog_shape));
        mTitle.setTextColor(mIsDaySkin ? getContext().getResources().getColor(R.color.cloudres_dialog_common_color_day) : getContext().getResources().getColor(R.color.cloudres_dialog_common_color));
        mContentMSg.setTextColor(mIsDaySkin ? getContext().getResources().getColor(R.color.cloudres_dialog_common_color_day) : getContext().getResources().getColor(R.color.cloudres_dialog_common_color));
        mOkBtn.setBackground(mIsDaySkin ? getContext().getResources().getDrawable(R.drawable.cloudres_dialog_button_day) : getContext().getResources().getDrawable(R.drawable.cloudres_dialog_button));
        mCancelBtn.setBackground(mIsDaySkin ? getContext().getResources().getDrawable(R.drawable.cloudres_dialog_button_day) : getContext().getResources().getDrawable(R.drawable.cloudres_dialog_button));
        mOkBtn.setTextColor(mIsDaySkin ? getContext().getResources().getColor(R.color.cloudres_btn_text_color_day) : getContext().getResources().getColor(R.color.cloudres_btn_text_color));
        mCancelBtn.setTextColor(mIsDaySkin ? getContext().getResources().getColor(R.color.cloudres_btn_text_color_day) : getContext().getResources().getColor(R.color.cloudres_btn_text_color));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside or pressing back closes the dialog without invoking either button
        // listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.cloudres_notification_dialog);
        initView();
    }

    @Override
    public void show() {
        try {
            Window window = getWindow();
            hideKeyboard(window.getDecorView());
            // The window is added while FLAG_NOT_FOCUSABLE is set, and the flag is cleared right
            // after super.show(), so the window appears without grabbing focus and can take input
            // afterwards.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // MATCH_PARENT in both directions makes the dialog window cover the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            super.show();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            // Any exception while showing is only logged with its message, so the caller cannot
            // tell whether the dialog appeared.
            LogUtils.e(TAG, e.getMessage());
        }
    }

}
