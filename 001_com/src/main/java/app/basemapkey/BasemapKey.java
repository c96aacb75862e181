package app.basemapkey;

/**
 * One entry of a server address list: the name shown for it and the address it stands for.
 */
public class BasemapKey {

    public final String key;
    public final String value;

    public BasemapKey(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
