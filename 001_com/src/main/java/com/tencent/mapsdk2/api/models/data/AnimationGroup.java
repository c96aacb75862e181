package com.tencent.mapsdk2.api.models.data;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.txmapsdk.ByteUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Collects ordered animation steps plus one shared AnimationParam, and serialises them with
 * toBytes. Type codes 0 to 6 are base-map animations and 100 to 103 are marker animations, which
 * is the split getOwnerType relies on.
 */
public class AnimationGroup {

    /**
     * Owner type values returned by getOwnerType.
     */
    private final int BaseMap_Anim = 0;
    private final int Marker_Anim = 1;

    /**
     * Written into the first 4 bytes of toBytes. It stays 0 unless setOverlayID is called.
     */
    private int mOverlayID = 0;

    // 动画类型与参数列表
    private List<Pair<Integer, String>> mAnimTypeAndParam;
    // 动画时长、延迟、完成侦听
    private AnimationParam mAnimationParam;

    public AnimationGroup(AnimationParam animationParam) {
        mAnimTypeAndParam = new ArrayList<>();
        mAnimationParam = animationParam;
    }

    /**
     * 添加地图中心点移动动画，动画的曲率,动画时长 ,延迟等公共参数由 {@link AnimationParam} 中传入
     *
     * @param animCenter 指定移动结束后的地图地理中心点
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addBaseMapCenterAnimation(GeoCoordinate animCenter) {
        String sParam;
        if (animCenter != null) {
            // Geographic coordinates are projected to Mercator and rounded to whole units, with
            // "%.0f" dropping the fraction.
            MercatorCoordinate mecPoint = Projection.fromGeoToMercator(animCenter);
            sParam = String.format(Locale.US, "%.0f,%.0f", mecPoint.getX(), mecPoint.getY());
        } else {
            // A null centre still adds a step, encoded as the point "0,0".
            sParam = String.format(Locale.US, "%.0f,%.0f", 0.0d, 0.0d);
        }
        mAnimTypeAndParam.add(Pair.create(BaseMap_Anim, sParam));
        return this;
    }

    /**
     * 添加地图移动动画，动画的曲率,动画时长 ,延迟等公共参数由 {@link AnimationParam} 中传入
     *
     * @param fOffsetX 地图 X 轴偏移量 (竖屏状态下左右滑动)
     * @param fOffsetY 地图 Y 轴偏移量 (竖屏状态下上下滑动)
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addBaseMapMovebyAnimation(float fOffsetX, float fOffsetY) {
        // Encoded with six decimals, for example 1.5 and -2 become "1.500000,-2.000000". This is
        // type 6.
        String sParam = String.format(Locale.US, "%.6f,%.6f", fOffsetX, fOffsetY);
        mAnimTypeAndParam.add(Pair.create(6, sParam));
        return this;
    }

    /**
     * 添加地图矩形动画，动画的曲率,动画时长 ,延迟等公共参数由 {@link AnimationParam} 中传入
     * <p>
     * 为保证本接口效果明显可见,请根据屏幕长宽比设置 Rect
     *
     * @param rectSegGeoBound 地图矩形范围
     * @param screenRect      屏幕截取在某一点上的矩形范围
     * @param fOffsetX        地图 X 轴偏移量 (竖屏状态下左右滑动)
     * @param fOffsetY        地图 Y 轴偏移量 (竖屏状态下上下滑动)
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addBaseMapOverlookAnimation(RectF rectSegGeoBound, Rect screenRect, float fOffsetX,
            float fOffsetY) {
        // Bounds are converted to Mercator before encoding. Widths and heights are sent as right
        // minus left and bottom minus top.
        android.graphics.Rect rectSegGeoBounds = Projection.fromGeoToMercator(rectSegGeoBound);

        // The eight rectangle values below are formatted as plain integers.
        String dTop = String.format(Locale.US, "%d", rectSegGeoBounds.top);
        String dLeft = String.format(Locale.US, "%d", rectSegGeoBounds.left);
        String dRight = String.format(Locale.US, "%d", rectSegGeoBounds.right - rectSegGeoBounds.left);
        String dBottom = String.format(Locale.US, "%d", rectSegGeoBounds.bottom - rectSegGeoBounds.top);

        String dScreenLeft = String.format(Locale.US, "%d", screenRect.left);
        String dScreentop = String.format(Locale.US, "%d", screenRect.top);
        String dScreenRight = String.format(Locale.US, "%d", screenRect.right - screenRect.left);
        String dScreenBottom = String.format(Locale.US, "%d", screenRect.bottom - screenRect.top);

        // The order is left, top, width, height, then screen left, top, width, height, then
        // offsetX and offsetY, giving 10 comma-separated fields. For example, a screen rect of
        // (0,0,1080,1920) is encoded as "0,0,1080,1920".
        String sParam = dLeft + "," + dTop + "," + dRight + "," + dBottom + ","
                + dScreenLeft + "," + dScreentop + "," + dScreenRight + "," + dScreenBottom + ","
                + String.format(Locale.US, "%.6f", fOffsetX) + "," + String.format(Locale.US, "%.6f", fOffsetY);

        // Type 5 falls in the base-map range 0 to 6.
        mAnimTypeAndParam.add(Pair.create(5, sParam));
        return this;
    }

    /**
     * 添加地图旋转的动画，动画的曲率,动画时长 ,延迟等公共参数由 {@link AnimationParam} 中传入
     *
     * @param fRot 地图客户端角速度
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addBaseMapRotateAnimation(float fRot) {
        String sParam = String.format(Locale.US, "%.6f", fRot);
        mAnimTypeAndParam.add(Pair.create(3, sParam));
        return this;
    }

    /**
     * 添加地图缩放的动画，动画的曲率,动画时长 ,延迟等公共参数由 {@link AnimationParam} 中传入
     * <p>
     * 原图 384， 实际换算 2048 为 1，如果是 2d 缩放到 0.5，那实际fScale 传入值 为 (2048 * 0.5 / 384.0)
     *
     * @param fScale (地图扩展逻辑值 2048 = 1)
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addBaseMapScaleAnimation(double fScale) {
        // fScale uses 2048 to mean 1, relative to a base of 384. A 2D zoom to 0.5 is therefore
        // passed as 2048 * 0.5 / 384.0 ≈ 2.666667.
        String sParam = String.format(Locale.US, "%.6f", fScale);
        mAnimTypeAndParam.add(Pair.create(1, sParam));
        return this;
    }

    /**
     * 添加地图倾斜的动画，动画的曲率,动画时长 ,延迟等公共参数由 {@link AnimationParam} 中传入
     *
     * @param fSkew 地图客户端倾斜
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addBaseMapSkewAnimation(float fSkew) {
        String sParam = String.format(Locale.US, "%.6f", fSkew);
        mAnimTypeAndParam.add(Pair.create(2, sParam));
        return this;
    }

    /**
     * 添加地图样式改变的动画，动画的曲率,动画时长 ,延迟等公共参数由 {@link AnimationParam} 中传入
     *
     * @param iSkinID 地图皮肤 ID
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addBaseMapStyleAnimation(int iSkinID) {
        // The skin ID is sent as a decimal integer string. This is type 4.
        String sParam = String.format(Locale.US, "%d", iSkinID);
        mAnimTypeAndParam.add(Pair.create(4, sParam));
        return this;
    }

    /**
     * 添加手势缩放动画，动画的曲率,动画时长 ,延迟等公共参数由 {@link AnimationParam} 中传入
     *
     * @param bUseCenter 目标手势中心点修正
     * @param fXRotCtr   屏幕坐标下手势缩放中心点 X
     * @param fYRotCtr   屏幕坐标下手势缩放中心点 Y
     * @param fScale     地图扩展逻辑值 2048 = 1
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addGestureZoomWithCenterAnimation(boolean bUseCenter, float fXRotCtr,
            float fYRotCtr, float fScale) {
        // The center flag becomes "1" or "0".
        String sParam1 = bUseCenter ? "1" : "0";
        // The center coordinates use Java's default float-to-string form rather than "%.6f", so 10
        // becomes "10.0".
        String sParam2 = fXRotCtr + "," + fYRotCtr;

        // Field order is flag, x, y, scale. This is type 7.
        String sParam = sParam1 + "," + sParam2 + "," + String.format(Locale.US, "%.6f", fScale);
        mAnimTypeAndParam.add(Pair.create(7, sParam));
        return this;
    }

    /**
     * 添加指定 Marker 透明度变换的动画，动画的曲率，动画时长 ，延迟等公共参数由 {@link AnimationParam} 中传入
     *
     * @param fAlpha 动画执行后的透明度 (为保证效果，fAlpha 传值必须 >= 0, <= 1)
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addMarkerAlphaAnimation(float fAlpha) {
        // Values outside 0 to 1 are not clamped here. The value is formatted and sent as given.
        String sParam = String.format(Locale.US, "%.6f", fAlpha);
        mAnimTypeAndParam.add(Pair.create(100, sParam));
        return this;
    }

    /**
     * 添加指定 Marker 平移的动画，动画的曲率，动画时长 ，延迟等公共参数由 {@link AnimationParam} 中传入
     *
     * @param animMarkerPosition 动画执行后的模型移动位置
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addMarkerPositionAnimation(GeoCoordinate animMarkerPosition) {
        String sParam;
        if (animMarkerPosition != null) {
            MercatorCoordinate mercatorCoordinate = Projection.fromGeoToMercator(animMarkerPosition);
            // A null position encodes to "0,0", just as the base-map center does.
            sParam = String.format(Locale.US, "%.0f,%.0f", mercatorCoordinate.getX(),mercatorCoordinate.getY());
        } else {
            sParam = String.format(Locale.US, "%.0f,%.0f", 0.0d, 0.0d);
        }
        mAnimTypeAndParam.add(Pair.create(101, sParam));
        return this;
    }

    /**
     * 添加指定 Marker 旋转的动画，动画的曲率，动画时长 ，延迟等公共参数由 {@link AnimationParam} 中传入
     *
     * @param fAngle 动画执行后的模型旋转角度
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addMarkerRotateAnimation(float fAngle) {
        String sParam = String.format(Locale.US, "%.6f", fAngle);
        mAnimTypeAndParam.add(Pair.create(103, sParam));
        return this;
    }

    /**
     * 添加指定 Marker 缩放的动画，动画的曲率，动画时长 ，延迟等公共参数由 {@link AnimationParam} 中传入
     *
     * @param fXscale 动作执行后的模型 X 方向缩放倍数
     * @param fYscale 动作执行后的模型 Y 方向缩放倍数
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup addMarkerScaleAnimation(float fXscale, float fYscale) {
        String sParam = String.format(Locale.US, "%.6f,%.6f", fXscale, fYscale);
        mAnimTypeAndParam.add(Pair.create(102, sParam));
        return this;
    }

    /**
     * 清除动画组内的所有动画
     */
    public AnimationGroup clearAnimation() {
        // The AnimationParam is kept, so the group can be refilled and sent again.
        mAnimTypeAndParam.clear();
        return this;
    }

