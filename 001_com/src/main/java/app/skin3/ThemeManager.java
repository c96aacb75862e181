/*
 * Holds the process-wide skin state: an outside Resources supplied by the caller, an inside
 * Resources loaded from the built-in day skin file, their SkinPackageInfo, and the skin package
 * name that ResourceUtils2 uses for every name lookup. loadDayTheme and loadNightTheme set the
 * outside slot, set or clear the inside slot depending on themeMode, and then call
 * notifySkinUpdate. Putting a non-null Resources into either slot notifies the
 * SkinResourcesChangeListeners at once. Strong and weak ThemeUpdateListeners are told only after
 * the whole load.
 */
package app.skin3;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import theme.ThemeUpdateListener;
import logging.TLogLogger;
import skin.theme.ThemeApkUtils;
import app.util5.AppContextHolder;

/**
 * Skin资源加载、维护换肤资源状态
 */

public class ThemeManager {
    /**
     * Theme mode meaning none has been set yet. loadDayTheme treats it like mode 1 and loads the
     * inside day skin.
     */
    private static final int SKIN_DEFAULT = 0;

    /**
     * Ids that select the day and night package skins in SkinInfoFactory.createPackageSkinInfo.
     */
    public static final int SKIN_DAY_B =  0x19;

    public static final int SKIN_NIGHT_B =  0x23;

    public Resources outsideResources;
    public Resources insideResources;
    public Resources dayResources;
    public Resources nightResources;

    public int themeMode = SKIN_DEFAULT;
    public SkinPackageInfo outsideData;
    public SkinPackageInfo insideData;
    public String skinPackageName;
    public int skinType;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    public static volatile ThemeManager instance = null;
    public static Object lock = new Object();
    /**
     * Copy-on-write, so notifyResourcesChanged iterates a snapshot and listeners may register or
     * unregister during a callback.
     */
    public CopyOnWriteArrayList<SkinResourcesChangeListener> resourceListeners = new CopyOnWriteArrayList<>(); //皮肤资源变更监听
    /**
     * Strong observers, created lazily on the first addObserver call and null until then.
     */
    public List<ThemeUpdateListener> observers;
    /**
     * Weakly held observers, created lazily on the first addListener call. Cleared references are
     * skipped during notification and pruned by removeListener.
     */
    public List<WeakReference<ThemeUpdateListener>> weakObservers;

    public interface SkinResourcesChangeListener {
        /**
         * 皮肤资源改变的回调
         * @param skinResource 资源
         */
        void onSkinResourcesChanged(Resources skinResource);
    }

