/*
 * Handles the cloud pull that follows a successful track file upload: when the pull returns code
 * 0, it stores the record, which now holds its upload path, and then syncs the track domain back
 * to the cloud.
 */
package userassets;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.userassets.AssetsCloudSyncListener;
import com.tencent.tsdm.usercenter.userassets.PullRsp;
import com.tencent.tsdm.usercenter.userassets.SyncRsp;

public class TrackPullListener extends AssetsCloudSyncListener {
    public final TrackUploadListener uploadListener;

    public TrackPullListener(TrackUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void onMergeHistoryResult(long userID, ReturnMessage retMsg) {

    }

    @Override
    public void onPullResult(long l, PullRsp pullRsp) {
        // Any nonzero code ends the chain here, so the new upload path is neither stored locally
        // nor synced.
        if (pullRsp.retMessage.errorCode == 0) {
            uploadListener.repository.updateAssets(uploadListener.data);
            UserAssetsRepository.serviceOf(uploadListener.repository)
                    .sync(uploadListener.domain, new UserAssetsRepository.WeakResultListener(uploadListener.listener));
        }
    }

    @Override
    public void onSyncResult(long l, SyncRsp syncRsp) {
    }


}
