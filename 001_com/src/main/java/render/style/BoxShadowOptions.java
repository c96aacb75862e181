/*
 * Holds one CSS box-shadow as unresolved CSS lengths (offsets, blur, spread, four corner radii and
 * four border radii) plus a color and an inset flag. resolve resolves every length against a
 * target. The getters, getBounds and scaled read the resolved values, so they follow the last
 * resolve. scaled copies those numbers, times a ratio, into a plain ScaledBoxShadow.
 */
package render.style;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.css.CssTarget;
import com.tencent.selritra.css.Resolvable;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.Arrays;

/**
 * SelriTra.
 *
 * box-shadow =
 *   [ inset? && <length>{2,4} && <color>? ]# |
 *   none
 *
 *   none 　　　　　　 阴影效果
 *   <length>         阴影横向偏移量
 *   <length>         阴影竖向偏移量
 *   <length>         阴影的模糊距离
 *   <length>         阴影尺寸
 *   inset           阴影在边框内（内阴影）。省略时为外阴影
 *   <color>         定义阴影颜色。如果没指定一个不透明的颜色，阴影为透明色。
 *
 */
public class BoxShadowOptions implements Resolvable {
    /**
     * Shared instance with zero lengths, color 0 and inset -1; its sizeX and sizeY stay writable,
     * so setting them affects every user of it.
     */
    public static final BoxShadowOptions DEFAULT = new BoxShadowOptions();
    public final CssLength vOffset;
    public final CssLength hOffset;
    public final CssLength blurRadius;
    public final CssLength spread;
    /**
     * Four corner lengths, CssLength.ZERO until setCornerRadii replaces them.
     */
    public final CssLength[] cornerRadii; // 4个角的圆角半径
    public final CssLength[] borderRadii; // 边框圆角半径

    /**
     * Reused output of getCornerRadiiArray: two equal floats per corner, eight slots for four
     * corners.
     */
    public final float[] cornerRadiiBuffer;
    public final PointF offset;

    public final int color;
    /**
     * toString prints inset only for 1 and outset for anything else; the no-argument constructor
     * uses -1.
     */
    public final int inset;
    public int sizeX;
    public int sizeY;

    public BoxShadowOptions() {
        this(CssLength.ZERO, CssLength.ZERO, CssLength.ZERO, CssLength.ZERO, 0, -1);
    }

    public float getBlurRadius() {
        return blurRadius.getResolvedValue();
    }

    @Override
    public void resolve(CssTarget target) {
        hOffset.resolve(target);
        vOffset.resolve(target);
        blurRadius.resolve(target);
        spread.resolve(target);
        for (CssLength cornerRadius : this.cornerRadii) {
            cornerRadius.resolve(target);
        }
        for (CssLength cssLength : this.borderRadii) {
            cssLength.resolve(target);
        }
    }

    public float getBorderRadius(int borderIdx) {
        return borderRadii[borderIdx].getResolvedValue();
    }

    public int getColor() {
        return color;
    }

    public float getHOffset() {
        return hOffset.getResolvedValue();
    }

    /**
     * Fills the shared buffer back to front, writing each corner's resolved radius into both slots
     * of its pair; corner 1 with radius 8 sets slots 2 and 3 to 8. The same array is returned each
     * time, so a later call overwrites what an earlier caller holds.
     */
    public float[] getCornerRadiiArray() {
        for (int i = this.cornerRadii.length - 1; i >= 0; i--) {
            float corner = this.cornerRadii[i].getResolvedValue();
            this.cornerRadiiBuffer[i * 2] = corner;
            this.cornerRadiiBuffer[i * 2 + 1] = corner;
        }
        return this.cornerRadiiBuffer;
    }

    public float getSpread() {
        return spread.getResolvedValue();
    }

    public int getInset() {
        return inset;
    }

    /**
     * Grows the content size by twice the shadow reach on each axis. The cast applies before
     * doubling: blur 3.5, spread 1 and hOffset -2 give 6.5, truncated to 6, so the width grows by
     * 12, not 13.
     */
    public Rect getBounds(int contentWidth, int contentHeight) {
        int extraWidth = (int) (blurRadius.getResolvedValue() + spread.getResolvedValue() + Math.abs(hOffset.getResolvedValue())) * 2;
        int extraHeight = (int) (blurRadius.getResolvedValue() + spread.getResolvedValue() + Math.abs(vOffset.getResolvedValue())) * 2;
        return new Rect(0, 0, contentWidth + extraWidth, contentHeight + extraHeight);
    }

