package c.t.m.location;

/**
 * The active network: type 0 when connected (-1 when not), type name "wlan", "mobile" or "none".
 */
public class NetworkInfo2 {

    public final int type;

    public final String typeName;

    public NetworkInfo2(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
