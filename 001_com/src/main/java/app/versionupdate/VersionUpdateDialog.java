/*
 * Shows a dialog that offers an update. onCreate inflates the layout, finds the views, fills them
 * from the bean given to the constructor and sizes the card to the screen orientation. The release
 * notes arrive as one string, which parseReleaseNotes splits into lines for ReleaseNoteAdapter.
 * Confirm and cancel, whether from the buttons or from a system cancel, go through reportConfirm
 * and reportCancel. Each of these notifies the reminder event first and then the listener set with
 * setListener. Neither button dismisses the dialog here, so closing it after a choice is left to
 * the listener.
 */
package app.versionupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navipartner.R;
import com.tencent.sota.bean.SotaExternalBean;
import com.tencent.sota.reminder.ISotaReminderEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import app.display.DisplayUtil;

public class VersionUpdateDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "SotaUpdateDialog";

    public TextView titleView;
    public TextView versionView;
    public TextView sizeView;
    public RecyclerView releaseNoteList;

    public Button confirmButton;
    public Button cancelButton;
    public VersionUpdateListener listener;
    public ISotaReminderEvent reminderEvent;

    public SotaExternalBean externalBean;

    public Point screenSize = null;
    /**
     * The views stay null until onCreate runs, so bindData and adjustWidth must not be called
     * before it.
     */
    public VersionUpdateDialog(@NonNull Context context, @NonNull ISotaReminderEvent reminderEvent, @NonNull SotaExternalBean externalBean) {
        super(context);
        this.reminderEvent = reminderEvent;
        this.externalBean = externalBean;

        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
    }

    /**
     * Assumes the title's parent is a LinearLayout laid out in a FrameLayout; any other layout
     * makes these casts throw. In portrait the width is the screen width less dp_60, e.g. 1080 px
     * minus 180 px gives 900 px. Landscape uses the fixed dp_840 size.
     */
    public final void adjustWidth() {
        LinearLayout rootView = (LinearLayout)titleView.getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();

        if (Configuration.ORIENTATION_PORTRAIT == getContext().getResources().getConfiguration().orientation) {
            params.width = DisplayUtil.getScreenWidth(getContext())
                    - getContext().getResources().getDimensionPixelOffset(R.dimen.dp_60);
        } else {
            params.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_840);
        }
        rootView.setLayoutParams(params);
    }

    public final void bindData(@NonNull final SotaExternalBean sotaExternalBean) {
        titleView.setText(sotaExternalBean.extraTitle);
        // The version gets a "V" prefix, e.g. 2.3.1 becomes V2.3.1. The size text follows isPatch:
        // the patch size for patches and the full size otherwise.
        versionView.setText("V" + sotaExternalBean.extraVersion);
        sizeView.setText(sotaExternalBean.isPatch ? sotaExternalBean.extraPatchFileSize : sotaExternalBean.extraFullFileSize);

        // The list starts empty, so a blank note gives an adapter with zero rows rather than a
        // null list.
        final List<String> updateContentList = new ArrayList<>(10);
        TLog.e(TAG, "externalBean.extraReleaseNote=" + sotaExternalBean.extraReleaseNote);
        if (!TextUtils.isEmpty(sotaExternalBean.extraReleaseNote)) {
            parseReleaseNotes(updateContentList, sotaExternalBean.extraReleaseNote);
        }
        TLog.e(TAG, "externalBean updateContentList=" + updateContentList);
        // A new layout manager and adapter are set on each call, replacing any rows shown before.
        releaseNoteList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        releaseNoteList.setAdapter(new ReleaseNoteAdapter(getContext(), updateContentList));
    }

    // Splits the note on escaped "\n" sequences and real line breaks, keeping non-blank lines
    public final void parseReleaseNotes(@NonNull final List<String> notes, @NonNull final String sep) {
        // sep holds the note text itself. Literal backslash-n pairs first become real newlines,
        // and then both \n and \r act as delimiters, so CR LF counts as one break and empty lines
        // produce no token. For example, text holding Fix A, a literal backslash-n, Fix B, CR LF,
        // two spaces, LF, Fix C yields Fix A, Fix B and Fix C.
        final StringTokenizer tokenizer = new StringTokenizer(sep.replace("\\n", "\n"), "\n\r");
        String key = null;
        while (tokenizer.hasMoreElements()) {
            try {
                key = tokenizer.nextToken();
            } catch (Exception e) {
                TLog.e(TAG, "makeDialogItems", e);
                key = null;
            }

            if (key != null) {
                key = key.trim();

                if (key.length() > 0) {
                    // Results are appended, and the caller's list is not cleared first. Trimming
                    // drops lines made only of spaces.
                    notes.add(key);
                }
            }
        }
    }

    /**
     * Used by the system cancel listener, so it takes the same path as the cancel button.
     */
    public static void cancelDialog(@NonNull VersionUpdateDialog dialog) {
        dialog.reportCancel();
    }

    /**
     * Either callback may be null and is then skipped.
     */
    public final void reportCancel() {
        if (reminderEvent != null) {
            reminderEvent.onSotaUpdateCancel();
        }

        if (listener != null) {
            listener.onCancel2(this);
        }
    }

    public final void reportConfirm() {
        // Without a network only a toast is shown and neither callback runs, so the dialog stays
        // open for another try.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            ToastUtil.show(getContext(), R.string.partner_no_network_tips);
            return;
        }

        if (reminderEvent != null) {
            reminderEvent.onSotaUpdateConfirm();
        }

        if (listener != null) {
            listener.onConfirm(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on any view other than the two buttons are ignored.
        final int id = view.getId();
        if (id == R.id.btn_confirm) {
            reportConfirm();
        } else if (id == R.id.btn_cancel) {
            reportCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner_dialog_version_update);

        titleView = findViewById(R.id.txtv_title);
        versionView = findViewById(R.id.txtv_new_version);
        sizeView = findViewById(R.id.txtv_new_version_size);
        releaseNoteList = findViewById(R.id.recyclerview_update_content);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);

        // Data is bound before the click listeners are attached, using the bean given to the
        // constructor.
        if (externalBean != null) {
            bindData(externalBean);
        }

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // A system cancel, such as a back press, runs the same reportCancel path as the cancel
        // button, so both notify the event and the listener.
        setOnCancelListener(dialog -> {
            TLog.e(TAG, "onCancel");
            cancelDialog(VersionUpdateDialog.this);
        });

        // Runs last because it needs titleView, which findViewById has just set.
        adjustWidth();
    }

    @Override
    public void setCancelMessage(@Nullable Message cancelMessage) {
        super.setCancelMessage(cancelMessage);
    }

    public void setListener(VersionUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives this dialog, so the receiver can dismiss it.
     */
    public interface VersionUpdateListener {
        void onConfirm(Dialog dialog);

        void onCancel2(Dialog dialog);
    }
}
