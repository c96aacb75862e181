package com.tencent.rdelivery.reshub;

/**
 * The config of one resource as the hub received it, with the local paths it is kept under.
 */
public class ResConfig {
    public String id = "";
    public long version;
    public String md5 = "";
    public String downloadUrl = "";
    /** 1: never unzip. */
    public int unzipType;
    public String filePath;
    public String zipFilePath;
    public String unzipDir;
}
