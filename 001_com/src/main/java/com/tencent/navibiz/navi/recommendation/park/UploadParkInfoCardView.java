/*
 * Asks the user whether to upload information about a parking lot and passes the answer to an
 * OnUploadParkInfoListener. A host calls bind to supply the container and UI handler. postTitle
 * then queues a TitleUpdateTask on that handler, which later writes the lot name plus a resource
 * suffix into the title view. show and hide keep the shown flag in step with the base view and
 * copy visibility onto the optional sflViewGroup, which also receives this card's vertical
 * translation. Either button hides the card before the listener gets its choice, and detach drops
 * the listener and any pending title task.
 */
package com.tencent.navibiz.navi.recommendation.park;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.mapview.MapController;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.widget.CustomFontTextView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.UIHandler;
import app.skin3.ResourceUtils2;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class UploadParkInfoCardView extends BaseView<Object> implements UploadParkInfoCardControl, View.OnClickListener {
    public ConstraintLayout rootLayout; // 页面根布局
    public ImageView iconView; // 停车图标
    public TextView titleView; // 上报停车场标题
    public CustomFontTextView okButton; // 确认上报按钮
    public CustomFontTextView cancelButton; // 取消上报按钮

    public Context context2;
    public MapController mapView;
    public MainContainerView mainHost;
    public UIHandler uiHandler;
    public View sflViewGroup;
    public TitleUpdateTask titleTask;
    /**
     * Stops a second show from running base show again; hide clears it, so isAutoHideEnabled
     * reports false as soon as the card is hidden.
     */
    public AtomicBoolean shown = new AtomicBoolean(false); // 标识当前卡片是否展示
    public OnUploadParkInfoListener listener; // 用户确认状态回调接口

    @Override
    public void bind(MainContainerView mainHost, UIHandler handler) {
        this.mainHost = mainHost;
        // With no host given, the map view stays null.
        this.mapView = (mainHost != null) ? mainHost.getIMapView() : null;
        this.uiHandler = handler;
    }

    @Override
    public int getPriority() {
        return 500;
    }

    @Override
    public void setNaviView(NaviGuideFragment fragment) {
        super.setNaviView(fragment);
    }

    private NaviGuideFragment getNaviGuideFragment() {
        // Returns the fragment held weakly by the base view, or null if none was set or it has
        // been collected.
        return (naviViewRef != null && naviViewRef.get() != null) ? naviViewRef.get() : null;
    }

    @Override
    public void updateWidth() {
        // rootLayout is null until initView has run, so calling this earlier does nothing.
        if (rootLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        // The width comes from the shared guide_card_width dimension, converted to pixels and
        // truncated to an int.
        params.width = (int) ResourceUtils2.getDimenPx(R.dimen.guide_card_width);
        rootLayout.setLayoutParams(params);
    }

    @Override
    public void setOnUploadParkInfoListener(OnUploadParkInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSflViewGroup(ViewGroup sflViewGroup) {
        this.sflViewGroup = sflViewGroup;
    }

    @Override
    public void setTranslationY(float translationY) {
        if (sflViewGroup != null) {
            this.sflViewGroup.setTranslationY(translationY);
        }
    }

    @Override
    public boolean shouldAnimateTranslationOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateTranslationOnHide() {
        return true;
    }

    @Override
    public boolean isPlayAnimationEnabled() {
        return true;
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.upload_park_info_root_cl);
        iconView = findViewById(R.id.iv_upload_park_info_icon);
        titleView = findViewById(R.id.tv_upload_park_info_title);
        // Placeholder text shown until a posted title is applied.
        titleView.setText("上报停车场信息"); // 初始化默认值
        okButton = findViewById(R.id.btn_upload_park_info_ok);
        cancelButton = findViewById(R.id.btn_upload_park_info_cancel);

        // 设置点击监听
        okButton.setOnClickListener(this);
        // Both buttons route to onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.view_upload_park_info_card;
    }

    @Override
    public void show() {
        // When the container has hidden the card, show becomes hide, which also clears shown and
        // hides sflViewGroup.
        if (hiddenByContainer) {
            hide();
            return;
        }

        // A repeat show while the card is already visible only logs and leaves everything as it
        // is.
        if (shown.get()) {
            TLog.d("UploadParkInfoCardView", "show: isShowUploadParkInfoCard is true");
            return;
        }

        super.show();
        shown.set(true);

        if (sflViewGroup != null) {
            sflViewGroup.setVisibility(VISIBLE);
        }
        TLog.d("UploadParkInfoCardView", "show: UploadParkInfoCardView");
    }

    @Override
    public void hide() {
        // hide does not check shown, so repeated calls run base hide and the sflViewGroup update
        // again.
        shown.set(false);
        super.hide();

        if (sflViewGroup != null) {
            sflViewGroup.setVisibility(GONE);
        }
        TLog.d("UploadParkInfoCardView", "hide: UploadParkInfoCardView");
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Auto-hide applies only while the card is shown and the user has not hidden it by hand.
        return !manuallyHidden && shown.get();
    }

    @Override
    public void reset() {

    }

    @Override
    public void detach() {
        // After this, a button click still hides the card but reports no choice to anyone.
        listener = null;
        if (uiHandler != null) {
            // A pending title task is removed only while the handler is still set; once both are
            // null, postTitle returns early.
            if (titleTask != null) {
                uiHandler.removeCallbacks(titleTask);
                titleTask = null;
            }
            uiHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that AppUtils.isSingleClick rejects under this card's key are ignored, so neither
        // handler runs.
        if (!AppUtils.isSingleClick("UploadParkInfoCardView")) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_upload_park_info_ok) {
            handleOk();
        } else if (id == R.id.btn_upload_park_info_cancel) {
            handleCancel();
        }

    }

    public final void handleOk() {
        TLog.d("UploadParkInfoCardView", "handleOkClick: user confirmed to upload park info");
        // The card is hidden before the listener is called, so shown is already false if the
        // listener calls show again.
        hide();
        if (listener != null) {
            listener.onChoice(true);
        }
    }

    public final void handleCancel() {
        TLog.d("UploadParkInfoCardView", "handleCancelClick: user cancelled upload park info");
        hide();
        if (listener != null) {
            listener.onChoice(false);
        }
    }


    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        // The height is taken from the user_fb_record_card_height dimension rather than from a
        // dimension of this card.
        return getResources().getDimensionPixelOffset(R.dimen.user_fb_record_card_height);
    }

    @Override
    public void postTitle(String title) {
        // Before bind or initView, the title is dropped rather than queued.
        if (uiHandler == null || titleView == null) {
            return;
        }
        //Handler主队列移除任务
        if (titleTask != null) {
            // Removes a still-pending earlier task, so that postTitle("A") followed by
            // postTitle("B") before the handler runs leaves only "B" to be applied.
            uiHandler.removeCallbacks(titleTask);
            titleTask = null;
        }
        // 任务加入Handler主队列
        titleTask = new TitleUpdateTask(title, this);
        uiHandler.postToUIThread(titleTask);
    }

    public UploadParkInfoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadParkInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps the construction context in its own field.
        this.context2 = context;
    }

    // 防止内存泄漏的Runnable
    public static class TitleUpdateTask implements Runnable {
        /**
         * If the card has been collected by the time the task runs, the title update is skipped.
         */
        public WeakReference<UploadParkInfoCardView> viewRef;
        public String title;

        public TitleUpdateTask(String title, UploadParkInfoCardView view) {
            this.title = title;
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            UploadParkInfoCardView view = viewRef.get();
            if (view != null) {
                view.setTitle(title);
            }
        }
    }

    // 设置标题是 停车场名字 + 后缀
    private void setTitle(String title) {
        // Returns early if the title view has not been looked up yet.
        if (titleView == null) {
            return;
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either becomes "此停车场" before the
        // suffix is appended. A title "X" with suffix S therefore shows as "X" followed by S.
        if (TextUtils.isEmpty(title)) {
            TLog.e("UploadParkInfoCardView", "setTitle: title is empty");
            title = "此停车场";
        }
        String suffix = getResources().getString(R.string.upload_park_info_title_suffix);
        StringBuilder sb = new StringBuilder(title);
        sb.append(suffix);
        titleView.setText(sb.toString());
    }

    // 用户确认状态监听接口
    public interface OnUploadParkInfoListener {
        /**
         * Receives true from the OK button and false from the cancel button.
         */
        void onChoice(boolean isConfirm);
    }
}
