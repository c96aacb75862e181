/*
 * Decoder registered under the NOSUPPORT_TAG name that never matches any input and decodes every
 * slice to an empty byte array.
 */
package app.image.decoder;

import image.decode.DecoderRegistry;

public class NoOpDecoder extends ImageDecoder {

    public NoOpDecoder() {
        super(DecoderRegistry.NOSUPPORT_TAG);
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
