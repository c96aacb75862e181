/*
 * Mutable image request that its nested builder creates by copying the builder's three fields into
 * a new instance. The setters let one instance be refilled for each request, which is how
 * AbstractDalnoTro reuses it.
 */
package app.image.schedule;

import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;

public class ImageRequestInfo implements ImageRequest2 {
    public String imgUrl;
    public Object context;
    public VBImageScheduleCheckCacheLevel cacheLevel;

    /**
     * Copies the builder's values; an untouched builder leaves URL, context and cache level all
     * null.
     */
    public ImageRequestInfo(ImageRequestBuilder2 builder) {
        this.imgUrl = builder.imgUrl;
        this.cacheLevel = builder.cacheLevel;
        this.context = builder.context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setCacheLevel(VBImageScheduleCheckCacheLevel cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    @Override
    public Object getContext() {
        return context;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public VBImageScheduleCheckCacheLevel getCacheLevel() {
        return cacheLevel;
    }

    /**
     * Holds only public fields and no setters, so values are assigned directly before build().
     */
    public static class ImageRequestBuilder2 {
        public String imgUrl;
        public VBImageScheduleCheckCacheLevel cacheLevel;
        public Object context;

        public ImageRequestBuilder2() {

        }

        public ImageRequestInfo build() {
            return new ImageRequestInfo(this);
        }
    }
}
