/*
 * Builds the protobuf messages that ElreVikMessageSender sends: domain attributes, heartbeat
 * messages and state messages that bundle attributes. init gathers app identity once from the
 * Android context and WeCarAppInfoUtils, and buildMetadata copies those fields, plus an optional
 * location, into the header of each heartbeat and state message. Message builders are returned
 * unbuilt; the sender sets a trace id from messageSequence and then builds them.
 */
package elrevik;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.tencent.taes.deviceshadow.sdk.proto.DeviceShadow.AppType;
import com.tencent.taes.deviceshadow.sdk.proto.DeviceShadow.DataType;
import com.tencent.taes.deviceshadow.sdk.proto.DeviceShadow.DeviceAttribute;
import com.tencent.taes.deviceshadow.sdk.proto.DeviceShadow.DeviceShadowMessage;
import com.tencent.taes.deviceshadow.sdk.proto.DeviceShadow.Metadata;
import com.tencent.taes.report.LifeCycIdHolder;
import com.tencent.taes.util.WeCarAppInfoUtils;

import device.LocationProvider;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class ElreVikMessageBuilder {
    /**
     * Shared counter for trace ids; ElreVikMessageSender takes getAndIncrement on each transmitted
     * message, so the first trace id is 1.
     */
    public volatile AtomicLong messageSequence;

    /**
     * Metadata fields default to empty strings, which go into messages until set; init fills
     * packageName, appLabel, virtualVersionName, lifeCycleId, appPackageName and appVersionName
     * but not appKey, platform, virtualAppId or sessionTag.
     */
    public String packageName = "";
    public String appKey = "";
    public String platform = "";
    public String virtualAppId = "";
    public String virtualVersionName = "";
    public String appLabel = "";
    public String lifeCycleId = "";
    public String appPackageName = "";
    public String appVersionName = "";
    /**
     * Stays APPLICATION unless init finds the app running as an SDK.
     */
    public AppType appType = AppType.APPLICATION;
    public String sessionTag = "";
    public LocationProvider locationProvider;
    /**
     * Set from the config's GPS flag by ElreVikMessageSender.updateConfig.
     */
    public boolean locationEnabled = true;

    public ElreVikMessageBuilder() {
        this.messageSequence = new AtomicLong(1L);
    }

    /**
     * Both clocks are stamped: elapsedRealtime counts from boot and is unaffected by wall-clock
     * changes, while currentTimeMillis gives the wall time. The status map's entries are copied
     * into the attribute.
     */
    public DeviceAttribute buildAttribute(String domain, Map<String, String> domainStatusMap, int type) {
        return DeviceAttribute.newBuilder().
                setDomain(domain).
                setElapseTime(SystemClock.elapsedRealtime()).
                setReportTime(System.currentTimeMillis()).
                setDomainType(type).
                putAllDomainStatus(domainStatusMap).
                build();
    }

    /**
     * Each call gets a new random message id; the sender adds a trace id before building it.
     */
    public DeviceShadowMessage.Builder buildHeartbeatMessage() {
        DeviceShadowMessage.Builder messageBase = DeviceShadowMessage.newBuilder().
                setElapseTime(SystemClock.elapsedRealtime()).
                setReportTime(System.currentTimeMillis()).
                setMetadata(buildMetadata(DataType.HEARTBEAT)).
                setMsgId(UUID.randomUUID().toString()).
                setProtoVersion("2");

        return messageBase;
    }

    /**
     * Attributes are added in list order; an empty list yields a state message with no attributes.
     */
    public DeviceShadowMessage.Builder buildStateMessage(List<DeviceAttribute> attributesList) {
        DeviceShadowMessage.Builder messageBase = DeviceShadowMessage.newBuilder().
                setElapseTime(SystemClock.elapsedRealtime()).
                setReportTime(System.currentTimeMillis()).
                setMetadata(buildMetadata(DataType.STATE)).
                setMsgId(UUID.randomUUID().toString()).
                setProtoVersion("2");

        for (DeviceAttribute attribute : attributesList) {
            messageBase.addAttributes(attribute);
        }

        return messageBase;
    }

    /**
     * The parameter is written as the data type, so it decides whether the header marks a
     * heartbeat or a state message.
     */
    public final Metadata buildMetadata(DataType heartbeat) {
        // Zero coordinates are sent whenever location is not attached.
        double altitude = 0.0D;
        double longitude = 0.0D;
        double latitude = 0.0D;
        // Location is only attached when a provider is set and GPS reporting is enabled
        if ((this.locationProvider != null) && locationEnabled) {
            LocationProvider.Location2 location = this.locationProvider.getCurrentLocation();
            altitude = location.altitude;
            longitude = location.longitude;
            latitude = location.latitude;
        }

        Metadata metadata = Metadata.newBuilder().
                setDataType(heartbeat).
                setAppLabel(this.appLabel).
                setVirtualVersionName(this.virtualVersionName).
                setVirtualAppId(this.virtualAppId).
                setPlatform(this.platform).
                setPackageName(this.packageName).
                setAppKey(this.appKey).
                setSessionTag(this.sessionTag).
                setLifeCycleId(this.lifeCycleId).
                setAltitude(altitude).
                setLongitude(longitude).
                setLatitude(latitude).
                setAppPackageName(this.appPackageName).
                setAppVersionName(this.appVersionName).
                setAppType(this.appType).
                build();
        return metadata;
    }

    public void init() {
        Context context = RaldeTroApi.getContext().getApplicationContext();
        this.packageName = WeCarAppInfoUtils.getVirtualPackageName();
        // Uses the literal label or package name if the application has no labelRes resource.
        this.appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        this.virtualVersionName = WeCarAppInfoUtils.getVirtualVersionName();
        // Captured at this call and not read again by the builder.
        this.lifeCycleId = LifeCycIdHolder.getId();
        this.appPackageName = context.getPackageName();
        // Any lookup failure, including a missing package or a null versionName, leaves the
        // version as an empty string.
        String appVersion = "";
        try {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if ((info != null) && (info.versionName != null)) {
                    appVersion = info.versionName;
                }
            }
        } catch (Exception e) {
            appVersion = "";
        }
        this.appVersionName = appVersion;
        if (WeCarAppInfoUtils.getIsSdk()) {
            this.appType = AppType.SDK;
        }
    }
}
