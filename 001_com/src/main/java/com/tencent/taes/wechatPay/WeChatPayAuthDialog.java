/*
 * Shows the WeChat pay dialog and ties its view to a WeChatPayViewModel. The constructor builds a
 * TaesDialogExtraParam from the order and a tagged interaction id, then builds the view model from
 * it; createViewModel hands that instance to the base dialog. Three status holders (QR code,
 * error, success) are registered as the views the base class switches between. Once the root view
 * is ready, the dialog follows the view model's UI mode for its background and close icon, starts
 * the UI flow, and closes itself three seconds after the done flag turns true.
 */
package com.tencent.taes.wechatPay;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.base.StatusViewHolder;
import com.tencent.taes.account.dialog.base.ViewModelDialog;
import com.tencent.taes.framework.R;
import com.tencent.taes.remote.api.account.bean.TaesDialogExtraParam;
import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.bean.WeChatPayOrder;
import com.tencent.taes.util.task.UIHandler;

import wechatpay.view.PayErrorHolder;
import wechatpay.view.PayQrCodeHolder;
import wechatpay.view.PaySuccessHolder;

import java.util.Map;
import java.util.Set;

public class WeChatPayAuthDialog extends ViewModelDialog<WeChatPayViewModel> {
    public final TaesDialogExtraParam extraParam;
    public WeChatPayViewModel viewModel2;

    public WeChatPayAuthDialog(@NonNull Context context, @NonNull WeChatPayOrder order, TriggerSource triggerSource,
                               String interactionId, @NonNull UIMode uiMode, @Nullable Map<String, Object> extras) {
        // The style is looked up by name at runtime in the host package; getIdentifier returns 0
        // when no such style exists.
        super(context, context.getResources().getIdentifier("BaseDialogStyle", "style", context.getPackageName()));
        // TextUtils.isEmpty also covers null. With source X and id "abc" the id becomes "X-abc";
        // with no id it is just "X". triggerSource is dereferenced on both paths, so it must not
        // be null.
        if (!TextUtils.isEmpty(interactionId)) {
            interactionId = triggerSource.name() + "-" + interactionId;
        } else {
            interactionId = triggerSource.name();
        }
        extraParam = new TaesDialogExtraParam(order, uiMode, context.getPackageName(), interactionId, extras);
        // The view model is built here with the application context, and createViewModel returns
        // this same instance.
        viewModel2 = new WeChatPayViewModel(getContext().getApplicationContext(), extraParam);
    }

    /**
     * Only UIMode.day selects the day assets; night or a null mode falls through to the dark
     * background and close icon.
     */
    private void applyUiMode(UIMode uiMode) {
        if (UIMode.day == uiMode) {
            setRootBackground(R.drawable.account_dialog_shape_day);
            setCloseIcon(R.drawable.ic_account_close_dialog_day);
        } else {
            setRootBackground(R.drawable.account_dialog_shape);
            setCloseIcon(R.drawable.ic_account_close_dialog);
        }
    }

    @Override
    public Set<? extends StatusViewHolder<WeChatPayViewModel>> getStatusViews() {
        return new StatusViewRegistry()
                .addStatusView(new PayQrCodeHolder())
                .addStatusView(new PayErrorHolder())
                .addStatusView(new PaySuccessHolder())
                .getViews();
    }

    @Override
    public WeChatPayViewModel createViewModel() {
        return viewModel2;
    }

    /**
     * The view is located in window coordinates and the touch must fall strictly inside. For a
     * view at (100, 50) sized 200x80, a touch counts as inside only for 100 < x < 300 and 50 < y <
     * 130; a touch exactly on an edge is outside. A null view is never outside.
     */
    public final boolean isOutside(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        final int[] location = new int[]{0, 0};
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int bottom = y + view.getHeight();
        int right = x + view.getWidth();
        if (event.getX() > x
                && event.getX() < right
                && event.getY() > y
                && event.getY() < bottom
        ) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean shouldDismiss = false;
        // Only an ACTION_DOWN outside the root container leads to a dismiss; the break inside the
        // if and the fall-through to default both end the switch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isOutside(rootContainer, event)) {
                    shouldDismiss = true;
                    break;
                }
            default:
                break;
        }

        // A dismissing touch is consumed here and is not passed to the base class.
        if (shouldDismiss) {
            this.dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public UIHandler handler = new UIHandler();

    @Override
    public void onRootViewReady(View rootView) {
        WeChatPayViewModel viewModel = getViewModel();
        // The UI-mode observer is attached before startUiFlow sets the first mode, so the initial
        // mode is applied too.
        viewModel.getUiModeLiveData().observeForever(uiMode -> {
            applyUiMode(uiMode);

        });
        // Dialog event 2 is broadcast before dismissing, so listeners see the close-button event.
        rootView.findViewById(R.id.taes_close_btn).setOnClickListener(v -> {
            getViewModel().sendDialogEvent(2);
            dismiss();
        });
        // By the time the done observer below is attached, doneLiveData already holds false from
        // the view model constructor. LiveData delivers that current value at once, so nothing is
        // scheduled at first.
        viewModel.startUiFlow();
        viewModel.getDoneLiveData().observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                // Each new done value cancels a close already posted, so a switch back to false
                // stops a pending dismiss, and repeated true values restart the three-second wait.
                handler.removeCallbacksAndMessages(null);
                if (aBoolean) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The done flag is read again when the timer fires, so the dialog
                            // closes only if it is still true after 3000 ms.
                            Boolean aBoolean = viewModel.getDoneLiveData().getValue();
                            Log.d("TaesBaseDialog", "PayDone#onChanged done: " + aBoolean);
                            if (aBoolean != null && aBoolean) {
                                dismiss();
                            }
                        }
                    }, 3000L);
                }

            }
        });

    }
}
