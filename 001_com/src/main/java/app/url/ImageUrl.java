package app.url;

import android.text.TextUtils;

import cardview.CardHost;

/**
 * Image urls of a card.
 */
public class ImageUrl {

    /**
     * The image for value as the card shows it: value resolved against the card's url, kept in the
     * card's cache; null for an empty value.
     */
    public static UrlResolvedImage getOrCreate(CardHost owner, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ResolvedImage cached = owner.getCallback(value);
        if (cached instanceof UrlResolvedImage) {
            return (UrlResolvedImage) cached;
        }
        UrlResolvedImage image = new UrlResolvedImage(owner.resolveUrl(value), 1);
        owner.putCallback(value, image);
        return image;
    }

    /**
     * An image url resolved for the screen, with the scale of the file found (1 for "a.png", 2 for
     * "a@2x.png").
     */
    public static class ResolvedImage {
        public final String url;
        public final int scale;

        public ResolvedImage(String url, int scale) {
            this.url = url;
            this.scale = scale;
        }

        public String getUrl() {
            return url;
        }

        public int getScale() {
            return scale;
        }
    }

    /**
     * An image resolved from a url written in the card.
     */
    public static class UrlResolvedImage extends ResolvedImage {
        public UrlResolvedImage(String url, int scale) {
            super(url, scale);
        }
    }
}
