/*
 * Converts between district names and numeric codes using a map loaded lazily from the
 * district.dat asset, with one "code name" pair per line. Every method locks the class, so the
 * first lookup loads the table and later calls share it. getCode returns -1 and getName returns
 * null when a value is unknown or nothing was loaded.
 */
package app.util3;

import android.content.Context;

import app.units.ContextHolder2;

import com.tencent.taes.location.LocationLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * District name <--> District Code conversion.
 */
public class DistrictUtils {

    private static final String TAG = "DistrictUtils";

    public static Map<String, Integer> districtCodes;


    public static synchronized int getCode(String name) {

        if(districtCodes == null) {
            loadDistricts();
        }

        if(districtCodes == null) {
            return -1;
        }

        Integer result = districtCodes.get(name);
        return result == null ? -1 : result;
    }

    public static synchronized String getName(int code) {

        if(districtCodes == null) {
            loadDistricts();
        }

        if(districtCodes == null) {
            return null;
        }

        for (Map.Entry<String, Integer> m : districtCodes.entrySet()) {
            // Linear scan in which the Integer is unboxed for the compare; with duplicate codes,
            // the first hit in HashMap order wins.
            if(m.getValue() == code) {
                return m.getKey();
            }
        }

        return null;
    }

    public static synchronized void loadDistricts() {

        // A failure while opening leaves the map null, so the next lookup retries; a failure
        // mid-file keeps the entries read so far and stops further loads.
        if(districtCodes != null) {
            return;
        }

        BufferedReader reader = null;
        try {
            Context context = ContextHolder2.getContext();
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("district.dat"), "UTF-8"));
            districtCodes = new HashMap<>(400);
            String line;
            while ((line = reader.readLine()) != null) {
                String[] pair = line.split(" ");
                // Splits on a single space, so a line "12 North" maps "North" to 12; a duplicate
                // name keeps its last code.
                districtCodes.put(pair[1], Integer.parseInt(pair[0]));
            }
        } catch (Exception e) {
            LocationLog.errorWithThrowable(TAG, "read district fail", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LocationLog.errorWithThrowable(TAG, "", e);
                }
            }
        }
    }
}
