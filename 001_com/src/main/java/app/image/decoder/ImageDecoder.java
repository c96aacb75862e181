/*
 * Base for format decoders: subclasses pass their registry tag as name, accept data in matches and
 * convert a slice in decode.
 */
package app.image.decoder;

public abstract class ImageDecoder {
    public String name;

    public ImageDecoder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean matches(byte[] data);

    public abstract byte[] decode(byte[] data, int offset, int length) throws Throwable;
}
