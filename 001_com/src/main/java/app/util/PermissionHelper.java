/*
 * Walks an array of permission groups one at a time, asking the system only for groups that are
 * not granted and can still be asked, and reports progress through a listener. Each group is
 * judged by its first permission. Granted or blocked groups are skipped by recursing to the next
 * index. A group that is asked for pauses the walk until onRequestPermissionsResult runs the
 * continuation stored for it, which then resumes at the next index. A local key-value store keeps
 * a per-permission flag that starts true and is set false once a request is made. When fine
 * location ends up denied, a static listener is registered that starts location services if the
 * permission is granted later.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.taes.util.PermissionUtils;

import java.util.Arrays;

import app.navi.gnssstatus.LocationStatusManager;
import app.location2.LocationController;

/**
 * 提供权限请求的通用接口，包含常用权限请求实例和权限检查逻辑。
 */
public class PermissionHelper
{

    /**
     * Holds only the continuation of the latest request; each new request replaces it, and
     * onRequestPermissionsResult runs whatever is stored.
     */
    public PermissionCallback callback;

    /**
     * These groups are shared across instances; each group's rationale text goes to onDenied when
     * that group is asked for.
     */
    public static final PermissionRequest foregroundLocation = new PermissionRequest(
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
            "用于提供精确的定位、巡航、导航或基于位置的搜索等服务，该权限为必要的应用权限，拒绝后无法提供完整服务");

    public static final PermissionRequest backgroundLocation = new PermissionRequest(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
            "为保证车机定位效果，允许应用在后台访问位置（需要先获得前台位置权限）");

    public static final PermissionRequest cameraPermission = new PermissionRequest(
            new String[]{Manifest.permission.CAMERA},
            "用于提供精准的定位、巡航、导航等基于位置的服务，提供车道级导航的视觉定位，拒绝后视觉车道级定位将无法提供完整服务");

    public static final PermissionRequest audioPermission = new PermissionRequest(
            new String[]{Manifest.permission.RECORD_AUDIO},
            "用于语音快捷反馈等服务，拒绝后将无法通过语音反馈");

    /**
     * 请求权限回调接口。
     */
    public interface PermissionListener
    {
        /**
         * 所有权限请求处理完毕时调用。
         */
        void onGranted();

        /**
         * 发起权限请求时调用。
         *
         * @param rationale 权限说明。
         */
        void onDenied(String rationale);
    }

