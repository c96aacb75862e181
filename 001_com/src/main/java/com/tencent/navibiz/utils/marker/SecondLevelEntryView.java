/*
 * Builds the map marker for a POI entry, inflating a selected or unselected layout in the
 * constructor through init. Selection picks the layout, adds the favourite's nickname, and lets a
 * SubPoiInfo's rename replace the name. The name is split onto two lines by wrapText, styled with
 * a stroke, and a gate label is added when PoiUtils gives one. A null poiInfo makes init return at
 * once, so no layout is inflated and the view fields stay null.
 */
package com.tencent.navibiz.utils.marker;

import android.annotation.SuppressLint;
import app.skin3.ResourceUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.favorite.FavoritePoi;
import com.tencent.wecarnavi.business.util.PoiUtils;
import com.tencent.navibiz.poidetail.SubPoiInfo;
import com.tencent.pangu.fendaren.internal.drawable.StrokeTextView;
import com.tencent.pangu.searchbiz.PoiInfo;


public class SecondLevelEntryView extends ConstraintLayout {

    public StrokeTextView nameView;
    public TextView labelView;
    public ImageView actionButton;
    /**
     * Fixed at construction, it picks the layout and whether a nickname or rename may be shown.
     */
    public boolean selected;
    public PoiInfo poiInfo;
    /**
     * When true, the action button shows the add icon, provided the inflated layout has that
     * button.
     */
    public boolean showAddAction;

    public SecondLevelEntryView(@NonNull Context context, PoiInfo poiInfo, boolean isSelected, boolean showAddAction) {
        this(context, null, poiInfo, isSelected, showAddAction);
    }

    public SecondLevelEntryView(@NonNull Context context, @Nullable AttributeSet attrs, PoiInfo poiInfo, boolean isSelected, boolean showAddAction) {
        this(context, attrs, -1, poiInfo, isSelected, showAddAction);
    }

    public SecondLevelEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, PoiInfo poiInfo, boolean isSelected, boolean showAddAction) {
        super(context, attrs, defStyleAttr);
        this.poiInfo = poiInfo;
        this.selected = isSelected;
        this.showAddAction = showAddAction;
        init();
    }

    /**
     * Splits a long name into two lines. Names under 8 characters are returned unchanged, and
     * sourceText must be non-null since its length is read first.
     */
    public final String wrapText(String sourceText) {
        String text = sourceText;
        int length = sourceText.length();
        int splitLimit = 4;
        // Example: a 10-character name splits after the sixth character, giving 6 plus 4.
        if (length >= splitLimit * 2 && length < splitLimit * 3) { //8-11
            text = sourceText.substring(0, splitLimit + 2) + "\n" + sourceText.substring(splitLimit + 2, length);
        } else if (length >= splitLimit * 3) { //12 -
            // Example: 14 characters split 7 and 7, and 13 characters split 7 and 6, so the extra
            // character goes on the first line.
            if (length % 2 == 0) {
                text = sourceText.substring(0, length / 2) + "\n" + sourceText.substring(length / 2, length);
            } else {
                text = sourceText.substring(0, length / 2 + 1) + "\n" + sourceText.substring(length / 2 + 1, length);
            }
        }
        return text;
    }

    @SuppressLint("SetTextI18n")
    public final void init() {
        // With no POI, nothing is inflated, so a later use of nameView or labelView would find
        // them null.
        if (poiInfo == null) return;
        if (selected) {
            LayoutInflater.from(getContext()).inflate(R.layout.marker_second_level_entry_select, this);
            // These views are looked up only in the selected layout, where this code expects them
            // to exist.
            View topLayout = findViewById(R.id.ll_top_container);
            topLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_select_gas_service_repair));
            ImageView indicatorIcon = findViewById(R.id.iv_poi_type_indicator);
            indicatorIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_poi_type_indicator_entry));
            // The nickname view is touched only for a selected favourite with a non-empty
            // nickname; otherwise it keeps the layout's own visibility.
            if (poiInfo instanceof FavoritePoi) {
                FavoritePoi favoritePoi = (FavoritePoi) poiInfo;
                if (!TextUtils.isEmpty(favoritePoi.getNickName())) {
                    TextView nickNameTv = findViewById(R.id.tv_nick_name);
                    nickNameTv.setVisibility(VISIBLE);
                    nickNameTv.setText(favoritePoi.getNickName());
                }
            }
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.marker_second_level_entry, this);
            View flashView = findViewById(R.id.iv_flash);
            flashView.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_sub_poi_marker_entry));
        }

        nameView = findViewById(R.id.tv_name);
        labelView = findViewById(R.id.tv_label);
        actionButton = findViewById(R.id.iv_action_btn);
        // findViewById returns null when the inflated layout has no such id, and this check covers
        // that case for either layout.
        if (actionButton != null && showAddAction) {
            actionButton.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_select_marker_add));
        }

        nameView.setTextColor(ResourceUtils2.getColor(R.color.marker_entry_name_color));
        // A sub-POI's rename is used only when the entry is selected and the rename is non-empty;
        // in every other case the POI name is shown.
        if (poiInfo instanceof SubPoiInfo){
            SubPoiInfo subPoiInfo = (SubPoiInfo) poiInfo;
            if (!selected || TextUtils.isEmpty(subPoiInfo.rename)){
                nameView.setText(wrapText(poiInfo.getPoiName()));
            }else {
                nameView.setText(wrapText(subPoiInfo.rename));
            }
        }else {
            nameView.setText(wrapText(poiInfo.getPoiName()));
        }
        nameView.setTextSize(28f);
        // The stroke width is the dp_2 dimension converted to whole pixels, paired with a skin
        // colour looked up through ResourceUtils2.
        nameView.setStrokeWidthAndColor(getResources().getDimensionPixelSize(R.dimen.dp_2), ResourceUtils2.getColor(R.color.marker_entry_name_stroke_color));

        String gate = PoiUtils.getGateDescription(poiInfo.gate);
        // The label is hidden when the raw gate is null or blank, or when PoiUtils yields an
        // empty label.
        if (poiInfo.gate == null || TextUtils.isEmpty(poiInfo.gate.trim()) || TextUtils.isEmpty(gate)) {
            labelView.setVisibility(GONE);
        } else {
            // The label is styled only when it is shown, so a hidden label keeps the layout's
            // defaults.
            labelView.setVisibility(VISIBLE);
            labelView.setText(gate);
            labelView.setTextColor(ResourceUtils2.getColor(R.color.marker_second_level_label_text));
            labelView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_second_level_marker_label));
            labelView.setTextSize(20f);
        }
    }
}
