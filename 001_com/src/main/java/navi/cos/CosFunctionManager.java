/*
 * Hands out COS upload and download tasks, choosing the bucket and CosXmlService through
 * CosServiceFactory from an integer cosType. Every method looks up a TransferManager by bucket
 * name in the static transferManagers map and builds one with a default TransferConfig on first
 * use, so all four methods share one manager per bucket for the life of the process. A manager
 * keeps the service it was first built with, even if a later call resolves a different service for
 * the same bucket name. Callers reach the class through the lazily created getInstance singleton.
 */
package navi.cos;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.partner.cos.ICosFunctionManager;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class CosFunctionManager implements ICosFunctionManager {

    public static CosFunctionManager mInstance;

    /**
     * Keyed by bucket name; entries are added on first use and never removed.
     */
    public static Map<String, TransferManager> transferManagers = new HashMap<>();

    public static CosFunctionManager getInstance() {
        if (mInstance == null) {
            synchronized (CosFunctionManager.class) {
                // Rechecks under the class lock, so a thread that waited on the lock does not
                // replace an instance another thread has just made.
                if (mInstance == null) {
                    mInstance = new CosFunctionManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public COSXMLDownloadTask download(int cosType, String fileKey, String downloadPath) {
        Context context = BaseApplication.getContext();
        // getService passes a null bucket, so the service is cached under this cosType's own
        // bucket name, the same key used for the transfer manager below.
        CosXmlService cosXmlService = CosServiceFactory.getService(context, cosType);
        String bucketName = CosServiceFactory.getBucketName(cosType);
        TLog.d("CosFunctionManager", "bucketName:" + bucketName + " cosType:" + cosType);
        TransferManager transferManager = transferManagers.get(bucketName);
        if (transferManager == null) {
            // 创建传输配置，使用默认配置
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            transferManager = new TransferManager(cosXmlService, transferConfig);
            transferManagers.put(bucketName, transferManager);
        }
        return transferManager.download(context, bucketName, fileKey, downloadPath);
    }

    @Override
    public COSXMLUploadTask upload(int cosType, String fileKey, String uploadPath, String resultPath) {
        String bucketName = CosServiceFactory.getBucketName(cosType);
        CosXmlService cosXmlService = CosServiceFactory.getOrCreateService(BaseApplication.getContext(),
                cosType, bucketName);
        TransferManager transferManager = transferManagers.get(bucketName);
        if (transferManager == null) {
            // 创建传输配置，使用默认配置
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            transferManager = new TransferManager(cosXmlService, transferConfig);
            transferManagers.put(bucketName, transferManager);
        }
        // 开始上传
        return transferManager.upload(bucketName, fileKey, uploadPath, resultPath);
    }

    @Override
    public COSXMLUploadTask upload(int cosType, String fileKey, byte[] data, String resultPath) {
        // Null or empty data returns null before any service or manager is created, so callers
        // must handle a null task.
        if (data == null || data.length == 0) {
            return null;
        }

        String bucketName = CosServiceFactory.getBucketName(cosType);
        // 直接使用 cosType，由 getOrCreateService 内部处理 MOBILE_MAP 类型
        CosXmlService cosXmlService = CosServiceFactory.getOrCreateService(BaseApplication.getContext(),
                cosType, bucketName);

        TransferManager transferManager = transferManagers.get(bucketName);
        if (transferManager == null) {
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            transferManager = new TransferManager(cosXmlService, transferConfig);
            transferManagers.put(bucketName, transferManager);
        }

        try {
            // 将字节数组转换为输入流
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);

            // 创建上传请求
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, fileKey, inputStream);
            // Each byte-array upload asks the server to encrypt the stored object; the path-based
            // upload above does not set this.
            putObjectRequest.setCOSServerSideEncryption();

            // 开始上传
            COSXMLUploadTask uploadTask = transferManager.upload(putObjectRequest, resultPath);
            TLog.i("CosFunctionManager", "Upload task started: " + fileKey + ", size: " + data.length);
            return uploadTask;
        } catch (Exception e) {
            TLog.e("CosFunctionManager", "Upload failed", e);
            return null;
        }
    }

    @Override
    public COSXMLDownloadTask download(int cosType, String fileKey, String downloadPath, String bucketName) {
        // The service is resolved with the caller's bucketName as given, before the default below
        // applies; for cosType 3 with a null bucket, getOrCreateService falls back to
        // getBucketName(3), the same literal used as the default here.
        CosXmlService cosXmlService = CosServiceFactory.getOrCreateService(BaseApplication.getContext(),
                cosType, bucketName);
        // A null or empty bucketName falls back to the type-3 bucket for both the manager key and
        // the download itself.
        if (TextUtils.isEmpty(bucketName)) {
            bucketName = "csig-mmap-track-YOUR_APP_ID_2";
        }
        TransferManager transferManager = transferManagers.get(bucketName);
        if (transferManager == null) {
            // 创建传输配置，使用默认配置
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            transferManager = new TransferManager(cosXmlService, transferConfig);
            transferManagers.put(bucketName, transferManager);
        }
        TLog.d("CosFunctionManager", "final bucketName:" + bucketName);
        return transferManager.download(BaseApplication.getContext(), bucketName, fileKey, downloadPath);
    }
}
