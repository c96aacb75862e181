package imageloader;

/**
 * Outcome of one image load.
 */
public interface ImageLoadCallback {
    void onLoadSuccess(ImageLoadResult result);

    void onLoadFailed(String failInfo);

    void onLoadCancelled(String failInfo);
}
