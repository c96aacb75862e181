/*
 * Shows a one-time prompt for routine map data updates and moves it through checking, downloading
 * and done states. refresh() asks the data manager for the pending update size in the background.
 * When the size is zero or the check was already done, the view hides and clears the update cache;
 * otherwise it shows itself, hides the status bar's popup source and arms the update button.
 * Either way the checked flag is then set, so later refreshes hide the prompt. Pressing update
 * runs UpdateSizeTask, whose result fills the done state and schedules dismiss, which restores the
 * status bar, hides the view and clears the cache.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeManager;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.IStatusBar;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarManager;
import com.tencent.wecarnavi.navisdk.fastui.update.model.DataSource;
import com.tencent.wecarnavi.navisdk.fastui.update.model.UpdateInfo;
import com.tencent.wecarnavi.navisdk.fastui.update.view.IUpdateView;
import com.tencent.wecarnavi.navisdk.utils.common.MapPathUtil;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;
import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutor;

//地图常规数据更新view
public class NaviDataUpdateView extends RelativeLayout implements IUpdateView {

    /**
     * Set by setDataSource; a source of any other type leaves it unchanged.
     */
    private UpdateInfo updateInfo;

    private View checkingLayout;
    private View downloadingLayout;
    private View doneLayout;

    private Button updateButton;
    private TextView sizeText;
    private TextView progressText;

    /**
     * Delivers the delayed auto-dismiss that UpdateSizeTask posts.
     */
    private Handler uiHandler;

    public NaviDataUpdateView(Context context) {
        super(context);
        uiHandler = new TaskExecutor();
        initViews();
    }

    public NaviDataUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        uiHandler = new TaskExecutor();
        initViews();
    }

    public NaviDataUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiHandler = new TaskExecutor();
        initViews();
    }

    private void initViews() {
        // Attaching to this view makes the inflated layout its content. The three state layouts
        // are toggled directly later on.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.update_layout, this, true);

        checkingLayout = root.findViewById(R.id.sdk_update_state_checking);
        downloadingLayout = root.findViewById(R.id.sdk_update_state_downloading);
        doneLayout = root.findViewById(R.id.sdk_update_state_done);

        updateButton = root.findViewById(R.id.sdk_update_button_update);
        sizeText = root.findViewById(R.id.sdk_update_text_size_owner);
        progressText = root.findViewById(R.id.sdk_update_text_size_progress);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        if (dataSource instanceof UpdateInfo) {
            updateInfo = (UpdateInfo) dataSource;
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void refresh() {
        // The size line is formatted with the app's version name before the background check
        // starts.
        sizeText.setText(String.format(AppContext.getContext().getString(R.string.offline_data_update_offline_data_size), PackageUtils.getVersionName()));
        new TNAsyncTask() {
            @Override
            protected Object doInBackground(Object... params) {
                // Called with false here and with true in UpdateSizeTask. This result is used only
                // for the zero test in onPostExecute.
                return NaviCore.getDataManager().getUpdateSize(false);
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Either a zero size or an earlier completed check hides the prompt. For example,
                // a non-zero pending size after a previous check still hides it and clears the
                // cache.
                if (0 == (Long) o ||NaviCore.getSettings().isDataUpdateChecked()) {
                    setVisibility(View.GONE);
                    clearUpdateCache();
                } else {
                    StatusBarManager.getInstance().getStatusBar().setVisible(false, IStatusBar.Source.STATUS_BAR_POP);
                    setVisibility(View.VISIBLE);
                    // The listener is set each time the prompt is shown, and each press starts a
                    // new task.
                    updateButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MapHomeManager.getInstance().notifyDataUpdate();
                            new UpdateSizeTask().execute();
                        }
                    });
                }
                // Set after both branches, so the prompt shows at most once while this setting
                // stays true.
                NaviCore.getSettings().setDataUpdateChecked(true);
            }
        }.execute();
    }

    private void clearUpdateCache() {
        new TNAsyncTask() {
            @Override
            protected Object doInBackground(Object... params) {
                NaviCore.getDataManager().clearCache();
                return null;
            }
        }.execute();
    }

    /**
     * Runs the actual update request off the main thread. The pre- and post-execute steps switch
     * the visible state layout on the main thread.
     */
    class UpdateSizeTask extends AsyncTask<Void, Integer, Long> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Marks the check done at press time, so a later refresh hides the prompt.
            NaviCore.getSettings().setDataUpdateChecked(true);
            checkingLayout.setVisibility(View.GONE);
            downloadingLayout.setVisibility(View.VISIBLE);
            // Makes the done layout clickable, so the user can dismiss before the five-second
            // timer fires.
            doneLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        protected Long doInBackground(Void... params) {
            return NaviCore.getDataManager().getUpdateSize(true);
        }

        @Override
        protected void onPostExecute(Long totalSum) {
            super.onPostExecute(totalSum);
            // A zero total formats the done message with an empty string in place of a size.
            if (totalSum == 0) {
                progressText.setText(String.format(AppContext.getContext().getString(R.string.sdk_update_update_done), ""));
            } else {
                progressText.setText(String.format(AppContext.getContext().getString(R.string.sdk_update_update_done), String.valueOf(MapPathUtil.formatSize(totalSum, false))));
            }
            checkingLayout.setVisibility(View.GONE);
            downloadingLayout.setVisibility(View.GONE);
            doneLayout.setVisibility(View.VISIBLE);
            // Dismisses automatically 5000 ms after the done state appears.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 5000);
        }
    }
    /**
     * Undoes what showing the prompt did: it shows the status bar popup source again, hides the
     * view and clears the update cache in the background.
     */
    private void dismiss() {
        StatusBarManager.getInstance().getStatusBar().setVisible(true, IStatusBar.Source.STATUS_BAR_POP);
        setVisibility(View.GONE);
        clearUpdateCache();
    }
}
