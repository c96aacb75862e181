/*
 * Stand-in for the maker's cloud-storage (COS) SDK: an upload (local file to object file).
 */
package com.tencent.cos.xml.transfer;

import java.io.File;
import java.io.InputStream;

public class COSXMLUploadTask extends COSXMLTask {

    COSXMLUploadTask(String bucket, String cosPath, File src, File object) {
        super(bucket, cosPath, src, object);
    }

    COSXMLUploadTask(String bucket, String cosPath, InputStream src, File object) {
        super(bucket, cosPath, src, object);
    }
}
