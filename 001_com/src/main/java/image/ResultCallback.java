package image;

import android.graphics.Bitmap;

/**
 * Image View 回调
 */
public interface ResultCallback {
    /**
     * 请求结果
     *
     * @param requestWidth  请求宽
     * @param requestHeight 请求高
     * @param result        请求结果 true 成功 false 失败
     * @param bitmap        请求结果图片
     */
    void onResult(int requestWidth, int requestHeight,boolean result,Bitmap bitmap);

    /**
     * error
     */
    void onError();
}
