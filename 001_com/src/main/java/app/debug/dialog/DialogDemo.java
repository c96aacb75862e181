/*
 * Drives a manual walk-through of sample dialogs: each showDemo call advances the shared static
 * demoIndex through nextDemoIndex and opens the dialog mapped to that number, so repeated calls
 * step through thirteen slots in order. The demos come in two styles: some construct a dialog
 * class directly and attach a click or dismiss listener, others configure a DialogManager builder
 * with title, message, button texts and left/right listeners and then pick a build method. Every
 * listener wired here only dismisses its dialog, and slots 4 and 13 open nothing.
 */
package app.debug.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.navibiz.floatingwindow.OverlayPermissionDialog;
import com.tencent.navicommon.base.dialog.TwoBtnCommonDialog;
import com.tencent.navicommon.utils.DialogUtils;

import app.debug2.DynamicFrameConfigDialog;
import ui.dialog.ConfirmDialog;
import ui.dialog.LoadingDialog;
import ui.dialog.OneButtonDialog;
import ui.dialog.RadioFunctionDialog;
import ui.dialog.TwoButtonNoTitleDialog;

public class DialogDemo {

    /**
     * Last slot shown; it starts at 0, so the first showDemo call opens slot 1. Being public and
     * static, it is shared by every caller, and a value written from outside decides the next
     * slot: 20 wraps to 1, while -5 becomes -4 and shows nothing.
     */
    public static int demoIndex = 0;

    // Each call shows the next demo dialog; the index wraps back to 1 after 13.
    public static void showDemo(Context context) {
    	// The null check comes before nextDemoIndex, so a call without a context does not use up a
    	// slot in the cycle.
    	if (context == null) {
    		return;
    	}
        // There is no default branch, so an index outside 1..13 falls through without showing
        // anything.
        switch (nextDemoIndex()) {
            case 1: {
                showClickableDemo(context);
                break;
            }
            case 2: {
                showSimpleDemo(context);
                break;
            }
            case 3: {
                showDismissListenerDemo(context);
                break;
            }
            case 4: {
                showEmptyDemo(context);
                break;
            }
            case 5: {
                showLogClearDemo(context);
                break;
            }
            case 6: {
                showInitLoadingDemo(context);
                break;
            }
            case 7: {
                showArrivalReminderDemo(context);
                break;
            }
            case 8: {
                showConfirmDemo(context);
                break;
            }
            case 9: {
                showPlateRequiredDemo(context);
                break;
            }
            case 10: {
                showLocationClearDemo(context);
                break;
            }
            case 11: {
                showCrashDemo(context);
                break;
            }
            case 12: {
                showClearRecordDemo(context);
                break;
            }
            case 13: {
                showNothing(context);
                break;
            }
        }
    }

