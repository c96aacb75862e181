/*
 * Frames the byte stream into MQTT packets: readSingleMessageBytes reads the first byte, decodes
 * the variable-length remaining length while copying its bytes, then reads exactly that many more
 * bytes, and returns header and body together as one array.
 */
package com.tencent.map.longlinkmqtt.protocol;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one whole MQTT packet (fixed header, remaining length and the rest) from a stream.
 */
public class MqttMessageSplitter {
    private final InputStream in;

    public MqttMessageSplitter(InputStream in) {
        this.in = in;
    }

    /**
     * Blocks until a packet is read; throws EOFException when the stream ends.
     */
    public byte[] readSingleMessageBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int first = in.read();
        if (first < 0) {
            throw new EOFException("stream closed");
        }
        out.write(first);
        int remaining = 0;
        int multiplier = 1;
        int digit;
        int count = 0;
        do {
            digit = in.read();
            if (digit < 0) {
                throw new EOFException("stream closed");
            }
            out.write(digit);
            // Each length byte carries seven bits, least significant group first, and its high bit
            // says another byte follows: bytes 0xC1 0x02 give 65 + 2 * 128 = 321.
            remaining += (digit & 127) * multiplier;
            multiplier *= 128;
            // Up to four length bytes are accepted and a fifth fails as malformed, which caps the
            // length at 268,435,455.
            if (++count > 4) {
                throw new IOException("Malformed remaining length");
            }
        } while ((digit & 128) != 0);
        byte[] body = new byte[remaining];
        int read = 0;
        // read may return fewer bytes than asked for, so it loops until the body is full; a
        // remaining length of zero reads nothing.
        while (read < remaining) {
            int n = in.read(body, read, remaining - read);
            if (n < 0) {
                throw new EOFException("stream closed");
            }
            read += n;
        }
        out.write(body);
        return out.toByteArray();
    }
}
