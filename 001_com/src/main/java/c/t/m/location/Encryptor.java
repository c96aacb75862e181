package c.t.m.location;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Encrypts upload payloads with the SDK's AES key, zlib-compressing them first when asked.
 */
public class Encryptor {

    /**
     * An empty array when encryption fails.
     */
    public byte[] encrypt(byte[] data, boolean compress) {
        try {
            byte[] plain = compress ? CodecUtil.zlibCompress(data) : data;
            return PayloadDecoder.encrypt(plain, CipherConstants.key, CipherConstants.iv);
        } catch (GeneralSecurityException | IOException e) {
            Logger2.error("Encryptor", "encrypt error.", e);
            return ArrayUtils.EMPTY_BYTES;
        }
    }
}
