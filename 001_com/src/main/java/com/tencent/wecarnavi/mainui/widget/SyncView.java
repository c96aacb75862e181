/*
 * Shows a refresh button that spins while a reload runs, next to a label that reports the last
 * result. A click calls startSync, which hides the label, swaps the button image and starts the
 * animation, then calls the registered OnReloadCallback. The owner later reports the outcome
 * through updateSyncState, which stops the spin through stopSync, records the result and styles
 * the label with a matching icon and color. mIsSyncing and mIsSyncSuccess are shared by every
 * method and decide what initSkins restores when updateStyle is called.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncView extends RelativeLayout {
	private static final String TAG = "SyncView";
	private View mSyncViewRoot;
	TextView mSyncTimeTv;
	ImageView mSyncIv;
	private boolean mIsSyncing = false;
	/**
	 * Stays null until the first result is reported; it is created once in updateSyncState and
	 * reused after that.
	 */
	private AtomicBoolean mIsSyncSuccess = null;
	OnReloadCallback mReloadCallback;
	
	public SyncView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SyncView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		// Because this view is passed as the root, the layout is attached here, so the lookups
		// below search the attached children.
		mSyncViewRoot = inflate(getContext(), R.layout.n_layout_sync_view, this);
		mSyncTimeTv = (TextView) mSyncViewRoot.findViewById(R.id.time_tv);
		mSyncIv = (ImageView) mSyncViewRoot.findViewById(R.id.refresh_iv);
		
		initSkins();
		mSyncIv.setOnClickListener(mClicked);
	}
	
	private void initSkins() {
		// Reapplies the last result so a skin change keeps the success or error icon and color;
		// skipped while syncing, since the coming result restyles the label.
		if (mIsSyncSuccess != null && !mIsSyncing) {
			updateSyncState(mIsSyncSuccess.get());
		}
		
		// Only when idle, because during a sync the button shows the loading image and its running
		// animation.
		if (!mIsSyncing) {
			FastUiUtils.setImageRes(mSyncIv, 2130838257);
		}
	}
	
	public void updateSyncState(boolean success, String timeText) {
		updateSyncState(success);
		updateSyncTime(timeText);
	}
	
	public void updateSyncState(boolean success) {
		// Ends any running spin first, so reporting a result also restores the idle image and
		// shows the label again; when no sync is running this does nothing.
		stopSync();
		
		if (mIsSyncSuccess == null) {
			mIsSyncSuccess = new AtomicBoolean();
		}
		mIsSyncSuccess.set(success);
		// setCompoundDrawables draws a drawable only with explicit bounds, so the chosen icon gets
		// a square of side w taken from tp_32.
		Drawable db = FastUiUtils.getDrawable(success ? 2130838233 : 2130838245);
		int w = FastUiUtils.getDimensionPixelSize(R.dimen.tp_32);
		db.setBounds(0, 0, w, w);
		int colorId = success ? R.color.n_favorite_time : R.color.n_favorite_error;
		FastUiUtils.setTextColorRes(mSyncTimeTv, colorId);
		
		// The same tp_12 value is used both as the horizontal padding and as the gap between the
		// icon and the text.
		int p = FastUiUtils.getDimensionPixelSize(R.dimen.tp_12);
		mSyncTimeTv.setPadding(p, 0, p, 0);
		mSyncTimeTv.setCompoundDrawables(db, null, null, null);
		mSyncTimeTv.setCompoundDrawablePadding(p);
	}
	
	public void updateSyncTime(String timeText) {
		mSyncTimeTv.setText(timeText);
	}
	
	public void startSync() {
		// Repeated clicks don't restart the animation; the flag is cleared only by stopSync, which
		// is reached through updateSyncState.
		if (!mIsSyncing) {
			mIsSyncing = true;
			mSyncTimeTv.setVisibility(View.GONE);
			FastUiUtils.setImageRes(mSyncIv, 2130838253);
			Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.n_anim_sync_view_loading_fast);
			mSyncIv.startAnimation(anim);
		} else {
			LogUtils2.d(TAG, "had been started syncing, don't restart me!");
		}
	}
	
	private void stopSync() {
		if (mIsSyncing) {
			mIsSyncing = false;
			mSyncIv.clearAnimation();
			FastUiUtils.setImageRes(mSyncIv, 2130838257);
			mSyncTimeTv.setVisibility(View.VISIBLE);
		}
	}
	
	public void updateStyle() {
		initSkins();
	}
	
	private OnClickListener mClicked = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// startSync runs first so that, if onReload reports back synchronously, stopSync sees
			// mIsSyncing set and restores the idle state; the callback still fires on clicks
			// during a running sync.
			startSync();
			if (mReloadCallback != null) {
				mReloadCallback.onReload();
			}
		}
	};
	
	public void setReloadCallback(OnReloadCallback callback) {
		mReloadCallback = callback;
	}
	
	/**
	 * Implemented by the owner to start the real reload; until updateSyncState is called
	 * afterwards, the button keeps spinning.
	 */
	public interface OnReloadCallback {
		public void onReload();
	}
}
