/*
 * A small in-navigation card that shows a QR code for prepaying a car park. refreshUI stores the
 * prepay info, renders the code URL into an 88dp bitmap and loads it through Glide. The card is
 * shown only when that load succeeds and hidden when it fails. The close button marks the card
 * closed and asks PrePayInParkManager to remove it, and a tap on the card opens the full prepay
 * page through parentView. A configuration change re-inflates the layout and redraws from the
 * stored info.
 */
package com.tencent.navibiz.park.prepay.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.ParkPrePayInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ZXingUtil;

import com.bumptech.glide.request.target.Target;

import app.prepay.PrePayInParkManager;

import com.bumptech.glide.Glide;

/**
 * 导航中小卡片默认样式
 */
public class NaviPrepayCardView extends BaseView<ParkPrePayInfo> implements View.OnClickListener{

    public ParkPrePayInfo prePayInfo;
    public ImageView qrCodeView;
    public ImageView closeButton;
    public ConstraintLayout cardClickLayout;
    /**
     * Set only by the close button, and nothing in this class sets it back to false.
     */
    public boolean closed = false;
    // 主动关闭
    public boolean isClosed() {
        return closed;
    }

    /**
     * 控制页面显示的接口
     */
    public interface NaviPrepayCardViewListener {
        void onCloseClicked();
        void onCardClicked();
    }

    public NaviPrepayCardViewListener listener;
    public MainNaviViewApi parentView;

    public NaviPrepayCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NaviPrepayCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNaviPrepayCardViewListener(NaviPrepayCardViewListener listener) {
        this.listener = listener;
    }

    public void setParentView(MainNaviViewApi mainNaviView){
        parentView = mainNaviView;
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Uses the last info given to refreshUI, so before the first refresh it returns false.
        return isQrCodeAvailable(prePayInfo);
    }

    //判断是否弹出预支付小卡片的信息
    public boolean isQrCodeAvailable(ParkPrePayInfo prePayInfo) {
        // manuallyHidden is inherited, not declared here. When it is set, no QR code is rendered
        // and auto-hide reports false even with a valid URL.
        return !manuallyHidden
           && prePayInfo != null
           && !TextUtils.isEmpty(prePayInfo.getQrCodeUrl());
    }

    /**
     * A null argument is ignored and keeps the previous info. Otherwise the info is stored before
     * the availability check, so onConfigurationChanged can redraw the latest data.
     */
    public void refreshUI(ParkPrePayInfo prePayInfo) {
        if (prePayInfo == null) {
            return;
        }
        TLog.d("NaviPrepayCardView", "refreshUI " + prePayInfo);
        this.prePayInfo = prePayInfo;

        // When no code is available, visibility is left as it was.
        if (isQrCodeAvailable(prePayInfo)) {
            int qrCodeSize = getResources().getDimensionPixelOffset(R.dimen.dp_88);
            Bitmap qrBitmap = ZXingUtil.generateQRCode(prePayInfo.getQrCodeUrl(), qrCodeSize, qrCodeSize);
            if (qrBitmap != null) {
                // Returning true from onLoadFailed tells Glide the failure is handled, so no error
                // drawable is set. Returning false from onResourceReady lets Glide still put the
                // drawable into qrCodeView.
                Glide.with(NaviPrepayCardView.this).load(qrBitmap).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target,
                        boolean b) {
                        TLog.e("NaviPrepayCardView", "onLoadFailed:" + (e != null ? e.getMessage() : ""));
                        hide();
                        return true;
                    }
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource,
                    boolean b) {
                        TLog.d("NaviPrepayCardView", "onResourceReady:");
                        show();
                        return false;
                    }
                }).into(qrCodeView);
            }
        }
    }

    @Override
    public void initView() {
        // Must run after the layout is inflated because it looks up child views.
        // onConfigurationChanged calls it again to rebind the new views and their click listeners.
        cardClickLayout = findViewById(R.id.rec_click_cl);

        qrCodeView = findViewById(R.id.iv_qrcode);
        closeButton = findViewById(R.id.iv_card_back_iv);
        closeButton.setOnClickListener(this);
        cardClickLayout.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.view_navi_prepay_card;
    }

    @Override
    public int getPriority() {
        return 9300;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_card_back_iv){
            if (listener != null) {
                listener.onCloseClicked();
            }
            // Set after the listener call, so the listener still sees closed as false.
            closed = true;
            PrePayInParkManager.getInstance().removePrePayCardView(false);
        }else if (id == R.id.rec_click_cl){
            if (listener != null) {
                listener.onCardClicked();
            }
            if(parentView != null){
                parentView.openPrepayFragment(prePayInfo);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    /**
     * All children are removed and the layout is inflated again so the new configuration's
     * resources take effect. Then initView rebinds the fields and refreshUI reloads the QR code
     * into the new image view.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(getLayout(), this);
        initView();
        refreshUI(prePayInfo);
    }

    /**
     * Applies the same visibility to the direct parent, so hiding the card also hides its
     * container.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        View parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.setVisibility(visibility);
        }
    }
}
