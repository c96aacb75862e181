package com.tencent.map.longlinksdk.pojo;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class System {

    static final Descriptors.Descriptor internal_static_GroupInfo_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_GroupInfo_ExtEntry_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_GroupInfo_ExtEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_GroupInfo_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_GroupSwitchInfo_ExtEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_GroupSwitchInfo_ExtEntry_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_GroupSwitchInfo_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_GroupSwitchInfo_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_ChangeToken_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_ChangeToken_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_UserEvent_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserEvent_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\fsystem.proto\"g\n\tGroupInfo\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012 \n\u0003ext\u0018\u0002 \u0003(\u000b2\u0013.GroupInfo.ExtEntry\u001a*\n\bExtEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\f:\u00028\u0001\"\u008f\u0001\n\u000fGroupSwitchInfo\u0012\u0013\n\u000bsource_name\u0018\u0001 \u0001(\t\u0012\u0013\n\u000btarget_name\u0018\u0002 \u0001(\t\u0012&\n\u0003ext\u0018\u0003 \u0003(\u000b2\u0019.GroupSwitchInfo.ExtEntry\u001a*\n\bExtEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\f:\u00028\u0001\"\u001c\n\u000bChangeToken\u0012\r\n\u0005token\u0018\u0001 \u0001(\t\"0\n\tUserEvent\u0012\u000f\n\u0007user_id\u0018\u0001 \u0001(\u0003\u0012\u0012\n\nevent_type\u0018\u0002 \u0001(\u0003B$\n com.tencent.map.longlinksdk.pojoP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[0]);

    static {
        internal_static_GroupInfo_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_GroupInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GroupInfo_descriptor, new String[]{"Name", "Ext"});
        internal_static_GroupInfo_ExtEntry_descriptor = internal_static_GroupInfo_descriptor.getNestedTypes().get(0);
        internal_static_GroupInfo_ExtEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GroupInfo_ExtEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_GroupSwitchInfo_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_GroupSwitchInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GroupSwitchInfo_descriptor, new String[]{"SourceName", "TargetName", "Ext"});
        internal_static_GroupSwitchInfo_ExtEntry_descriptor = internal_static_GroupSwitchInfo_descriptor.getNestedTypes().get(0);
        internal_static_GroupSwitchInfo_ExtEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GroupSwitchInfo_ExtEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_ChangeToken_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_ChangeToken_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ChangeToken_descriptor, new String[]{"Token"});
        internal_static_UserEvent_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_UserEvent_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_UserEvent_descriptor, new String[]{"UserId", "EventType"});
    }

    private System() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }
}
