/*
 * Receives the result of uploading one track file to object storage. On success it replaces the
 * record's trackUrl with the storage path and asks the assets service to pull the record's domain,
 * passing itself to TrackPullListener, which reads repository, data, domain and listener from
 * these public fields. A failure is only logged, so the record keeps its local file path and a
 * later syncTrackFiles pass may upload it again.
 */
package userassets;

import androidx.annotation.Nullable;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;

public class TrackUploadListener implements CosXmlResultListener {
    public final UserAssetsRepository repository;
    public final BaseTrackCommonData data;
    public final String uploadPath;
    public final String domain;
    public final UserAssetsListener listener;

    public TrackUploadListener(UserAssetsRepository repository, BaseTrackCommonData data,
                        String uploadPath, String domain, UserAssetsListener listener) {
        this.repository = repository;
        this.data = data;
        this.uploadPath = uploadPath;
        this.domain = domain;
        this.listener = listener;
    }

    @Override
    public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
        TLog.d("UserAssetsRepository", "syncTrackFile onFail: " + clientException + serviceException);
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult cosXmlResult) {
        TLog.d("UserAssetsRepository", "syncTrackFile onSuccess: " + cosXmlResult.accessUrl);
        /*轨迹地址改为上传路径, 再拉取云端数据*/
        data.trackUrl = uploadPath;
        // The pull runs before the record is stored; TrackPullListener stores data and syncs the
        // domain only if this pull returns code 0.
        UserAssetsRepository.serviceOf(repository)
                .pull(domain, new TrackPullListener(this));
    }
}
