/*
 * Builds the selected search result marker from marker info. It inflates a layout and chooses what
 * fills the index slot. It fills price and rating for search marker info, and sets the action
 * button and tag group from the hidden and highlighted states. Later steps overwrite earlier ones,
 * so the order inside init decides the result: search-marker backgrounds replace those taken from
 * iconRes and rank, and the highlighted icon replaces the hidden one. All work runs once, from the
 * constructor.
 */
package com.tencent.navibiz.utils.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import app.skin3.ResourceUtils2;

public class SelectedSearchMarkerView extends ConstraintLayout {

    public BaseMarkerGenerator.MarkerInfo markerInfo;
    public TextView indexText;
    public ImageView miniAppCornerIcon;
    public ImageView typeIndicator;
    public TextView priceText;
    public View rateScoreView;
    public TextView scoreText;
    public TextView priceUnitText;
    public ImageView actionButton;

    /**
     * Stores the info before init, which reads it. Null info leaves an empty view.
     */
    public SelectedSearchMarkerView(@NonNull Context context, BaseMarkerGenerator.MarkerInfo _markerInfo) {
        super(context);
        markerInfo = _markerInfo;
        init();
    }

    @SuppressLint("SetTextI18n")
    public final void init() {
        if (markerInfo == null) {
            return;
        }
        // 初始化界面
        LayoutInflater.from(getContext()).inflate(R.layout.marker_selected_search_result, this);

        View rootView = findViewById(R.id.rootView);
        Group moreInfoGroup = findViewById(R.id.group_marker_more_info);

        // iconRes, priority and rank are each used as drawable resource ids, and each applies only
        // when it is above 0.
        if (markerInfo.iconRes > 0) {
            rootView.setBackground(ResourceUtils2.getDrawable(markerInfo.iconRes));
            TLog.d("SelectedSearchMarkerView", "setBackground");
        }

        indexText = findViewById(R.id.tv_index);
        // The index slot shows, in order of preference, the bitmap icon, the drawable named by
        // priority, or the index number. The first two choices hide the number.
        if (markerInfo.icon != null) {
            TLog.d("SelectedSearchMarkerView", "setTypeIndicator");
            typeIndicator = findViewById(R.id.iv_type_indicator);
            typeIndicator.setImageBitmap(markerInfo.icon);
            typeIndicator.setVisibility(VISIBLE);
            indexText.setVisibility(GONE);
        } else if (markerInfo.priority > 0) {
            TLog.d("SelectedSearchMarkerView", "setTypeIndicator");
            typeIndicator = findViewById(R.id.iv_type_indicator);
            typeIndicator.setImageDrawable(ResourceUtils2.getDrawable(markerInfo.priority));
            typeIndicator.setVisibility(VISIBLE);
            indexText.setVisibility(GONE);
        } else {
            indexText.setText(markerInfo.index + "");
        }

        if (markerInfo.rank > 0) {
            indexText.setBackground(ResourceUtils2.getDrawable(markerInfo.rank));
            TLog.d("SelectedSearchMarkerView", "setIndexMarkerBgRes");
        }

        priceText = findViewById(R.id.tv_price);
        priceUnitText = findViewById(R.id.tv_price_unit);
        scoreText = findViewById(R.id.tv_score);
        rateScoreView = findViewById(R.id.rate_score);
        actionButton = findViewById(R.id.iv_action_btn);

        if (markerInfo instanceof SearchMarkerGenerator.SearchMarkerInfo) {
            SearchMarkerGenerator.SearchMarkerInfo searchMarkerInfo = (SearchMarkerGenerator.SearchMarkerInfo) markerInfo;
            if (searchMarkerInfo.getRating() > 0) {
                scoreText.setText("" + searchMarkerInfo.formatRating());
                rateScoreView.setVisibility(VISIBLE);
            } else {
                rateScoreView.setVisibility(GONE);
            }

            // The text is set before the check, so a price of 0 is written to the view and then
            // hidden along with its unit.
            priceText.setText("¥" + searchMarkerInfo.price);
            if (searchMarkerInfo.price > 0) {
                priceText.setVisibility(VISIBLE);
                priceUnitText.setVisibility(VISIBLE);
            } else {
                priceText.setVisibility(GONE);
                priceUnitText.setVisibility(GONE);
            }

            // These replace any backgrounds set from iconRes or rank above.
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_select_food));
            indexText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_index_food));
        } else {
            // Info that is not search marker info hides price, unit and rating entirely.
            priceText.setVisibility(GONE);
            priceUnitText.setVisibility(GONE);
            rateScoreView.setVisibility(GONE);
        }

        miniAppCornerIcon = findViewById(R.id.iv_miniapp_corner);
        if (miniAppCornerIcon != null && markerInfo.selected && !markerInfo.hidden) {
            miniAppCornerIcon.setVisibility(VISIBLE);
        }

        Group group = findViewById(R.id.group_tags);

        // A hidden marker shows the add icon and drops the extra info group. When rich info is
        // visible, the tag group shows the title and a fixed service-area label.
        if (markerInfo.hidden) {
            actionButton.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_select_marker_add));
            moreInfoGroup.setVisibility(GONE);
            if (markerInfo.isRichInfoVisible()) {
                TextView addTipTv = findViewById(R.id.iv_add_tip);
                addTipTv.setText(markerInfo.getTitle());

                TextView tvLabel = findViewById(R.id.tv_label);
                tvLabel.setText("服务区");
                group.setVisibility(VISIBLE);
            }
        }
        // Checked after the hidden branch, so a marker that is both hidden and highlighted ends
        // with the reduce icon. The index text is cleared even when the layout has no tick view.
        if (markerInfo.isHighlighted()) {
            ImageView tickIv = findViewById(R.id.iv_tick);
            if (tickIv != null) {
                tickIv.setVisibility(VISIBLE);
            }
            indexText.setText("");
            actionButton.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_select_marker_reduce));
        }
    }

}
