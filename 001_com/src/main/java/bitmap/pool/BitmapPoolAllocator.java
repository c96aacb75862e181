/*
 * BitmapProvider for the GIF decoder that does no pooling: each obtain allocates a new Bitmap or
 * array.
 */
package bitmap.pool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider;

/**
 * 每次直接新建对象、不做复用的分配实现
 */
public class BitmapPoolAllocator implements BitmapProvider {

    @NonNull
    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Releases do nothing. Returned bitmaps and arrays are left for garbage collection, and
     * bitmaps are not recycled.
     */
    @Override
    public void release(@NonNull Bitmap bitmap) {

    }

    @NonNull
    @Override
    public int[] obtainIntArray(int size) {
        return new int[size];
    }

    @NonNull
    @Override
    public byte[] obtainByteArray(int size) {
        return new byte[size];
    }

    @Override
    public void release(@NonNull byte[] bytes) {
    }

    @Override
    public void release(@NonNull int[] array) {
    }
}
