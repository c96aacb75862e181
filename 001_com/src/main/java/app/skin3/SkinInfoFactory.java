/*
 * Builds SkinPackageInfo objects from skin ids. createSkinInfo describes the built-in day skin
 * under the default asset directory, and createPackageSkinInfo describes the day or night package
 * skin under a caller-given directory.
 */
package app.skin3;

/**
 * 所有支持皮肤包工厂类
 */
public class SkinInfoFactory {
    public static final int SKIN_DAY = 5;//日间皮肤

    /**
     * Only SKIN_DAY gets a file name. Any other id, including the 15 passed by
     * ThemeManager.getCurrentSkinData, yields id 15 with an empty file name.
     */
    public static SkinPackageInfo createSkinInfo(int skinId){
        SkinPackageInfo skinPackageInfo = null;
        switch(skinId){
            case SKIN_DAY:
                skinPackageInfo = new SkinPackageInfo(skinId,"wecar_day.skin","日间");
                break;
            default:
                skinPackageInfo = new SkinPackageInfo(15,"","夜间");
                break;
        }
        return skinPackageInfo;
    }

    /**
     * 支持包对各换肤方案的工厂类
     *
     * @param skinId 皮肤方案id
     * @param filePath 资源目录
     *
     * @return SkinPackageInfo
     */
    public static SkinPackageInfo createPackageSkinInfo(int skinId, String filePath){
        // The four-argument constructor stores filePath as the asset directory, so ThemeManager's
        // empty string gives an asset path of "/" plus the file name. Unknown ids ignore filePath.
        SkinPackageInfo skinPackageInfo = null;
        switch(skinId){
            case ThemeManager.SKIN_DAY_B:
                skinPackageInfo = new SkinPackageInfo(skinId, filePath, "wecar_day_b_package.skin","日间");
                break;
            case ThemeManager.SKIN_NIGHT_B:
                skinPackageInfo = new SkinPackageInfo(skinId, filePath, "wecar_night_b_package.skin","夜间");
                break;
            default:
                skinPackageInfo = new SkinPackageInfo(15,"","夜间");
                break;
        }
        return skinPackageInfo;
    }
}
