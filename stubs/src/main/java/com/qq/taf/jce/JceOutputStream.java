/*
 * Stand-in for the maker's JCE serialization runtime, which is not served: the writer.
 * Wire form: each field starts with a key, the varint of (tag << 3 | type), followed by its body:
 *   INT     zigzag varint (boolean, byte, short, int, long)
 *   FLOAT   4 bytes, DOUBLE 8 bytes, big-endian IEEE bits
 *   BYTES   varint length + bytes (byte[]; a String in the stream's encoding)
 *   LIST    varint count + each element as a field of tag 0
 *   MAP     varint count + each key as a field of tag 0 and its value as a field of tag 1
 *   STRUCT  the record's own fields, closed by a key of type END
 * Fields are written in rising tag order, which the reader relies on.
 */
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {

    static final String DEFAULT_ENCODING = "UTF-8";

    static final int INT = 0;
    static final int FLOAT = 1;
    static final int DOUBLE = 2;
    static final int BYTES = 3;
    static final int LIST = 4;
    static final int MAP = 5;
    static final int STRUCT = 6;
    static final int END = 7;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private String encoding = DEFAULT_ENCODING;

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    private void writeVarint(long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        out.write((int) v);
    }

    private void writeFixed(long bits, int size) {
        for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
            out.write((int) (bits >>> shift));
        }
    }

    private void writeHead(int type, int tag) {
        writeVarint(((long) tag << 3) | type);
    }

    public void write(boolean b, int tag) {
        write(b ? 1L : 0L, tag);
    }

    public void write(byte b, int tag) {
        write((long) b, tag);
    }

    public void write(short s, int tag) {
        write((long) s, tag);
    }

    public void write(int n, int tag) {
        write((long) n, tag);
    }

    public void write(long n, int tag) {
        writeHead(INT, tag);
        writeVarint((n << 1) ^ (n >> 63));
    }

    public void write(float f, int tag) {
        writeHead(FLOAT, tag);
        writeFixed(Float.floatToIntBits(f), 4);
    }

    public void write(double d, int tag) {
        writeHead(DOUBLE, tag);
        writeFixed(Double.doubleToLongBits(d), 8);
    }

    public void write(String s, int tag) {
        try {
            write(s.getBytes(encoding), tag);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void write(byte[] b, int tag) {
        writeHead(BYTES, tag);
        writeVarint(b.length);
        out.write(b, 0, b.length);
    }

    public <T> void write(Collection<T> c, int tag) {
        writeHead(LIST, tag);
        writeVarint(c.size());
        for (T e : c) {
            write(e, 0);
        }
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        writeHead(MAP, tag);
        writeVarint(m.size());
        for (Map.Entry<K, V> e : m.entrySet()) {
            write(e.getKey(), 0);
            write(e.getValue(), 1);
        }
    }

    public void write(JceStruct s, int tag) {
        writeHead(STRUCT, tag);
        s.writeTo(this);
        writeHead(END, 0);
    }

    public void write(Object o, int tag) {
        if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof Number) {
            write(((Number) o).longValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof Object[]) {
            write(Arrays.asList((Object[]) o), tag);
        } else {
            throw new IllegalArgumentException("cannot write " + o + " at tag " + tag);
        }
    }
}
