/*
 * Builds a marker for a second-level POI entry entirely at construction time. The constructor
 * stores the POI and its two flags, and init then inflates either the selected or the plain
 * layout. After that it binds the name, shown as up to two lines with a stroke, plus an optional
 * gate label. In the selected layout only, a FavoritePoi nickname or a SubPoiInfo rename is used.
 * isAddScene swaps the action button icon when that layout has one. A null POI leaves the view
 * empty.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.pangu.fendaren.internal.drawable.StrokeTextView;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.util.PoiUtils;

import app.skin3.ResourceUtils2;

/**
 * 二级入口 marker 视图
 */
public class SecondLevelEntryView extends ConstraintLayout {
    private PoiInfo poiInfo;
    private boolean isSelect;
    private boolean isAddScene;

    public SecondLevelEntryView(@NonNull Context context, PoiInfo info,boolean isSelect,boolean isAddScene) {
        this(context, null, info,isSelect,isAddScene);
    }

    public SecondLevelEntryView(@NonNull Context context, @Nullable AttributeSet attrs, PoiInfo poiInfo,boolean isSelect,boolean isAddScene) {
        this(context, attrs, -1, poiInfo,isSelect,isAddScene);
    }

    public SecondLevelEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, PoiInfo poiInfo, boolean isSelect, boolean isAddScene) {
        super(context, attrs, defStyleAttr);
        this.poiInfo = poiInfo;
        this.isSelect = isSelect;
        this.isAddScene = isAddScene;
        // init reads poiInfo, isSelect and isAddScene, so all three must be assigned before it
        // runs.
        init();
    }

    private StrokeTextView tvName;
    private TextView tvLabel;
    private ImageView ivBtn;

    /**
     * The name must be non-null, and its length counts UTF-16 chars. Names under 8 chars are
     * returned unchanged; 10 chars become 6 + 4; 14 chars become 7 + 7; 15 chars become 8 + 7.
     */
    private String formatShowName(String name){
        int len = name.length();
        int maxShowLen =  13;
        int minMultiLineLen = 8;
        if (len >= minMultiLineLen) {
            if (len < maxShowLen) {
                // 8-12个字，其中第6个字与第七个字中间折行
                name = name.substring(0, 6) + "\n" + name.substring(6, len);
            } else {
                if (len % 2 == 0) {
                    // 13字及以上，偶数，平均折行
                    int half1 = len / 2;
                    name = name.substring(0, half1) + "\n" + name.substring(half1, len);
                } else {
                    // 13字及以上，奇数，上面一行多一个字
                    int half1 = len / 2 + 1;
                    name = name.substring(0, half1) + "\n" + name.substring(half1, len);
                }
            }
        }
        return name;
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        // On a null POI nothing is inflated, and tvName, tvLabel and ivBtn stay null.
        if (poiInfo == null) return;

        if (isSelect) {
            LayoutInflater.from(getContext()).inflate(R.layout.marker_second_level_entry_select, this);
            this.findViewById(R.id.ll_top_container).setBackground(ResourceUtils2.getDrawable(R.drawable.bg_select_gas_service_repair));
            // The type indicator and nickname views exist only in the selected layout, so they are
            // looked up only in this branch.
            ImageView typeIndicator = this.findViewById(R.id.iv_poi_type_indicator);
            typeIndicator.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_poi_type_indicator_entry));

            // 收藏点有昵称时显示昵称
            if(poiInfo instanceof FavoritePoi) {
                FavoritePoi favoritePoi = (FavoritePoi) poiInfo;
                if(!TextUtils.isEmpty(favoritePoi.getNickName())) {
                    TextView tvNickName = this.findViewById(R.id.tv_nick_name);
                    tvNickName.setVisibility(VISIBLE);
                    tvNickName.setText(favoritePoi.getNickName());
                }
            }
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.marker_second_level_entry, this);
            this.findViewById(R.id.iv_flash).setBackground(ResourceUtils2.getDrawable(R.drawable.ic_sub_poi_marker_entry));
        }

        // tvName and tvLabel are used without null checks, so both layouts must contain them;
        // iv_action_btn is null-checked and may be absent.
        tvName = this.findViewById(R.id.tv_name);
        tvLabel = this.findViewById(R.id.tv_label);
        ivBtn = findViewById(R.id.iv_action_btn);
        if(ivBtn != null && isAddScene){
            Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_select_marker_add);
            ivBtn.setImageDrawable(drawable);
        }

        tvName.setTextColor(ResourceUtils2.getColor(R.color.marker_entry_name_color));
        // The rename replaces the POI name only for a selected marker and only when it is
        // non-empty; every other case formats getPoiName().
        if (poiInfo instanceof SubPoiInfo) {
            SubPoiInfo subPoiInfo = (SubPoiInfo) poiInfo;
            if(isSelect && !TextUtils.isEmpty(subPoiInfo.rename)){
                tvName.setText(formatShowName(subPoiInfo.rename));
            }else{
                tvName.setText(formatShowName(poiInfo.getPoiName()));
            }
        } else {
            tvName.setText(formatShowName(poiInfo.getPoiName()));
        }
        // setTextSize with a single argument uses sp units.
        tvName.setTextSize(28);
        tvName.setStrokeWidthAndColor(getResources().getDimensionPixelSize(R.dimen.dp_2), ResourceUtils2.getColor(R.color.marker_entry_name_stroke_color));

        // The label is shown only when the raw gate is non-blank after trimming and PoiUtils also
        // returns a non-empty description; otherwise it is GONE.
        String gateDescription = PoiUtils.getGateDescription(poiInfo.gate);
        String gate = poiInfo.gate;
        if (gate != null && !TextUtils.isEmpty(gate.trim()) && !TextUtils.isEmpty(gateDescription)) {
            tvLabel.setVisibility(VISIBLE);
            tvLabel.setText(gateDescription);
            tvLabel.setTextColor(ResourceUtils2.getColor(R.color.marker_second_level_label_text));
            tvLabel.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_second_level_marker_label));
            tvLabel.setTextSize(20);
        } else {
            tvLabel.setVisibility(GONE);
        }
    }
}
