/*
 * Decoder registered under the UNPARSE_TAG name that never matches any input and decodes every
 * slice to an empty byte array.
 */
package app.image.decoder;

import image.decode.DecoderRegistry;

public class FallbackDecoder extends ImageDecoder {

    public FallbackDecoder() {
        super(DecoderRegistry.UNPARSE_TAG);
    }

    @Override
    public boolean matches(byte[] data) {
        return false;
    }

    @Override
    public byte[] decode(byte[] data, int offset, int length) throws Throwable {
        return new byte[0];
    }
}
