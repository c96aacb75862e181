package c.t.m.location;

/**
 * When the files of an offline log may be uploaded: on which networks, how many bytes at most per
 * upload and how many uploads a day.
 */
public interface FlushStrategy {

    enum NetworkType {
        MOBILE,
        WIFI,
        MOBILEANDWIFI
    }

    NetworkType getNetworkType();

    long getMaxSize();

    long getBatchSize();
}
