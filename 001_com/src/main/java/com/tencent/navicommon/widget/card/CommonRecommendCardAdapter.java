/*
 * Shows a list of recommendation cards in a RecyclerView. It picks one of three holder kinds from
 * each bean's cardType and inflates the layout that bean names. onCreateViewHolder chooses the
 * holder, and onBindViewHolder fills it from the bean; for the common holder it then adjusts text
 * styles to the screen size. All holders share the close and whole-card tap handling set up in
 * BaseHolder, which reports to RecommendCardManager, while button taps look up a per-type callback
 * there at click time. The context is held weakly, so any work that needs it is skipped when it is
 * gone or was never given.
 */
package com.tencent.navicommon.widget.card;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ZXingUtil;
import com.tencent.navicommon.widget.CommuteRoadConditionInfoView;
import com.tencent.pangu.mapbase.RouteVisitor;

import java.lang.ref.WeakReference;
import java.util.List;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

public class CommonRecommendCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CommonRecommendCardAdapter";
    /**
     * Pixel limit for the shorter side of a small screen: the width in portrait or the height in
     * landscape. At or below it, the compact styles apply.
     */
    public static final int PORTRAIT_SMALL_WIDTH = 800;
    /**
     * Beans in display order. The adapter reads the list it was given directly, and null counts as
     * empty.
     */
    private List<CommonRecommendCardBean> dataList;
    /**
     * Held weakly so the adapter does not keep the context alive. It is null unless the Context
     * constructor was used, and without it screen adaptation and the context-dependent parts of
     * binding never run.
     */
    private WeakReference<Context> mRef;

    public CommonRecommendCardAdapter() {
    }

    public CommonRecommendCardAdapter(Context context) {
        mRef = new WeakReference<>(context);
    }

    /**
     * Built this way, the adapter has no context, so mRef stays null.
     */
    public CommonRecommendCardAdapter(List<CommonRecommendCardBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The view type is the bean's cardType, which onCreateViewHolder maps back to a holder
        // class.
        return dataList.get(position).cardType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonRecommendCardHolder) {
            final CommonRecommendCardHolder mHolder = (CommonRecommendCardHolder) holder;
            // The holder is filled first, so that adapterScreenSize can then override the text
            // appearance and padding the layout started with.
            mHolder.bind(mRef, dataList.get(position));
            if (mRef != null && mRef.get() != null) {
                final DisplayMetrics disPlay = mRef.get().getResources().getDisplayMetrics();
                final int displayWidth = disPlay.widthPixels;
                final int displayHeight = disPlay.heightPixels;
                // Example: a 720-pixel-wide portrait screen is small (720 <= 800), a 1920x720
                // landscape screen is small by its height, and a 1080-wide portrait screen is not,
                // so it gets the regular styles.
                final boolean isPortraitSmallScreen = (mRef.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) && displayWidth <= PORTRAIT_SMALL_WIDTH;
                final boolean isLandscapeSmallScreen = (mRef.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) && displayHeight <= PORTRAIT_SMALL_WIDTH;
                if(isPortraitSmallScreen || isLandscapeSmallScreen){
                    ((CommonRecommendCardHolder) holder).adapterScreenSize(mRef.get(), true);
                } else {
                    ((CommonRecommendCardHolder) holder).adapterScreenSize(mRef.get(), false);
                }

            }

        } else if (holder instanceof CommonRecommendCardWithQrCodeHolder) {
            ((CommonRecommendCardWithQrCodeHolder) holder).bind(mRef, dataList.get(position));
        }else if(holder instanceof DestinationRecommendCardHolder)
        {
            ((DestinationRecommendCardHolder) holder).bind(mRef, dataList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no beans there is no layout to inflate, so no holder is made.
        if (dataList == null || dataList.isEmpty())
            return null;
        // The layout comes from the first bean whose cardType matches. When types repeat, the
        // layouts of later beans with that type are never used.
        for (CommonRecommendCardBean bean : dataList) {
            if (bean.cardType == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(bean.cardLayoutResId, parent, false);
                // Card type 3 shows a QR code, card type 8 a destination; the rest share the common holder
                switch (viewType) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:{
                        return new CommonRecommendCardHolder(view, viewType);
                    }
                    case 3:{
                        return new CommonRecommendCardWithQrCodeHolder(view, viewType);
                    }
                    case 8:{
                        return new DestinationRecommendCardHolder(view,viewType);
                    }
                }
            }
        }

        // Reached when no bean has this type or the type is outside 1 to 8.
        return null;
    }


    /**
     * Replaces the list reference without notifying RecyclerView, so the caller has to call a
     * notify method for the change to show.
     */
    public void setDataList(List<CommonRecommendCardBean> mDataList){
        dataList = mDataList;
    }

    /**
     * Holds the views every card layout shares and wires the close icon and whole-card tap. The
     * listeners capture viewType, so each holder keeps reporting the type it was created for.
     * Every layout must contain the root and close icon ids, or setting their listeners throws a
     * NullPointerException.
     */
    public static class BaseHolder extends RecyclerView.ViewHolder{
        ImageView mCardBackIv;
        ImageView mCardIconIv;
        TextView  mCardTitleTv;
        TextView  mCardDetailTitleTv;
        TextView  mCardTipTv;
        ConstraintLayout mRoot;

        public BaseHolder(@NonNull final View itemView, final int viewType) {
            super(itemView);
            mRoot = itemView.findViewById(R.id.root);
            mCardBackIv = itemView.findViewById(R.id.common_recommend_card_back_iv);
            mCardIconIv = itemView.findViewById(R.id.common_recommend_icon_iv);
            mCardTitleTv = itemView.findViewById(R.id.common_recommend_title_tv);
            mCardDetailTitleTv = itemView.findViewById(R.id.common_recommend_card_detail_title_tv);
            mCardTipTv = itemView.findViewById(R.id.common_recommend_card_tips_tv);
            // Closing removes this type's card and drops its button callback. It then records the
            // close in the user centre service: a close time for type 1, and a close count for
            // types 7 and 8.
            mCardBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendCardManager.getInstance().removeRecommendCard(viewType);
                    RecommendCardManager.getInstance().unregisterRecommendCardBtnCallback(viewType);
                    if(viewType == 1) {
                        ServiceManager.getInstance().getUserCenterService().setUserLoginRecommendCardCloseTime(System.currentTimeMillis());
                    }
                    else if(viewType == 7) {
                        ServiceManager.getInstance().getUserCenterService().getUserTravelRecommend().updateTravelRecommendCloseCount();
                    }else if (viewType == 8){
                        ServiceManager.getInstance().getUserCenterService().getDestinationRecommend().updateDestinationRecommendCloseCount();
                    }
                }
            });
            // A tap anywhere on the card goes to the manager's container listener, if one is set,
            // along with the card type.
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendCardManager.RecommendCardCardClickListener cardCardClickListener =
                            RecommendCardManager.getInstance().getRecommendCardCardClickListener();
                    if (cardCardClickListener != null) {
                        cardCardClickListener.onRecommendCardContainerClick(viewType);
                    }
                }
            });
            // Makes the close icon reachable by screen readers, with a fixed spoken label.
            mCardBackIv.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mCardBackIv.setContentDescription("关闭卡片");
        }

        /**
         * Both branches set the line height, text appearance and tip width, so a recycled holder
         * always gets the styling for the current screen. A null context leaves the views as they
         * are.
         */
        public void adapterScreenSize(Context mContext, boolean changeFlag) {
            if(mContext == null){
                return;
            }
            if(changeFlag){
                // setLineHeight exists only from API 28, so older devices skip that step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mCardDetailTitleTv.setLineHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp_42));
                }
                mCardDetailTitleTv.setTextAppearance(R.style.TextLevel2_28_500);
                mCardTipTv.setMaxWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dp_312));
            } else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mCardDetailTitleTv.setLineHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp_48));
                }
                mCardDetailTitleTv.setTextAppearance(R.style.H3_title_32_500);
                mCardTipTv.setMaxWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dp_366));
            }
        }
    }

    /**
     * Holder for card types 1, 2, 4, 5, 6 and 7, which adds an action button to the shared views.
     */
    public static class CommonRecommendCardHolder extends BaseHolder {
        TextView mCardBtnTv;

        public CommonRecommendCardHolder(@NonNull final View itemView, final int viewType) {
            super(itemView, viewType);
            mCardBtnTv = itemView.findViewById(R.id.common_recommend_card_btn_tv);
        }

        /**
         * Both sizes use dp_12 vertical padding on the button. The horizontal padding is dp_20
         * when compact and dp_24 otherwise, and only the compact size changes the button's text
         * appearance.
         */
        @Override
        public void adapterScreenSize(Context mContext, boolean changeFlag) {
            super.adapterScreenSize(mContext, changeFlag);
            if(changeFlag){
                mCardBtnTv.setTextAppearance(R.style.TextLevel2_28_500);
                mCardBtnTv.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp_20), mContext.getResources().getDimensionPixelSize(R.dimen.dp_12),
                        mContext.getResources().getDimensionPixelSize(R.dimen.dp_20), mContext.getResources().getDimensionPixelSize(R.dimen.dp_12));
            } else {
                mCardBtnTv.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp_24), mContext.getResources().getDimensionPixelSize(R.dimen.dp_12),
                        mContext.getResources().getDimensionPixelSize(R.dimen.dp_24), mContext.getResources().getDimensionPixelSize(R.dimen.dp_12));
            }
        }

        /**
         * Sets the views from the bean on every bind, since holders are reused across positions;
         * mRef is not read here. A null bean leaves the views unchanged.
         */
        public void bind(WeakReference<Context> mRef, final CommonRecommendCardBean data){
            if(data == null){
                return;
            }
            mRoot.setBackground(ResourceUtils2.getDrawable(data.gradientBgResId));
            mCardIconIv.setImageDrawable(ResourceUtils2.getDrawable(data.iconResId));
            // Types 1, 2 and 7 get the highlight title color, and the others get the main color.
            if(data.cardType == 1 ||
                    data.cardType == 2 ||
                    data.cardType == 7){
                mCardTitleTv.setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
            } else{
                mCardTitleTv.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            }
            // The listener is replaced on each bind so that it refers to the current bean. The
            // callback is looked up only when tapped, so one registered after binding still runs.
            if(data.cardType != 3) {
                mCardBtnTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommendRecommendBtnCallback callback = RecommendCardManager.getInstance().getCardBtnCallback(data.cardType);
                        TLog.d(TAG, "onClick: " + data.cardType + "; callback: " + callback);
                        if (callback != null) {
                            callback.onCardClicked();
                        }
                    }
                });
            }

            mCardTitleTv.setText(data.titleResId);
            mCardBtnTv.setText(data.btnTvResId);

            // Card type 4 colors the detail from character index 6 to the end. For a 10-character
            // detailStr, characters 6 to 9 take the danger color. detailStr must be non-null and
            // at least 6 characters long, or the span cannot be set.
            if(data.cardType == 4){
                SpannableString highLightText = new SpannableString(data.detailStr);
                highLightText.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_eco_danger)), 6, data.detailStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCardDetailTitleTv.setText(highLightText);
                mCardTipTv.setText(data.tipStr);
            } else{
                mCardDetailTitleTv.setText(data.detailStr);
                mCardTipTv.setText(data.tipStr);
            }
            // The button's spoken label copies its current text, which is why it is set after
            // setText.
            mCardBtnTv.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mCardBtnTv.setContentDescription(mCardBtnTv.getText());
        }
    }

    /**
     * Holder for card type 3, which shows a QR code built from the bean's extra info instead of an
     * action button.
     */
    public static class CommonRecommendCardWithQrCodeHolder extends BaseHolder {
        ImageView mQrCodeIv;

        public CommonRecommendCardWithQrCodeHolder(@NonNull final View itemView, final int viewType) {
            super(itemView, viewType);
            mQrCodeIv = itemView.findViewById(R.id.common_recommend_card_qrcode);
        }

        /**
         * The base views are always filled. The QR code is drawn only when the context is still
         * live, the type is 3 and extra info is present.
         */
        public void bind(WeakReference<Context> mRef, final CommonRecommendCardBean data){
            if(data == null){
                return;
            }
            mRoot.setBackground(ResourceUtils2.getDrawable(data.gradientBgResId));
            mCardIconIv.setImageDrawable(ResourceUtils2.getDrawable(data.iconResId));
            mCardTitleTv.setText(data.titleResId);
            mCardDetailTitleTv.setText(data.detailStr);
            mCardTipTv.setText(data.tipStr);
            if(mRef != null && mRef.get() != null && data.cardType == 3 && data.extraInfo != null) {
                // The code is square, dp_144 on each side, converted to pixels.
                int qrSize = mRef.get().getResources().getDimensionPixelOffset(R.dimen.dp_144);
                Bitmap qrCode = ZXingUtil.generateQRCode(data.extraInfo.qrCodeUrl, qrSize, qrSize);
                // The bitmap is regenerated on every bind. A null result is only logged, and the
                // image view is left unchanged.
                if (qrCode != null) {
                    Glide.with(mRef.get()).load(qrCode).into(mQrCodeIv);
                } else {
                    TLog.e(TAG, "[PrePay] qrCode is null");
                }
            }
        }
    }

    /**
     * Holder for card type 8, a destination card that can show the route's traffic and a home or
     * work label.
     */
    public static class DestinationRecommendCardHolder extends BaseHolder{

        TextView mCardBtnTv;
        TextView mDestinationTypeTv;

        CommuteRoadConditionInfoView mRoadConditionInfoView;

        public DestinationRecommendCardHolder(@NonNull View itemView,int viewType) {
            super(itemView,viewType);
            mCardBtnTv = itemView.findViewById(R.id.common_recommend_card_btn_tv);
            mDestinationTypeTv = itemView.findViewById(R.id.common_recommend_card_detail_title_type);
            mRoadConditionInfoView = itemView.findViewById(R.id.road_condition_info_view);
        }

        /**
         * The background, icon, title and button text are always set. The detail, tip, label and
         * traffic view are set only when the context is live, the type is 8 and extra info is
         * present. The button listener is set whenever the context is live.
         */
        public void bind(WeakReference<Context> mRef, final CommonRecommendCardBean data){
            if(data == null){
                return;
            }
            mRoot.setBackground(ResourceUtils2.getDrawable(data.gradientBgResId));
            mCardIconIv.setImageDrawable(ResourceUtils2.getDrawable(data.iconResId));

            mCardTitleTv.setText(data.titleResId);
            mCardBtnTv.setText(data.btnTvResId);
            if (mRef != null && mRef.get() != null) {
                if(data.cardType == 8) {
                    if(data.extraInfo != null) {
                        int type = data.extraInfo.recommendPoiType;
                        RouteVisitor visitor = data.extraInfo.routeVisitor;
                        // Types 1 (home) and 2 (company) show the road condition of the route
                        if (type == 1 || type == 2) {
                            mRoadConditionInfoView.setVisibility(View.VISIBLE);
                            // The traffic view is shown first and hidden again if the route has no
                            // traffic zones. refreshUI receives the route length, 0 and the list
                            // of zones.
                            List routeEventList = visitor.getFirstTrafficZones();
                            TLog.d(TAG, "routeEventList = " + GsonUtils.toJson(routeEventList));
                            if (routeEventList != null && routeEventList.size() > 0) {
                                mRoadConditionInfoView.refreshUI(visitor.getLength(), 0, routeEventList);
                                mRoadConditionInfoView.setVisibility(View.VISIBLE);
                            } else {
                                mRoadConditionInfoView.setVisibility(View.GONE);
                            }
                            mDestinationTypeTv.setVisibility(View.VISIBLE);
                            // Type 1 gets one fixed label and type 2 gets the other.
                            mDestinationTypeTv.setText(type == 1
                                    ? "回家" : "去公司");
                            mCardDetailTitleTv.setText(data.detailStr);
                            mCardDetailTitleTv.setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
                            mCardTipTv.setText(data.tipStr);
                        } else {
                            mCardDetailTitleTv.setText(data.detailStr);
                            mCardDetailTitleTv.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
                            mCardTipTv.setText(data.tipStr);
                            mDestinationTypeTv.setVisibility(View.GONE);
                            mRoadConditionInfoView.setVisibility(View.GONE);
                        }
                    }
                }

                // The type 8 callback is looked up at tap time, so it can be registered after
                // binding.
                mCardBtnTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommendRecommendBtnCallback callback = RecommendCardManager.getInstance().getCardBtnCallback(data.cardType);
                        TLog.d(TAG, "onClick: " + data.cardType + "; callback: " + callback);
                        if (callback != null) {
                            callback.onCardClicked();
                        }
                    }
                });
            }
        }
    }
}
