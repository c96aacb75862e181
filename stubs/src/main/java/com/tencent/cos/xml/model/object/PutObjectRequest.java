/*
 * Stand-in for the maker's cloud-storage (COS) SDK: uploads a local file to an object.
 */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.InputStream;

public class PutObjectRequest extends CosXmlRequest {

    private final String srcPath;
    private final InputStream inputStream;
    private CosXmlProgressListener progressListener;
    private boolean serverSideEncryption;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket, cosPath);
        this.srcPath = srcPath;
        this.inputStream = null;
    }

    public PutObjectRequest(String bucket, String cosPath, InputStream inputStream) {
        super(bucket, cosPath);
        this.srcPath = null;
        this.inputStream = inputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    /** Asks for the object to be stored encrypted (SSE-COS). */
    public void setCOSServerSideEncryption() {
        // The flag is never read in this stub, so nothing is stored encrypted, unlike the real
        // SDK, which requests server-side encryption.
        serverSideEncryption = true;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }
}
