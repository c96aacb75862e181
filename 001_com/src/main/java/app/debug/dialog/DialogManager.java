/*
 * Tracks open dialogs through weak references so they can all be closed at once. It also supplies
 * a builder that creates several dialog kinds, forwards caller listeners to them and registers
 * each one with the manager that made the builder. A dialog built through newBuilder is added at
 * build time and gets a manager-dismiss hook that unregisters it. dismissAll closes and clears
 * every entry in one pass. The references are weak, so an entry can read as null once its dialog
 * is collected.
 */
package app.debug.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.base.dialog.CommonConfirmMsgDialog;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DialogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.dialog.ConfirmDialog;
import ui.dialog.TwoButtonDialog;
import ui.dialog.TwoButtonNoTitleDialog;

import servicearea.ArrivalReminderDialog;

public class DialogManager {
    public static final String TAG = "b";

    /**
     * Entries can be null or hold a collected dialog, and both loops below handle either case.
     */
    public List<WeakReference<Dialog>> dialogs = new ArrayList<>();

    public void dismissAll() {
        TLog.d(TAG, "dismissAllDialog, , BaseDialogManager:" + hashCode() + ", mDialogList size:" + dialogs.size());
        // Each entry is removed through the iterator before its dialog is dismissed, so the list
        // is empty after the loop. A collected entry hands null to dismissSafely.
        for (Iterator<WeakReference<Dialog>> iterator = dialogs.iterator(); iterator.hasNext();) {
            final WeakReference<Dialog> weakReference = iterator.next();
            Dialog dialog = weakReference == null ? null : weakReference.get();
            iterator.remove();
            DialogUtils.dismissSafely(dialog);
        }
    }

    /**
     * Duplicates are not checked, so registering a dialog twice stores two entries and
     * unregisterDialog removes only the first match. A null dialog is logged and ignored.
     */
    public void registerDialog(Dialog dialog) {
        TLog.d(TAG, "registerDialog, BaseDialogManager:" + hashCode());
        if (dialog != null) {
            TLog.d(TAG, "registerDialog, dialog:" + dialog.hashCode() + ", mDialogList size:" + dialogs.size());
            WeakReference<Dialog> weakReference = new WeakReference<>(dialog);
            dialogs.add(weakReference);
        } else {
            TLog.d(TAG, "registerDialog, dialog is null");
        }
    }

    public void unregisterDialog(Dialog dialog) {
        TLog.d(TAG, "unregisterDialog, BaseDialogManager:" + hashCode());
        if (dialog != null) {
            TLog.d(TAG, "unregisterDialog, dialog:" + dialog.hashCode() + ", mDialogList size:" + dialogs.size());
            // Stops at the first entry whose referent equals the dialog, and prunes null entries
            // met on the way. Entries whose dialog was collected stay in the list, because get()
            // returns null and the equals check fails.
            for (Iterator<WeakReference<Dialog>> iterator = dialogs.iterator(); iterator.hasNext(); ) {
                final WeakReference<Dialog> weakReference = iterator.next();
                if (weakReference == null) {
                    TLog.d(TAG, "unregisterDialog, weakReference is null");
                    iterator.remove();
                    continue;
                }
                if (dialog.equals(weakReference.get())) {
                    TLog.d(TAG, "unregisterDialog, dialog equals weakReference get");
                    iterator.remove();
                    break;
                }
            }
        } else {
            TLog.d(TAG, "unregisterDialog, dialog is null");
        }
    }

    /**
     * Each builder made here carries this manager, so every dialog it builds is registered through
     * attachToManager.
     */
    public DialogBuilder newBuilder(Context context) {
        return new DialogBuilder(context).setDialogManager(this);
    }

    /**
     * Collects texts, style, the cancel flag and listeners, then one build method creates a dialog
     * from them. Unset texts and listeners stay null, while style and cancelable default to blue
     * and true. Each build call creates a new dialog from the current values.
     */
    public static class DialogBuilder {
        /**
         * Held weakly so the builder does not keep the context alive. If the context has been
         * collected, the dialog constructors receive null.
         */
        public WeakReference<Context> contextRef;

        public BaseDialog.DialogStyle style = BaseDialog.DialogStyle.BLUE;
        /**
         * No setter changes this, and only buildConfirmDialog reads it.
         */
        public BaseDialog.DialogStyle buttonStyle = BaseDialog.DialogStyle.BLUE;

        public String leftText;
        public String rightText;
        public String title;
        public String message;
        /**
         * Read only by buildConfirmDialog, which applies it to both back-key cancel and
         * touch-outside cancel.
         */
        public boolean cancelable = true;

        public CommonConfirmMsgDialog.OnDialogClickListener leftListener;
        public CommonConfirmMsgDialog.OnDialogClickListener rightListener;

