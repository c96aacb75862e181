package app.url;

import android.text.TextUtils;

import java.io.File;

import cardview.CardHost;

/**
 * Image urls of a card.
 */
public class ImageUrl {

    private final String path;

    /**
     * An image url written in a card page: a relative url is taken beside the page.
     */
    public ImageUrl(String url, CardPageUrl page) {
        this.path = CardPageUrl.resolve(page.url, url);
    }

    /**
     * The image path under the bundle name: "icons/a.png" of bundle "b" is "b/icons/a.png".
     */
    public String joinUrl(String name) {
        return name + "/" + path;
    }

    /**
     * The local file that stands for path: "a@3x.png", then "a@2x.png", then "a.png"; null when
     * none of them exists, so the caller keeps the url as written.
     */
    public static ResolvedImage resolveResource(String path) {
        int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/')) {
            for (int scale = 3; scale >= 2; scale--) {
                String scaled = path.substring(0, dot) + "@" + scale + "x" + path.substring(dot);
                if (new File(scaled).exists()) {
                    return new ResolvedImage(scaled, scale);
                }
            }
        }
        return new File(path).exists() ? new ResolvedImage(path, 1) : null;
    }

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
     * The url of getOrCreate's image; null for an empty value.
     */
    public static String resolveUrl(CardHost owner, String value) {
        UrlResolvedImage image = getOrCreate(owner, value);
        return image == null ? null : image.getUrl();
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
