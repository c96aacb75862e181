package app.url;

import java.net.URI;

/**
 * A page (card or component) of a card bundle: the bundle's url and the page's path inside it.
 */
public class CardPageUrl {
    public final String bundleUrl;
    public final String url;

    public CardPageUrl(String bundleUrl, String url) {
        this.bundleUrl = bundleUrl;
        this.url = url;
    }

    /**
     * A page named relative to another page of the same bundle: "b.html" beside "pages/a.html" is
     * "pages/b.html"; a leading "/" starts at the bundle root.
     */
    public CardPageUrl(String url, CardPageUrl base) {
        this(base.bundleUrl, resolve(base.url, url));
    }

    public static String resolve(String base, String url) {
        if (url.startsWith("/")) {
            return url.substring(1);
        }
        return URI.create(base).resolve(url).toString();
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return url;
    }

    /**
     * The bundle's name: the last segment of its url.
     */
    public String getName() {
        String trimmed = bundleUrl.endsWith("/") ? bundleUrl.substring(0, bundleUrl.length() - 1) : bundleUrl;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }
}
