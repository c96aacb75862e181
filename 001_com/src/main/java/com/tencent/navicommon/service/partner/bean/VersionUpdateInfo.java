/*
 * Carries one available update's title, version, package name, release note, patch and full
 * package sizes, and whether the update is a patch. All fields are set once by the constructor and
 * only read afterwards, since there are no setters.
 */
package com.tencent.navicommon.service.partner.bean;

public class VersionUpdateInfo {
    private String extraTitle;
    private String extraVersion;
    private String extraPkgName;
    private String extraReleaseNote;
    private String extraPatchFileSize;  // 增量包包大小
    private String extraFullFileSize;   // 全量包包大小
    /**
     * 是否为增量包
     */
    private boolean isPatch;

    /**
     * Arguments map to fields in declaration order, with the last one, patch, becoming isPatch.
     */
    public VersionUpdateInfo(String extraTitle, String extraVersion, String extraPkgName, String extraReleaseNote,
                             String extraPatchFileSize, String extraFullFileSize, boolean patch) {
        this.extraTitle = extraTitle;
        this.extraVersion = extraVersion;
        this.extraPkgName = extraPkgName;
        this.extraReleaseNote = extraReleaseNote;
        this.extraPatchFileSize = extraPatchFileSize;
        this.extraFullFileSize = extraFullFileSize;
        isPatch = patch;
    }

    public String getExtraFullFileSize() {
        return extraFullFileSize;
    }

    public String getExtraPatchFileSize() {
        return extraPatchFileSize;
    }

    public String getExtraPkgName() {
        return extraPkgName;
    }

    public String getExtraReleaseNote() {
        return extraReleaseNote;
    }

    public String getExtraTitle() {
        return extraTitle;
    }

    public String getExtraVersion() {
        return extraVersion;
    }

    /**
     * Both sizes are kept regardless of this flag, so it is what tells a reader which size
     * applies.
     */
    public boolean isPatch() {
        return isPatch;
    }
}
