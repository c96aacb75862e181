/*
 * Builds in code a horizontal bar of two centred text buttons, continue and switch, separated by a
 * one-pixel divider, with labels optionally taken from the continueText and switchText XML
 * attributes. Colours are applied each time the view attaches to a window and again whenever the
 * skin manager reports a change; the skin listener is registered on attach and removed on detach.
 * setSwitchVisible shows or hides the switch button and divider and resizes the continue button to
 * match. A single ButtonClickListener receives 1 for a continue tap and 2 for a switch tap.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.skin.SkinChangeListener;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

/**
 * 继续导航按钮与切换按钮组成的布局
 */
public class ContinueNavLayout extends LinearLayout {

    private TextView continueButton; 
    private View divider;
    private TextView switchButton; 
    
    /**
     * continueText is set only from XML; switchText is also updated by setSwitchText so
     * setSwitchVisible(true) can restore the label.
     */
    private String continueText = null;
    private String switchText = null;
    
    /**
     * Package-visible listener that re-applies colours on every skin change.
     */
    SkinChangeListener skinListener = new SkinChangeListener() {
        @Override
        public void onSkinChanged(SkinStyle style) {
            applyTheme();
        }
    };
    
    public ContinueNavLayout(Context context, AttributeSet attr) {
        super(context, attr);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
                
        continueButton = new TextView(context);
        LayoutParams lp = new LayoutParams(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_continue_nav_btn_width), LayoutParams.MATCH_PARENT);
        continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_continue_nav_btn_text_size));
        continueButton.setGravity(Gravity.CENTER);
        addView(continueButton, lp);
        
        divider = new View(context);
        ViewUtils.setBackgroundColor(divider, ResourceIds.ColorRes.sdk_continue_nav_divider_color);
        // The divider is one pixel wide and fills the height minus its top and bottom margins.
        lp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        lp.topMargin = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_continue_nav_divider_padding);
        lp.bottomMargin = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_continue_nav_divider_padding);
        addView(divider, lp);

        switchButton = new TextView(context);
        lp = new LayoutParams(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_continue_nav_btn_width), LayoutParams.MATCH_PARENT);
        switchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_continue_nav_btn_text_size));
        switchButton.setGravity(Gravity.CENTER);
        addView(switchButton, lp);
        
        // Attributes are read only for XML inflation; the single-argument constructor passes null
        // and leaves both labels empty.
        if (attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, ResourceIds.StyleableRes.ContinueNavLayout);
            continueText = a.getString(ResourceIds.StyleableRes.ContinueNavLayout_continueText);
            switchText = a.getString(ResourceIds.StyleableRes.ContinueNavLayout_switchText);
            continueButton.setText(continueText);
            switchButton.setText(switchText);
            // TypedArray must be recycled after reading, as the platform requires.
            a.recycle();
        }
    }
    
    /**
     * This constructor builds the same children as the XML constructor, with no labels set.
     */
    public ContinueNavLayout(Context context) { 
        this(context, null);
    }
    
    @Override 
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applying the theme on attach picks up any skin change that happened while the view was
        // detached and not listening.
        applyTheme();
        NaviSdk.getSkinManager().addSkinChangeListener(skinListener);       
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NaviSdk.getSkinManager().removeSkinChangeListener(skinListener);  
    }
      
    public void applyTheme() {
        ViewUtils.setBackground(this, ResourceIds.DrawableRes.sdk_common_bg_assist_guide);
        ViewUtils.setTextColor(continueButton, ResourceIds.ColorRes.sdk_continue_nav_text_color);
        ViewUtils.setTextColor(switchButton, ResourceIds.ColorRes.sdk_continue_nav_text_color);
        ViewUtils.setBackgroundColor(divider, ResourceIds.ColorRes.sdk_continue_nav_divider_color);
    }
    
    /**
     * These colours last only until the next applyTheme, which runs on attach and on every skin
     * change.
     */
    public void setTextColor(int color) {
        continueButton.setTextColor(color);
        switchButton.setTextColor(color);
    }
    
    /**
     * Unlike setSwitchText, this does not update the cached continueText.
     */
    public void setContinueText(CharSequence text) {
        continueButton.setText(text);
    }
    
    public void setSwitchText(CharSequence text) {
        switchText = text == null ? null : text.toString();
        switchButton.setText(text);
    }
    
    public void setSwitchVisible(boolean visible) {
        if (visible) { 
            divider.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.VISIBLE);
            // Restores the cached label, because the visible text may have been set while the
            // button was hidden.
            switchButton.setText(switchText);
            // Changing the width on the existing LayoutParams has no effect until requestLayout
            // runs.
            continueButton.getLayoutParams().width = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_continue_nav_btn_width);
            continueButton.requestLayout();
        } else {
            switchButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            // With the switch button gone, the continue button takes the single-button width.
            continueButton.getLayoutParams().width = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_continue_nav_single_btn_width);
            continueButton.requestLayout();
        }
    }
    
    public interface ButtonClickListener {
      void onButtonClick(int btn);
    }
    
    /**
     * This overloads View.setOnClickListener with a different parameter type; a null listener
     * leaves the existing button listeners in place.
     */
    public void setOnClickListener(final ButtonClickListener listener) {
        if (listener != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 继续按钮
                    listener.onButtonClick(1);
                }
            });
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换按钮
                    listener.onButtonClick(2);
                }
            });
        }
    }
}
