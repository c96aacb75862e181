package com.tencent.sota.bean;

import java.util.List;
import java.util.Locale;

/**
 * What the app shows of a pending update: the display style's title and notes, and the package,
 * version and sizes of the first update item.
 */
public class SotaExternalBean {
    public static SotaExternalBean createBean(SotaDisplayStyleBean displayStyle, List<SotaUpdateItemBean> updateItems) {
        SotaExternalBean bean = new SotaExternalBean();
        if (displayStyle != null) {
            bean.extraTitle = displayStyle.title;
            bean.extraReleaseNote = displayStyle.releaseNote;
        }
        if (updateItems != null && !updateItems.isEmpty() && updateItems.get(0) != null) {
            SotaUpdateItemBean item = updateItems.get(0);
            bean.extraPkgName = item.pkgName;
            bean.extraVersion = item.pkgVer;
            bean.extraPatchFileSize = formatSize(item.patchFileSize);
            bean.extraFullFileSize = formatSize(item.fileSize);
            bean.isPatch = item.isPatch();
        }
        return bean;
    }

    /**
     * Bytes as megabytes with one decimal, e.g. 1572864 gives "1.5M".
     */
    public static String formatSize(long size) {
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    public String extraPkgName;

    public String extraVersion;

    public String extraTitle;

    public String extraReleaseNote;

    public String extraPatchFileSize;

    public String extraFullFileSize;

    public boolean isPatch;
}
