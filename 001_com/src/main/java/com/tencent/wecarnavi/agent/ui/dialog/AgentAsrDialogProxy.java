/*
 * Wraps a confirm dialog so that it can also be answered by voice. Construction registers a
 * confirm/cancel wake-up scene on the agent's map scene. A spoken confirm or cancel stops speech
 * output, then runs the dialog's own confirm or cancel on the main thread. If the map scene id is
 * not yet available, registration is retried once a second. Dismissing the dialog stops further
 * retries and unregisters the scene, and showing it sends a local broadcast with status 1000.
 */
package com.tencent.wecarnavi.agent.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.wakeup.WakeUpEventManager;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

public class AgentAsrDialogProxy {

    private ConfirmDialog dialog;
    private String sceneId;
    /**
     * Attempts left for registration. registerAsrScene decrements it before checking, so starting
     * from 3 it allows at most four attempts: a retry is queued at 2, 1 and 0, and none at -1.
     */
    private int mRetry;
    /**
     * Set by the dismiss listener. A pending retry checks it, so no scene gets registered for a
     * dialog that is already gone.
     */
    private boolean mDismissed;

    public AgentAsrDialogProxy(Context context) {
        dialog = ConfirmDialog.create(context);
        dialog.setPositiveText(context.getString(R.string.agent_sure));
        dialog.setup();
        dialog.setNegativeText(context.getString(R.string.agent_cancel));
        mRetry = 3;
        registerAsrScene();
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDismissed = true;
                // sceneId is null when registration never succeeded, so there is nothing to
                // unregister. Clearing it keeps a second dismiss from unregistering twice.
                if (sceneId != null) {
                    TMapAutoAgent.getInstance().unregisterSubWakeupScene(sceneId);
                    sceneId = null;
                }
            }
        });
    }

    private void registerAsrScene() {
        mRetry --;
        if(TextUtils.isEmpty(TMapAutoAgent.getInstance().getMapSceneId())){
            LogUtils2.e("Agent", "MapSceneId is empty");
                if(mRetry >=0) {
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mDismissed) {
                                registerAsrScene();
                            }
                        }
                    }, 1000);
                }
            return;
        }
        sceneId = TMapAutoAgent.getInstance().registerConfirmCancelWakeupScene(TMapAutoAgent.getInstance().getMapSceneId(), true, new WakeUpEventManager.IAsrCallback() {
            @Override
            public void OnConfirm() {
                // The dialog is touched only inside runOnMain, so the thread the voice callback
                // arrives on does not matter for the dialog call.
                TMapAutoAgent.getInstance().stopTTS();
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        dialog.onConfirm();
                    }
                });
            }

            @Override
            public void OnCancel() {
                TMapAutoAgent.getInstance().stopTTS();
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        dialog.onCancel();
                    }
                });
            }
        });
    }

    public void setOnClickBtnListener(ConfirmDialog.ConfirmDialogListener listener) {
        dialog.setConfirmListener(listener);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void show() {
        dialog.show();
        sendDialogShowBroadCast(1000);
    }


    private void sendDialogShowBroadCast(int status) {
        // Uses the same action, extra key and value shape as SRWidgetDialog's broadcast. This
        // class sends only the show status.
        Intent intent = new Intent("action.notity.poi.dialog.show");
        intent.putExtra("NOTIFICATION_TYPE_POI_DIALOG_KEY", status);
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
    }
}
