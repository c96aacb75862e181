package com.tencent.taes.deviceshadow.sdk;

public class ElreVikConfigBean {
    public static class DomainConfigBean {
    }
}
