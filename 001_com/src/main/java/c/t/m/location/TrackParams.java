/*
 * A subclass supplies two read-only views for one track record row. The header holds the record
 * type, channel, key and two times, and the body holds the device, the position fix and status
 * fields.
 */
package c.t.m.location;

/**
 * The header and body of a track record row.
 */
public abstract class TrackParams {

    public interface RecordHeader {
        String getRecordType();

        String getExtra();

        long getTimestamp();

        String getChannel();

        String getKey();

        long getTickTime();
    }

    public interface RecordBody {
        String getDeviceId();

        String getLabel();

        String getPayload();

        int getCount();

        String getNetwork();

        double getLat();

        double getLon();

        float getAccuracy();

        double getAltitude();

        float getSpeed();

        float getBearing();

        float getHeading();

        String getProvider();

        int getStatus();

        String getNote();
    }

    public abstract RecordHeader getHeader();

    public abstract RecordBody getBody();
}
