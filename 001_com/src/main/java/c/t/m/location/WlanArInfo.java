/*
 * Pairs an arType code and arConfidence value with a TxWlanInfo; toString prints all three, with
 * wlanInfo through its own toString or as null.
 */
package c.t.m.location;

public class WlanArInfo {
    public int arType = 0;
    public double arConfidence = 0;
    public TxWlanInfo wlanInfo;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WlanArInfo{");
        sb.append("arType=").append(arType);
        sb.append(", arConfidence=").append(arConfidence);
        sb.append(", wlanInfo=").append(wlanInfo);
        sb.append('}');
        return sb.toString();
    }
}
