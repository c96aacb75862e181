package c.t.m.location;

/**
 * A single-method callback that delivers one SdmResult.
 */
public interface ResultCallback3 {

    void onResult(SdmResult result);
}
