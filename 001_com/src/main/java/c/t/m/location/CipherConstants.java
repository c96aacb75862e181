package c.t.m.location;

import java.nio.charset.StandardCharsets;

/**
 * AES key and IV of the location SDK's local data and payloads.
 */
public class CipherConstants {
    public static final byte[] key = "txloc_cache_key0".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] iv = "txloc_cache_iv00".getBytes(StandardCharsets.US_ASCII);
}
