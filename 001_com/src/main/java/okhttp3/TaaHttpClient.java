/*
 * Extends OkHttpClient so that the no-argument constructor and both builders start from an
 * OkHttpClient.Builder handed out by one shared MetricsHub. It also keeps process-wide identity
 * values (vehicle, device, wecar, channel), and its setters push each one into that hub only when
 * the value changes. Builder wraps an underlying builder, forwards every setting to it and builds
 * a TaaHttpClient from it. SimpleHttpBuilder uses the hub's simple builder instead. A single
 * static hook can be installed, and callStatusCallbackHook passes status and error codes on to it.
 */
package okhttp3;

import android.util.Log;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.metrics.MetricsHub;

public class TaaHttpClient extends OkHttpClient {
    public static final String TAG = "TaaHttpClient";

    /**
     * This is a single slot shared by every caller, and it is volatile so that a hook installed on
     * one thread is seen by threads that report status.
     */
    public static volatile StatusCallbackHook mStatusCallbackHook;

    /**
     * These start as empty strings rather than null because the setters call equals on them; each
     * holds the last non-empty value forwarded to the hub.
     */
    public static String mVehicleId = "";
    public static String mChannel = "";
    public static String mDeviceId = "";
    public static String mWecarId = "";

    /**
     * This is copied from TaaSwitchCtrl.enableTaa once, when the class is initialised; later
     * changes to either value are not mirrored in the other.
     */
    public static boolean mUseTaa = TaaSwitchCtrl.enableTaa;
    /**
     * This one hub supplies the underlying builder for every TaaHttpClient created here and
     * receives every identity value.
     */
    public static MetricsHub mTAESHttpRequest = new MetricsHub();

    public final static String ACCESS_LAYER_CPSP = "cpsp";
    public final static String ACCESS_LAYER_TAA = "taa";
    public final static String ACCESS_LAYER_RAW_HTTP = "";

    public static final String VEHICLEID_KEY = "vehicle_id";
    public static final String CHANNEL_KEY = "channel_id";
    public static final String DEVICEID_KEY = "device_id";
    public static final String WECARID_KEY = "wecar_id";

    public static final AtomicBoolean mAsyncTaskRunning = new AtomicBoolean(false);

    /**
     * The client is built from a fresh builder from the shared hub, so it carries whatever that
     * hub configures.
     */
    public TaaHttpClient() {
        this(mTAESHttpRequest.newClientBuilder());
    }

