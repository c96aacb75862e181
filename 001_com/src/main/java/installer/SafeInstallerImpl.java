/*
 * Installs the items one at a time. Each item stays at the head of pending until finish takes it
 * off and starts the next one. startInstall saves the whole list first and installNext clears it
 * only when pending is empty, so an interrupted run can be restored. Each item is installed either
 * with "pm install" on a worker thread, after prepareCmdInstall, or through the system installer
 * screen. The installer screen's result arrives through onInstallResult or onInstallNotify, and
 * both lead to finish.
 */
package installer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.storage.InstalledDataStorage;
import com.tencent.sota.storage.InstalledDataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Installs the items one after another, by the system installer page or by the pm command, and
 * keeps the list until all are done so an interrupted run can be restored.
 */
public class SafeInstallerImpl implements SafeInstaller {
    public static final int REQUEST_CODE_INSTALL = 1001;
    public static final String STATE_SUCCESS = "SUCCESS";

    public final InstallTaskListener listener;
    /**
     * The head is the item being installed; it is removed only by finish.
     */
    public final LinkedList<SotaUpdateItemBean> pending = new LinkedList<>();
    public InstalledDataStore store;
    public Context context;
    public boolean cmdInstall = false;
    public boolean autoStart = false;

    public SafeInstallerImpl(InstallTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(Application application) {
        context = application;
        store = new InstalledDataStorage(application);
    }

    /**
     * Creates the store on demand so the restore calls work even when init was never called.
     */
    public InstalledDataStore getStore(Context ctx) {
        if (store == null) {
            store = new InstalledDataStorage(ctx.getApplicationContext());
        }
        return store;
    }

    @Override
    public boolean hasRestoreInstallItem(Context ctx) {
        List<SotaUpdateItemBean> items = getStore(ctx).load();
        return items != null && !items.isEmpty();
    }

    @Override
    public void restoreInstall(Context ctx) {
        // Restarts from the full saved list with autoStart off; items already installed before the
        // break are installed again.
        startInstall(ctx, false, getStore(ctx).load());
    }

    @Override
    public void prepareCmdInstall() {
        cmdInstall = true;
    }

    @Override
    public synchronized void startInstall(Context ctx, boolean autoStart, List<SotaUpdateItemBean> items) {
        if (items == null || items.isEmpty()) {
            listener.onInstallTaskStartFailed("install list is empty");
            return;
        }
        context = ctx;
        this.autoStart = autoStart;
        // A copy is saved, so later changes to the caller's list do not change what a restore will
        // load.
        getStore(ctx).save(new ArrayList<>(items));
        pending.clear();
        pending.addAll(items);
        installNext();
    }

    public synchronized void installNext() {
        // peek, not poll: the item stays at the head so finish can check that a result belongs to
        // it.
        SotaUpdateItemBean item = pending.peek();
        if (item == null) {
            getStore(context).clear();
            listener.onInstallTaskCompleted();
            return;
        }
        File apk = item.getApkFile();
        // A missing file counts as a failure without a start callback, and the run moves on to the
        // next item.
        if (!apk.exists()) {
            finish(item, false, "apk not found: " + apk.getPath());
            return;
        }
        listener.onInstallTaskStart(item);
        if (cmdInstall) {
            // exec and waitFor block, so they run off the caller's thread; finish is synchronized
            // and is called from this thread.
            new Thread(() -> {
                boolean ok;
                String log;
                Process process = null;
                try {
                    process = Runtime.getRuntime().exec(new String[]{"pm", "install", "-r", apk.getPath()});
                    // Exit code 0 counts as success.
                    ok = process.waitFor() == 0;
                    log = "pm install exit " + process.exitValue();
                } catch (Exception e) {
                    ok = false;
                    log = String.valueOf(e);
                } finally {
                    if (process != null) {
                        // Frees the process in both the success and the exception case.
                        process.destroy();
                    }
                }
                finish(item, ok, log);
            }).start();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE, Uri.fromFile(apk));
        // Asks the installer screen to return a result, which reaches onInstallResult when the
        // screen was started for a result.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_INSTALL);
        } else {
            // Starting an activity from a context that is not an Activity needs a new task; the
            // result then comes back only through onInstallNotify.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public synchronized void finish(SotaUpdateItemBean item, boolean success, String log) {
        // Results for anything other than the current head are ignored, compared by reference, so
        // a result counts only once for its item.
        if (item == null || pending.peek() != item) {
            return;
        }
        pending.poll();
        if (success) {
            listener.onInstallTaskSuccess(item);
            if (autoStart) {
                // With autoStart on, the newly installed package is launched if it has a launcher
                // entry.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(item.pkgName);
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
            }
        } else {
            listener.onInstallTaskFailed(item, log);
        }
        // Moves on whether the item succeeded or failed, so one failure does not stop the rest of
        // the list.
        installNext();
    }

    @Override
    public void onInstallResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_INSTALL) {
            // Applies to whatever item is at the head when the result arrives; RESULT_OK counts as
            // success.
            finish(pending.peek(), resultCode == Activity.RESULT_OK, "install result " + resultCode);
        }
    }

    @Override
    public void onInstallNotify(String state, String message, String pkgName) {
        SotaUpdateItemBean item = pending.peek();
        if (item != null && pkgName.equals(item.pkgName)) {
            // Only a notice whose package matches the head item counts; "SUCCESS" is matched
            // ignoring case, and the message becomes the log.
            finish(item, STATE_SUCCESS.equalsIgnoreCase(state), message);
        }
    }
}
