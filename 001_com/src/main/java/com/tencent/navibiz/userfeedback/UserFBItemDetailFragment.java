/*
 * Shows the detail page of one user feedback record. The record arrives as a Parcelable under
 * key_user_feedback_record_item in the fragment arguments. initData hands it to
 * UserFBItemDetailViewModel, whose live data calls back into updateView to fill the status label,
 * address, time, description and image. initView must run first because it creates mWeakThis,
 * which loadImage dereferences, and observeViewModel must run before postItem because it assigns
 * mModel. The card is a fixed-width card in landscape and a full-screen card in portrait, and it
 * is recomputed on every configuration change.
 */
package com.tencent.navibiz.userfeedback;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentUserFbListItemDetailBinding;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.FeedbackIssueStatus;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ToastUtil;

import app.util.AppUtils2;
import app.skin3.ResourceUtils2;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserFBItemDetailFragment
        extends BaseMVVMFragment<FragmentUserFbListItemDetailBinding>
        implements View.OnClickListener {

    private static final String TAG = "UserFBItemDetailFragment";

    /**
     * Arguments captured in onCreate; null when newInstance got a null bundle, in which case
     * initData logs and stops before anything is observed.
     */
    public Bundle mBundle;
    /**
     * Assigned in observeViewModel and null until then; initData calls postItem on it right after
     * that assignment.
     */
    public UserFBItemDetailViewModel mModel;
    /**
     * Weak self-reference created in initView and passed to each ImageLoadListener, so the
     * listener never holds the fragment strongly.
     */
    public WeakReference<UserFBItemDetailFragment> mWeakThis;

    /**
     * 创建fragment的静态工厂
     *
     * @param bundle fragment入参
     * @return 创建的fragment实例
     */
    public static UserFBItemDetailFragment newInstance(Bundle bundle) {
        UserFBItemDetailFragment fragment = new UserFBItemDetailFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
    }

    @Override
    public void initView(View rootView) {
        // Must be set before initData, because loadImage, reached through updateView, calls get()
        // on this reference.
        mWeakThis = new WeakReference<>(this);
        updateCardLayout();
        binding.ivItemDetailBack.setOnClickListener(this);
        initData();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored unless the throttle check keyed by TAG passes; after that only the
        // back icon is handled.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }
        if (view.getId() == R.id.iv_item_detail_back) {
            popBackView();
        }
    }

    /**
     * 监听数据变化
     */
    public final void observeViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, so repeated calls return the
        // same model and the same live data.
        mModel = new ViewModelProvider(this).get(UserFBItemDetailViewModel.class);
        UnPeekLiveData<UserFeedbackItem> itemEvent = mModel.getLiveData();
        if (itemEvent != null) {
            // Every record posted to the model is routed through onItemLoaded to updateView.
            itemEvent.observe(this, this::onItemLoaded);
        }
    }

    private void onItemLoaded(UserFeedbackItem item) {
        updateView(item);
    }

    public final void initData() {
        if (mBundle == null) {
            TLog.e(TAG, "initData mBundle is null");
            return;
        }

        // 首先订阅数据
        observeViewModel();

        // When the record is missing nothing is posted, so the detail views keep their layout
        // defaults.
        UserFeedbackItem userFeedbackItem = mBundle.getParcelable("key_user_feedback_record_item");
        if (null == userFeedbackItem) {
            TLog.e(TAG, "userFeedbackItem is null");
            return;
        }

        // postValue delivers the record to the observer registered above, which then runs
        // updateView.
        mModel.postItem(userFeedbackItem);
    }

    public final void updateCardLayout() {
        final boolean isLandScape = isLandScape();
        // Landscape uses a wrap/match card whose width is fixed below; portrait uses a full-screen
        // card stretched to match its parent.
        CardWidthType.Builder cardWidthType = isLandScape
                ? CardWidthType.buildWrapMatchCard()
                : CardWidthType.buildFullScreenCard();
        setCardWidthType(cardWidthType
                .addAutoGlobalShadow(true, true)
                .addDefaultCardEdgeSpace(false)
                .build());
        if (isLandScape) {
            // The same pixel width from skin_card_width_3 goes to both the outer shadow container
            // and the inner content root, both with full height.
            final int cardWidth = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_3);
            ViewGroup.LayoutParams params = mRootView.getLayoutParams();
            ViewGroup.LayoutParams paramsContainer = binding.clRoot.getLayoutParams();

            params.width = cardWidth;
            paramsContainer.width = cardWidth;

            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            paramsContainer.height = ViewGroup.LayoutParams.MATCH_PARENT;

            binding.shadowRoot.setLayoutParams(params);
            binding.clRoot.setLayoutParams(paramsContainer);
        } else {
            ViewGroup.LayoutParams params = mRootView.getLayoutParams();

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.shadowRoot.setLayoutParams(params);

            // 这部分是内容区域的宽高
            ViewGroup.LayoutParams paramsContainer = binding.clRoot.getLayoutParams();
            paramsContainer.width = ViewGroup.LayoutParams.MATCH_PARENT;
            paramsContainer.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.clRoot.setLayoutParams(paramsContainer);
        }
        // Runs after the layout params change so the common view picks up the new card size.
        mCommonView.refreshCardHeightWidth();
    }

    @Override
    public FragmentUserFbListItemDetailBinding getViewBinding(
            LayoutInflater inflater, ViewGroup container, boolean attachToParent) {

        return FragmentUserFbListItemDetailBinding.inflate(inflater, container, attachToParent);
    }

    public final void updateView(UserFeedbackItem item) {
        if (null == item) {
            TLog.e(TAG, "userFeedbackItem is null");
            return;
        }

        // If getStatus throws IllegalArgumentException for the code, only the status label is
        // skipped; the address, time, description and image still update.
        try {
            int code = item.getIssueStatus();
            FeedbackIssueStatus status = FeedbackIssueStatus.getStatus(code);
            showIssueStatus(status);
        } catch (IllegalArgumentException e) {
            TLog.e(TAG, "updateView IllegalArgumentException e: " + e.getMessage());
        }

        String address = item.getIssueAddress();
        showAddress(address);

        long timeStamp = item.getRecordTime();
        showRecordTime(timeStamp);

        String lastCommitContent = item.getLastCommitContent();
        showLastCommitContent(lastCommitContent);

        String imgPath = item.getImageUploadUrl();
        updateIssueImage(imgPath);
    }

    public void showIssueStatus(FeedbackIssueStatus status) {
        if (binding.statusText == null) {
            TLog.d(TAG, "[UserFB] setIssueStatus mIssueStatusTv is null");
            return;
        }

        Drawable bg = null;
        String str = "";
        // Text starts empty and color starts as the highlight color. Only PROCESSING, ACCEPTED,
        // TO_BE_IMPROVED and PROCESSED set a label, so any other value, such as ALL or null, hides
        // the label below.
        int color = ResourceUtils2.getColor(R.color.text_main_highlight);
        if (status == FeedbackIssueStatus.PROCESSING) {
            str = getResources().getString(R.string.user_feedback_issue_status_processing);
            bg = ResourceUtils2.getDrawable(R.drawable.user_fb_issue_status_bg_processing);
            color = ResourceUtils2.getColor(R.color.text_main_highlight);
        } else if (status == FeedbackIssueStatus.ACCEPTED) {
            str = getResources().getString(R.string.user_feedback_issue_status_accepted);
            bg = ResourceUtils2.getDrawable(R.drawable.user_fb_issue_status_bg_accepted);
            color = ResourceUtils2.getColor(R.color.text_eco_success);
        } else if (status == FeedbackIssueStatus.TO_BE_IMPROVED) {
            str = getResources().getString(R.string.user_feedback_issue_status_to_be_improve);
            bg = ResourceUtils2.getDrawable(R.drawable.user_fb_issue_status_bg_improved);
            color = ResourceUtils2.getColor(R.color.text_eco_danger);
        } else if (status == FeedbackIssueStatus.PROCESSED) {
            str = getResources().getString(R.string.user_feedback_issue_status_processed);
            bg = ResourceUtils2.getDrawable(R.drawable.user_fb_issue_status_bg_processed);
            color = ResourceUtils2.getColor(R.color.text_main_minor);
        }

        if (TextUtils.isEmpty(str)) {
            binding.statusText.setVisibility(View.GONE);
            TLog.d(TAG, "[UserFB] setIssueStatus str is empty");
            return;
        }
        binding.statusText.setText(str);
        binding.statusText.setTextColor(color);
        binding.statusText.setVisibility(View.VISIBLE);
        // When no background drawable was obtained, the view keeps whatever background it already
        // had.
        if (bg != null) {
            binding.statusText.setBackground(bg);
        }
    }

    public void showAddress(String address) {
        // 详细地址的那一栏，信息为空时不显示，有信息的时候再显示出来
        boolean showAddressInfo = !TextUtils.isEmpty(address);
        // 获取详细地址布局实例，信息为空的时候，将布局显示属性设置为GONE
        binding.itemDetailLocDetailContent.setVisibility(showAddressInfo ? View.VISIBLE : View.GONE);
        // 获取详细地址的title
        binding.itemDetailLocDetailTitle.setVisibility(showAddressInfo ? View.VISIBLE : View.GONE);
        // 给详细地址赋值，信息为空的时候，信息直接置为空
        binding.itemDetailLocDetailContent.setText(showAddressInfo ? address : "");
    }

    public void showRecordTime(long timeStamp) {
        // The record time is taken as seconds and scaled to milliseconds, e.g. 90 becomes 90000.
        // The text uses the device's default locale and time zone.
        Date recordDate = new Date(timeStamp * 1000L);
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        binding.itemDetailIssueTime.setText(formatter.format(recordDate));
    }

    public final void showLastCommitContent(String lastCommitContent) {
        // Set as given with no empty check, unlike the address and the image.
        binding.itemDetailDescContent.setText(lastCommitContent);
    }

    public final void updateIssueImage(String imgPath) {
        // An empty or null URL hides the image view instead of starting a load.
        if (TextUtils.isEmpty(imgPath)) {
            binding.userFbItemImgIv.setVisibility(View.GONE);
            TLog.d(TAG, "[UserFB] updateIssueImg imgPath is empty");
            return;
        }
        loadImage(imgPath);
    }

    /**
     * Glide callback that puts the loaded drawable into the fragment's image view itself. Both
     * callbacks return true, which tells Glide the event is handled, so Glide does not update the
     * target on its own.
     */
    public static class ImageLoadListener implements RequestListener<Drawable> {
        public final WeakReference<UserFBItemDetailFragment> mWeakFragment;

        public ImageLoadListener(WeakReference<UserFBItemDetailFragment> weakFragment) {
            mWeakFragment = weakFragment;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // 加载失败时需要提示一下用户
            ToastUtil.show(AppUtils2.getAppContext(), "加载图片失败，请退出重新进入");
            TLog.e(TAG, "onLoadFailed e: " + (e != null ? e.getMessage() : "null"));
            return true;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Each guard below returns true and drops the drawable when the fragment has been
            // collected, its view is no longer active, or its binding or image view is gone.
            UserFBItemDetailFragment fragment = mWeakFragment.get();

            if (fragment == null) {
                return true;
            }

            // 图片加载是异步的，返回时界面可能已经不可用，此时直接丢弃结果
            if (!fragment.isViewActive()) {
                return true;
            }

            if (fragment.binding == null || fragment.binding.userFbItemImgIv == null) {
                return true;
            }

            fragment.binding.userFbItemImgIv.setImageDrawable(resource);
            return true;
        }
    }

    public final void loadImage(String url) {
        // Glide.with(fragment) ties the request to the fragment's lifecycle, and the listener
        // receives the same weak reference instead of the fragment itself.
        UserFBItemDetailFragment fragment = mWeakThis.get();
        if (fragment != null) {
            Glide.with(fragment)
                    .load(url)
                    .listener(new ImageLoadListener(mWeakThis))
                    .into(binding.userFbItemImgIv);
        }
    }
}
