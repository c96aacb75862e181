package com.tencent.map.longlinksdk.pojo;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Data {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_ClientDownMsg_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_ClientDownMsg_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_ClientUpMsg_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_ClientUpMsg_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_MsgAckReq_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_MsgAckReq_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_OminData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_OminData_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_OminExt_HeaderDataEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_OminExt_HeaderDataEntry_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_OminExt_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_OminExt_fieldAccessorTable;

    private Data() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static {
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\ndata.proto\"\u00ca\u0001\n\u000bClientUpMsg\u0012\u000b\n\u0003cmd\u0018\u0001 \u0001(\u0004\u0012\u0017\n\u0004body\u0018\u0002 \u0001(\u000b2\t.OminData\u0012\u0013\n\u000bbuss_msg_id\u0018\u0003 \u0001(\u0003\u0012\u0014\n\fcontent_type\u0018\u0004 \u0001(\r\u0012\u0018\n\u0010msg_up_timestamp\u0018\u0005 \u0001(\u0003\u0012\u0010\n\bcompress\u0018\u0006 \u0001(\b\u0012\u001a\n\u0012compress_algorithm\u0018\u0007 \u0001(\t\u0012\u0011\n\tencrypted\u0018\b \u0001(\b\u0012\u000f\n\u0007user_id\u0018\t \u0001(\u0003\"\u0099\u0002\n\rClientDownMsg\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0004\u0012\u000b\n\u0003cmd\u0018\u0002 \u0001(\u0004\u0012\u0017\n\u0004body\u0018\u0003 \u0001(\u000b2\t.OminData\u0012\u0012\n\ngroup_name\u0018\u0004 \u0001(\t\u0012\u0010\n\bneed_ack\u0018\u0005 \u0001(\b\u0012\u0013\n\u000bneed_report\u0018\u0006 \u0001(\b\u0012\u0013\n\u000bbuss_msg_id\u0018\u0007 \u0001(\u0003\u0012\u0014\n\fcontent_type\u0018\b \u0001(\r\u0012\u001a\n\u0012msg_down_timestamp\u0018\t \u0001(\u0003\u0012\u0010\n\bcompress\u0018\n \u0001(\b\u0012\u001a\n\u0012compress_algorithm\u0018\u000b \u0001(\t\u0012\u0011\n\tencrypted\u0018\f \u0001(\b\u0012\u0013\n\u000bmsg_box_ack\u0018\r \u0001(\b\"\u0099\u0001\n\bOminData\u0012\f\n\u0004body\u0018\u0001 \u0001(\f\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\u0005\u0012\u0016\n\u000ereserved_field\u0018\u0003 \u0001(\t\u0012\u001b\n\u0013router_service_path\u0018\u0004 \u0001(\t\u0012\u000b\n\u0003seq\u0018\u0005 \u0001(\u0005\u0012\u0010\n\blast_seq\u0018\u0006 \u0001(\u0005\u0012\u001a\n\btransExt\u0018\u0007 \u0001(\u000b2\b.OminExt\"\u00df\u0001\n\u0007OminExt\u0012-\n\u000bheader_data\u0018\u0001 \u0003(\u000b2\u0018.OminExt.HeaderDataEntry\u0012\u0013\n\u000bhttp_method\u0018\u0002 \u0001(\t\u0012\u0014\n\frequest_type\u0018\u0003 \u0001(\t\u0012\u000b\n\u0003cmd\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007sub_cmd\u0018\u0005 \u0001(\t\u0012\u000e\n\u0006domain\u0018\u0006 \u0001(\t\u0012\f\n\u0004code\u0018\u0007 \u0001(\u0005\u0012\u000b\n\u0003msg\u0018\b \u0001(\t\u001a1\n\u000fHeaderDataEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"`\n\tMsgAckReq\u0012\r\n\u0005msgID\u0018\u0001 \u0001(\u0003\u0012\u000b\n\u0003cmd\u0018\u0002 \u0001(\u0003\u0012\u0011\n\tdevice_id\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007user_id\u0018\u0004 \u0001(\u0003\u0012\u0013\n\u000bbz_scene_id\u0018\u0005 \u0001(\tB$\n com.tencent.map.longlinksdk.pojoP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        descriptor = internalBuildGeneratedFileFrom;
        Descriptors.Descriptor messageType = internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        internal_static_ClientUpMsg_descriptor = messageType;
        internal_static_ClientUpMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageType, new String[]{"Cmd", "Body", "BussMsgId", "ContentType", "MsgUpTimestamp", "Compress", "CompressAlgorithm", "Encrypted", "UserId"});
        Descriptors.Descriptor messageType2 = descriptor.getMessageTypes().get(1);
        internal_static_ClientDownMsg_descriptor = messageType2;
        internal_static_ClientDownMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageType2, new String[]{"Id", "Cmd", "Body", "GroupName", "NeedAck", "NeedReport", "BussMsgId", "ContentType", "MsgDownTimestamp", "Compress", "CompressAlgorithm", "Encrypted", "MsgBoxAck"});
        Descriptors.Descriptor messageType3 = descriptor.getMessageTypes().get(2);
        internal_static_OminData_descriptor = messageType3;
        internal_static_OminData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageType3, new String[]{"Body", "Version", "ReservedField", "RouterServicePath", "Seq", "LastSeq", "TransExt"});
        Descriptors.Descriptor messageType4 = descriptor.getMessageTypes().get(3);
        internal_static_OminExt_descriptor = messageType4;
        internal_static_OminExt_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageType4, new String[]{"HeaderData", "HttpMethod", "RequestType", "Cmd", "SubCmd", "Domain", "Code", "Msg"});
        Descriptors.Descriptor nestedType = messageType4.getNestedTypes().get(0);
        internal_static_OminExt_HeaderDataEntry_descriptor = nestedType;
        internal_static_OminExt_HeaderDataEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(nestedType, new String[]{"Key", "Value"});
        Descriptors.Descriptor messageType5 = descriptor.getMessageTypes().get(4);
        internal_static_MsgAckReq_descriptor = messageType5;
        internal_static_MsgAckReq_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageType5, new String[]{"MsgID", "Cmd", "DeviceId", "UserId", "BzSceneId"});
    }
}
