/*
 * Receives the outcome of one update check: onUpdateList with the display style and items, or
 * onError with a numeric code and message.
 */
package update.check;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaDisplayStyleBean;
import com.tencent.sota.bean.SotaUpdateItemBean;

import java.util.List;

public interface UpdateCallback {

    /**
     * 升级代码回调
     */
    void onUpdateList(int code, @NonNull SotaDisplayStyleBean displayStyleBean,
            @NonNull List<SotaUpdateItemBean> updateList);

    /**
     * 升级错误回调
     */
    void onError(int errorCode, @NonNull String errorMsg);
}
