/*
 * Hosts the personalised TTS voice screen. onCreate looks up every view, then hands this activity
 * to the presenter as its IPersonaliseView, and the presenter drives the screen through the show
 * and set callbacks below. Clicks are forwarded to the presenter, and the activity binds the TTS
 * service through the shared TtsManagerInner singleton. The loading animations and the list
 * adapter are created lazily, kept in fields, and released in onDestroy.
 */
package com.tencent.wecar.tts.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wecar.tts.R;
import com.tencent.wecar.tts.client.presenter.PersonaliseTTSPresenter;
import com.tencent.wecar.tts.client.ttslist.CustomDividerItemDecoration;
import com.tencent.wecar.tts.client.ttslist.TtsItemsAdapter;
import com.tencent.wecar.tts.client.ttslist.beans.TtsData;
import com.tencent.wecar.tts.client.view.IPersonaliseView;
import com.tencent.wecar.tts.client.view.RoundImageView;
import com.tencent.wecar.tts.larklite.utils.DisplayMetricsUtil;
import com.tencent.wecar.tts.log.TtsLog;

import java.util.ArrayList;

/**
 * TTS 设置 Activity
 */
public class PersonaliseTTSActivity extends AppCompatActivity implements IPersonaliseView, View.OnClickListener {
    public static final String TAG = "PersonaliseTTSActivity";
    /**
     * Assigned in onCreate; onClick and onDestroy dereference it without a null check, so they
     * rely on onCreate having run.
     */
    public PersonaliseTTSPresenter mPersonaliseTTSPresenter = null;

    public Button mRecordButton;
    public Button mRetryButton;
    public Button mLoginButton;
    public ImageButton mExitButton;
    public RecyclerView mTtsRv;
    public TextView mInfoView;
    public ImageView mAttentionView;
    public RoundImageView mAppletsView;
    public ImageView mLoadingBigView;
    public LinearLayout mLoadingLayout;
    public ImageView mLoadingSmallView;
    /**
     * Taken from the big loading view's background on the first showLoadingView(true) and reused
     * after that, so onDestroy can stop the same instance.
     */
    public AnimationDrawable mLoadingBigAnima;
    public AnimationDrawable mLoadingSmallAnima;
    /**
     * Stays null until showInfoView receives a non-empty list, which is why onDestroy checks it
     * before removing the listener.
     */
    public TtsItemsAdapter mttsItemsAdapter = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any metric change it makes is already in place when the
        // layout inflates.
        DisplayMetricsUtil.setDisplayMetrics(this, getApplication());
        setContentView(R.layout.activity_personalise_tts);

        mExitButton = findViewById(R.id.ib_exit);
        mExitButton.setOnClickListener(this);

        mRecordButton = findViewById(R.id.bt_record);
        mRecordButton.setOnClickListener(this);

        mLoginButton = findViewById(R.id.bt_login);
        mTtsRv = findViewById(R.id.rv);
        mLoginButton.setOnClickListener(this);
        mInfoView = findViewById(R.id.tv_info);
        mAttentionView = findViewById(R.id.iv_attention);

        mAppletsView = findViewById(R.id.iv_applets);
        mAppletsView.setOnClickListener(this);

        mLoadingBigView = findViewById(R.id.iv_loading_big);
        mLoadingLayout = findViewById(R.id.ll_loading);
        mLoadingSmallView = findViewById(R.id.iv_loading_small);
        mRetryButton = findViewById(R.id.bt_retry);
        mRetryButton.setOnClickListener(this);

        // Built only after every view field is assigned, because the presenter receives this
        // activity as its view and every show method dereferences those fields.
        mPersonaliseTTSPresenter = new PersonaliseTTSPresenter(this);
        mPersonaliseTTSPresenter.init();

        // skinMode falls back to 0 when the extra is missing or reading it throws; switchSkin
        // currently only logs the value.
        if (getIntent() != null) {
            int skinMode = 0;
            try {
                skinMode = getIntent().getIntExtra("skinMode", 0);
            } catch (Exception e) {
                TtsLog.e(TAG, "onCreate e : " + e.toString());
            }
            switchSkin(skinMode);
        }

        // 连接服务端
        TtsManagerInner.getInstance().bindService(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return this one rather than the
        // launch intent.
        setIntent(intent);
        int skinMode = 0;
        try {
            skinMode = intent.getIntExtra("skinMode", 0);
        } catch (Exception e) {
            TtsLog.e(TAG, "onNewIntent e : " + e.toString());
        }
        switchSkin(skinMode);
    }

    /**
     * Only logs the mode; no view or theme is changed here.
     */
    private void switchSkin(int skinMode) {
        TtsLog.d(TAG, "skinMode=" + skinMode);
    }

