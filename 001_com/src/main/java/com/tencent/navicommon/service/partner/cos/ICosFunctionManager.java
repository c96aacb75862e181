/*
 * Upload and download entry points for COS: upload takes a local file path or a byte array, and
 * download either saves to a given local path or takes none. Each call picks its target through a
 * CosType code plus an optional bucket, and hands back the transfer task.
 */
package com.tencent.navicommon.service.partner.cos;

import androidx.annotation.Nullable;

import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

/**
 * @Description: 合作方提供的 cos 上传和下载接口
 */
public interface ICosFunctionManager {

    // @param: bucket   对应哪个桶，用于合作方区分不同的功能使用不同的桶
    //         localFilePath       需要上传的内容
    //         cosPath         上传后的cos地址
    COSXMLUploadTask upload(@CosType int cosType, @Nullable String bucket, String localFilePath, String cosPath);

    COSXMLUploadTask upload(@CosType int cosType, @Nullable String bucket, byte[] data, String cosPath);

    COSXMLDownloadTask download(@CosType int cosType, @Nullable String bucket, String cosPath, String localFilePath);

    COSXMLDownloadTask download(@CosType int cosType, @Nullable String bucket, String cosPath);

}
