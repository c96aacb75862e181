/*
 * Holds the relative path of the beacon event cache file, built with the platform separator.
 */
package app.beacon;

import java.io.File;

public class BeaconCachePaths {
    public static final String CACHE_FILE_PATH =
            "QCloudBeaconEventCache" + File.separator + "events.txt";
}
