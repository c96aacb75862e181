/*
 * Shows one in-app toast at a time by adding a single inflated view to a host ViewGroup and
 * removing it after a delay. getInstance returns a lazily built singleton, and init must run
 * before showing or hiding, since it inflates the view and stores the host. showToastOneLine
 * detaches any toast still showing, restyles it for the type, schedules a cancel message on the
 * TaskExecutor, and re-adds it with layout params that match the host class. When the message is
 * delivered it calls hide, which removes the view and any pending cancel.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.display.DisplayUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutor;

public class ToastView {
	
	private TextView mTitleView;
    private View mMainView;
    private Context mContext;
    private ViewGroup mViewGroup;
    private ImageView mIcon;
    /**
     * Only used to schedule and clear the timer; handleMessage does not check the message code and
     * hides on any message.
     */
    private static final int MSG_CANCEL = 0x92;
    private TaskExecutor mHandler = new TaskExecutor() {

        @Override
        public void handleMessage(Message message) {
            hide();
        }
    };

    private ToastView(){

    }

    public static ToastView getInstance(){
        return  ToastView.LazyHolder.instance;
    }
    
    /**
     * The JVM initializes this nested class on the first getInstance call, so the single instance
     * is created lazily and exactly once under class-initialization rules.
     */
    private static class LazyHolder {
        private static final ToastView instance = new ToastView();
    } 

    public void init(ViewGroup viewGroup, Context context) {
    	// The application context is kept so the long-lived singleton does not hold on to an
    	// Activity.
    	mContext = context.getApplicationContext();
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Inflating against the host without attaching it gives layout params shaped for that host
		// and leaves the adding to showToastOneLine.
		mMainView = inflater.inflate(R.layout.n_layout_common_toast, viewGroup, false);
		mTitleView = (TextView) mMainView.findViewById(R.id.title_text_view);
		mIcon = (ImageView) mMainView.findViewById(R.id.title_text_icon);
        this.mViewGroup = viewGroup;
	}
    
    /**
     * ViewGroup.removeView does nothing for a view that is not a child, so the timer can still
     * call this after a manual hide; it always returns true.
     */
    public boolean hide() {
    	mViewGroup.removeView(mMainView);
    	mHandler.removeMessages(MSG_CANCEL);
        return true;
    }
    
    public void showToastOneLine(String text, int duration, int gravity, ToastUtils.Type type) {
    	if (mMainView != null) {
	    	// The previous toast is detached first because addView throws when a view already has
	    	// a parent, so each call replaces the toast rather than stacking one.
	    	mViewGroup.removeView(mMainView);
	    	
	    	FastUiUtils.setBackgroundRes(mMainView, 2130838668);
	    	// WARN and SUCCESS set their own icon and NORMAL hides it; any other type leaves the
	    	// icon as the last call set it.
	    	switch (type) {
				case WARN:
					FastUiUtils.setImageRes(mIcon, 2130839201);
					mIcon.setVisibility(View.VISIBLE);
					break;
				case SUCCESS:
					FastUiUtils.setImageRes(mIcon, 2130839200);
					mIcon.setVisibility(View.VISIBLE);
					break;
				case NORMAL:
					mIcon.setVisibility(View.GONE);
					break;
				default:
					break;
	   		}
	    	
	        mTitleView.setText(text);
	        
	        // The old timer is cleared before the new one is posted, so a 2000 ms cancel from an
	        // earlier toast cannot cut a new 4000 ms toast short.
	        mHandler.removeMessages(MSG_CANCEL);
        	// A duration of 1 keeps the toast for 4000 ms; any other value keeps it for 2000 ms.
        	mHandler.sendEmptyMessageDelayed(MSG_CANCEL, duration == 1 ? 4000 : 2000);
	        
	        mMainView.setOnClickListener(null);
	        
	        // Margins are the tp_24 spacing plus the system top or bottom inset, so the toast
	        // clears the status and navigation bars.
	        int w = FastUiUtils.getDimensionPixelSize(R.dimen.tp_24);
			int topNavPadding = DisplayUtil.getTopInset(mContext);
			int bottomPadding = DisplayUtil.getBottomInset(mContext);
	        if(mViewGroup instanceof LinearLayout){
	        	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        	lp.gravity = gravity;
	        	lp.topMargin = topNavPadding + w;
	        	lp.bottomMargin = w + bottomPadding;
	        	mViewGroup.addView(mMainView, lp);
	        }else if(mViewGroup instanceof RelativeLayout){
	        	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        	lp.topMargin = topNavPadding + w;
	        	lp.bottomMargin = w + bottomPadding;
		        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        	mViewGroup.addView(mMainView, lp);
	        }else if(mViewGroup instanceof FrameLayout){
	        	FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        	lp.gravity = gravity;
	        	lp.topMargin = topNavPadding + w;
	        	lp.bottomMargin = w + bottomPadding;
	        	mViewGroup.addView(mMainView, lp);
	        }else{
	        	mViewGroup.addView(mMainView);
	        }
    	}
    }
    
    
}
