// Stand-in for the host browser's plugin record (com.tencent.common, absent here).
package com.tencent.common.plugin;

public class QBPluginItemInfo {
    public String mPackageName;
    public String mVersion;
    public String mMd5;
    public String mExt;
    public String mUnzipDir;
    public String mPackageSize;
}
