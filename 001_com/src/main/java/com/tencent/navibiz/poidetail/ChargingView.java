/*
 * Card view that shows one charging or parking entry: an icon, a type label, a used and total
 * count, and an optional power label. setChargingData stores the values and calls initView, which
 * finds the child views, styles the card through applyTypeStyle and fills in the texts.
 * applyTypeStyle picks the background, icon and label from chargingType, and for type 3 colours
 * the card by how many lots remain. onThemeUpdate runs applyTypeStyle again to reload the themed
 * drawables, so it needs initView to have run first.
 */
package com.tencent.navibiz.poidetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.skin3.ResourceUtils2;

public class ChargingView extends ConstraintLayout {

    public View contentView;
    public View rootContainer;
    public ImageView iconView;
    public TextView typeText;
    public TextView freeText;
    public TextView powerTypeText;
    public TextView useCountText;
    public TextView allCountText;
    public Context context;

    public int chargingType;
    public int totalCount;
    public int usedCount;
    public int displayTotal;
    public int displayUsed;
    public String powerLabel;

    public ChargingView(@NonNull Context context) {
        this(context, null);
    }

    public ChargingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here. The layout is inflated and attached to this view, but its
     * children are only looked up once data is set.
     */
    public ChargingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_charging_view, this);
    }

    public void setChargingData(int type, int total, int used, String powerText) {
        this.chargingType = type;
        this.totalCount = total;
        this.usedCount = used;
        displayTotal = total;
        displayUsed = used;
        // scale the counts down to at most 18 slots
        if (displayTotal > 18 && displayUsed >= 0) {
            // Example: total 40 and used 7 give a ratio of about 2.22 and displayUsed = ceil(3.15)
            // = 4 of 18. A negative used count skips the scaling.
            float ratio = total / 18f;
            displayUsed = (int) Math.ceil(used / ratio);
            displayTotal = 18;
        }
        this.powerLabel = powerText;
        initView();
    }

    @SuppressLint("SetTextI18n")
    public final void initView() {
        // The views are found here, so applyTypeStyle and onThemeUpdate work only after the first
        // setChargingData.
        rootContainer = contentView.findViewById(R.id.root_container);
        iconView = contentView.findViewById(R.id.icon_type);
        typeText = contentView.findViewById(R.id.text_type);
        freeText = contentView.findViewById(R.id.tv_free);
        powerTypeText = contentView.findViewById(R.id.power_type);
        useCountText = contentView.findViewById(R.id.tv_use_count);
        allCountText = contentView.findViewById(R.id.tv_all_count);

        applyTypeStyle();

        // A negative used count means there is no usage figure, so only "共" plus the total is
        // shown. Otherwise the used count and "/共" plus the total are shown. Both texts use the
        // raw counts, not the scaled ones.
        if (usedCount < 0) {
            freeText.setVisibility(GONE);
            useCountText.setVisibility(GONE);
            allCountText.setVisibility(VISIBLE);
            allCountText.setText("共" + totalCount);
        } else {
            freeText.setVisibility(VISIBLE);
            useCountText.setVisibility(VISIBLE);
            useCountText.setText("" + usedCount);
            allCountText.setText("/共" + totalCount);
        }

        // A null or empty label hides the power text.
        if (TextUtils.isEmpty(powerLabel)) {
            powerTypeText.setVisibility(GONE);
        } else {
            powerTypeText.setVisibility(VISIBLE);
            powerTypeText.setText(powerLabel);
        }
    }

    /**
     * Returns true for the charging types 1, 2, 5, 6, 7 and 8. It returns false for the parking
     * types 3 and 4, and for unknown types, which leave the card unchanged.
     */
    public final boolean applyTypeStyle() {
        switch (chargingType) {
            // quick charging
            case 1:
            case 5:
                rootContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_quick_charging_view_card));
                iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_quick_charge));
                typeText.setText(context.getString(R.string.quick_charge));
                return true;
            // slow charging
            case 2:
            case 6:
                rootContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_slow_charging_view_card));
                iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_slow_charge));
                typeText.setText(context.getString(R.string.slow_charge));
                return true;
            // parking, background by remaining lots
            case 3:
                // Type 3 takes its background from the share of lots remaining; if the total is 0
                // or less, the background is left as it was.
                applyParkingLotStyle(usedCount, totalCount);
                iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_parking));
                setParkingLabel();
                break;
            // parking
            case 4:
                rootContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_parking_view_card));
                iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_parking));
                setParkingLabel();
                break;
            // super charging
            case 7:
            case 8:
                rootContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_super_charging_view_card));
                iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_quick_charge));
                typeText.setText(context.getString(R.string.super_charge));
                return true;
            default:
                return false;
        }
        return false;
    }

    /**
     * ParkUtils returns a pair whose second element is the remaining-lot category. Danger and full
     * share one background, and any other category leaves the background unchanged.
     */
    public final void applyParkingLotStyle(int used, int total) {
        if (total <= 0) {
            return;
        }
        Pair result = ParkUtils.calculateRemainParkingLotRatio(used, total);
        switch ((ParkUtils.RecommendParkRemainLotType) result.second) {
            case PARK_ENOUGH:
                rootContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_parking_num_enough_view_card));
                break;
            case PARK_WARN:
                rootContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_parking_num_warn_view_card));
                break;
            case PARK_DANGER:
            case PARK_FULL:
                rootContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_parking_num_danger_view_card));
                break;
            default:
                break;
        }
    }

    public final void setParkingLabel() {
        typeText.setText(context.getString(R.string.parking));
    }

    /**
     * Reloads the type drawables after a theme switch; the counts and texts are not refreshed.
     */
    public void onThemeUpdate() {
        applyTypeStyle();
    }
}
