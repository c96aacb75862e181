package app.url;

/**
 * Image urls of a card.
 */
public class ImageUrl {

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
}
