/*
 * Renders an elevator map marker in one of two styles, chosen from an ElevatorPoiInfo. Every
 * constructor leads to the three-argument one, which inflates the layout and caches its child
 * views. After that, setElevatorPoiInfo can be called at any time. Each call sets the visibility
 * and background of every child it controls, so switching styles in either direction leaves
 * nothing behind from the previous style.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.ElevatorPoiInfo;
import com.tencent.navicommon.log.TLog;

import app.skin3.ResourceUtils2;

/**
 * 导航扎标
 */
public class ElevatorMarkerView extends ConstraintLayout {

    public ConstraintLayout rootLayout;
    // 电梯图标
    public ImageView elevatorIcon;

    // 有楼层信息的电梯图标渐变
    public ImageView elevatorWithFloorIcon;

    public TextView floorInfoText;

    /**
     * Holds the last info passed to setElevatorPoiInfo, which may be null.
     */
    public ElevatorPoiInfo elevatorPoiInfo;
    public ElevatorMarkerView(@NonNull Context context) {
        this(context, null);
    }

    public ElevatorMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ElevatorMarkerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs here so the cached child fields are set before any caller can reach
        // setElevatorPoiInfo.
        initView();
    }

    public final void initView() {
        TLog.d("ElevatorMarkerView", "[elevator-show] initView");
        // Inflating with this view as parent attaches the layout's children directly under this
        // marker, which the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_elevator_marker, this);
        rootLayout = findViewById(R.id.rootView);
        elevatorIcon = findViewById(R.id.elevator_icon_iv);
        elevatorWithFloorIcon = findViewById(R.id.elevator_with_floor_icon_iv);
        floorInfoText = findViewById(R.id.floor_info_tv);
    }

    public void setElevatorPoiInfo(ElevatorPoiInfo elevatorPoiInfo) {
        this.elevatorPoiInfo = elevatorPoiInfo;
        // The plain style is used when the info is null, when the floor name is null or empty, or
        // when isShowFloorInfo is false. The null check comes first, so the getters are never
        // called on a null info.
        if (elevatorPoiInfo == null || TextUtils.isEmpty(elevatorPoiInfo.getFloorName()) || !this.elevatorPoiInfo.isShowFloorInfo()) {
            //没有楼层信息电梯扎标样式：无框 + 非选中的电梯icon
            rootLayout.setBackground(null);
            elevatorIcon.setVisibility(VISIBLE);
            elevatorIcon.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_elevator_marker_unselect));
            elevatorWithFloorIcon.setVisibility(GONE);
            floorInfoText.setVisibility(GONE);
        } else {
            //有楼层信息电梯扎标样式：有边框 + icon渐变 + 文案显示楼层

            rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_bg));
            elevatorIcon.setVisibility(GONE);
            elevatorWithFloorIcon.setBackground(ResourceUtils2.getDrawable(R.drawable.elevator_icon));
            elevatorWithFloorIcon.setVisibility(VISIBLE);
            // The floor name gets a fixed floor suffix, so a floor name of "3" shows as "3层".
            floorInfoText.setText(this.elevatorPoiInfo.getFloorName() + "层");
            floorInfoText.setVisibility(VISIBLE);

        }
    }
}
