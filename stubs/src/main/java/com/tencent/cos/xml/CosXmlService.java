/*
 * Stand-in for the maker's cloud-storage (COS) SDK. There is no cloud here: a service keeps its
 * objects in a local folder, <files dir>/cos/<region>/<bucket>/<key>.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CosXmlService {

    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;
    private final File root;

    public CosXmlService(Context context, CosXmlServiceConfig config,
            QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
        String region = config.getRegion() == null ? "default" : config.getRegion();
        this.root = new File(new File(context.getFilesDir(), "cos"), region);
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    /** The local file that holds the object {@code key} of {@code bucket}. */
    public File getObjectFile(String bucket, String key) {
        return new File(new File(root, bucket == null ? "default" : bucket), key);
    }

    /** Copies the request's local file into the object file. */
    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
        copyAsync(request, new File(request.getSrcPath()),
                getObjectFile(request.getBucket(), request.getCosPath()), request.getProgressListener(), listener);
    }

    /** Copies the object file to the request's save path; a missing object fails with NoSuchKey. */
    public void getObjectAsync(GetObjectRequest request, CosXmlResultListener listener) {
        copyAsync(request, getObjectFile(request.getBucket(), request.getCosPath()),
                new File(request.getSavePath()), request.getProgressListener(), listener);
    }

    private void copyAsync(CosXmlRequest request, File from, File to, CosXmlProgressListener progress,
            CosXmlResultListener listener) {
        new Thread(() -> {
            if (!from.exists()) {
                listener.onFail(request, null, new CosXmlServiceException("NoSuchKey", "no such object: " + request.getCosPath()));
                return;
            }
            try {
                to.getAbsoluteFile().getParentFile().mkdirs();
                long total = from.length();
                long copied = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        copied += n;
                        if (progress != null) {
                            progress.onProgress(copied, total);
                        }
                    }
                }
            } catch (IOException e) {
                listener.onFail(request, new CosXmlClientException(e), null);
                return;
            }
            listener.onSuccess(request, new CosXmlResult(200, to.toURI().toString()));
        }, "cos-transfer").start();
    }
}
