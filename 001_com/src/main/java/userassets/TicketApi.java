/*
 * Declares one Retrofit GET call to wxService/ticket with a fixed request-type header, passing the
 * app id as a query and returning an Observable.
 */
package userassets;

import com.tencent.naviusercenter.repository.bean.TicktResponse;
import com.tencent.tsdm.obveVio.bean.BaseObveVioRsp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface TicketApi {
    @GET("wxService/ticket")
    @Headers("tx-reqtype:smartmap-acor")
    Observable<BaseObveVioRsp<TicktResponse>> fetchTicket(
            @Query("appid") String appid
    );
}
