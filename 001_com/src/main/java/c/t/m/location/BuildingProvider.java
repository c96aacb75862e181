/*
 * Sends a request body to the building search endpoint and returns the reply as a string.
 * requestBuildings always targets searchUrl and turns an empty or "{}" reply into "". doRequest
 * gzips the bytes and labels them as gzip-compressed protobuf. It returns the reply only if the
 * success callback has filled the shared one-slot array by the time HttpClient.post returns;
 * otherwise the result is "".
 */
package c.t.m.location;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class BuildingProvider {
    public static final String testSearchUrl = UrlConfig.buildingHost + "/test/search_buildings";

    public static final String searchUrl = UrlConfig.buildingHost + "/search_buildings";

    public String requestBuildings(byte[] paramArrayOfByte) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("REPLACE_URL", "BuildingProviderPb cur_url: " + searchUrl);
        }
        String str = doRequest(searchUrl, paramArrayOfByte);
        // "{}" is folded into "", so an empty JSON object and an empty body reach the caller as
        // the same value.
        if (str.isEmpty() || str.equals("{}")) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("BuildingProviderPb", "requestBuildingPb resp empty");
            }
            str = "";
        }
        return str;
    }

    public final String doRequest(String url, byte[] requestData) {
        // A one-element array lets the anonymous callback store the result. It starts as "", so a
        // failure or a short reply leaves the empty string.
        final String[] retData = {""};
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("REPLACE_URL", "BuildingProviderPb cur_url: " + url);
        }
        byte[] gZipCompress = ByteCompressor.gzip(requestData);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-protobuf");
        headers.put("Content-Encoding", "gzip");
        HttpClient.post(url, gZipCompress, headers, new HttpClient.Callback() {
            @Override
            public void onFailed(String msg) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug("BuildingProviderPb", "doRequest failed: " + msg);
                }
            }

            @Override
            public void onSuccessed(byte[] data) {
                // Replies of 16 bytes or fewer count as empty and leave the result as "".
                if (data != null && data.length > 16) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // data.length and the bytes can be recovered unchanged.
                    retData[0] = new String(data, StandardCharsets.ISO_8859_1);
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug("BuildingProviderPb", "doRequest success: " + data.length + "," + retData[0].length());
                    }
                } else if (Logger2.isDebugEnabled()) {
                    Logger2.debug("BuildingProviderPb", "doRequest success: retData empty.");
                }
            }
        });
        return retData[0];
    }
}
