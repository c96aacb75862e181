/*
 * Compresses a byte array in one call with LZ4's fast compressor, using the fastest implementation
 * LZ4Factory finds at runtime.
 */
package app.util4;

import net.jpountz.lz4.LZ4Factory;

public class Lz4Compressor {


    public static byte[] compressLz4( byte[] src) {

        LZ4Factory factory = LZ4Factory.fastestInstance();

        byte[] data = factory.fastCompressor().compress( src );

        return data;

    }
}
