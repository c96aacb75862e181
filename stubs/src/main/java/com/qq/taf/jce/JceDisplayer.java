/*
 * Stand-in for the maker's JCE serialization runtime, which is not served: the text form of a
 * record. display writes one "name: value" line per field, indented by level; displaySimple
 * writes the bare values on one line, each followed by '|' when a field comes after it.
 */
package com.qq.taf.jce;

import java.util.Collection;
import java.util.Map;

public class JceDisplayer {

    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void name(String fieldName) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    /**
     * Writes the boolean as true or false, unlike JCE's displayer, which writes T or F.
     */
    public JceDisplayer display(boolean b, String fieldName) {
        name(fieldName);
        sb.append(b).append('\n');
        return this;
    }

    public JceDisplayer display(long n, String fieldName) {
        name(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(float f, String fieldName) {
        name(fieldName);
        sb.append(f).append('\n');
        return this;
    }

    public JceDisplayer display(double d, String fieldName) {
        name(fieldName);
        sb.append(d).append('\n');
        return this;
    }

    public JceDisplayer display(Object o, String fieldName) {
        name(fieldName);
        if (o instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) o).display(sb, level + 1);
            close('}');
        } else if (o instanceof Collection) {
            sb.append(((Collection<?>) o).size()).append(" [\n");
            for (Object e : (Collection<?>) o) {
                new JceDisplayer(sb, level + 1).display(e, null);
            }
            close(']');
        } else if (o instanceof Map) {
            sb.append(((Map<?, ?>) o).size()).append(" {\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                inner.display(e.getKey(), null);
                inner.display(e.getValue(), null);
            }
            close('}');
        } else {
            simple(o);
            sb.append('\n');
        }
        return this;
    }

    private void close(char c) {
        name(null);
        sb.append(c).append('\n');
    }

    private void simple(Object o) {
        if (o instanceof byte[]) {
            for (byte b : (byte[]) o) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
        } else if (o instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) o).displaySimple(sb, level + 1);
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            String sep = "";
            for (Object e : (Collection<?>) o) {
                sb.append(sep);
                simple(e);
                sep = ",";
            }
            sb.append(']');
        } else if (o instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                simple(e.getKey());
                sb.append('=');
                simple(e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else {
            sb.append(o);
        }
    }

    private JceDisplayer delim(boolean fDelim) {
        if (fDelim) {
            sb.append('|');
        }
        return this;
    }

    /**
     * Writes true or false here, where JCE's displaySimple writes T or F.
     */
    public JceDisplayer displaySimple(boolean b, boolean fDelim) {
        sb.append(b);
        return delim(fDelim);
    }

    public JceDisplayer displaySimple(long n, boolean fDelim) {
        sb.append(n);
        return delim(fDelim);
    }

    public JceDisplayer displaySimple(float f, boolean fDelim) {
        sb.append(f);
        return delim(fDelim);
    }

    public JceDisplayer displaySimple(double d, boolean fDelim) {
        sb.append(d);
        return delim(fDelim);
    }

    public JceDisplayer displaySimple(Object o, boolean fDelim) {
        simple(o);
        return delim(fDelim);
    }
}
