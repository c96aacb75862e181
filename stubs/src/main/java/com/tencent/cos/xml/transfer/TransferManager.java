/*
 * Stand-in for the maker's cloud-storage (COS) SDK: starts uploads into, and downloads out of, the service's folder.
 */
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;

public class TransferManager {

    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    /** Copies {@code srcPath} to the object {@code cosPath} of {@code bucket}. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(bucket, cosPath, new File(srcPath),
                service.getObjectFile(bucket, cosPath));
        task.start();
        return task;
    }

    /** Copies the request's stream, or its local file, to its object. */
    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        File object = service.getObjectFile(request.getBucket(), request.getCosPath());
        COSXMLUploadTask task = request.getInputStream() != null
                ? new COSXMLUploadTask(request.getBucket(), request.getCosPath(), request.getInputStream(), object)
                : new COSXMLUploadTask(request.getBucket(), request.getCosPath(), new File(request.getSrcPath()), object);
        task.start();
        return task;
    }

    /** Copies the object {@code cosPath} of {@code bucket} into the folder {@code savedDirPath}. */
    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savedDirPath) {
        COSXMLDownloadTask task = new COSXMLDownloadTask(bucket, cosPath,
                service.getObjectFile(bucket, cosPath), new File(savedDirPath, new File(cosPath).getName()));
        task.start();
        return task;
    }
}
