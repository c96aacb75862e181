// Stand-in for the host browser's image decode parameters (com.tencent.common, absent here).
package com.tencent.common.utils.bitmap;

public class QImageParams {
    public int mWidth;
    public int mHeight;
    public boolean mKeepRatio;
    public int mCropMode;

    public QImageParams(int width, int height, boolean keepRatio, int cropMode) {
        mWidth = width;
        mHeight = height;
        mKeepRatio = keepRatio;
        mCropMode = cropMode;
    }
}
