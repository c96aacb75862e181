/*
 * Holds one view's report data in final fields, filled through the nested Builder and read by
 * BinderProvider. Each builder setter returns the builder so calls can be chained, and build
 * copies every field into a new MapView2. Fields that are never set stay null or 0. The maps are
 * stored by reference, so later changes to a map that was passed in show through.
 */
package report;

import java.util.Map;

/**
 * Report data of one view (page and element ids, policies, params), handed to BinderProvider.
 */
public final class MapView2 {
    public final String pageId;
    public final Map<String, ?> pageParams;
    public final int pagePolicy;
    public final String elementId;
    public final String elementReuseId;
    public final int elementPolicy;
    public final Map<String, Object> elementParams;

    private MapView2(Builder b) {
        pageId = b.pageId;
        pageParams = b.pageParams;
        pagePolicy = b.pagePolicy;
        elementId = b.elementId;
        elementReuseId = b.elementReuseId;
        elementPolicy = b.elementPolicy;
        elementParams = b.elementParams;
    }

    /**
     * A page report exists only when a page id is set; page params or a page policy alone do not
     * count.
     */
    public boolean hasPageReport() {
        return pageId != null;
    }

    /**
     * The same rule holds for elements, and BinderProvider's exposure walk likewise skips views
     * without an element id.
     */
    public boolean hasElementReport() {
        return elementId != null;
    }

    public static final class Builder {
        private String pageId;
        private Map<String, ?> pageParams;
        private int pagePolicy;
        private String elementId;
        private String elementReuseId;
        private int elementPolicy;
        private Map<String, Object> elementParams;

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setPageParams(Map<String, ?> pageParams) {
            this.pageParams = pageParams;
            return this;
        }

        public Builder setPagePolicy(int pagePolicy) {
            this.pagePolicy = pagePolicy;
            return this;
        }

        public Builder setElementId(String elementId) {
            this.elementId = elementId;
            return this;
        }

        public Builder setElementReuseId(String elementReuseId) {
            this.elementReuseId = elementReuseId;
            return this;
        }

        public Builder setElementPolicy(int elementPolicy) {
            this.elementPolicy = elementPolicy;
            return this;
        }

        public Builder setElementParams(Map<String, Object> elementParams) {
            this.elementParams = elementParams;
            return this;
        }

        public MapView2 build() {
            return new MapView2(this);
        }
    }
}
