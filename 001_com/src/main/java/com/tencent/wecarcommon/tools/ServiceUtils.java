/*
 * Helpers to start, stop and check Android services addressed by an action string. startService
 * first asks isServiceRunning, then resolves the action to an explicit intent through
 * getExplicitIntent and starts it for the current process's user by reflection. Failures inside
 * startService are printed, not thrown.
 */
package com.tencent.wecarcommon.tools;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.UserHandle;

import java.util.List;

public class ServiceUtils {
    public static void startService(Context context,String action) {
        // isServiceRunning matches the action against running services' class names, so the start
        // is skipped only when the action string equals the service's class name.
        if (!isServiceRunning(context,action)) {
            Intent intent = new Intent(action);
            try {
                Class[] paramTypes = {Intent.class,UserHandle.class};
                ContextWrapper wrapper = new ContextWrapper(context);
                // startServiceAsUser is looked up by name with Intent and UserHandle parameters;
                // when getExplicitIntent returns null, null is passed on as the intent.
                wrapper.getClass().getMethod("startServiceAsUser",paramTypes).invoke(wrapper,getExplicitIntent(context,intent),android.os.Process.myUserHandle());
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    public static void stopService(Context context,String action) {
        Intent intent = new Intent(action);
        // Uses the implicit action intent directly, without going through getExplicitIntent.
        context.stopService(intent);
    }


    public static boolean isServiceRunning(Context context,String action) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            if (action.equals(serviceInfo.service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }



    /**
     * Returns a copy of implicitIntent with its component set when exactly one service answers it,
     * and null for none or several.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        //根据隐式意图 查询匹配的服务
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(implicitIntent, 0); //隐式意图,查询匹配的服务,0 没有默认的,传人0就行
        if (resolveInfos == null || resolveInfos.size() != 1) { //不存在 或者存在多个服务
            return null;
        }
        //获取这个服务的信息
        ResolveInfo serviceInfo = resolveInfos.get(0);//拿到了服务相关信息
        String packageName = serviceInfo.serviceInfo.packageName; //获取服务的包名
        String className = serviceInfo.serviceInfo.name; //获取服务的节点,包名.类名
        //设置给组件名
        ComponentName componentName = new ComponentName(packageName,className); //显式意图,给组件对象赋值
        //保存回去
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(componentName); //将组件名称赋值到意图对象中
        return explicitIntent;
    }
}
