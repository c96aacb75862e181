/*
 * Stand-in for the maker's cloud-storage (COS) SDK: downloads an object to a local file.
 */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;

public class GetObjectRequest extends CosXmlRequest {

    private final String savePath;
    private CosXmlProgressListener progressListener;

    public GetObjectRequest(String bucket, String cosPath, String savePath) {
        super(bucket, cosPath);
        this.savePath = savePath;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }
}