    /**
     * 获取公共动画参数
     *
     * @return AnimationParam 动画执行的基础参数(动画执行时长,完成回调,结束状态等)
     */
    public AnimationParam getAnimParam() {
        return mAnimationParam;
    }

    /**
     * 获取动画归属类型,目前只有两种
     *
     * @return 返回 0:基础地图动画 1:OVERLAY动画
     */
    public int getOwnerType() {
        // An empty group counts as a base-map animation.
        if (mAnimTypeAndParam.size() == 0) {
            return BaseMap_Anim;
        }

        // Only the first step decides the owner, so mixing base-map and marker steps in one group
        // labels the whole group by its first step.
        int animType = mAnimTypeAndParam.get(0).first;
        if (animType >= 0 && animType <= 6) {
            return BaseMap_Anim;
        } else if (animType >= 100 && animType <= 103) {
            return Marker_Anim;
        } else {
            return BaseMap_Anim;
        }
    }

    /**
     * 设置 Overlay ID，仅供内部使用
     *
     * @param overlayId Overlay ID
     *
     * @return 返回 {@link AnimationGroup} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationGroup setOverlayID(int overlayId) {
        mOverlayID = overlayId;
        return this;
    }

    /**
     * 转换为 byte[]
     *
     * @return byte[]
     */
    public byte[] toBytes() {

        try {
            // The header is 24 bytes made of six ints: overlay id, curve, begin-from-current,
            // duration, delay, and step count.
            int OVERLAY_ANIM_PARAM_LEN = 24;
            int totalLength = 0;
            Iterator<Pair<Integer, String>> iter = mAnimTypeAndParam.iterator();
            while (iter.hasNext()) {
                Pair<Integer, String> p = iter.next();
                // Each step takes 4 bytes for the type, 4 bytes for the length, and length + 1
                // bytes for the string with a trailing 0. For example, "1.500000" needs 8 + 9 = 17
                // bytes.
                int strBufferLen = p.second.length() + 1;
                totalLength += (strBufferLen + 8);
            }

            // This pass must size the buffer exactly as the write loop below fills it, otherwise
            // arraycopy goes out of bounds.
            totalLength += OVERLAY_ANIM_PARAM_LEN;
            byte[] buffer = new byte[totalLength];

            // anim id
            int offset = 0;
            System.arraycopy(ByteUtils.intToBytes(mOverlayID), 0, buffer, offset, 4);
            // cur /
            offset = 4;
            // Throws if mAnimationParam is null, and that exception is caught below, so the method
            // returns null.
            System.arraycopy(ByteUtils.intToBytes(mAnimationParam.getAnimCurve()), 0, buffer, offset, 4);

            //from cur
            offset += 4;
            int iBeginFromCur = mAnimationParam.getBeginFromCurrent() ? 1 : 0;
            System.arraycopy(ByteUtils.intToBytes(iBeginFromCur), 0, buffer, offset, 4);

            // animation duration
            offset += 4;
            System.arraycopy(ByteUtils.intToBytes(mAnimationParam.getDuration()), 0, buffer, offset, 4);

            // animation bDelay
            offset += 4;
            System.arraycopy(ByteUtils.intToBytes(mAnimationParam.getDelay()), 0, buffer, offset, 4);

            // anim count
            offset += 4;
            System.arraycopy(ByteUtils.intToBytes(mAnimTypeAndParam.size()), 0, buffer, offset, 4);

            offset += 4;
            int startIndex = offset;
            iter = mAnimTypeAndParam.iterator();
            while (iter.hasNext()) {
                Pair<Integer, String> p = iter.next();

                System.arraycopy(ByteUtils.intToBytes(p.first), 0, buffer, startIndex, 4);

                startIndex += 4;

                String sParam = p.second;
                int strBufferLen = sParam.length() + 1;

                System.arraycopy(ByteUtils.intToBytes(strBufferLen), 0, buffer, startIndex, 4);

                startIndex += 4;

                // The size is based on String.length(). The format strings here produce only
                // ASCII, so the UTF-8 byte count matches the character count.
                System.arraycopy(ByteUtils.stringToUtf8Bytes(sParam), 0, buffer, startIndex,
                        sParam.length());

                startIndex += strBufferLen;

                // Writes the NUL terminator whose space was counted in strBufferLen.
                buffer[startIndex - 1] = 0;
            }

            return buffer;
        } catch (Exception e) {
            // Any failure while encoding gives null instead of a partial buffer, so callers must
            // check for null.
            return null;
        }

    }

}
