/*
 * Holds a skin's id, file name, display name and asset directory. From these it derives the asset
 * path the file is read from and the install path under the app's private files directory.
 */
package app.skin3;

import app.util5.AppContextHolder;

/**
 * 皮肤包信息
 */

public class SkinPackageInfo {
    private int mSkinId;
    /**
     * Default asset directory, kept by the three-argument constructor and replaced by the
     * four-argument one.
     */
    private String mAssetDir = "skinres";
    private String mSkinName;
    private String mSkinChineseName;

    public SkinPackageInfo() {
    }

    public String getAssetDir() {
        return mAssetDir;
    }

    /**
     * Example: asset dir skinres and file day.skin give skinres/day.skin.
     */
    public String getAssetPath(){
        return mAssetDir + "/" + mSkinName;
    }

    public String getInstallDir(){
        // The install directory takes no field, so every skin shares the same skin folder under
        // the files directory and differs only by file name.
        return AppContextHolder.getContext().getFilesDir() +"/skin";
    }

    public String getInstallPath(){
        return getInstallDir() + "/" + mSkinName;
    }

    public String getSkinChineseName() {
        return mSkinChineseName;
    }

    public int getSkinId() {
        return mSkinId;
    }

    public String getSkinName() {
        return mSkinName;
    }

    @Override
    public String toString() {
        return "SkinPkgInfo{" +
                "mSkinId=" + mSkinId +
                ", mAssetDir=" + mAssetDir +
                ", mSkinName='" + mSkinName + '\'' +
                ", mSkinChineseName='" + mSkinChineseName + '\'' +
                '}';
    }

    public SkinPackageInfo(int skinId, String skinName, String skinChineseName) {
        mSkinId = skinId;
        mSkinName = skinName;
        mSkinChineseName = skinChineseName;
    }

    public SkinPackageInfo(int skinId, String assetDir, String skinName, String skinChineseName) {
        mSkinId = skinId;
        mAssetDir = assetDir;
        mSkinName = skinName;
        mSkinChineseName = skinChineseName;
    }
}
