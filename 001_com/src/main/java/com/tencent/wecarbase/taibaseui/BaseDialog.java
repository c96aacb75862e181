/*
 * A dialog with a title, an optional description and up to two buttons. It is assembled by the
 * nested Builder, which collects the settings and then calls setupContent on a dialog obtained
 * from createDialog. Each button press runs its listener and then closes the dialog. When no
 * button text is given, a single default button that only closes the dialog is added.
 */
package com.tencent.wecarbase.taibaseui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecarbase.BaseActivity;
import com.tencent.wecarbase.utils.ResourceUtils;

/**
 * Dialog whose show quietly does nothing once the owner context is null, finishing or destroyed,
 * and whose dismiss does nothing once it is null or destroyed, so late callbacks cannot act on a
 * dead window.
 */
public class BaseDialog extends Dialog {

    /**
     * Receives the dialog itself, so the handler can act on it; the dialog is dismissed after the
     * handler returns.
     */
    public interface ButtonClickListener {
        void onClick2(Dialog dialog);
    }
    
    public static enum  BtnType {
        /**
         * SAME gives both buttons the white text colour, while DIFF makes the left one blue and
         * the right one grey.
         */
        SAME, DIFF //SAME = 颜色相同 , DIFF=颜色不同
    }
    
    /**
     * Checked on every show and dismiss to decide whether the window may still be touched.
     */
    protected Context ownerContext;
    

    public BaseDialog(Context context) {
        // The dialog theme is looked up by name at runtime.
        super(context, ResourceUtils.getIdentifier("tai_sdk_base_dialog", "style"));
        ownerContext = context;
    }

