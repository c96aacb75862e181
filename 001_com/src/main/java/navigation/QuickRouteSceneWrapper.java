package navigation;

import androidx.annotation.NonNull;

import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.scene.QuickRouteScene;

import java.util.ArrayList;

/**
 * 功能描述： 算路
 */
public class QuickRouteSceneWrapper implements QuickRouteScene {
    public final com.tencent.pangu.scene.QuickRouteScene quickRouteScene;

    /**
     * The check runs before the field is set; logging works because getLogger does not read the
     * field.
     */
    public QuickRouteSceneWrapper(com.tencent.pangu.scene.QuickRouteScene quickRouteScene) {

        if (quickRouteScene == null){
            getLogger().e("QuickRouteSceneImpl","QuickRouteSceneImpl quickRouteScene == null");
            throw new IllegalArgumentException("illegal argument, quickRouteScene is null");
        }
        this.quickRouteScene = quickRouteScene;
    }


    public final ILogger getLogger(){
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }

    /**
     * 取消路线计算
     *
     * @param jobIds 需要取消的路线计算任务id
     */
    @Override
    public void cancel(ArrayList<Integer> jobIds) {
        getLogger().i("QuickRouteSceneImpl", "[QuickRouteScene-cancel],jobIds="+jobIds);

        quickRouteScene.cancel(jobIds);
    }

    /**
     * 发起路线规划调用
     *
     * @param routeCalculationParam   路线计算参数
     * @param routeCalculationCallback 回调
     * @return jobId 路径计算任务Id
     */
    @Override
    public long quickRouteCalculation(@NonNull RouteCalculationParam routeCalculationParam, @NonNull RouteCalculationCallback routeCalculationCallback) {
        getLogger().i("QuickRouteSceneImpl", "[QuickRouteScene-quickRouteCalculation]");
        return quickRouteScene.quickRouteCalculation(routeCalculationParam, routeCalculationCallback);
    }

    /**
     * 设置网络策略
     *
     * @param policyType 网络策略
     */
    @Override
    public void setNetworkPolicy(int policyType) {
        getLogger().i("QuickRouteSceneImpl", "[QuickRouteScene-setNetworkPolicy] policy: "+ policyType);
        quickRouteScene.setNetworkPolicy(policyType);
    }

    /**
     * 设置网络超时时间
     *
     * @param timeOut 超时时间
     */
    @Override
    public void setNetworkTimeout(int timeOut) {
        // The log tag reads setNetworkPolicy although this sets the timeout; search logs for the
        // timeout text.
        getLogger().i("QuickRouteSceneImpl", "[QuickRouteScene-setNetworkPolicy] timeout: "+ timeOut);
        quickRouteScene.setNetworkTimeout(timeOut);
    }

    @Override
    public void setTestEnvironment(boolean useTestEnv, String dbgInfo, String url, String grayEnv) {
        // The log tag reads RouteService rather than QuickRouteScene, so search logs by that name.
        getLogger().i("QuickRouteSceneImpl", "[RouteService-setTestEnvironment],   "+"enable: "+useTestEnv + " , dbgInfo: "+ dbgInfo + " , url: "+ url +" , grayEnv ："+ grayEnv  );
        quickRouteScene.setTestEnvironment(useTestEnv,dbgInfo,url,grayEnv);

    }

}