    /**
     * 请求权限请求逻辑。
     * 增加所以申请权限的顺序，一旦一个权限被拒绝并且系统不再弹出提示，那么申请下一个
     *
     * @param activity         当前Activity。
     * @param permissionGroups 权限请求数组。
     * @param listener         权限请求结果监听器。
     */
    public final void requestPermissionsFrom(Activity activity, PermissionRequest[] permissionGroups, PermissionListener listener, int startIndex)
    {
        // With a null array or an index past the end, the walk is finished and onGranted is
        // called, even if some groups were skipped or left denied.
        if (permissionGroups == null || permissionGroups.length <= startIndex)
        {
            if (listener != null)
            {
                listener.onGranted();
            }

            return;
        }

        PermissionRequest request = permissionGroups[startIndex];
        String[] permissions = request.getPermissions();
        // Only the first permission decides whether the group counts as granted or blocked,
        // although the whole array is requested; a null or empty array gives a null permission.
        String permission = (permissions != null && permissions.length > 0) ? permissions[0] : null;

        // 进行权限检查
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
        {
            // 已授予权限
            requestPermissionsFrom(activity, permissionGroups, listener, startIndex + 1);
        }
        else
        {
            // isFirst is true while any permission in the group still holds the stored default
            // true, meaning markPermissionsRequested has not yet run for it.
            boolean isFirst = wasPermissionRequested(activity, permissions);
            // The group is asked for on the first time or when the system would show a rationale;
            // otherwise it counts as blocked. For example, after a denial with "don't ask again",
            // both checks are false and the else branch runs.
            if (isFirst || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
            {
                // 已拥有定位权限且 ACCESS_LOCATION 未过期时不再请求
                if (containsLocationPermission(permissions) && !ExpiringWhitelist.isExpired("ACCESS_LOCATION")
                        && hasLocationPermission(activity))
                {
                    // Skips this group and continues with the next one.
                    requestPermissionsFrom(activity, permissionGroups, listener, startIndex + 1);
                    return;
                }

                // The group is marked before the dialog, so the next pass has isFirst false and
                // relies only on the rationale check.
                markPermissionsRequested(activity, permissions);
                TLog.d(PermissionHelper.class.getSimpleName(), "无权限：" + permission);
                // 权限未被拒绝或首次请求
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission))
                {
                    // Any background listener for fine location is dropped before asking again,
                    // because the continuation decides whether to register it again.
                    PermissionUtils.unregisterPermission(locationListener);
                }

                // Request code 1001 is fixed, and the result comes back through the activity,
                // which has to forward it to onRequestPermissionsResult for the walk to continue.
                ActivityCompat.requestPermissions(activity, permissions, 1001);
                if (listener != null)
                {
                    // onDenied fires as soon as the dialog is requested, before the user answers,
                    // and carries the group's rationale.
                    listener.onDenied(request.getRationale());
                }
                // For fine location, the continuation starts location and GNSS status callbacks if
                // the permission was granted, or registers the background listener if not.
                setCallback(new PermissionCallback()
                {
                    @Override
                    public void onPermissionChanged()
                    {
                        //定位权限变化后，已授权则开始定位，否则注册监听在后台检测定位权限

                        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission))
                        {
                            TLog.d("AppPermissionHelper", "ACCESS_FINE_LOCATION 定位权限发生了变化");
                            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
                            {
                                TLog.d("AppPermissionHelper", "ACCESS_FINE_LOCATION granted 开始请求定位");
                                LocationController.getInstance().startLocationService();
                                LocationStatusManager.getInstance().registerGnssStatusCallback();
                            }
                            else
                            {
                                TLog.e("AppPermissionHelper", "permission denied,start background check location permission");
                                PermissionUtils.registerPermission(
                                        Arrays.asList(foregroundLocation.getPermissions()),
                                        getLocationListener());
                            }
                        }

                        // The walk resumes at the next group whether or not this group was
                        // granted.
                        continueRequest(PermissionHelper.this, activity, permissionGroups, listener, startIndex + 1);
                    }
                });
            }
            else
            {
                // For a blocked fine-location group, a background listener is registered so that a
                // later grant still starts location; the next group is then handled at once.
                TLog.d("AppPermissionHelper", "用户选择不再询问：" + permission + ",isFirst:" + isFirst);
                //定位权限被拒绝时，注册监听以便在后台检测定位权限变化
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission))
                {
                    TLog.d("AppPermissionHelper", "ACCESS_FINE_LOCATION denied,start background check location permission");
                    PermissionUtils.registerPermission(Arrays.asList(foregroundLocation.getPermissions()),
                            locationListener);
                }
                requestPermissionsFrom(activity, permissionGroups, listener, startIndex + 1);
            }
        }
    }

    /**
     * 处理权限请求结果。
     *
     * @param context      应用上下文。
     * @param permissions  权限列表。
     * @param grantResults 授予结果列表。
     */
    public void onRequestPermissionsResult(Context context, String[] permissions, int[] grantResults)
    {
        // Runs the continuation set by the last requestPermissionsFrom call, if there is one.
        if (this.callback != null)
        {
            this.callback.onPermissionChanged();
        }
    }

    /**
     * 检查应用是否已拥有定位权限。
     *
     * @param context 应用上下文。
     * @return 是否已拥有定位权限。
     */
    public boolean hasLocationPermission(Context context)
    {
        // Either fine or coarse location is enough, and a null context gives false through
        // isPermissionGranted.
        return isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 检查应用是否已拥有所有指定的权限。
     *
     * @param activity 当前Activity。
     * @param permissions 权限数组。
     * @return 是否已拥有所有权限。
     */
    public boolean hasAllPermissions(Activity activity, String[] permissions) {
        // A null or empty array counts as fully granted.
        if (permissions == null || permissions.length <= 0) {
            return true;
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }


    public boolean isBackgroundLocationOnly(String[] permissions)
    {
        // Only the first element is examined.
        if (permissions == null || permissions.length == 0) return false;
        return Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permissions[0]);
    }


    public final boolean wasPermissionRequested(Context context, String[] permissions)
    {
        for (String permission : permissions)
        {
            // A missing key reads as the default true, so a permission counts as not yet requested
            // until markPermissionsRequested stores false for it.
            Boolean permissionRequested = (Boolean) LocalDataStoreUtils.getSP(context, permission, Boolean.class, true);

            if (permissionRequested)
            {
                return true;
            }
        }

        return false;
    }

    public final void markPermissionsRequested(Context context, String[] permissions)
    {
        for (String permission : permissions)
        {
            // Storing false for every key in the group makes wasPermissionRequested return false
            // for that group afterwards.
            LocalDataStoreUtils.putSP(context, permission, false);
        }
    }


    /**
     * 检查特定权限是否已被授予。
     *
     * @param context    应用上下文。
     * @param permission 权限名称。
     * @return 权限是否已被授予。
     */
    public boolean isPermissionGranted(Context context, String permission)
    {
        if (context == null)
        {
            return false;
        }

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean containsLocationPermission(String[] permissions)
    {
        if (permissions == null)
        {
            return false;
        }

        // Any fine, coarse or background location entry in the array makes this true.
        for (String permission : permissions)
        {
            if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                    || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    || permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * 权限请求结果监听回调。
     */
    public interface PermissionCallback
    {
        void onPermissionChanged();
    }

    /**
     * 检查是否需要显示某些权限的说明。
     *
     * @param activity    当前活动。
     * @param permissions 需要检查的权限列表。
     * @return 如果有任一权限需要显示说明，则返回true；否则返回false。
     */
    public boolean shouldShowRationale(Activity activity, String[] permissions)
    {
        // 参数有效性检查：如果权限组为null或长度为0，则无需显示说明
        if (permissions == null || permissions.length <= 0)
            return false;

        // A group that this helper has not yet requested always counts as needing a rationale,
        // before the system is consulted.
        if (wasPermissionRequested(activity, permissions))
            return true;

        // 遍历权限组中的权限，检查是否需要显示说明
        for (String permission : permissions)
        {
            // 如果任一权限需要显示说明，则返回true
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
            {
                return true;
            }
        }
        // 如果所有权限都不需要显示说明，则返回false
        return false;
    }

    public void onPermissionsResult(String[] permissions, int[] grantResults)
    {
    }

    public static PermissionUtils.PermissionChangeListener getLocationListener()
    {
        return locationListener;
    }

    /**
     * Static and shared by all instances; onSuccess unregisters itself first, so each registration
     * starts location at most once, while onFailed does nothing.
     */
    public static final PermissionUtils.PermissionChangeListener locationListener = new PermissionUtils.PermissionChangeListener()
    {
        @Override
        public void onFailed(String deniedPermission)
        {


        }

        @Override
        public void onSuccess()
        {
            PermissionUtils.unregisterPermission(locationListener);
            TLog.d("AppPermissionHelper", "onSuccess 定位权限授权了");
            LocationController.getInstance().startLocationService();
            LocationStatusManager.getInstance().registerGnssStatusCallback();
        }
    };

    /**
     * Starts the walk at index 0.
     */
    public void requestPermissions(Activity activity, PermissionRequest[] permissionGroups, PermissionListener listener)
    {
        requestPermissionsFrom(activity, permissionGroups, listener, 0);
    }

    public void setCallback(PermissionCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Called by the stored continuation to re-enter the walk on the given helper at nextIndex.
     */
    public static void continueRequest(PermissionHelper permissionHelper,
                                       Activity activity,
                                       PermissionRequest[] groups,
                                       PermissionListener listener,
                                       int nextIndex)
    {
        // 把下一个请求继续投递进去（递归）
        permissionHelper.requestPermissionsFrom(activity, groups, listener, nextIndex);
    }

}
