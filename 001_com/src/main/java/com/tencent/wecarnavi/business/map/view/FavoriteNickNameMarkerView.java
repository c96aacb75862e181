/*
 * Builds a map marker that shows an icon with a nickname label and a stroked name label, inflating
 * marker_favorite_nickname into itself. One constructor adds a caller-supplied view to the
 * container_selected_search_marker frame as is. The other wraps a Bitmap in a wrap-content
 * ImageView first. Both finish in setupTextViews, which fills and styles the labels and folds
 * names longer than 12 characters onto two lines through processLongText.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.wecarnavi.business.R;

import app.skin3.ResourceUtils2;

public class FavoriteNickNameMarkerView extends ConstraintLayout {
    private static final String TAG = "FavoriteNickNameMarkerView";
    private TextView nickNameTextView;
    private StrokeTextView markerName;

    /**
     * The given view becomes a child of the icon container, so it must not already have a parent,
     * or Android's addView throws IllegalStateException.
     */
    public FavoriteNickNameMarkerView(Context context, View view, String nickName, String name) {
        super(context);
        init(context, view, nickName, name);
    }

    private void init(Context context, View view, String nickName, String name) {
        TLog.d(TAG, "init");
        // Inflating with attachToRoot true makes this view the layout's parent, so the
        // findViewById calls that follow search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.marker_favorite_nickname, this, true);
        FrameLayout iconContainer = findViewById(R.id.container_selected_search_marker);
        nickNameTextView = findViewById(R.id.tv_nick_name);
        iconContainer.addView(view);
        setupTextViews(nickName, name);
    }


    public FavoriteNickNameMarkerView(Context context, Bitmap bitmap, String nickName, String name) {
        super(context);
        initWithBitmap(context, bitmap, nickName, name);
    }

    private void initWithBitmap(Context context, Bitmap bitmap, String nickName, String name) {
        TLog.d(TAG, "initWithBitmap");
        LayoutInflater.from(context).inflate(R.layout.marker_favorite_nickname, this, true);
        nickNameTextView = findViewById(R.id.tv_nick_name);
        ImageView markerView = new ImageView(context);
        markerView.setImageBitmap(bitmap);
        // WRAP_CONTENT on both axes lets the ImageView take the bitmap's own size inside the
        // frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        markerView.setLayoutParams(layoutParams);
        FrameLayout iconContainer = findViewById(R.id.container_selected_search_marker);
        iconContainer.addView(markerView);
        setupTextViews(nickName, name);
    }


    // 从中间把文本折成两行，奇数长度时前一行多一个字
    private String processLongText(String nickName) {
        // Null or empty input is returned unchanged. A 13-character name gives splitIndex (13 + 1)
        // / 2 = 7, so 7 characters and then 6. A 14-character name splits 7 and 7.
        if (nickName != null && !nickName.isEmpty()) {
            int length = nickName.length();
            int splitIndex = length / 2;
            if (length % 2 == 1) {
                splitIndex = (length + 1) / 2;
            }
            return nickName.substring(0, splitIndex) + "\n" + nickName.substring(splitIndex);
        }
        return nickName;
    }

    private void setupTextViews(String nickName, String name) {
        TLog.d(TAG, "setupTextViews: nickName = " + nickName + ", name = " + name);
        nickNameTextView.setText(nickName);
        // markerName is looked up here rather than in the init methods, so this method must run
        // only after inflation.
        markerName = findViewById(R.id.tv_marker_name);
        // A null or empty name hides the label, but the stroke styling below still runs on the
        // hidden view.
        if (TextUtils.isEmpty(name)) {
            markerName.setVisibility(GONE);
        } else {
            // Above 12 characters, any ems limit is lifted so that the two halves from
            // processLongText are not rewrapped by width.
            if (name.length() > 12) {
                markerName.setMaxEms(Integer.MAX_VALUE);
                name = processLongText(name);
                markerName.setText(name);
            } else {
                markerName.setText(name);
            }
        }

        // Stroke colour, a 4dp stroke width, typeface and text colour come from skin resources and
        // are applied every time the labels are set.
        markerName.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        float strokeWidth = ResourceUtils2.getDimenPx(R.dimen.dp_4);
        Typeface strokeTypeface = AppUtils.getTypeface(500);
        markerName.setTypeface(strokeTypeface, strokeWidth);
        markerName.setTextColor(ResourceUtils2.getColor(R.color.marker_name_color_agbr));
    }
}
