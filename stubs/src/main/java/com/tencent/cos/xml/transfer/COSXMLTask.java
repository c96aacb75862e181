/*
 * Stand-in for the maker's cloud-storage (COS) SDK: one transfer, a copy between a local file and
 * an object file, run on its own thread. The result reaches the listener whenever it is set.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class COSXMLTask {

    protected final CosXmlRequest request;
    private final File from;
    private final InputStream source;
    private final File to;
    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private CosXmlResult result;
    private CosXmlClientException error;
    private volatile boolean cancelled;
    private boolean paused;
    private boolean done;

    COSXMLTask(String bucket, String cosPath, File from, File to) {
        this.request = new CosXmlRequest(bucket, cosPath);
        this.from = from;
        this.source = null;
        this.to = to;
    }

    /** A transfer that reads {@code source} instead of a local file. */
    COSXMLTask(String bucket, String cosPath, InputStream source, File to) {
        this.request = new CosXmlRequest(bucket, cosPath);
        this.from = null;
        this.source = source;
        this.to = to;
    }

    void start() {
        new Thread(this::run, "cos-transfer").start();
    }

    private void run() {
        CosXmlResult ok = null;
        CosXmlClientException fail = null;
        try {
            to.getParentFile().mkdirs();
            long total = from != null ? from.length() : source.available();
            long copied = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = from != null ? new FileInputStream(from) : source; OutputStream out = new FileOutputStream(to)) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    awaitResume();
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buf, 0, n);
                    copied += n;
                    CosXmlProgressListener l = progressListener;
                    if (l != null) {
                        l.onProgress(copied, total);
                    }
                }
            }
            // Success always reports code 200 and a local file URI here, not a service access URL
            // as the real SDK gives.
            ok = new CosXmlResult(200, to.toURI().toString());
        } catch (IOException e) {
            fail = new CosXmlClientException(e);
        }
        finish(ok, fail);
    }

    private void finish(CosXmlResult ok, CosXmlClientException fail) {
        CosXmlResultListener l;
        synchronized (this) {
            result = ok;
            error = fail;
            done = true;
            l = resultListener;
        }
        deliver(l);
    }

    private void deliver(CosXmlResultListener l) {
        if (l == null) {
            return;
        }
        if (error == null) {
            l.onSuccess(request, result);
        } else {
            // The service exception is always null in this stub, since every failure is local I/O;
            // the real SDK passes one when the service refuses a request.
            l.onFail(request, error, null);
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean finished;
        synchronized (this) {
            resultListener = listener;
            finished = done;
        }
        if (finished) {
            deliver(listener);
        }
    }

    private synchronized void awaitResume() throws IOException {
        try {
            while (paused && !cancelled) {
                wait();
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        notifyAll();
    }

    public synchronized void cancel() {
        cancelled = true;
        notifyAll();
    }
}
