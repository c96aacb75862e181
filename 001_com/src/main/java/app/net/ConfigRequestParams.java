package app.net;

/**
 * Request body of the config fetch: who asks (app, device, channel, platform) and which SDK and
 * config versions it holds.
 */
public class ConfigRequestParams {
    public String appId;
    public String appVersion;
    public String deviceId;
    public String channel;
    public String platform;
    public String sdkVersion;
    public String configVersion;
}
