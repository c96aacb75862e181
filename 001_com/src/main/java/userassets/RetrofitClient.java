package userassets;

import com.tencent.navicommon.log.TLog;

import obvevio.ObveVioManager;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Built once and shared. Later changes to the ObveVioManager base URL or client are not
     * picked up.
     */
    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    TLog.i("UserCenter", message);
                }
            });
            // BODY level logs full request and response bodies, including the ticket, through
            // TLog.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The logging interceptor is created but never added to this client, so it logs
            // nothing. Only ObveVioManager's client configuration applies.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ObveVioManager.getInstance().getBaseUrl())
                    .client(ObveVioManager.getInstance().getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
