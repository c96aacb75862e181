/*
 * Reports how installing one main update item proceeds from start through progress to finish. It
 * also covers cancellation, a coded failure without the item and an error tied to a position.
 */
package sota.update;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;

public interface InstallCallback {

    void onCancel();

    void onStart(@NonNull SotaUpdateItemBean mainItem);

    /**
     * 处理介质安装失败
     */
    void onFailure(int code, @NonNull String message);

    void onError(@NonNull SotaUpdateItemBean mainItem, int position, @NonNull String error);

    void onProgress(@NonNull SotaUpdateItemBean mainItem, int progress);

    void onFinish(@NonNull SotaUpdateItemBean mainItem, int progress);
}
