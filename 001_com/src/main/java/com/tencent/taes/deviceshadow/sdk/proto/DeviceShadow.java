package com.tencent.taes.deviceshadow.sdk.proto;

public class DeviceShadow {
    public static class AppType {
    }

    public static class DataType {
    }

    public static class DeviceAttribute {
    }

    public static class DeviceShadowMessage {
        public static class Builder {
        }
    }

    public static class Metadata {
    }

    public static class DomainType {
    }

    public static int DomainType;
}
