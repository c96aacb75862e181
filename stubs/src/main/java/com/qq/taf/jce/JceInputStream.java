/*
 * Stand-in for the maker's JCE serialization runtime, which is not served: the reader of the
 * wire form that JceOutputStream describes. Each read looks for its tag from the current place:
 * fields of a lower tag are skipped, and a higher tag or the end of the record means the field is
 * absent. An absent field gives back the passed value (for a list, map or record, whose passed
 * value only tells the type, null), or fails when it is required.
 */
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wire form here differs from JCE's own reader. Each field here starts with a varint head that
 * holds a 3-bit type with the tag above it, and integers are zigzag varints. JCE instead uses a
 * head byte with a 4-bit type and the tag in its upper bits, plus a second byte for tags of 15 and
 * up. Its integers come in fixed widths of 1, 2, 4 or 8 bytes, or as a zero type with no body.
 */
public class JceInputStream {

    private final byte[] buf;
    private int pos;
    private String encoding = JceOutputStream.DEFAULT_ENCODING;

    public JceInputStream(byte[] buf) {
        this.buf = buf;
    }

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    private int readByte() {
        if (pos >= buf.length) {
            throw new IllegalStateException("buffer underflow at " + pos);
        }
        return buf[pos++] & 0xFF;
    }

    private long readVarint() {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            int b = readByte();
            v |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return v;
            }
        }
    }

    private long readFixed(int size) {
        long bits = 0;
        for (int i = 0; i < size; i++) {
            bits = (bits << 8) | readByte();
        }
        return bits;
    }

    private byte[] readBytes() {
        int n = (int) readVarint();
        if (n < 0 || n > buf.length - pos) {
            throw new IllegalStateException("bad length " + n + " at " + pos);
        }
        byte[] b = new byte[n];
        System.arraycopy(buf, pos, b, 0, n);
        pos += n;
        return b;
    }

    /** Moves to the body of the field with this tag and returns its type, or -1 if it is absent. */
    private int seek(int tag, boolean isRequire) {
        while (pos < buf.length) {
            int start = pos;
            long head = readVarint();
            int type = (int) (head & 7);
            long t = head >>> 3;
            if (type == JceOutputStream.END || t > tag) {
                pos = start;
                break;
            }
            if (t == tag) {
                return type;
            }
            skip(type);
        }
        if (isRequire) {
            // A missing required field throws IllegalStateException in this stub, where JCE's
            // reader throws its own JceDecodeException.
            throw new IllegalStateException("required field missing, tag " + tag);
        }
        return -1;
    }

    private static void expect(int type, int wanted, int tag) {
        if (type != wanted) {
            throw new IllegalStateException("type " + type + " at tag " + tag + ", expected " + wanted);
        }
    }

    private void skip(int type) {
        switch (type) {
            case JceOutputStream.INT:
                readVarint();
                break;
            case JceOutputStream.FLOAT:
                readFixed(4);
                break;
            case JceOutputStream.DOUBLE:
                readFixed(8);
                break;
            case JceOutputStream.BYTES:
                readBytes();
                break;
            case JceOutputStream.LIST:
            case JceOutputStream.MAP:
                long n = readVarint() * (type == JceOutputStream.MAP ? 2 : 1);
                for (long i = 0; i < n; i++) {
                    skip((int) (readVarint() & 7));
                }
                break;
            case JceOutputStream.STRUCT:
                skipToEnd();
                break;
            default:
                throw new IllegalStateException("unknown type " + type + " at " + pos);
        }
    }

    private void skipToEnd() {
        int type;
        while ((type = (int) (readVarint() & 7)) != JceOutputStream.END) {
            skip(type);
        }
    }

    private long readLong(long n, int tag, boolean isRequire) {
        int type = seek(tag, isRequire);
        if (type < 0) {
            return n;
        }
        expect(type, JceOutputStream.INT, tag);
        long v = readVarint();
        return (v >>> 1) ^ -(v & 1);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return readLong(b ? 1 : 0, tag, isRequire) != 0;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        return (byte) readLong(b, tag, isRequire);
    }

    public short read(short s, int tag, boolean isRequire) {
        return (short) readLong(s, tag, isRequire);
    }

    public int read(int n, int tag, boolean isRequire) {
        return (int) readLong(n, tag, isRequire);
    }

    public long read(long n, int tag, boolean isRequire) {
        return readLong(n, tag, isRequire);
    }

    public float read(float f, int tag, boolean isRequire) {
        int type = seek(tag, isRequire);
        if (type < 0) {
            return f;
        }
        expect(type, JceOutputStream.FLOAT, tag);
        return Float.intBitsToFloat((int) readFixed(4));
    }

    public double read(double d, int tag, boolean isRequire) {
        int type = seek(tag, isRequire);
        if (type < 0) {
            return d;
        }
        if (type == JceOutputStream.FLOAT) {
            return Float.intBitsToFloat((int) readFixed(4));
        }
        expect(type, JceOutputStream.DOUBLE, tag);
        return Double.longBitsToDouble(readFixed(8));
    }

    public byte[] read(byte[] b, int tag, boolean isRequire) {
        int type = seek(tag, isRequire);
        if (type < 0) {
            return b;
        }
        expect(type, JceOutputStream.BYTES, tag);
        return readBytes();
    }

    public String read(String s, int tag, boolean isRequire) {
        String r = readString(tag, isRequire);
        return r == null ? s : r;
    }

    public String readString(int tag, boolean isRequire) {
        byte[] b = read((byte[]) null, tag, isRequire);
        if (b == null) {
            return null;
        }
        try {
            return new String(b, encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JceStruct read(JceStruct proto, int tag, boolean isRequire) {
        int type = seek(tag, isRequire);
        if (type < 0) {
            return null;
        }
        expect(type, JceOutputStream.STRUCT, tag);
        JceStruct s;
        try {
            s = proto.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + proto.getClass().getName(), e);
        }
        s.readFrom(this);
        skipToEnd();
        return s;
    }

    /**
     * Reads a value of the prototype's type. A list or map prototype holds one sample element
     * (entry) that tells the element types.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T proto, int tag, boolean isRequire) {
        Object r;
        if (proto instanceof Boolean) {
            r = read(((Boolean) proto).booleanValue(), tag, isRequire);
        } else if (proto instanceof Byte) {
            r = read(((Byte) proto).byteValue(), tag, isRequire);
        } else if (proto instanceof Short) {
            r = read(((Short) proto).shortValue(), tag, isRequire);
        } else if (proto instanceof Integer) {
            r = read(((Integer) proto).intValue(), tag, isRequire);
        } else if (proto instanceof Long) {
            r = read(((Long) proto).longValue(), tag, isRequire);
        } else if (proto instanceof Float) {
            r = read(((Float) proto).floatValue(), tag, isRequire);
        } else if (proto instanceof Double) {
            r = read(((Double) proto).doubleValue(), tag, isRequire);
        } else if (proto instanceof String) {
            r = read((String) proto, tag, isRequire);
        } else if (proto instanceof byte[]) {
            r = read((byte[]) proto, tag, isRequire);
        } else if (proto instanceof JceStruct) {
            r = read((JceStruct) proto, tag, isRequire);
        } else if (proto instanceof List) {
            r = readList((List<?>) proto, tag, isRequire);
        } else if (proto instanceof Map) {
            r = readMap((Map<?, ?>) proto, tag, isRequire);
        } else {
            throw new IllegalArgumentException("cannot read " + proto + " at tag " + tag);
        }
        return (T) r;
    }

    private ArrayList<Object> readList(List<?> proto, int tag, boolean isRequire) {
        int type = seek(tag, isRequire);
        if (type < 0) {
            return null;
        }
        expect(type, JceOutputStream.LIST, tag);
        long n = readVarint();
        ArrayList<Object> list = new ArrayList<>();
        for (long i = 0; i < n; i++) {
            list.add(read(sample(proto), 0, true));
        }
        return list;
    }

    private HashMap<Object, Object> readMap(Map<?, ?> proto, int tag, boolean isRequire) {
        int type = seek(tag, isRequire);
        if (type < 0) {
            return null;
        }
        expect(type, JceOutputStream.MAP, tag);
        long n = readVarint();
        HashMap<Object, Object> map = new HashMap<>();
        if (n > 0) {
            Map.Entry<?, ?> e = sample(proto.entrySet());
            for (long i = 0; i < n; i++) {
                Object k = read(e.getKey(), 0, true);
                map.put(k, read(e.getValue(), 1, true));
            }
        }
        return map;
    }

    private static <E> E sample(Iterable<E> proto) {
        for (E e : proto) {
            return e;
        }
        throw new IllegalArgumentException("the prototype holds no sample element");
    }
}