    public static ThemeManager getInstance(){
        if(instance == null){
            synchronized (lock){
                if(instance == null){
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public void addObserver(ThemeUpdateListener observer){
        if(observers==null){
            observers = new CopyOnWriteArrayList<>();
        }
        // Duplicates by equals are ignored, so each observer is notified once per update.
        if(!observers.contains(observer)){
            observers.add(observer);
        }
    }

    public void removeObserver(ThemeUpdateListener observer){
        if(observers == null){
            return;
        }
        if(observers.contains(observer)){
            observers.remove(observer);
        }
    }

    public void addListener(ThemeUpdateListener listener){
        if(weakObservers==null){
            weakObservers = new CopyOnWriteArrayList<>();
        }
        for(WeakReference<ThemeUpdateListener> wo:weakObservers){
            // Compared by identity against each referent, so a listener that is already held is
            // not wrapped twice.
            if(wo.get()==listener){
                return;
            }
        }
        weakObservers.add(new WeakReference<>(listener));
    }

    public void removeListener(ThemeUpdateListener listener){
        if(weakObservers == null){
            return;
        }
        for(WeakReference<ThemeUpdateListener> wo:weakObservers){
            // Removing while iterating works because the list is copy-on-write. This pass also
            // drops references whose listener has been collected.
            if(wo.get()==null || wo.get()==listener){
                weakObservers.remove(wo);
            }
        }
    }

    /**
     *
     * @return 当前插件包名
     */
    public String getSkinPackageName() {
        return skinPackageName;
    }

    /**
     * 获取皮肤包的包名
     * @param insideData SkinPackageInfo 皮肤包信息
     * @return String 目标插件包名
     */
    public final String resolvePackageName(SkinPackageInfo insideData) {
        TLogLogger.info("SkinManager", "getPackageName : skinResourceData = " + insideData);

        // Reads the package name from the skin's installed archive file. A missing file or a
        // failed read returns a fixed fallback package name instead of null.
        final String skinPackage = insideData.getInstallPath();
        if (!new File(skinPackage).exists()) {
            TLogLogger.error("SkinManager", "getPackageName load file failed : no skin file or skinFilePath is Empty");
            return "com.tencent.wecar.skin";
        }
        String packageName = null;
        try {
            PackageManager mPm = AppContextHolder.getContext().getPackageManager();
            PackageInfo info = mPm.getPackageArchiveInfo(skinPackage, PackageManager.GET_ACTIVITIES);
            packageName = info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            TLogLogger.error("SkinManager", "getPackageName load file failed : " + e);
            return "com.tencent.wecar.skin";
        }
        return packageName;
    }

    /**
     * 获取当前皮肤包信息，如外部皮肤包还未加载完成，会返回内部皮肤包信息
     *
     * @return SkinPackageInfo
     */
    public SkinPackageInfo getCurrentSkinData() {
        // The outside skin wins over the inside one; with neither loaded, a default info is built.
        if (outsideData != null) {
            return outsideData;
        }
        if (insideData != null) {
            return insideData;
        }

        //兜底，返回默认皮肤包信息
        SkinPackageInfo packageInfo = SkinInfoFactory.createSkinInfo(15);
        return packageInfo;
    }

    /**
     * 获取当前外部资源
     * @return Resources
     */
    public Resources getOutsideResources() {
        return outsideResources;
    }

    /**
     * 获取内部资源
     * @return 当前内部皮肤资源
     */
    public Resources getInsideResources() {
        return insideResources;
    }

    /**
     * 获取主题模式
     * @return int 主题模式
     */
    public int getThemeMode() {
        return themeMode;
    }

    /**
     * 加载白天模式主题
     * @param skinResources 白天皮肤资源
     */
    public void loadDayTheme(Resources skinResources) {
        TLogLogger.info("SkinManager", "loadDayTheme  skinResources = " + skinResources);
        if(skinResources != null){
            dayResources = skinResources;
            // Package skin info with an empty asset directory. Here its install path is used only
            // by resolvePackageName.
            SkinPackageInfo dayInfo = SkinInfoFactory.createPackageSkinInfo(SKIN_DAY_B,"");
            setOutsideSkin(skinResources, dayInfo);
            String packageName = getSkinPackageName();
            // The resolved name is only used when none is set yet. If the inside day skin loads
            // below, loadInsideDaySkin overwrites it with that archive's package name.
            if(TextUtils.isEmpty(packageName)){
                setSkinPackageName(resolvePackageName(dayInfo));
            }
        }else{
            setOutsideSkin(null, null);
        }

        // Example: themeMode 0 or 1 installs the built-in day skin and loads it into the inside
        // slot; any other value clears that slot.
        if(getThemeMode() == SKIN_DEFAULT || getThemeMode() == 1){
            //用内置白天皮肤
            SkinPackageInfo info = SkinInfoFactory.createSkinInfo(SkinInfoFactory.SKIN_DAY);
            ThemeApkUtils.installTheme(info);
            loadInsideDaySkin();
        }else{
            setInsideSkin(null, null);
        }

        // Observers are told after both slots are settled, so they read the final outside and
        // inside state.
        notifySkinUpdate();
    }

    //加载内置白天模式，用以兜底
    public final void loadInsideDaySkin(){
        TLogLogger.info("SkinManager", "loadInsideDaySkinResource");

        SkinPackageInfo info = SkinInfoFactory.createSkinInfo(SkinInfoFactory.SKIN_DAY);
        final String skinPackage = info.getInstallPath();
        // A missing file is only logged. The load is still attempted and then fails into the catch
        // below.
        if (!new File(skinPackage).exists()) {
            TLogLogger.error("SkinManager", "loadInsideDaySkinResource load file failed : no skin file or skinFilePath is Empty");
        }
        try {
            PackageManager mPm = AppContextHolder.getContext().getPackageManager();
            PackageInfo mInfo = mPm.getPackageArchiveInfo(skinPackage, PackageManager.GET_ACTIVITIES);
            // Pointing both source directories at the archive lets getResourcesForApplication open
            // the skin file's resources.
            mInfo.applicationInfo.publicSourceDir = skinPackage;
            mInfo.applicationInfo.sourceDir = skinPackage;
            Resources mResource = mPm.getResourcesForApplication(mInfo.applicationInfo);
            // The inside slot and package name change only if every step above succeeded; on
            // failure both keep their previous values.
            setInsideSkin(mResource, info);
            String packageName = mInfo.packageName;
            // Unlike the guarded calls in loadDayTheme and loadNightTheme, this sets the package
            // name unconditionally.
            setSkinPackageName(packageName);
            TLogLogger.info("SkinManager", "loadInsideDaySkinResource success");
        } catch (Exception e) {
            e.printStackTrace();
            TLogLogger.error("SkinManager", "loadInsideDaySkinResource load file failed : " + e);
        }
    }

    /**
     * 加载黑夜模式
     * @param skinResources 黑夜皮肤资源
     */
    public void loadNightTheme(Resources skinResources) {
        TLogLogger.info("SkinManager", "loadNightTheme  skinResources = " + skinResources);
        if(skinResources != null){
            nightResources = skinResources;
            SkinPackageInfo nightInfo = SkinInfoFactory.createPackageSkinInfo(SKIN_NIGHT_B,"");
            setOutsideSkin(skinResources, nightInfo);
            String packageName = getSkinPackageName();
            if(TextUtils.isEmpty(packageName)){
                setSkinPackageName(resolvePackageName(nightInfo));
            }
        }else{
            setOutsideSkin(null, null);
        }

        // Night loading keeps an inside day skin only in mode 1. Mode 0 clears it, unlike
        // loadDayTheme.
        if(getThemeMode() == 1){
            //主题模式为1时加载内置白天皮肤
            SkinPackageInfo info = SkinInfoFactory.createSkinInfo(SkinInfoFactory.SKIN_DAY);
            ThemeApkUtils.installTheme(info);
            loadInsideDaySkin();
        }else{
            setInsideSkin(null, null);
        }

        notifySkinUpdate();
    }

    //通知监听资源改变
    public final void notifyResourcesChanged(Resources resource){
        // Iterates a snapshot of the copy-on-write list and skips null entries.
        for (SkinResourcesChangeListener listener:resourceListeners) {
            if (listener != null) {
                listener.onSkinResourcesChanged(resource);
            }
        }
    }

    //通知观察者主题改变
    public void notifySkinUpdate() {
        // Strong observers are called before weak ones. An exception from any observer ends this
        // pass and is logged, so observers after it are not called this time.
        try {
            if(observers!=null){
                for(ThemeUpdateListener observer:observers){
                    observer.onThemeUpdate();
                }
            }
            if(weakObservers!=null){
                for(WeakReference<ThemeUpdateListener> wo:weakObservers){
                    ThemeUpdateListener observer = wo.get();
                    if(observer!=null){
                        observer.onThemeUpdate();
                    }
                }
            }
        } catch (Throwable e) {
            TLogLogger.error("SkinManager", "notifySkinUpdate error : " + e.getMessage());
        }
    }

    public final void setInsideSkin(Resources skinResource, SkinPackageInfo skinResourceData) {
        TLogLogger.info("SkinManager", "setInsideSkinResource : skinResource = " + skinResource + ", skinResourceData = " + skinResourceData);
        insideResources = skinResource;
        insideData = skinResourceData;
        // Clearing a slot with null does not notify resource listeners; only a new Resources does.
        if (skinResource != null) {
            notifyResourcesChanged(skinResource);
        }
    }

    public final void setOutsideSkin(Resources skinResource, SkinPackageInfo skinResourceData) {
        TLogLogger.info("SkinManager", "setOutsideSkinResource : skinResource = " + skinResource + ", skinResourceData = " + skinResourceData);
        outsideResources = skinResource;
        outsideData = skinResourceData;
        if (skinResource != null) {
            notifyResourcesChanged(skinResource);
        }
    }


    public void setSkinPackageName(String skinPackageName) {
        this.skinPackageName = skinPackageName;
    }

    public void setOutsideData(SkinPackageInfo outsideData) {
        this.outsideData = outsideData;
    }

    /**
     * 注册皮肤资源变更的通知器
     *
     * @param listener 监听器，需要在合适的时候通过{@link #unregisterOnSkinResourcesChangeListener(SkinResourcesChangeListener)}取消注册，防止内存泄露
     */
    public void registerOnSkinResourcesChangeListener(SkinResourcesChangeListener listener) {
        if (listener != null) {
            // addIfAbsent keeps each listener once, compared by equals.
            resourceListeners.addIfAbsent(listener);
        }
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public void setThemeMode(int themeMode) {
        this.themeMode = themeMode;
    }

    /**
     * 取消注册皮肤资源变更监听器
     *
     * @param listener 监听器
     */
    public void unregisterOnSkinResourcesChangeListener(SkinResourcesChangeListener listener) {
        resourceListeners.remove(listener);
    }
}
