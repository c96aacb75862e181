/*
 * JCE-serializable record of seven map-matching fields: longitude, latitude, direction,
 * confidence, timestamp, road kind and probability. `writeTo` and `readFrom` use the same tags 0–6
 * in the same order, and each field is optional on read. `display` writes the fields with their
 * names, while `displaySimple` writes only the values.
 */
package c.t.m.location;

import com.qq.taf.jce.JceStruct;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

public final class LocationPoint extends JceStruct implements Cloneable {

    /**
     * Defaults are 0, except road kind at -1; `readFrom` passes the current value as the default,
     * so a field absent from the stream keeps this value.
     */
    public int matchLon = 0;
    public int matchLat = 0;
    public int matchDir = 0;
    public int matchConf = 0;
    public long matchTimestamp = 0;
    public int matchRoadkind = -1;
    public int matchProbability = 0;


    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        JceDisplayer displayer = new JceDisplayer(sb, indent);

        displayer.display(this.matchLon, "match_lon");
        displayer.display(this.matchLat, "match_lat");
        displayer.display(this.matchDir, "match_dir");
        displayer.display(this.matchConf, "match_conf");
        displayer.display(this.matchTimestamp, "match_timestamp");
        displayer.display(this.matchRoadkind, "match_roadkind");
        displayer.display(this.matchProbability, "match_probability");

    }


    @Override
    public void displaySimple(StringBuilder sb, int indent) {
        JceDisplayer displayer = new JceDisplayer(sb, indent);

        displayer.displaySimple(this.matchLon, true);
        displayer.displaySimple(this.matchLat, true);
        displayer.displaySimple(this.matchDir, true);
        displayer.displaySimple(this.matchConf, true);
        displayer.displaySimple(this.matchTimestamp, true);
        displayer.displaySimple(this.matchRoadkind, true);
        // The last field passes false where the others pass true.
        displayer.displaySimple(this.matchProbability, false);

    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        LocationPoint other = (LocationPoint) o;
        return JceComparator.equalsInt(this.matchLon, other.matchLon)
                && JceComparator.equalsInt(this.matchLat, other.matchLat)
                && JceComparator.equalsInt(this.matchDir, other.matchDir)
                && JceComparator.equalsInt(this.matchConf, other.matchConf)
                && JceComparator.equalsLong(this.matchTimestamp, other.matchTimestamp)
                && JceComparator.equalsInt(this.matchRoadkind, other.matchRoadkind)
                && JceComparator.equalsInt(this.matchProbability, other.matchProbability);


    }


    @Override
    public int hashCode() {
        int ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The tags and order must match `writeTo`; the false argument marks each field as not
        // required.
        this.matchLon = jceInputStream.read(this.matchLon, 0, false);
        this.matchLat = jceInputStream.read(this.matchLat, 1, false);
        this.matchDir = jceInputStream.read(this.matchDir, 2, false);
        this.matchConf = jceInputStream.read(this.matchConf, 3, false);
        this.matchTimestamp = jceInputStream.read(this.matchTimestamp, 4, false);
        this.matchRoadkind = jceInputStream.read(this.matchRoadkind, 5, false);
        this.matchProbability = jceInputStream.read(this.matchProbability, 6, false);

    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag numbers 0–6 form the wire layout that `readFrom` expects, so changing a tag breaks
        // existing encoded data.
        jceOutputStream.write(this.matchLon, 0);
        jceOutputStream.write(this.matchLat, 1);
        jceOutputStream.write(this.matchDir, 2);
        jceOutputStream.write(this.matchConf, 3);
        jceOutputStream.write(this.matchTimestamp, 4);
        jceOutputStream.write(this.matchRoadkind, 5);
        jceOutputStream.write(this.matchProbability, 6);
    }


}
