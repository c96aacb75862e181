package com.tencent.map.longlinksdk.pojo;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Coord {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_AccelerationP_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_AccelerationP_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_CoordUploadP_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_CoordUploadP_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_CoordUploadReqP_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_CoordUploadReqP_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_DeviceInfoP_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_DeviceInfoP_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_MsgActionP_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_MsgActionP_fieldAccessorTable;

    private Coord() {
    }

    static {
        // Serialized descriptor of coord.proto
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u000bcoord.proto\">\n\rAccelerationP\u0012\t\n\u0001X\u0018\u0001 \u0001(\u0003\u0012\t\n\u0001Y\u0018\u0002 \u0001(\u0003\u0012\t\n\u0001Z\u0018\u0003 \u0001(\u0003\u0012\f\n\u0004Time\u0018\u0004 \u0001(\u0004\"\u00db\u0001\n\u000bDeviceInfoP\u0012\u0015\n\rRemainBattery\u0018\u0001 \u0001(\r\u0012\u0011\n\tUsingTime\u0018\u0002 \u0001(\r\u0012\r\n\u0005Steps\u0018\u0003 \u0001(\r\u0012\u000f\n\u0007EndTime\u0018\u0004 \u0001(\u0004\u0012\u0013\n\u000bnetworkType\u0018\u0005 \u0001(\r\u0012\u0010\n\bwifiName\u0018\u0006 \u0001(\t\u0012\u0013\n\u000bisAvailable\u0018\u0007 \u0001(\b\u0012\u000f\n\u0007isMuted\u0018\b \u0001(\b\u0012\u0019\n\u0011isMutedUnreliable\u0018\t \u0001(\b\u0012\u001a\n\u0012locationPermission\u0018\n \u0001(\b\"\u00ca\u0001\n\fCoordUploadP\u0012\u000b\n\u0003Lat\u0018\u0001 \u0001(\u0003\u0012\u000b\n\u0003Lng\u0018\u0002 \u0001(\u0003\u0012\u000b\n\u0003Alt\u0018\u0003 \u0001(\u0003\u0012\r\n\u0005Speed\u0018\u0004 \u0001(\u0003\u0012\u0010\n\bAccuracy\u0018\u0005 \u0001(\r\u0012\u0015\n\rSystemGenTime\u0018\u0006 \u0001(\u0004\u0012\f\n\u0004Time\u0018\u0007 \u0001(\u0004\u0012\u000f\n\u0007subType\u0018\b \u0001(\r\u0012\u0015\n\rsubConfidence\u0018\t \u0001(\r\u0012\u0013\n\u000binOutStatus\u0018\n \u0001(\r\u0012\u0010\n\bprovider\u0018\u000b \u0001(\r\"\u008e\u0001\n\u000fCoordUploadReqP\u0012!\n\ncoordInfos\u0018\u0001 \u0003(\u000b2\r.CoordUploadP\u0012%\n\raccelerations\u0018\u0002 \u0003(\u000b2\u000e.AccelerationP\u0012 \n\ndeviceInfo\u0018\u0003 \u0001(\u000b2\f.DeviceInfoP\u0012\u000f\n\u0007sdkType\u0018\u0004 \u0001(\r\"i\n\nMsgActionP\u0012\u0012\n\nActionName\u0018\u0001 \u0001(\t\u0012\u0012\n\nActionData\u0018\u0002 \u0001(\f\u0012\u0012\n\nActionTime\u0018\u0003 \u0001(\u0004\u0012\u000f\n\u0007TraceId\u0018\u0004 \u0001(\t\u0012\u000e\n\u0006isJson\u0018\u0005 \u0001(\bB$\n com.tencent.map.longlinksdk.pojoP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        internal_static_AccelerationP_descriptor = getDescriptor().getMessageTypes().get(0);
        String[] accelerationFields = {"X", "Y", "Z", "Time"};
        internal_static_AccelerationP_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_AccelerationP_descriptor,accelerationFields);
        internal_static_DeviceInfoP_descriptor = getDescriptor().getMessageTypes().get(1);
        String[] deviceInfoFields = {"RemainBattery", "UsingTime", "Steps", "EndTime", "NetworkType", "WifiName", "IsAvailable", "IsMuted", "IsMutedUnreliable", "LocationPermission"};
        internal_static_DeviceInfoP_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_DeviceInfoP_descriptor,deviceInfoFields);
        internal_static_CoordUploadP_descriptor = getDescriptor().getMessageTypes().get(2);
        String[] coordUploadFields = {"Lat", "Lng", "Alt", "Speed", "Accuracy", "SystemGenTime", "Time", "SubType", "SubConfidence", "InOutStatus", "Provider"};
        internal_static_CoordUploadP_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_CoordUploadP_descriptor,coordUploadFields);
        internal_static_CoordUploadReqP_descriptor = getDescriptor().getMessageTypes().get(3);
        String[] coordUploadReqFields = {"CoordInfos", "Accelerations", "DeviceInfo", "SdkType"};
        internal_static_CoordUploadReqP_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_CoordUploadReqP_descriptor,coordUploadReqFields);
        internal_static_MsgActionP_descriptor = getDescriptor().getMessageTypes().get(4);
        String[] msgActionFields = {"ActionName", "ActionData", "ActionTime", "TraceId", "IsJson"};
        internal_static_MsgActionP_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_MsgActionP_descriptor,msgActionFields);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }
}
