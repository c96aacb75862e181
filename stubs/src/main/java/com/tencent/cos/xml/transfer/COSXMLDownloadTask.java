/*
 * Stand-in for the maker's cloud-storage (COS) SDK: a download (object file to local file).
 */
package com.tencent.cos.xml.transfer;

import java.io.File;

public class COSXMLDownloadTask extends COSXMLTask {

    COSXMLDownloadTask(String bucket, String cosPath, File object, File dest) {
        super(bucket, cosPath, object, dest);
    }
}