    public static void showDismissListenerDemo(Context context) {
        // The second constructor argument is null, and this dialog is shown with its own
        // showSafely rather than through DialogUtils.
        DynamicFrameConfigDialog dialog = new DynamicFrameConfigDialog(context, null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DialogUtils.dismissSafely(dialog);
            }
        });
        dialog.showSafely();
    }

    public static void showInitLoadingDemo(Context context) {
        LoadingDialog loadingDialog = new LoadingDialog(context, "【模拟测试】初始化中，请稍候...", null);
        DialogUtils.showSafely(loadingDialog);
    }

    public static void showNothing(Context context) {
    }

    public static void showEmptyDemo(Context context) {
    }

    public static void showArrivalReminderDemo(Context context) {
        OneButtonDialog oneButtonDialog = new OneButtonDialog(context, "【模拟测试】到达提醒", "剩余2公里到达XX", "知道了");

        // The countdown starts only after the dialog has been shown; the listener is a method
        // reference, so the dialog passed to it goes straight to DialogUtils.dismissSafely.
        int countdown = 5000;
        oneButtonDialog.setListener(DialogUtils::dismissSafely);
        DialogUtils.showSafely(oneButtonDialog);
        oneButtonDialog.startCountdown(countdown);
    }

    public static void showClickableDemo(Context context) {
        // Both confirm and cancel only dismiss the dialog, so no permission flow is triggered from
        // this demo.
        OverlayPermissionDialog dialog = new OverlayPermissionDialog(context);
        dialog.setOnDialogClickListener(new OverlayPermissionDialog.DialogClickListener() {
            @Override
            public void onConfirm() {
                DialogUtils.dismissSafely(dialog);
            }

            @Override
            public void onCancel() {
                DialogUtils.dismissSafely(dialog);
            }
        });
        DialogUtils.showSafely(dialog);
    }

    public static void showConfirmDemo(Context context) {
        RadioFunctionDialog dialog = new RadioFunctionDialog(context,
                "【模拟测试】", "确定", "取消", null);
        dialog.setListener(new RadioFunctionDialog.RadioFunctionListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                // The callback parameter shadows the local dialog, so dismiss acts on whatever
                // dialog the callback is given; this demo uses plain dismiss and show rather than
                // the safe helpers.
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showSimpleDemo(Context context) {
        // No title, message, button text or listener is set on the builder before
        // buildSingleButtonDialog.
        new DialogManager()
                .newBuilder(context)
                .buildSingleButtonDialog()
                .show();
    }

    public static void showPlateRequiredDemo(Context context) {
        new DialogManager()
                .newBuilder(context)
                .setTitle("还未设置车牌")
                .setMessage("使用避开限行需先设置车牌")
                .setLeftText("确定")
                .setRightText("取消")
                .setLeftListener(DialogDemo::dismissClearWarning)
                .setRightListener(DialogInterface::dismiss)
                .buildTitledTwoButtonDialog()
                .showSafely();
    }

    public static void showLocationClearDemo(Context context) {
        TwoButtonNoTitleDialog dialog = new DialogManager()
                .newBuilder(context)
                .setMessage("清空位置分享记录？")
                .setLeftText("清空")
                .setRightText("取消")
                .setLeftListener(DialogDemo::dismissShareClear)
                .setRightListener(DialogInterface::dismiss)
                .buildTwoButtonDialog();
        dialog.showSafely();
        // The elevation change is made after the showSafely call.
        dialog.setRootContainerCLElevation(0f);
    }

    /**
     * Increments first, then wraps: from 0 the result is 1, and from 13 the value becomes 14,
     * fails the bound and resets to 1, so results stay in 1..13 when demoIndex starts inside
     * 0..13.
     */
    public static int nextDemoIndex() {
        demoIndex++;
        if (demoIndex > 13) {
            demoIndex = 1;
        }
        return demoIndex;
    }

    /**
     * This and the five helpers below only dismiss the dialog they receive; each is wired as a
     * button listener of exactly one demo, so one button's behaviour can change without touching
     * the others.
     */
    public static void dismissShareClear(DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void dismissClearWarning(DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void dismissCrashCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void dismissCrashConfirm(DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void dismissCancelClear(DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void dismissConfirmClear(DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void showLogClearDemo(Context context) {
        // Built with buildMessageDialog from a title and two button texts, with no message; the
        // accent button style is applied only after showSafely.
        ConfirmDialog dialog = new DialogManager()
                .newBuilder(context)
                .setTitle("【模拟测试】关闭日志建议清空历史日志，是否清空？")
                .setLeftText("清空并关闭")
                .setRightText("仅关闭")
                .setLeftListener(DialogDemo::dismissConfirmClear)
                .setRightListener(DialogDemo::dismissCancelClear)
                .buildMessageDialog();
        dialog.showSafely();
        dialog.applyAccentButtonStyle();
    }

    public static void showCrashDemo(Context context) {
        // Like showSimpleDemo, this calls plain show rather than showSafely.
        new DialogManager()
                .newBuilder(context)
                .setTitle("【模拟测试】崩溃提示")
                .setMessage("非常抱歉，应用发生了严重崩溃，需格式化以保证重启。")
                .setLeftText("确定")
                .setRightText("取消")
                .setLeftListener(DialogDemo::dismissCrashConfirm)
                .setRightListener(DialogDemo::dismissCrashCancel)
                .buildConfirmDialog()
                .show();
    }

    public static void showClearRecordDemo(Context context) {
        TwoBtnCommonDialog dialog = new TwoBtnCommonDialog(context, "【模拟测试】确定要清除吗？", "全部行程记录将被删除，不可恢复", "清除", "不清除");
        // Both callbacks ignore clickedDialog and dismiss the captured local dialog through its
        // own dismissSafely.
        dialog.setListener(new TwoBtnCommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog clickedDialog) {
                dialog.dismissSafely();
            }

            @Override
            public void onRightBtnClick(Dialog clickedDialog) {
                dialog.dismissSafely();
            }
        });
        dialog.showSafely();
    }
}
