/*
 * Plain float snapshot of a box shadow that BoxShadowOptions.scaled fills with resolved values
 * multiplied by a ratio; only its two arrays are final.
 */
package render.style;

import android.graphics.PointF;

/**
 * SelriTra.
 *
 */
public class ScaledBoxShadow {
    public float vOffset;
    public float hOffset;
    public float blurRadius;
    public float spread;
    /**
     * Eight floats, two per corner, zero until scaled fills them.
     */
    public final float[] cornerRadiiBuffer;
    public final float[] borderRadii; // 边框圆角半径

    public PointF offset;
    public int color;
    public int inset;
    public int sizeX;
    public int sizeY;

    public ScaledBoxShadow(float hOffset, float vOffset, float blurRadius, float spread, int color, int inset) {
        this.hOffset = hOffset;
        this.vOffset = vOffset;
        this.blurRadius = blurRadius;
        this.spread = spread;
        this.color = color;
        this.inset = inset;
        this.offset = new PointF();
        this.cornerRadiiBuffer = new float[8];
        this.borderRadii = new float[4];
    }
}
