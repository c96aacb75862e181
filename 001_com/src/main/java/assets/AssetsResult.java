package assets;

import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;

import java.util.ArrayList;

/**
 * Result of loading the history tracks: status code 0 with a non-empty list, 1 when there are
 * none.
 */
public class AssetsResult {
    public final int statusCode;
    public final ArrayList<BaseTrackCommonData> tracks;

    public AssetsResult(int statusCode, ArrayList<BaseTrackCommonData> tracks) {
        this.statusCode = statusCode;
        this.tracks = tracks;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ArrayList<BaseTrackCommonData> getTracks() {
        return tracks;
    }
}
