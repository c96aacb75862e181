/*
 * Stand-in for the maker's cloud-storage (COS) SDK: hears the bytes moved so far.
 */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