    public TaaHttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }

    public interface IStatisticsProvider {
        /**
         * Get statistics info for the given keys.
         */
        Map<String, String> getStatInfo(String... key);
    }

    /**
     * Pass the status to the registered callback, if any.
     */
    public static void callStatusCallbackHook(IStatisticsProvider provider, int errCode, int eventCode) {
        // The hook is read once into a local so that a concurrent setStatusCallbackHook(null)
        // between the check and the call cannot cause a NullPointerException.
        StatusCallbackHook savedHook = mStatusCallbackHook;
        if (null != savedHook) {
            try {
                savedHook.onStatusCallback(provider, errCode, eventCode);
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.e(TAG, exception.toString());
            }
        }
    }

    /**
     * Get status of life cycle
     **/

    public interface StatusCallbackHook {
        void onStatusCallback(IStatisticsProvider provider, int errCode, int eventCode);
    }

    /**
     * Register status callback.
     *
     * @param hook only one callback can be registered.
     * @return Previous registered callback or null.
     */
    public static StatusCallbackHook setStatusCallbackHook(StatusCallbackHook hook) {
        // Setting null removes the hook; the returned value lets a caller restore the earlier hook
        // later.
        StatusCallbackHook previous = mStatusCallbackHook;
        mStatusCallbackHook = hook;
        return previous;
    }

    /**
     * Get the flag of using TAA
     **/
    public static boolean isUseTaa() {
        // This reads TaaSwitchCtrl.enableTaa directly, so setUseTaa, which writes only mUseTaa,
        // does not change what this returns.
        return TaaSwitchCtrl.enableTaa;
    }

    /**
     * Get the MetricsHub
     **/
    public static MetricsHub getTAESHttpRequest() {
        return mTAESHttpRequest;
    }

    /**
     * set VehicleId
     **/
    public static void setVehicleId(String vehicleId) {
        // The value is forwarded only if it is non-empty and differs from the stored one. For
        // example, setVehicleId("A") twice reaches the hub once, while "" or null leaves "A" in
        // place. A null argument passes the equals check, because equals(null) is false, and is
        // then rejected by isEmpty.
        if (!mVehicleId.equals(vehicleId) && !isEmpty(vehicleId)) {
            mTAESHttpRequest.setVehicleId(vehicleId);
            mVehicleId = vehicleId;
        }
    }

    public static boolean isEmpty(String str) {
        // Only null and the zero-length string count as empty; whitespace such as " " does not.
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * set device id
     **/
    public static void setDeviceId(String deviceId) {
        if (!mDeviceId.equals(deviceId) && !isEmpty(deviceId)) {
            mTAESHttpRequest.setDeviceId(deviceId);
            mDeviceId = deviceId;
        }
    }

    public static void setWecarId(String wecarid) {
        // The old and new values are logged before the comparison, so ignored calls are also
        // recorded.
        Log.d(TAG, "mWecarId=" + mWecarId + ", wecarid=" + wecarid);
        if (!mWecarId.equals(wecarid) && !isEmpty(wecarid)) {
            mTAESHttpRequest.setWecarId(wecarid);
            mWecarId = wecarid;
        }
    }

    /**
     * set channel
     **/
    public static void setChannel(String channel) {
        Log.d(TAG, "mChannel=" + mChannel + ", channel=" + channel);
        if (!mChannel.equals(channel) && !isEmpty(channel)) {
            mTAESHttpRequest.setChannel(channel);
            mChannel = channel;
        }
    }

    public static void globalInit() {
        // Does nothing.
    }

    public static void globalCleanup() {
        // Does nothing.
    }

    public static void setClient(String client) {
        // Does nothing.
    }

    public static void setService() {
        // Does nothing.
    }

    /**
     * Only the cached field changes; isUseTaa still reports TaaSwitchCtrl.enableTaa.
     */
    public static void setUseTaa(boolean useTaa) {
        mUseTaa = useTaa;
    }

    public static void setAppType(String appType) {
        // Unlike the identity setters, this forwards every call, with no empty or duplicate check.
        mTAESHttpRequest.setAppType(appType);
    }

    public static void globalInit(String arg) {
        // Does nothing.
    }

    /**
     * During construction the inherited field initialiser first takes a normal builder from the
     * hub, and this constructor then replaces it with the simple one.
     */
    public static class SimpleHttpBuilder extends Builder {
        public SimpleHttpBuilder() {
            mBuilder = mTAESHttpRequest.newSimpleClientBuilder();
        }

        @Override
        public TaaHttpClient build() {
            return new TaaHttpClient(mBuilder);
        }

        @Deprecated
        public SimpleHttpBuilder(TaaHttpClient TaaHttpClient) {
            this();
        }
    }

    /**
     * The result starts from the hub's simple builder and does not copy this client's
     * configuration.
     */
    public TaaHttpClient.Builder newSimpleHttpBuilder() {
        return new SimpleHttpBuilder(this);
    }

    /**
     * The caller tag is dropped, so the call behaves exactly like newCall(request).
     */
    public Call newCall(Request request, String caller) {
        return newCall(request);
    }

    /**
     * Each setter forwards to the wrapped OkHttpClient.Builder and returns this for chaining, so
     * settings build up on mBuilder until build() is called.
     */
    public static class Builder {
        /**
         * Each Builder instance gets its own builder from the shared hub when it is created.
         */
        public OkHttpClient.Builder mBuilder = mTAESHttpRequest.newClientBuilder();

        public Builder() {
        }

        public Builder certificatePinner(CertificatePinner certificatePinner) {
            mBuilder.certificatePinner(certificatePinner);
            return this;
        }

        public Builder dispatcher(Dispatcher dispatcher) {
            mBuilder.dispatcher(dispatcher);
            return this;
        }

        public Builder authenticator(Authenticator authenticator) {
            mBuilder.authenticator(authenticator);
            return this;
        }

        public Builder followSslRedirects(boolean followProtocolRedirects) {
            mBuilder.followSslRedirects(followProtocolRedirects);
            return this;
        }

        public Builder followRedirects(boolean followRedirects) {
            mBuilder.followRedirects(followRedirects);
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            mBuilder.retryOnConnectionFailure(retryOnConnectionFailure);
            return this;
        }

        public Builder cache(Cache cache) {
            mBuilder.cache(cache);
            return this;
        }

        public Builder pingInterval(long interval, TimeUnit unit) {
            mBuilder.pingInterval(interval, unit);
            return this;
        }

        public Builder connectionPool(ConnectionPool connectionPool) {
            mBuilder.connectionPool(connectionPool);
            return this;
        }

        public Builder socketFactory(SocketFactory socketFactory) {
            mBuilder.socketFactory(socketFactory);
            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            mBuilder.connectTimeout(timeout, unit);
            return this;
        }


        public Builder protocols(List<Protocol> protocols) {
            mBuilder.protocols(protocols);
            return this;
        }

        public Builder connectionSpecs(List<ConnectionSpec> connectionSpecs) {
            mBuilder.connectionSpecs(connectionSpecs);
            return this;
        }

        public Builder dns(Dns dns) {
            mBuilder.dns(dns);
            return this;
        }

        public Builder cookieJar(CookieJar cookieJar) {
            mBuilder.cookieJar(cookieJar);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            mBuilder.writeTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            mBuilder.readTimeout(timeout, unit);
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            mBuilder.hostnameVerifier(hostnameVerifier);
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            mBuilder.sslSocketFactory(sslSocketFactory);
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            mBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }

        public Builder proxySelector(ProxySelector proxySelector) {
            mBuilder.proxySelector(proxySelector);
            return this;
        }

        public Builder proxyAuthenticator(Authenticator proxyAuthenticator) {
            mBuilder.proxyAuthenticator(proxyAuthenticator);
            return this;
        }

        public Builder proxy(Proxy proxy) {
            mBuilder.proxy(proxy);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            mBuilder.addInterceptor(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            mBuilder.addNetworkInterceptor(interceptor);
            return this;
        }

        public Builder eventListener(EventListener eventListener) {
            mBuilder.eventListener(eventListener);
            return this;
        }

        public Builder eventListenerFactory(EventListener.Factory eventListenerFactory) {
            mBuilder.eventListenerFactory(eventListenerFactory);
            return this;
        }

        /**
         * Returns a modifiable list of interceptors that observe the full span of each
         * call: from before the connection is established (if any) until after the response source
         * is selected (either the origin server, cache, or both).
         */
        public List<Interceptor> interceptors() {
            // This is the wrapped builder's own list, so adding to it has the same effect as
            // calling addInterceptor.
            return mBuilder.interceptors();
        }

        /**
         * Returns a modifiable list of interceptors that observe a single network request and
         * response. These interceptors must call {@link Interceptor.Chain#proceed} exactly once: it is
         * an error for a network interceptor to short-circuit or repeat a network request.
         */
        public List<Interceptor> networkInterceptors() {
            return mBuilder.networkInterceptors();
        }

        /**
         * Each call wraps the current state of the same mBuilder, so settings made before one
         * build also apply to any later builds.
         */
        public TaaHttpClient build() {
            return new TaaHttpClient(mBuilder);
        }

        @Deprecated
        public Builder(OkHttpClient okHttpClient) {
            this();
        }
    }

    /**
     * As with the deprecated constructor it calls, this client's settings are not carried over.
     */
    public TaaHttpClient.Builder newBuilder2() {
        return new Builder(this);
    }
}
