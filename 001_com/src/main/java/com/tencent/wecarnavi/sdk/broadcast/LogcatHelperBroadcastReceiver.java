/*
 * Receives a logcat-control broadcast and turns its extras into LogcatHelper settings. The "name"
 * extra chooses one of three actions: change the size limit, change the alive time, or set a
 * per-module switch and level. Size and time values below their minimums are not applied; a toast
 * is shown instead. Module switches go through applyLogcatSwitch. Afterwards that method asks
 * LogConfigManager to reconcile its state, refresh the size and time limits, and write the
 * configuration to file, in that order.
 */
package com.tencent.wecarnavi.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.navibiz.setting.debug.LogConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ToastUtil;

import app.logcat.LogcatHelper;

public class LogcatHelperBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "LogcatHelperBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action fails the TextUtils.equals check below, so the receiver does nothing
        // beyond logging.
        String action = intent.getAction();
        String name = null;
        int logcat_switcher = 0;
        int logcatLevel = 0;
        int size = 0 ;
        int time = 0;

        TLog.d(TAG, "LogcatHelperBroadcastReceiver, action:" + action);
        if (TextUtils.equals(action,"WECARNAVI_LOGCAT_CONTROLL_BROADCAST_RECV")){

            try {
                // A missing or unreadable extra leaves name null, and the empty check that follows
                // ends handling.
                name = intent.getStringExtra("name");
            } catch (Exception e) {
                e.printStackTrace();
                TLog.e(TAG, "onReceive, can't find NAME_KEY in intent");
            }
            if(TextUtils.isEmpty(name)){
                return;
            }

            // 设置日志文件的大小阈值
            if(TextUtils.equals(name,"max-size")){
                // 自定义大小，没有则默认30000
                size = intent.getIntExtra("size", 30000);
                // The 30000 default passes this check, so a "max-size" broadcast with no size
                // extra still sets 30000.
                if (size >= 200) {
                    LogcatHelper.getInstance().setLogcatMaxSize(size);
                } else {
                    ToastUtil.show(context, "配置大小不得小于200兆");
                }

            // 设置日志文件的timeout值
            }else if (TextUtils.equals(name,"max-time")){
                // 自定义时间，没有则默认0
                time = intent.getIntExtra("time", 0);
                // With the 0 default, a "max-time" broadcast lacking a time extra always fails
                // here and shows the toast. For example, 59 is rejected while 60 is applied.
                if (time >= 60) {
                    LogcatHelper.getInstance().setLogMaxAliveTime(time);
                } else {
                    ToastUtil.show(context, "配置文件过期时间不得小于1分钟");
                }

            // 设置其他日志文件的开关标志
            }else{
                // Every name other than the two above ends up here, including unknown ones. A
                // missing switch extra reads as 0, which means off.
                logcat_switcher = intent.getIntExtra("logcat_switcher", 0);
                logcatLevel = intent.getIntExtra("level", 0);
                applyLogcatSwitch(name, logcat_switcher, logcatLevel);
            }
        }
    }

    /**
     * 对指定模块进行开启关闭
     * @param componentName 模块名
     * @param logcat_switcher 对应模块开关
     */
    public final void applyLogcatSwitch(String componentName, int logcat_switcher, int logcatLevel) {
        TLog.e(TAG, "onReceive, componentName : " + componentName + ", logcat_switcher is : " + logcat_switcher + " , logcatLevel : " + logcatLevel);

        if (TextUtils.equals(componentName, "all-log")) {
            if (logcat_switcher == 1) {
                LogcatHelper.getInstance().setLogcatEnable(true, logcatLevel);
            } else if (logcat_switcher == 0) {
                LogcatHelper.getInstance().setLogcatEnable(false, logcatLevel);
            }
        }else if(TextUtils.equals(componentName, "taes")) {
            LogcatHelper.getInstance().setTaesLogSwitch(logcat_switcher == 1, logcatLevel);
        }else if(TextUtils.equals(componentName, "pangu")) {
            if (logcat_switcher == 1) {
                LogcatHelper.getInstance().setPanguLogSwitch(true, logcatLevel);
            } else if (logcat_switcher == 0) {
                LogcatHelper.getInstance().setPanguLogSwitch(false, logcatLevel);
            }
        }else if(TextUtils.equals(componentName, "location")) {
            if (logcat_switcher == 1) {
                LogcatHelper.getInstance().setLocationLogSwitch(true, logcatLevel);
            } else if (logcat_switcher == 0) {
                LogcatHelper.getInstance().setLocationLogSwitch(false, logcatLevel);
            }
        }else if(TextUtils.equals(componentName, "default")) {
            if (logcat_switcher == 1) {
                LogcatHelper.getInstance().setDefaultLogSwitch(true);
            } else if (logcat_switcher == 0) {
                LogcatHelper.getInstance().setDefaultLogSwitch(false);
            }
        }

        // 保持与LogConfigManager数据一致
        boolean tasksAllOff = LogConfigManager.getInstance().checkModuleIsDefaultLogLevel();
        // The check runs before the adjustment so that it sees the switch just changed above.
        // Saving comes last so the file reflects both the adjusted switch state and the refreshed
        // limits.
        LogConfigManager.getInstance().adjustLogSwitchState(tasksAllOff);

        //更新log配置
        LogConfigManager.getInstance().updateLogMaxSizeAndAliveTime();

        // 保存配置到文件
        LogConfigManager.getInstance().saveLogConfigToFile();
    }
}
