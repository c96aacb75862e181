/*
 * Shows one image attached to a user feedback on a full-screen card with a back button. initView
 * sets the card style, creates the weak self reference, binds the back and detail views, and only
 * then calls initData. initData reads the image path and an orientation flag from the arguments
 * and passes them to loadImageBg. loadImageBg sizes the detail view from the screen size, density
 * and both orientations, then has Glide load the file into it.
 */
package com.tencent.navibiz.userfeedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

import app.device3.ScreenAdapter2;
import app.diagnosis.DiagnosisManager;
import app.util.AppUtils2;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

/**
 * 展示用户反馈中的upload的图片
 * 相当于图片展示类
 */
public class UserFeedbackImgFragment extends BaseNavibizFragment implements View.OnClickListener {
    public ImageView backImageView;
    public ImageView detailImageView;
    public Bundle arguments;

    public WeakReference<UserFeedbackImgFragment> fragmentRef;

    /**
     * 布局id
     *
     * @return the int
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_feedback_img;
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // The fragment must be created with an arguments bundle; the next line reads from it
        // without a null check.
        arguments = getArguments();
        String imgPath = arguments.getString("userFeedbackImagePath");
        boolean isLand = arguments.getBoolean("userFeedbackImageOrientation");
        TLog.e("UserFeedbackImgFragment", "[UserFB] imgPath : " + imgPath);
        // An empty or missing path skips loading, so the detail view keeps the size and content
        // given by the layout.
        if (!TextUtils.isEmpty(imgPath)) {
            loadImageBg(detailImageView, imgPath, isLand);
        }
    }

    /**
     * 按图片方向和屏幕方向计算图片尺寸后加载图片
     */
    public final void loadImageBg(ImageView imageView, String imgPath, boolean isLand) {
        // If the reference has been cleared, nothing is resized or loaded.
        UserFeedbackImgFragment fragment = fragmentRef.get();
        if (null != fragment) {
            // The cast requires the detail view's parent to be a ConstraintLayout.
            final ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            int screenWidthDp = ScreenAdapter2.getScreenWidthDp();
            int screenHeightDp = ScreenAdapter2.getScreenHeightDp();
            TLog.d("UserFeedbackImgFragment", "[UserFB] screenW : " + screenWidthDp + ", screenH : " + screenHeightDp);
            float density = getResources().getDisplayMetrics().density;
            // Screen size in pixels is dp times density; for example, 960 x 540 dp at density 2
            // gives 1920 x 1080 px and a ratio del of about 1.778.
            float imgBgW = screenWidthDp * density;
            float imgBgH = screenHeightDp * density;
            float del = imgBgW / imgBgH;
            TLog.d("UserFeedbackImgFragment", "[UserFB] loadImageBg start, isLand : " + isLand);
            if (isLand) {
                // For a landscape image on a portrait screen, the ratio is inverted to height over
                // width. At 1080 x 1920 px this gives del 1.778 and a height of 1080 / 1.778 =
                // 607, so the box is landscape-shaped and spans the full width.
                if (!isLandScape()) {
                    TLog.d("UserFeedbackImgFragment", "[UserFB] loadImageBg isLandScreen false ");
                    del = imgBgH / imgBgW;
                } else {
                    TLog.d("UserFeedbackImgFragment", "[UserFB] loadImageBg isLandScreen true ");
                    // On a landscape screen the width is the dp_920 dimension minus the dp_30
                    // margin on each side, and the height keeps the screen's ratio.
                    int widthMargin = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_30);
                    int widthPx = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_920);
                    imgBgW = widthPx - widthMargin * 2;
                    TLog.d("UserFeedbackImgFragment", "[UserFB]  widthMargin : " + widthMargin);
                }
                imgBgH = imgBgW / del;
                TLog.d("UserFeedbackImgFragment", "[UserFB] imgBgW : " + (int) imgBgW + " , imgBgH : " + imgBgH + " , del " + del);
                // intValue truncates toward zero, so fractional pixels are dropped.
                layoutParams.height = Float.valueOf(imgBgH).intValue();
                layoutParams.width = Float.valueOf(imgBgW).intValue();
            } else {
                // For a portrait image on a landscape screen, the title height is removed from the
                // screen height and the width is height / del. At 1920 x 1080 px with a 200 px
                // title, that gives 880 x 495. A portrait image on a portrait screen keeps its
                // layout size.
                if (isLandScape()) {
                    TLog.d("UserFeedbackImgFragment", "[UserFB] loadImageBg isLandScreen false ");
                    final int titleHeight = getResources().getDimensionPixelOffset(R.dimen.dp_108);
                    imgBgH -= titleHeight;
                    imgBgW = imgBgH / del;
                    TLog.d("UserFeedbackImgFragment", "[UserFB] imgBgW : " + imgBgW + " , imgBgH : " + (int) imgBgH + " , del " + del);
                    layoutParams.height = Float.valueOf(imgBgH).intValue();
                    layoutParams.width = Float.valueOf(imgBgW).intValue();
                    // Layout params take pixels, so this margin is 8 px, not 8 dp.
                    layoutParams.topMargin = 8;
                }
            }
            // The params are applied again even when no branch changed them, before the load
            // starts.
            imageView.setLayoutParams(layoutParams);
            Glide.with(fragment).load(imgPath).into(imageView);
        }
    }


    @Override
    public void initView(View rootView) {

        setCardWidthType(CardWidthType.buildFullScreenCard()
                .addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());

        // Must be set before initData runs, because loadImageBg dereferences it.
        fragmentRef = new WeakReference<>(UserFeedbackImgFragment.this);

        backImageView = rootView.findViewById(R.id.user_fb_img_back_iv);
        backImageView.setOnClickListener(this);

        detailImageView = rootView.findViewById(R.id.show_img_detail_iv);

        // Runs last, after both image views are bound.
        initData();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_fb_img_back_iv) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            mainView.popBackView();
        }
    }
}
