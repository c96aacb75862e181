/*
 * Stand-in for the maker's cloud-storage (COS) SDK: starts uploads into the service's folder.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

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
}