    @Override
    public void show() {
        if(ownerContext == null) {
            return ;
        }
        if(ownerContext instanceof Activity && ((Activity)ownerContext).isFinishing()) {
            return ;
        }
        if(ownerContext instanceof BaseActivity && ((BaseActivity) ownerContext).isPageDestroyed()) {
            return ;
        }

        // Prevents a second show on a dialog that is already visible.
        if(isShowing()) {
            return ;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if(ownerContext == null) {
            return ;
        }
        // Worked cases: owner finishing but not destroyed while showing means dismissed; owner
        // finishing and destroyed means nothing happens; owner finishing and not showing means
        // nothing happens.
        if(ownerContext instanceof Activity && ((Activity)ownerContext).isFinishing()) {
            if(!(ownerContext instanceof BaseActivity && ((BaseActivity) ownerContext).isPageDestroyed()) && isShowing()) {
                super.dismiss();
            }
            return ;
        }
        if(ownerContext instanceof BaseActivity && ((BaseActivity) ownerContext).isPageDestroyed()) {
            return ;
        }

        // Dismissing a hidden dialog is skipped.
        if(!isShowing()) {
            return ;
        }
        super.dismiss();
    }


    protected void setupContent(final Activity ownerActivity ,
                                String title ,
                                String desc ,
                                String leftBtnText ,
                                String rightBtnText ,
                                final ButtonClickListener leftListener ,
                                final ButtonClickListener rightListener,
                                boolean canceledOnTouchOutside,
                                boolean isCancelable,
                                BtnType btnType) {
        // Inflated with no parent, then installed as the whole content at the end of this method.
        View mContentView = View.inflate(getContext(), ResourceUtils.getIdentifier("tai_sdk_base_dialog","layout"), null);
        
        TextView tvTitle = (TextView) mContentView.findViewById(ResourceUtils.getIdentifier("tv_message","id"));
        TextView tvDesc = (TextView) mContentView.findViewById(ResourceUtils.getIdentifier("tv_sub_message","id"));
        TextView tvLeftBtn = (TextView) mContentView.findViewById(ResourceUtils.getIdentifier("btn_left","id"));
        TextView tvRightBtn = (TextView) mContentView.findViewById(ResourceUtils.getIdentifier("btn_right","id"));
        View divider = mContentView.findViewById(ResourceUtils.getIdentifier("divider_v","id"));
        // An empty title leaves whatever text the layout already holds.
        if(!TextUtils.isEmpty(title)) { 
            tvTitle.setText(title);
        }
        // An empty description removes its view so that it takes no space.
        if(!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(leftBtnText)) {
            tvLeftBtn.setText(leftBtnText);
            if(btnType ==  BtnType.SAME) {
                tvLeftBtn.setTextColor(getContext().getResources().getColor(
                    ResourceUtils.getIdentifier("tai_sdk_base_dialog_white_btn_text_color", "color")
                ));
            } else {
                tvLeftBtn.setTextColor(getContext().getResources().getColor(
                    ResourceUtils.getIdentifier("tai_sdk_base_dialog_blue_btn_text_color", "color")
                ));
            }
            tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss. The isShowing check lets a listener
                    // close the dialog itself without a second dismiss.
                    if(leftListener != null) {
                        leftListener.onClick2(BaseDialog.this);
                    }
                    if(isShowing()) {
                        dismiss();
                    }
                }
            });
        } else {
            // A button with no text is removed, and so is its click handling.
            tvLeftBtn.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(rightBtnText)) {
            tvRightBtn.setText(rightBtnText);
            if(btnType ==  BtnType.SAME) {
                tvRightBtn.setTextColor(getContext().getResources().getColor(
                        ResourceUtils.getIdentifier("tai_sdk_base_dialog_white_btn_text_color", "color")
                ));
            } else {
                tvRightBtn.setTextColor(getContext().getResources().getColor(
                        ResourceUtils.getIdentifier("tai_sdk_base_dialog_grey_btn_text_color", "color")
                ));
            }
            tvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(rightListener != null) {
                        rightListener.onClick2(BaseDialog.this);
                    }
                    if(isShowing()) {
                        dismiss();
                    }
                }
            });
        } else {
            tvRightBtn.setVisibility(View.GONE);
        }

        //按钮都为空时 -- 添加一个默认的 “好的”
        if(TextUtils.isEmpty(leftBtnText) && TextUtils.isEmpty(rightBtnText)) {
            tvLeftBtn.setTextColor(getContext().getResources().getColor(
                ResourceUtils.getIdentifier("tai_sdk_base_dialog_blue_btn_text_color", "color")
            ));
            tvLeftBtn.setText("好的");
            tvLeftBtn.setVisibility(View.VISIBLE);
            tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseDialog.this.dismiss();
                }
            });
        }

        //确定有一个按钮没有的话 – 就去掉分界线
        if(tvLeftBtn.getVisibility() == View.GONE || tvRightBtn.getVisibility() == View.GONE){
            divider.setVisibility(View.GONE);
        }
        
        // Views are fully configured before being set as the content.
        setContentView(mContentView);

        // Both flags come straight from the Builder, whose defaults leave them false.
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.setCancelable(isCancelable);
    }


    /**
     * Holds the settings until build. Each call to build creates and configures a new dialog.
     */
    public static class Builder {
        protected Activity activity;
        
        protected String title;
        protected String subMessage;
        
        protected String leftButtonText;
        protected String rightButtonText;
        protected ButtonClickListener leftListener;
        protected ButtonClickListener rightListener;

        /**
         * With these defaults, neither the back key nor an outside touch closes the dialog unless
         * the setters enable it.
         */
        protected boolean canceledOnTouchOutside = false;
        protected boolean cancelable = false;

        /**
         * The default matches what the account screen passes explicitly.
         */
        protected BtnType btnType = BtnType.DIFF;
        
        public Builder(Activity context) {
            this.activity = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        
        public Builder setLeftButton(String text , ButtonClickListener onClickListener) {
            this.leftButtonText = text;
            this.leftListener = onClickListener;
            return this;
        }

        public Builder setRightButton(String text , ButtonClickListener onClickListener) {
            this.rightButtonText = text;
            this.rightListener = onClickListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBtnType(BtnType type) {
            this.btnType = type;
            return this;
        }

        /**
         * Subclass builders can override this to return a BaseDialog subclass; build still applies
         * setupContent to whatever it returns.
         */
        protected BaseDialog createDialog(Activity activity) {
            return new BaseDialog(activity);
        }

        public Dialog build() {
            BaseDialog dialog = createDialog(activity);
            // The content is set before the dialog is returned, so a caller can call show on it at
            // once.
            dialog.setupContent(activity,title,subMessage,leftButtonText,rightButtonText,leftListener,rightListener,canceledOnTouchOutside,cancelable,btnType);
            return dialog;
        }
    }
}