        public DialogInterface.OnDismissListener dismissListener;

        public DialogManager dialogManager;

        public DialogBuilder(Context context) {
            contextRef = new WeakReference<>(context);
        }

        public DialogBuilder setDialogManager(DialogManager manager) {
            this.dialogManager = manager;
            return this;
        }

        public DialogBuilder setStyle(BaseDialog.DialogStyle style) {
            this.style = style;
            return this;
        }

        public DialogBuilder setLeftText(String text) {
            this.leftText = text;
            return this;
        }

        public DialogBuilder setRightText(String text) {
            this.rightText = text;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setLeftListener(CommonConfirmMsgDialog.OnDialogClickListener onOkClickListener) {
            this.leftListener = onOkClickListener;
            return this;
        }

        public DialogBuilder setRightListener(CommonConfirmMsgDialog.OnDialogClickListener onCancelClickListener) {
            this.rightListener = onCancelClickListener;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public TwoButtonDialog buildTitledTwoButtonDialog() {
            TwoButtonDialog dialog = new TwoButtonDialog(contextRef.get(), title, message, leftText, rightText);

            // The adapter reads leftListener and rightListener at click time, so setter calls made
            // after building still take effect. A null listener means the click is not forwarded.
            dialog.setListener(new TwoButtonDialog.TwoButtonListener() {
                @Override
                public void onLeftBtnClick(Dialog dialog) {
                    if (leftListener != null) {
                        leftListener.onClick(dialog);
                    }
                }

                @Override
                public void onRightBtnClick(Dialog dialog) {
                    if (rightListener != null) {
                        rightListener.onClick(dialog);
                    }
                }
            });

            dialog.setOnDismissListener(dismissListener);
            attachToManager(dialog);

            return dialog;
        }

        public ConfirmDialog buildMessageDialog() {
            // This dialog receives the title but not the message.
            ConfirmDialog dialog = new ConfirmDialog(contextRef.get(), title, leftText, rightText);

            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(Dialog d) {
                    if (leftListener != null) {
                        leftListener.onClick(d);
                    }
                }

                @Override
                public void onCancel(Dialog d) {
                    if (rightListener != null) {
                        rightListener.onClick(d);
                    }
                }
            });

            dialog.setOnDismissListener(dismissListener);
            attachToManager(dialog);

            return dialog;
        }

        public CommonConfirmMsgDialog buildConfirmDialog() {
            // Only this build method uses style, buttonStyle and cancelable, and it passes the two
            // listeners to the dialog directly rather than through an adapter.
            CommonConfirmMsgDialog dialog = new CommonConfirmMsgDialog(contextRef.get(), title, message, leftText, rightText, style, buttonStyle);

            dialog.setOkClickListener(leftListener);
            dialog.setCancelClickListener(rightListener);

            dialog.setOnDismissListener(dismissListener);

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            attachToManager(dialog);

            return dialog;
        }

        public TwoButtonNoTitleDialog buildTwoButtonDialog() {

            // Receives the message and no title.
            TwoButtonNoTitleDialog dialog = new TwoButtonNoTitleDialog(contextRef.get(), message, leftText, rightText);

            dialog.setListener(new TwoButtonNoTitleDialog.TwoButtonNoTitleListener() {
                @Override
                public void onLeftBtnClick(Dialog d) {
                    if (leftListener != null) {
                        leftListener.onClick(d);
                    }
                }

                @Override
                public void onRightBtnClick(Dialog d) {
                    if (rightListener != null) {
                        rightListener.onClick(d);
                    }
                }
            });

            dialog.setOnDismissListener(dismissListener);
            attachToManager(dialog);

            return dialog;
        }

        public ArrivalReminderDialog buildSingleButtonDialog() {
            ArrivalReminderDialog dialog = new ArrivalReminderDialog(contextRef.get(), message);
            // No builder click listener reaches this dialog; it gets only dismissListener and the
            // manager hook.
            dialog.setOkClickListener(null);
            dialog.setOnDismissListener(dismissListener);
            attachToManager(dialog);
            return dialog;
        }

        /**
         * Without a manager, from a builder created by the constructor rather than by newBuilder,
         * the dialog is neither registered nor given the dismiss hook. Registration happens when
         * the dialog is built, not when it is shown.
         */
        public final void attachToManager(BaseDialog dialog) {
            if (dialogManager != null) {
                dialogManager.registerDialog(dialog);
                // The hook captures the built dialog rather than the DialogInterface it receives,
                // so unregisterDialog matches the same object that was registered.
                dialog.setMgrDismissListener(dialog1 -> onDialogDismissed(dialog, dialog1));
            }
        }

        private void onDialogDismissed(BaseDialog dialog, DialogInterface di) {
            dialogManager.unregisterDialog(dialog);
        }
    }
}
