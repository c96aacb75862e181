/*
 * Looks up an altitude string for a coordinate from the endpoint in UrlConfig.altitudeUrl and
 * keeps the last successful answer. requestHeight first checks whether the point lies within 30 of
 * the cached point, as measured by GeoDistance.distanceMeters, and returns the cached text if so.
 * Otherwise it posts a JSON body with lat and lng through postSync, retrying while the reply is
 * null or empty. The cache fields are shared by every caller of the single instance from
 * getInstance.
 */
package c.t.m.location;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaHeightProvider {

    /**
     * The last non-empty reply and the point it was fetched for. Both stay null until the first
     * success and are replaced together.
     */
    public String cachedHeight;
    public LatLng2 cachedLatLng;

    public volatile static AreaHeightProvider instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static AreaHeightProvider getInstance() {
        if (instance == null) {
            synchronized (AreaHeightProvider.class) {
                if (instance == null) {
                    instance = new AreaHeightProvider();
                }
            }
        }
        return instance;
    }

    public String requestHeight(LatLng2 latLng) {
        Logger2.info("height", "requestHeight:" + latLng.toString());
        if (isNearCache(latLng)) {
            return cachedHeight;
        }
        if (Logger2.isEnabled()) {
            Logger2.debug("REPLACE_URL",
                    "AreaHeightProvider sBaseUrl cur_url: " + UrlConfig.altitudeUrl);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lat", latLng.getLat());
            jsonObject.put("lng", latLng.getLng());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String heightJson = postSync(UrlConfig.altitudeUrl,
                jsonObject.toString().getBytes());
        // One first try plus at most three retries, so an endpoint that keeps failing is called
        // four times and the empty reply is returned.
        int retryTime = 0;
        while (retryTime < 3 && (heightJson == null || heightJson.isEmpty())) {
            heightJson = postSync(UrlConfig.altitudeUrl,
                    jsonObject.toString().getBytes());
            retryTime++;
        }

        // Failed replies never overwrite the cache, so an earlier height stays available for
        // nearby points.
        if (heightJson != null && !heightJson.isEmpty()) {
            this.cachedLatLng = latLng;
            this.cachedHeight = heightJson;
        }
        return heightJson;
    }

    public boolean isNearCache(LatLng2 latLng) {
        return cachedLatLng != null
                && GeoDistance.distanceMeters(latLng.getLat(), latLng.getLng(), cachedLatLng.getLat(),
                cachedLatLng.getLng()) < 30;
    }

    /**
     * Returns the decoded body only on HTTP 200. Any other status, or any exception, leaves the
     * result as the empty string.
     */
    public final String postSync(String url, byte[] bytes) {
        String result = "";
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) (new URL(url)).openConnection();
            conn.setRequestProperty("User-Agent", "Dalvik/1.6.0 (Linux; U; Android 4.4; Nexus 5 Build/KRT16M)");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestProperty("Connection", "close");
            conn.getOutputStream().write(bytes);
            conn.getOutputStream().flush();
            conn.getOutputStream().close();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String contentType = conn.getHeaderField("content-type");
                // The charset comes from the content-type header through HttpClient before the
                // body is decoded.
                String charset = HttpClient.getCharset(contentType);
                byte[] inputBytes = HttpClient.readBytes(conn.getInputStream());
                result = new String(inputBytes, charset);
            } else {
                try {
                    // Reads and closes the body of a non-200 reply; errors here are only logged.
                    HttpClient.readBytes(conn.getInputStream());
                    conn.getInputStream().close();
                } catch (Throwable e) {
                    Logger2.error("HttpUtil", "postSync close input stream error.", e);
                }
            }
        } catch (Throwable e) {
            String msg = "postSync error.";
            if (e instanceof UnknownHostException) {
                msg = "postSync error." + e.getMessage();
            }
            Logger2.error("HttpUtil", msg, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}