    public float getVOffset() {
        return vOffset.getResolvedValue();
    }

    public int getSizeY() {
        return sizeY;
    }

    public int getSizeX() {
        return sizeX;
    }

    public boolean needsDraw() {
        return inset != -1 || sizeX == 0 || sizeY == 0;
    }

    public ScaledBoxShadow scaled(float ratio) {
        // A ratio below 0 or above 1 is replaced by 1, so the copy is never larger than the
        // original.
        if (ratio < 0 || ratio > 1) ratio = 1;
        ScaledBoxShadow scaledBoxShadow = new ScaledBoxShadow(
                this.hOffset.getResolvedValue() * ratio,
                this.vOffset.getResolvedValue() * ratio,
                this.blurRadius.getResolvedValue() * ratio,
                this.spread.getResolvedValue() * ratio,
                this.color,
                this.inset
        );
        scaledBoxShadow.offset.x = this.offset.x * ratio;
        scaledBoxShadow.offset.y = this.offset.y * ratio;
        final float[] cornerRadiiArray = getCornerRadiiArray();
        for (int i = 0; i < cornerRadiiArray.length; i++) {
            scaledBoxShadow.cornerRadiiBuffer[i] = cornerRadiiArray[i] * ratio;
        }
        // Sizes truncate: sizeX 25 at ratio 0.5 gives 12.
        scaledBoxShadow.sizeX = (int) (this.sizeX * ratio);
        scaledBoxShadow.sizeY = (int) (this.sizeY * ratio);

        scaledBoxShadow.borderRadii[0] = this.borderRadii[0].getResolvedValue() * ratio;
        scaledBoxShadow.borderRadii[1] = this.borderRadii[1].getResolvedValue() * ratio;
        scaledBoxShadow.borderRadii[2] = this.borderRadii[2].getResolvedValue() * ratio;
        scaledBoxShadow.borderRadii[3] = this.borderRadii[3].getResolvedValue() * ratio;

        if (LogUtil.level <= 0) {
            LogUtil.verbose("VNBoxShadowData", "Scaled BoxShadowOptions: [" + ratio + "] " + scaledBoxShadow);
        }

        return scaledBoxShadow;
    }

    public void setBorderRadii(CssLength[] corners) {
        // Copies the entries only when exactly as many are given as the array holds; null or
        // another length is ignored without error. The CssLength objects themselves are shared,
        // not copied.
        if (corners != null && corners.length == this.borderRadii.length) {
            System.arraycopy(corners, 0, this.borderRadii, 0, this.borderRadii.length);
        }
    }

    public void setCornerRadii(CssLength[] radii) {
        if (radii != null && radii.length == this.cornerRadii.length) {
            System.arraycopy(radii, 0, this.cornerRadii, 0, this.cornerRadii.length);
        }
    }

    public void setSizeY(int sizeY) {
        this.sizeY = sizeY;
    }

    public void setSizeX(int sizeX) {
        this.sizeX = sizeX;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the CssLength objects rather than resolved values, and leaves out border radii,
        // sizes and offset.
        return new StringBuffer("BoxShadowOptions{")
                .append("h-shadow=").append(hOffset)
                .append(", v-shadow=").append(vOffset)
                .append(", blur=").append(blurRadius)
                .append(", spread=").append(spread)
                .append(", corner-radius=").append(Arrays.toString(cornerRadii))
                .append(", color=#").append(Integer.toHexString(color))
                .append(", inset=").append(inset == 1 ? "inset" : "outset")
                .append('}')
                .toString();
    }

    /**
     * The four lengths are stored as given; corner and border arrays start with CssLength.ZERO
     * entries and the float buffer with eight zeros.
     */
    public BoxShadowOptions(CssLength hShadow, CssLength vShadow, CssLength blur, CssLength spread, int color, int inset) {
        this.hOffset = hShadow;
        this.vOffset = vShadow;
        this.blurRadius = blur;
        this.spread = spread;
        this.color = color;
        this.inset = inset;
        this.offset = new PointF();
        this.cornerRadii = new CssLength[4];
        Arrays.fill(cornerRadii, CssLength.ZERO);
        this.borderRadii = new CssLength[4];
        Arrays.fill(borderRadii, CssLength.ZERO);
        this.cornerRadiiBuffer = new float[8];
    }
}
