/*
 * Contract for supplying ExtParam, both as a non-null return and through ParamCallback, and for
 * registering a callback that receives SceneData.
 */
package app.voice;

import androidx.annotation.NonNull;

import com.tencent.tsdm.ai.bean.ExtParam;
import com.tencent.tsdm.ai.bean.SceneData;

public interface SceneProvider {

    @NonNull ExtParam requestExtParam(ParamCallback callback);

    interface ParamCallback {
        void onExtParam(ExtParam param);
    }


    @NonNull void registerCallback(SceneCallback callback);

    interface SceneCallback {
        void onScene(SceneData data);
    }
}
