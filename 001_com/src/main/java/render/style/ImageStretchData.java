/*
 * Describes which part of an image may stretch: a start and a length on each axis, with -1 starts
 * marking no stretch. The two-argument constructor fixes both lengths at 1, a single stretch line
 * per axis. The scale helpers treat a length of 1 as fixed, while they multiply starts and other
 * lengths by an integer ratio.
 */
package render.style;

import androidx.annotation.NonNull;

/**
 * SelriTra.
 *
 * 9 patch normally, but only 4 patch for example:
 *
 *        stretchXStart(stretchXLength)
 *                  |  |
 *     .■□□■    __ -+- +-  stretchYStart(stretchYLength)
 *     ■□□□      |  | ___/\_
 *     □□□□      |  |  |  |
 *                  |  |  |  drawSize
 *     ■ = transparent   |  |  |  |
 *     □ = opaque        |  |  |  |
 *     . = cross fill    |  |  --
 *                  |  |
 *                  |  +- stretchYLength(stretchYStart)
 *                  +-- stretchXLength(stretchXStart)
 *
 */
public class ImageStretchData {
    /**
     * Default with both starts -1 and both lengths 1, so isValid returns false for it.
     */
    public static final ImageStretchData DEFAULT = new ImageStretchData();

    public final int stretchXStart;
    public final int stretchXLength;
    public final int stretchYStart;
    public final int stretchYLength;

    /**
     * Only 4 patch, means *
     * <pre>{@code
     * +--+-----+--+
     * |1 |  2  |3 |
     * +-+-------+-+
     * |4| 5    6|7|
     * |-+       +-|
     * |8|       |0|
     * |-+       +-|
     * |A|B     C|D|
     * +-+-------+-+
     * |E|F     G|H|
     * +-+-------+-+</pre>
     */
    public ImageStretchData(int stretchXStart, int stretchYStart) {
        this(stretchXStart, 1, stretchYStart, 1);
    }

    /**
     * For 9 patch
     */
    public ImageStretchData(int stretchXStart, int stretchXLength, int stretchYStart, int stretchYLength) {
        this.stretchXStart = stretchXStart;
        this.stretchXLength = stretchXLength;
        this.stretchYStart = stretchYStart;
        this.stretchYLength = stretchYLength;
    }

    public ImageStretchData() {
        this(-1, -1);
    }

    /**
     * 缩放后的可拉伸区域长度X
     *
     * @param scaleRatio 缩放比例
     * @return 可拉伸区域长度X
     */
    public int scaleLengthX(int scaleRatio) {
        // Only lengths other than 1 scale: length 3 at ratio 2 gives 6, while length 1 stays 1 at
        // any ratio.
        return stretchXLength != 1 ? stretchXLength * scaleRatio : stretchXLength;
    }

    /**
     * 缩放后的可拉伸区域起始点X
     *
     * @param scaleRatio 缩放比例
     * @return 可拉伸区域起始点X
     */
    public int scaleStartX(int scaleRatio) {
        // Starts always scale linearly: start 5 at ratio 3 gives 15.
        return stretchXStart * scaleRatio;
    }

    /**
     * 缩放后的可拉伸区域长度Y
     *
     * @param scaleRatio 缩放比例
     * @return 可拉伸区域长度Y
     */
    public int scaleLengthY(int scaleRatio) {
        return stretchYLength != 1 ? stretchYLength * scaleRatio : stretchYLength;
    }

    /**
     * 缩放后的可拉伸区域起始点Y
     *
     * @param scaleRatio 缩放比例
     * @return 可拉伸区域起始点Y
     */
    public int scaleStartY(int scaleRatio) {
        return stretchYStart * scaleRatio;
    }

    /**
     * Checks the starts only; a zero or negative length still counts as valid.
     */
    public boolean isValid() {
        return stretchXStart > -1 && stretchYStart > -1;
    }

    /**
     * 返回拉伸的诉求描叙信息
     * @return 描叙信息
     */
    public String describe() {
        // Same four numbers as toString, under shorter keys.
        return "{startX="+ stretchXStart +",lengthX="+ stretchXLength +",startY="+ stretchYStart +",lengthY="+ stretchYLength + "}";
    }

    @NonNull
    @Override
    public String toString() {
        return "VNImageData{" +
                "mStretchXStart=" + stretchXStart +
                ", mStretchXLength=" + stretchXLength +
                ", mStretchYStart=" + stretchYStart +
                ", mStretchYLength=" + stretchYLength +
                '}';
    }
}
