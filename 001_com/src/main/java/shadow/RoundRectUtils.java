/*
 * Rounded-rectangle geometry helpers. computeCornerRadii derives eight corner radii from CSS radii
 * minus the border insets, capped by the space left inside the outer insets. addRoundedPath adds a
 * rectangle shrunk by insets to a path, using the given radii.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.tencent.selritra.css.attri.data.VLBorderData;

public class RoundRectUtils {
    /**
     * BorderStyle ordinals, so int style codes can be compared against the enum.
     */
    public static final int STYLE_NONE = VLBorderData.BorderStyle.NONE.ordinal();
    public static final int STYLE_SOLID = VLBorderData.BorderStyle.SOLID.ordinal();

    public static final Paint paint = new Paint();

    /**
     * The rectangle starts at the origin rather than at itemRect's left and top; only the width
     * and height are used. A 100 by 40 item with insets of 2 gives 2, 2, 98, 38.
     */
    public static void addRoundedPath(
            float topInset, float rightInset, float bottomInset, float leftInset,
            @NonNull RectF itemRect, @NonNull Path path, @NonNull float[] radii) {
        path.addRoundRect(
                new RectF(
                        leftInset,
                        topInset,
                        itemRect.width() - rightInset,
                        itemRect.height() - bottomInset),
                radii,
                Path.Direction.CW);
    }


    /**
     * 计算最终上下左右四边的圆角半径值
     *
     * @param topInset      上边的边框宽度
     * @param rightInset    右边的边框宽度
     * @param bottomInset   底边的边框宽度
     * @param leftInset     左边的边框宽度
     * @param cssTopInset    外层上边的边框宽度
     * @param cssRightInset  外层右边的边框宽度
     * @param cssBottomInset 外层底边的边框宽度
     * @param cssLeftInset   外层左侧边框宽度
     * @param cssTopLeft     css中左上角的半径
     * @param cssTopRight    css中右上角的半径
     * @param cssBottomRight css中右下角的半径
     * @param cssBottomLeft  css中左下角的半径
     * @param itemRect       当前item的区域
     * @return 八个圆角半径值，每个角两个
     */
    public static float[] computeCornerRadii(
            float topInset,
            float rightInset,
            float bottomInset,
            float leftInset,
            float cssTopInset,
            float cssRightInset,
            float cssBottomInset,
            float cssLeftInset,
            float cssTopLeft,
            float cssTopRight,
            float cssBottomRight,
            float cssBottomLeft,
            @NonNull RectF itemRect) {

        // 最大半径是去掉外层边框宽度后较短一边的二分之一
        // 这里统一使用相同的半径
        final float maxRadius =
                Math.min(
                        (itemRect.width() - cssLeftInset - cssRightInset) / 2,
                        (itemRect.height() - cssTopInset - cssBottomInset) / 2
                );

        // Pairs follow Path.addRoundRect order (top-left, top-right, bottom-right, bottom-left),
        // each as x then y. X radii subtract the side inset and y radii the top or bottom inset,
        // then each is clamped to 0 through maxRadius. Example: a 100 by 40 item with CSS insets
        // of 2 gives maxRadius min(48, 18) = 18; cssTopLeft 10 with leftInset 2 and topInset 4
        // gives 8 and 6.
        float[] radii = new float[8];
        radii[0] = Math.min(Math.max(0, cssTopLeft - leftInset), maxRadius);
        radii[1] = Math.min(Math.max(0, cssTopLeft - topInset), maxRadius);
        radii[2] = Math.min(Math.max(0, cssTopRight - rightInset), maxRadius);
        radii[3] = Math.min(Math.max(0, cssTopRight - topInset), maxRadius);
        radii[4] = Math.min(Math.max(0, cssBottomRight - rightInset), maxRadius);
        radii[5] = Math.min(Math.max(0, cssBottomRight - bottomInset), maxRadius);
        radii[6] = Math.min(Math.max(0, cssBottomLeft - leftInset), maxRadius);
        radii[7] = Math.min(Math.max(0, cssBottomLeft - bottomInset), maxRadius);
        // 每个角的水平和垂直半径取较小值
        for (int i = 0; i < radii.length; i += 2) {
            // Both radii of a corner become the smaller one, so the example corner ends as 6 and 6
            // and stays circular.
            radii[i] = radii[i + 1] = Math.min(radii[i], radii[i + 1]);
        }
        return radii;
    }


}
