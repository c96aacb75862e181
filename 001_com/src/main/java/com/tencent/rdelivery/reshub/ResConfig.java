package com.tencent.rdelivery.reshub;

/**
 * The config of one resource as the hub received it.
 */
public class ResConfig {
    public String downloadUrl = "";
}
