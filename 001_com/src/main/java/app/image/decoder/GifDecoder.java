/*
 * Recognises GIF data by its signature and hands matching bytes to WebpDecoder.decodeToPng for
 * conversion; the decoder's name is the registry's GIF tag.
 */
package app.image.decoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.bitmap.WebpDecoder;
import firstframe.FirstFrameDecoder;
import image.decode.DecoderRegistry;

public class GifDecoder extends ImageDecoder {

    public GifDecoder() {
        super(DecoderRegistry._FORMAT_GIF);
    }

    public static boolean isGifHeader(byte[] gifData) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(gifData).asReadOnlyBuffer();
        ((Buffer) byteBuffer).position(0);
        // Byte order has no effect here, since only single bytes are read.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        StringBuilder signatureBuilder = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            signatureBuilder.append((char) FirstFrameDecoder.readUnsignedByte(byteBuffer));
        }

        String signature = signatureBuilder.toString();
        // Six bytes are read but only the first three are compared, so both GIF87a and GIF89a
        // headers match.
        return signature.startsWith("GIF");
    }

    @Override
    public boolean matches(byte[] data) {
        return isGifHeader(data);
    }

    @Override
    public byte[] decode(byte[] data, int offset, int length) throws Throwable {
        return WebpDecoder.decodeToPng(data, offset, length);
    }
}
