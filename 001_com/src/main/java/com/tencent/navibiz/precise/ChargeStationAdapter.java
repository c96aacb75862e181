/*
 * Binds a list of charging-station entries to recycled rows, each row showing name, icon, optional
 * fee, charger counts by speed and a distance line. Static entries come in through the
 * constructor. Live charger counts arrive separately through refreshDynamicInfo, which replaces
 * the shared map keyed by park uid and redraws every row. On each bind the row looks up its entry
 * in that map to decide which charger and park blocks show. Clicks on the row container and on the
 * action icon are passed, with the bound entry, to the listener set through setItemActionListener;
 * with no listener set they are dropped.
 */
package com.tencent.navibiz.precise;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.navibiz.R;
import com.tencent.navibiz.label.LabelUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;

import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.skin3.ResourceUtils2;

import app.poi.detail.PoiRichInfoUtils;

public class ChargeStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ChargeStationAdapter";

    /**
     * The constructor stores the caller's list reference, so changes the caller makes to that list
     * appear after the next bind or notify.
     */
    public ArrayList<PoiParkInfoEX> items;

    public ItemActionListener itemActionListener;
    /**
     * Live charger data keyed by park uid. Only refreshDynamicInfo fills it, and every bind reads
     * it, so whether it is empty decides whether any charge blocks can show.
     */
    public Map<String, PoiDynamic> dynamicInfoMap = new HashMap<>();

    public interface ItemActionListener{
        void onActionClick(PoiParkInfoEX info);
        void onItemSelect(PoiParkInfoEX info);
    }


    public ChargeStationAdapter(ArrayList<PoiParkInfoEX> data) {
        items = data;
    }

    /**
     * Looks up by POI id, while getDynamicByPark looks up by park uid; both read the same map.
     */
    public PoiDynamic getDynamicByPoi(PoiInfo poi) {
        return dynamicInfoMap.get(poi.getPoiId());
    }

    /**
     * A null park gives null, and bindData treats that the same as a park that is missing from the
     * map.
     */
    public PoiDynamic getDynamicByPark(PoiParkInfo park) {
        if (park == null) {
            return null;
        }
        return dynamicInfoMap.get(park.uid);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null for a position at or past the end, or when the list is null; bindData then
     * leaves the row as it was.
     */
    public final PoiParkInfoEX getParkInfoAt(int position) {
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * A null or empty map is ignored and the previous data is kept, so this method cannot clear
     * the counts. Any other map replaces the old contents entirely rather than merging with them,
     * and then every row is rebound.
     */
    public void refreshDynamicInfo(Map<String, PoiDynamic> dynamicInfo) {
        TLog.d(TAG, " refreshRecParkDynamicInfo");
        if (dynamicInfo == null || dynamicInfo.size() == 0) {
            TLog.e(TAG, " refreshRecParkDynamicInfo data err");
            return;
        }
        TLog.d(TAG, " refreshRecParkDynamicInfo size : " + dynamicInfo.size());
        dynamicInfoMap.clear();
        dynamicInfoMap.putAll(dynamicInfo);
        notifyDataSetChanged();
    }

    public void setItemActionListener(ItemActionListener listener) {
        TLog.d(TAG, " setItemActionBtnClickListener " + listener);
        itemActionListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The last position is flagged so its divider is hidden. With 4 items, only position 3
        // passes true.
        if (holder instanceof ChargeStationViewHolder) {
            ((ChargeStationViewHolder) holder).bindData(position == getItemCount() - 1, getParkInfoAt(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same row layout, because viewType is not read.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommend_parking, parent, false);
        return new ChargeStationViewHolder(v);
    }

    /**
     * Looks up the row's views once and refills them on each bind. parkInfo keeps the bound entry
     * so setDistanceText can read its distance.
     */
    public class ChargeStationViewHolder extends RecyclerView.ViewHolder {

        public TextView parkNameText;
        public ImageView actionIcon;
        public TextView actionText;
        public TextView fastNumLeftText;
        public TextView fastNumTotalText;
        public TextView superNumLeftText;
        public TextView superNumTotalText;
        public TextView slowNumLeftText;
        public TextView slowNumTotalText;
        public TextView priceNumText;
        public TextView priceUnitText;
        public TextView distanceText;
        public View lineView;
        public LinearLayout fastChargeLabel;
        public LinearLayout slowChargeLabel;
        public LinearLayout superChargeLabel;
        public LinearLayout parkNumLabel;
        public ImageView itemImage; // icon-图片
        public ConstraintLayout containerLayout;
        public LinearLayout parkInfoLayout;
        public LinearLayout chargeInfoLayout;
        public FlexboxLayout labelList;


        /**
         * Set in bindData before setDistanceText runs. setDistanceText reads the distance from it
         * and does nothing while it is null.
         */
        public PoiParkInfo parkInfo;

        public ChargeStationViewHolder(@NonNull View itemView) {
            super(itemView);

            containerLayout = itemView.findViewById(R.id.rec_park_container_cl);
            fastChargeLabel = itemView.findViewById(R.id.ll_charge_fast_num_label);
            slowChargeLabel = itemView.findViewById(R.id.ll_charge_slow_num_label);
            superChargeLabel = itemView.findViewById(R.id.ll_charge_super_num_label);

            parkNumLabel = itemView.findViewById(R.id.ll_park_num_label);


            itemImage = itemView.findViewById(R.id.iv_item);
            parkInfoLayout = itemView.findViewById(R.id.ll_park_info);
            chargeInfoLayout = itemView.findViewById(R.id.ll_charge_info);
            parkNameText = itemView.findViewById(R.id.recommend_park_name_tv);
            actionIcon = itemView.findViewById(R.id.iv_action);
            actionText = itemView.findViewById(R.id.tv_action);

            superNumLeftText = itemView.findViewById(R.id.tv_charge_super_num_left);
            superNumTotalText = itemView.findViewById(R.id.tv_charge_super_num_total);
            fastNumLeftText = itemView.findViewById(R.id.tv_charge_fast_num_left);
            fastNumTotalText = itemView.findViewById(R.id.tv_charge_fast_num_total);
            slowNumLeftText = itemView.findViewById(R.id.tv_charge_slow_num_left);
            slowNumTotalText = itemView.findViewById(R.id.tv_charge_slow_num_total);

            priceNumText = itemView.findViewById(R.id.tv_charge_price_num);
            priceUnitText = itemView.findViewById(R.id.tv_charge_price_unit);

            lineView = itemView.findViewById(R.id.view_line);
            distanceText = itemView.findViewById(R.id.tv_distance_and_price);
            labelList = itemView.findViewById(R.id.fl_label_list);
        }


        private void onContainerClick(PoiParkInfoEX info, View view) {
            if (itemActionListener != null) {
                TLog.d(TAG, "onItemSelect ");
                itemActionListener.onItemSelect(info);
            }
        }

        private void onActionButtonClick(PoiParkInfoEX info, View view) {
            if (itemActionListener != null) {
                TLog.d(TAG, "setActionClick ");
                itemActionListener.onActionClick(info);
            }
        }


        @SuppressLint("SetTextI18n")
        public void bindData(boolean isLastItem, PoiParkInfoEX info) {
            if (info == null) {
                return;
            }
            // The parking-count label is hidden on every bind and nothing in this adapter shows it
            // again.
            parkNumLabel.setVisibility(View.GONE);
            setLineVisible(!isLastItem);
            parkInfo = info;
            setupActionIcon();
            setParkName(info.name);
            setContainer(v -> onContainerClick(info, v));
            setActionClick(v -> onActionButtonClick(info, v));

            // When there is no charge rich info, the price views are hidden.
            if (null != info.poiParkRichInfo && null != info.poiParkRichInfo.chargeRichInfo) {
                // A fee of "12" is shown as "¥12" together with the unit view. A null or empty fee
                // hides both views.
                String fee = info.poiParkRichInfo.chargeRichInfo.feeInfo;
                if (!TextUtils.isEmpty(fee)) {
                    priceNumText.setVisibility(View.VISIBLE);
                    priceUnitText.setVisibility(View.VISIBLE);
                    priceNumText.setText("¥" + fee);
                }else {
                    priceNumText.setVisibility(View.GONE);
                    priceUnitText.setVisibility(View.GONE);
                }
            } else {
                priceNumText.setVisibility(View.GONE);
                priceUnitText.setVisibility(View.GONE);
            }

            // An empty map means no dynamic data has arrived, so the park and charge blocks are
            // hidden. A non-empty map without this park hides the charger labels and those blocks.
            if (ChargeStationAdapter.this.dynamicInfoMap.size() > 0) {
                PoiDynamic parkDynamicInfo = getDynamicByPark(info);
                if (parkDynamicInfo == null) {
                    setSuperChargeVisible(false);
                    setFastChargeVisible(false);
                    setSlowChargeVisible(false);
                    setParkInfoVisible(false);
                    setDistanceText(0);
                    // This early return skips the label-list check at the end, so it is done here.
                    updateLabelListVisibility();
                    return;
                }

                int validSuperConnNum = parkDynamicInfo.freeSuperConn;
                int totalSuperConnNum = parkDynamicInfo.superConn;
                int validNormalConnNum = parkDynamicInfo.freeNormalConn;
                int totalNormalConnNum = parkDynamicInfo.normalConn;
                int validQuickConnNum = parkDynamicInfo.freeQuickConn;
                int totalQuickConnNum = parkDynamicInfo.quickConn;
                // Passed to setDistanceText. A value above zero adds a recent-charge note after
                // the distance.
                long lastChargeTime = parkDynamicInfo.lastModified;
                setDistanceText(lastChargeTime);

                // 超充、快充、慢充都有时，不显示慢充
                if (totalSuperConnNum > 0 && totalQuickConnNum > 0 && totalNormalConnNum > 0) {
                    // Setting -1 makes the slow check below fail. With 2 super, 4 fast and 6 slow
                    // connectors, only the super and fast labels show.
                    totalNormalConnNum = -1;
                }

                // Each speed is shown or hidden by its total alone. A type whose total is 0 stays
                // hidden even if its free count is not zero.
                if (totalSuperConnNum > 0) {
                    setSuperChargeNum(validSuperConnNum, totalSuperConnNum);
                    setSuperChargeVisible(true);
                } else {
                    setSuperChargeVisible(false);
                }

                if (totalQuickConnNum > 0) {
                    setFastChargeNum(validQuickConnNum, totalQuickConnNum);
                    setFastChargeVisible(true);
                } else {
                    setFastChargeVisible(false);
                }

                if (totalNormalConnNum > 0) {
                    setSlowChargeNum(validNormalConnNum, totalNormalConnNum);
                    setSlowChargeVisible(true);
                } else {
                    setSlowChargeVisible(false);
                }

                // The park and charge blocks show whenever this park has dynamic data, even if all
                // three charger labels ended up hidden.
                setParkInfoVisible(true);
                setDistanceText(lastChargeTime);
            } else {
                setSuperChargeVisible(false);
                setFastChargeVisible(false);
                setSlowChargeVisible(false);
                setParkInfoVisible(false);
                setDistanceText(0);
            }

            // 标签全部隐藏时，则不显示标签控件
            updateLabelListVisibility();
        }

        /**
         * Stops at the first visible child. A list with no children, or with every child hidden,
         * collapses to GONE and takes no space.
         */
        private void updateLabelListVisibility() {
            boolean hasVisibleView = false;
            for (int i = 0; i < labelList.getChildCount(); i++) {
                if (labelList.getChildAt(i).getVisibility() == View.VISIBLE) {
                    hasVisibleView = true;
                    break;
                }
            }
            labelList.setVisibility(hasVisibleView ? View.VISIBLE : View.GONE);
        }

        public void setFastChargeNum(int valid, int total) {
            // With 3 free out of 8, the two views read "空3" and "/共8". setSlowChargeNum and
            // setSuperChargeNum format their counts the same way.
            fastNumLeftText.setText("空" + valid);
            fastNumTotalText.setText("/共" + total);
        }

        /**
         * An empty name clears the old text and leaves the visibility in place.
         */
        public void setParkName(String name) {
            if (!TextUtils.isEmpty(name)) {
                parkNameText.setText(name);
                parkNameText.setVisibility(View.VISIBLE);
            } else {
                parkNameText.setText("");
            }
        }

        public void setSlowChargeNum(int valid, int total) {
            slowNumLeftText.setText("空" + valid);
            slowNumTotalText.setText( "/共" + total);
        }

        public void setSuperChargeNum(int valid, int total) {
            superNumLeftText.setText("空" + valid);
            superNumTotalText.setText("/共" + total);
        }

        public void setLineVisible(boolean visible) {
            if (lineView != null) {
                // INVISIBLE rather than GONE, so the last row's hidden divider still takes up its
                // space and every row keeps the same height.
                lineView.setVisibility((visible ? View.VISIBLE : View.INVISIBLE));
            }
        }

        public void setFastChargeVisible(boolean visible) {
            fastChargeLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Loads the charge-station icon and sets the action label text. If the icon is a bitmap
         * that is not recycled and either of its sides is longer than twice the dp_36 dimension,
         * it is scaled down with its aspect ratio kept until its longer side fits that bound. A
         * drawable that is not a bitmap, a recycled bitmap or a bitmap that already fits is used
         * as loaded.
         */
        public void setupActionIcon() {
            itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Drawable normalIconBm = ResourceUtils2.getDrawable(R.drawable.skin_icon_park_charge_station);
            if (normalIconBm instanceof BitmapDrawable) {
                Bitmap bm = ((BitmapDrawable) normalIconBm).getBitmap();
                if (bm != null && !bm.isRecycled()) {
                    int radius = AppUtils2.getAppContext().getResources().getDimensionPixelSize(R.dimen.dp_36);
                    int width = bm.getWidth();
                    int height = bm.getHeight();
                    // Example: if the dimension is 36px, a 144x96 bitmap has a scale of
                    // min(72/144, 72/96) = 0.5 and becomes 72x48. A 60x40 bitmap fails this check
                    // and is left as it is.
                    if (width > 0 && height > 0 && (width > radius * 2 || height > radius * 2)) {
                        float scaleWidth = ((float) radius * 2) / width;
                        float scaleHeight = ((float) radius * 2) / height;
                        float fillScale = Math.min(scaleWidth, scaleHeight);
                        Bitmap normalIconBmScale = Bitmap.createScaledBitmap(bm, Math.round(width * fillScale), Math.round(height * fillScale), true);
                        normalIconBm = new BitmapDrawable(AppUtils2.getAppContext().getResources(), normalIconBmScale);
                    }
                }
            }
            itemImage.setImageDrawable(normalIconBm);
            itemImage.setVisibility(View.VISIBLE);

            actionText.setText(AppUtils2.getAppContext().getResources().getString(R.string.action_tips_go_charging));
        }

        /**
         * The park and charge info blocks always share one visibility.
         */
        public void setParkInfoVisible(boolean show) {
            parkInfoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            chargeInfoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @SuppressLint("SetTextI18n")
        public final void setDistanceText(long lastChargeTimeMs) {
            if (this.parkInfo == null) {
                return;
            }

            if (lastChargeTimeMs > 0) {
                distanceText.setText(parkInfo.distance + " | " + LabelUtils.formatChargeTime(lastChargeTimeMs) + "内有人充电");

            } else {
                distanceText.setText(this.parkInfo.distance);
            }
            distanceText.setVisibility(View.VISIBLE);
        }

        public void setSlowChargeVisible(boolean show) {
            slowChargeLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        public void setSuperChargeVisible(boolean show) {
            superChargeLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        public void setActionClick(View.OnClickListener listener) {
            actionIcon.setOnClickListener(listener);
        }

        public void setContainer(View.OnClickListener listener) {
            containerLayout.setOnClickListener(listener);
        }


    }
}
