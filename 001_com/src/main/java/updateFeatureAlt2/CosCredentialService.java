package updateFeatureAlt2;

import com.tencent.navipartner.cos.obvevio.CosTempInfo;
import com.tencent.tsdm.obveVio.bean.BaseObveVioRsp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Temporary cloud keys from the ObveVio backend; the path is relative to its base URL.
 */
public interface CosCredentialService {
    @GET("tencentCloudService/tmpSecret")
    Call<BaseObveVioRsp<CosTempInfo>> fetchTempCredentials(@Query("businessType") String businessType,
                                                           @Query("timeToLive") int timeToLive);
}
