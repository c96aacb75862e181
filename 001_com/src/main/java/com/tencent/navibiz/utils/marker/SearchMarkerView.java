/*
 * Builds the unselected search result marker: an index badge plus, for search marker info, a
 * price, a rating and a mini-app corner icon. The constructor stores the info before it runs init,
 * since init reads the info to decide whether to inflate at all.
 */
package com.tencent.navibiz.utils.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

import app.skin3.ResourceUtils2;

public class SearchMarkerView extends ConstraintLayout {
    /**
     * When this is null or disabled, the view stays empty and indexText stays null.
     */
    public BaseMarkerGenerator.MarkerInfo markerInfo;
    public TextView indexText;
    public ImageView miniAppCornerIcon;

    /**
     * With no info, init returns at once and the view stays empty.
     */
    public SearchMarkerView(@NonNull Context context) {
        this(context, null, null);
    }

    public SearchMarkerView(@NonNull Context context, BaseMarkerGenerator.MarkerInfo _markerInfo) {
        this(context, null, _markerInfo);
    }

    public SearchMarkerView(@NonNull Context context, @Nullable AttributeSet attrs, BaseMarkerGenerator.MarkerInfo _markerInfo) {
        // Passes -1 as the default style attribute.
        this(context, attrs, -1, _markerInfo);
    }

    public SearchMarkerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, BaseMarkerGenerator.MarkerInfo _markerInfo) {
        super(context, attrs, defStyleAttr);
        markerInfo = _markerInfo;
        init();
    }

    /**
     * Returns before inflating when the info is null or disabled. For any other info type, only
     * the index is shown, and price, rating and root background stay as the layout defines them.
     */
    @SuppressLint("SetTextI18n")
    public final void init() {
        if (markerInfo == null || !markerInfo.isEnabled()) {
            return;
        }
        // 初始化界面
        LayoutInflater.from(getContext()).inflate(R.layout.marker_search_result, this);

        View rootView = findViewById(R.id.rootView);
        indexText = findViewById(R.id.tv_index);
        TextView priceText = findViewById(R.id.tv_price);
        TextView priceUnitText = findViewById(R.id.tv_price_unit);
        View rateScoreView = findViewById(R.id.rate_score);
        TextView scoreText = findViewById(R.id.tv_score);

        indexText.setText(markerInfo.index + "");
        indexText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_index_food));

        if (markerInfo instanceof SearchMarkerGenerator.SearchMarkerInfo) {
            SearchMarkerGenerator.SearchMarkerInfo searchMarkerInfo = (SearchMarkerGenerator.SearchMarkerInfo) markerInfo;

            // A price of 0 or less hides both the price and its unit. Example: a price of 25 shows
            // ¥25 with the unit.
            if (searchMarkerInfo.price > 0) {
                priceText.setText("¥" + searchMarkerInfo.price);
                priceText.setVisibility(VISIBLE);
                priceUnitText.setVisibility(VISIBLE);
            } else {
                priceText.setVisibility(GONE);
                priceUnitText.setVisibility(GONE);
            }

            // A rating above 0 shows the formatted score. Otherwise the whole rating group is
            // hidden.
            if (searchMarkerInfo.getRating() > 0) {
                scoreText.setText("" + searchMarkerInfo.formatRating());
                rateScoreView.setVisibility(VISIBLE);
            } else {
                rateScoreView.setVisibility(GONE);
            }

            miniAppCornerIcon = findViewById(R.id.iv_miniapp_corner);
            // The corner icon is only ever made visible here, for markers that are selected and
            // not hidden. In every other case it keeps its layout visibility.
            if (miniAppCornerIcon != null && searchMarkerInfo.selected && !searchMarkerInfo.hidden) {
                miniAppCornerIcon.setVisibility(VISIBLE);
            }
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_search_marker_middle));
        }
    }

}
