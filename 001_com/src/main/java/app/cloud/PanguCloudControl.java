/*
 * Adapts ICloudControl to the Pangu singleton's queryMapPanguInfo, passing the config type's
 * business, module and config keys. The constructor decides whether the stored param is sent.
 */
package app.cloud;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.QueryMapInfoCallback;
import com.tencent.tsdm.cloudcontrol.CloudConfigType;
import com.tencent.tsdm.cloudcontrol.ICloudControl;

public class PanguCloudControl implements ICloudControl {
    public boolean withParam;
    public String param;
    public PanguCloudControl(boolean withParam,String param){
        this.withParam = withParam;
        this.param = param;
    }

    public boolean getWithParam(){
        return withParam;
    }

    @Override
    public void queryCloudConfig(CloudConfigType cloudConfigType, Object listener) {
        // A null listener or config type is ignored without any callback.
        if (listener != null && cloudConfigType != null) {
            if (withParam) {
                // The listener must be a QueryMapInfoCallback, or the cast throws
                // ClassCastException.
                Pangu.getInstance().queryMapPanguInfo(
                        cloudConfigType.getBusinessKey(),
                        cloudConfigType.getModuleKey(),
                        cloudConfigType.getConfigKey(),
                        (QueryMapInfoCallback) listener,
                        true,param);
            } else {
                // Without param, the flag is false and an empty string is sent in place of the
                // stored param.
                Pangu.getInstance().queryMapPanguInfo(
                        cloudConfigType.getBusinessKey(),
                        cloudConfigType.getModuleKey(),
                        cloudConfigType.getConfigKey(),
                        (QueryMapInfoCallback) listener,
                        false, "");
            }
        }
    }
}
