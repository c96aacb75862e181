// Stand-in for the host browser's response stream (com.tencent.common, absent here): wraps an InputStream.
package com.tencent.common.http;

import java.io.IOException;
import java.io.InputStream;

public class MttInputStream {
    private final InputStream impl;

    public MttInputStream(InputStream impl) {
        this.impl = impl;
    }

    public InputStream getImpl() {
        return impl;
    }

    public int read(byte[] buf, int off, int len) throws IOException {
        return impl.read(buf, off, len);
    }
}
