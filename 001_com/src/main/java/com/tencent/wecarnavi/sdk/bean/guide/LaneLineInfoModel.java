/*
 * Holds the lane-line items for a protocol model named "LaneLineInfoModel". After the list is set,
 * initData fills in each item's drawable id from its drawable name.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import android.content.Context;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.List;

import app.navi.bridge.DrawableResolver;

public class LaneLineInfoModel extends ProtocolBaseModel {

    // 车道线信息
    public List<LaneLineItem> list;

    public LaneLineInfoModel() {
        super("LaneLineInfoModel");
    }

    public static void initData(Context context, LaneLineInfoModel laneLineInfo) {

        if(laneLineInfo!=null){

            List<LaneLineItem> list = laneLineInfo.list;
            if(list!=null){
                // A null model or list does nothing, but a null item in the list throws
                // NullPointerException. Items whose id is already non-zero are skipped, so a
                // repeat call keeps earlier results.
                for (LaneLineItem item : list) {
                    // 根据名称查找资源ID
                    if(item.drawableResId==0){
                        item.drawableResId = DrawableResolver.getDrawableResId(context, item.drawableName);
                    }
                }
            }
        }

    }

    public LaneLineInfoModel(List<LaneLineItem> list) {
        this();
        this.list = list;
    }
}