    @Override
    public void onClick(View v) {
        // The record button and the applet image start the same recording flow, and ids not listed
        // here are ignored.
        int id = v.getId();
        if (id == R.id.ib_exit) {
            finish();
        } else if (id == R.id.bt_login) {
            mPersonaliseTTSPresenter.login();
        } else if (id == R.id.bt_record || id == R.id.iv_applets) {
            mPersonaliseTTSPresenter.recordVoice();
        } else if (id == R.id.bt_retry) {
            mPersonaliseTTSPresenter.retry();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released first, then the adapter's playing listener is removed and any
        // running animation is stopped so nothing keeps ticking after the activity is gone.
        mPersonaliseTTSPresenter.onDestroy();

        if (mttsItemsAdapter != null) {
            mttsItemsAdapter.removePlayingListener();
        }
        if (mLoadingBigAnima != null && mLoadingBigAnima.isRunning()) {
            mLoadingBigAnima.stop();
        }
        if (mLoadingSmallAnima != null && mLoadingSmallAnima.isRunning()) {
            mLoadingSmallAnima.stop();
        }
    }


    @Override
    public void showLoadingView(boolean show) {
        if (show) {
            mLoadingBigView.setVisibility(View.VISIBLE);
            if (mLoadingBigAnima == null) {
                // The cast requires the view's background to be an AnimationDrawable, otherwise it
                // throws ClassCastException; the cached instance is reused on later calls.
                mLoadingBigAnima = (AnimationDrawable) mLoadingBigView.getBackground();
            }
            // Skips start() when already running, so repeated show calls don't restart the frames.
            if (!mLoadingBigAnima.isRunning()) {
                mLoadingBigAnima.start();
            }
        } else {
            mLoadingBigView.setVisibility(View.GONE);
            // The null check covers a hide request that arrives before any show has created the
            // animation.
            if (mLoadingBigAnima != null && mLoadingBigAnima.isRunning()) {
                mLoadingBigAnima.stop();
            }
        }
    }

    @Override
    public void showLoadLinearLayout(boolean show) {
        if (show) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            if (mLoadingSmallAnima == null) {
                mLoadingSmallAnima = (AnimationDrawable) mLoadingSmallView.getBackground();
            }
            if (!mLoadingSmallAnima.isRunning()) {
                mLoadingSmallAnima.start();
            }
        } else {
            mLoadingLayout.setVisibility(View.GONE);
            if (mLoadingSmallAnima != null && mLoadingSmallAnima.isRunning()) {
                mLoadingSmallAnima.stop();
            }
        }
    }

    @Override
    public void showRecordButton(boolean isVisible) {
        if (isVisible) {
            mRecordButton.setVisibility(View.VISIBLE);
        } else {
            mRecordButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQRCodeRefreshView() {
        // The refresh icon uses CENTER scaling, unlike the FIT_CENTER QR bitmap; the enabled state
        // set by setAppletQRCode is left unchanged.
        mAppletsView.setImageResource(R.drawable.icon_refresh);
        mAppletsView.setScaleType(ImageView.ScaleType.CENTER);
        mAppletsView.setBackgroundResource(R.drawable.bg_refresh);
        mAppletsView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call installs a new layout manager and adapter, adds a divider decoration, and hides
     * the login button, info text and attention image that the list replaces.
     */
    private void showTtsList(ArrayList<TtsData> mCustomizedTTSDataList) {
        mTtsRv.setLayoutManager(new LinearLayoutManager(this));
        CustomDividerItemDecoration customDividerItemDecoration = new CustomDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        customDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        mTtsRv.addItemDecoration(customDividerItemDecoration);
        // The adapter is stored in the field so onDestroy can detach its playing listener.
        mttsItemsAdapter = new TtsItemsAdapter(mCustomizedTTSDataList, PersonaliseTTSActivity.this);
        mTtsRv.setAdapter(mttsItemsAdapter);
        showLoginButton(false);
        mInfoView.setVisibility(View.GONE);
        mAttentionView.setVisibility(View.GONE);
    }


    @Override
    public void showTtsList(boolean isVisible) {
        if (isVisible) {
            mTtsRv.setVisibility(View.VISIBLE);
        } else {
            mTtsRv.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoginButton(boolean isVisible) {
        if (isVisible) {
            mLoginButton.setVisibility(View.VISIBLE);
        } else {
            mLoginButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetryButton(boolean isVisible) {
        if (isVisible) {
            mRetryButton.setVisibility(View.VISIBLE);
        } else {
            mRetryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAttentionPicture(boolean isVisible) {
        if (isVisible) {
            mAttentionView.setVisibility(View.VISIBLE);
        } else {
            mAttentionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInfo(String info) {
        mInfoView.setText(info);
        mInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAppletQRCode(boolean isVisible) {
        if (isVisible) {
            mAppletsView.setVisibility(View.VISIBLE);
        } else {
            mAppletsView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showInfoView(ArrayList<TtsData> mCustomizedTTSDataList) {
        showLoadingView(false);
        if (mCustomizedTTSDataList != null && mCustomizedTTSDataList.size() >= 1) {
            showTtsList(mCustomizedTTSDataList);
        } else {
            showAttentionPicture(true);
            setInfo("无自制语音");
        }

    }

    @Override
    public void setAppletQRCode(Bitmap qrcode) {
        mAppletsView.setImageBitmap(qrcode);
        mAppletsView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mAppletsView.setVisibility(View.VISIBLE);
        mAppletsView.setEnabled(false);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
