/*
 * Holds the enlarged map images and the 4K arrow state, each in an UpdatableValue so a reader can
 * check whether a value changed before reading it. The has methods report an update flag, and the
 * is methods read the value. Both bitmaps are consumed on read: their getters clear the stored
 * value and its update flag, and the base map comes back with rounded corners. The three position
 * getters read m4KLoc directly.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.model.bean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.wecarnavi.navisdk.fastui.R;
import com.tencent.wecarnavi.navisdk.fastui.base.UpdatableValue;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.data.Location4K;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

public class RGEnlargedMapInfo extends RGBaseInfo {

    /**
     * 放大图基础地图
     */
    public UpdatableValue<Bitmap> mBaseMap = new UpdatableValue<>();

    /**
     * 放大图箭头
     */
    public UpdatableValue<Bitmap> mArrowMap = new UpdatableValue<>();

     /**
     * 是否4K
     */
    public UpdatableValue<Boolean> mIs4K = new UpdatableValue<>();

    /**
     * 是否更新了4K 位置
     */
    public UpdatableValue<Boolean> mLocUpdate = new UpdatableValue<>();

    /**
     * 是否展示 4K 箭头
     */
    public UpdatableValue<Boolean> mShow4KLoc = new UpdatableValue<>();

    /**
     * 4K 箭头 位置
     */
    public Location4K m4KLoc = null;

    /**
     * 放大图基础地图是否更新过
     */
    public boolean hasBaseMapUpdated() {
        return mBaseMap.isUpdated();
    }

    /**
     * 箭头图是否更新过
     */
    public boolean hasArrowMapUpdated() {
        return mArrowMap.isUpdated();
    }

    /**
     * 是否更新 4K 显示
     */
    public boolean has4KUpdated() {
        return mIs4K.isUpdated();
    }

    /**
     * 是否4K
     */
    public boolean is4K() {
        return mIs4K.getValue();
    }

    /**
     *  是否更新了4K 箭头位置
     */
    public boolean has4KLocUpdated() {
        return mLocUpdate.isUpdated();
    }

    /**
     * 是否更新了4K 箭头位置
     */
    public boolean is4KLocUpdated() {
        return mLocUpdate.getValue();
    }

    /**
     * 是否更新了  4K 箭头显示与否
     */
    public boolean has4KLocShow() {
        return mShow4KLoc.isUpdated();
    }

    /**
     * 是否显示 4K 箭头
     */
    public boolean is4KLocShow() {
        return mShow4KLoc.getValue();
    }

    /**
     * 获取基础地图
     */
    public Bitmap getBaseMap() {
        Bitmap srcBitmap = mBaseMap.getValue();
        Bitmap optimizedBitmap = srcBitmap;
        try {
            // Draws into a transparent ARGB_8888 bitmap of the same size. It first draws a black
            // rounded rectangle as a mask, then draws the source with SRC_IN, which keeps source
            // pixels only inside the mask, so the corners outside the radius become transparent.
            Bitmap roundedBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(roundedBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
            RectF rectF = new RectF(new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight()));
            float roundPx = ResourceUtils.getDimension(R.dimen.sdk_common_corner_radius);
            paint.setAntiAlias(true);
            mCanvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            mCanvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect src = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
            mCanvas.drawBitmap(srcBitmap, src, rect, paint);
            optimizedBitmap = roundedBitmap;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Clearing the value and its update flag lets callers that act on the flag read each map
        // once.
        mBaseMap.setValue(null);
        mBaseMap.setUpdated(false);
        return optimizedBitmap;
    }

    /**
     * 获取箭头图
     */
    public Bitmap getArrowBaseMap() {
        Bitmap bitmap = mArrowMap.getValue();
        // Follows the same read-once rule as the base map, but the arrow image is returned as
        // stored, without rounding.
        mArrowMap.setValue(null);
        mArrowMap.setUpdated(false);
        return bitmap;
    }

    /**
     * 获取4K点 X坐标值
     */
    public float get4KLocPosX(){
        // m4KLoc starts null, so it must be assigned before any of the three position getters
        // runs, or they throw NullPointerException.
        return m4KLoc.position.x;
    }

    /**
     * 获取4K点 Y坐标值
     */
    public float get4KLocPosY(){
        return m4KLoc.position.y;
    }

    /**
     * 获取4K点 角度值
     */
    public float get4KLocPosA(){
        return m4KLoc.angle;
    }

    @Override
    public String toString() {
        return "RGEnlargedMapInfo{" +
                "mBaseMap=" + mBaseMap +
                ", mArrowMap=" + mArrowMap +
                ", mIs4K=" + mIs4K +
                ", mLocUpdate=" + mLocUpdate +
                ", mShow4KLoc=" + mShow4KLoc +
                ", m4KLoc=" + m4KLoc +
                '}';
    }
}
