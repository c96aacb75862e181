/*
 * Holds one record's ids, file locations, checksum, link, display text and flags as public mutable
 * fields, with getters and setters over most of them. Construction fixes only id, title and
 * enabled. It stamps timestamp with the current wall-clock time, and the three-argument
 * constructor makes visible true. Every other reference field stays null until its setter runs.
 */
package app.chat.model;

public class RecordBean {
    public long id;
    public String path;
    public String thumbPath;
    public String md5;
    public String url;
    public String title;
    public String name;
    public long timestamp;
    public boolean enabled;
    public boolean visible;
    public String tag;

    /**
     * Delegates so that a record built without a visibility flag starts out visible.
     */
    public RecordBean(long id, String title, boolean enabled) {
        this(id, title, enabled, true);
    }

    public RecordBean(long id, String title, boolean enabled, boolean visible) {
        this.id = id;
        this.title = title;
        this.enabled = enabled;
        // Creation time in milliseconds since the epoch, taken once here; no setter changes it.
        timestamp = System.currentTimeMillis();
        this.visible = visible;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }
}
