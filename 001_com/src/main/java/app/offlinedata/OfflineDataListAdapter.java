/*
 * Drives an expandable list of offline data download items: each group is an entry of items and
 * its children are that entry's sub-list. Row state is pushed in by download id: bindItemById and
 * bindProgressById look up the item through the presenter and the row holder in holders, then set
 * the action button's label, style and click action from the item's status. A tap goes through
 * onItemAction, which builds a two-button dialog chosen by status and stores it in the shared
 * dialog field. It then tags that dialog with the item's download id and shows it, so
 * dismissDialogIfRemoved and dismissDialog can close it later. Every button and dialog action ends
 * in a call on the presenter.
 */
package app.offlinedata;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.diagnosis.DiagnosisManager;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.taes.util.ClickUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.debug.dialog.DialogManager;
import app.util.ActivityTracker;
import app.skin3.ResourceUtils2;
import ui.dialog.TwoButtonDialog;

/**
 * Subclasses must supply the group and child view methods of BaseExpandableListAdapter, which this
 * class leaves abstract, and handleProvinceItem if province rows need binding.
 */
public abstract class OfflineDataListAdapter extends BaseExpandableListAdapter {
    /**
     * Looks up items by download id and receives every download, pause, resume, cancel and remove
     * request made from rows and dialogs.
     */
    public OfflineDataPresenter controller;
    /**
     * The group rows, where group position is the list index; setItems swaps in a whole new list
     * rather than copying into this one.
     */
    public CopyOnWriteArrayList<DownloadDataItem> items = new CopyOnWriteArrayList<>();
    /**
     * Row holders keyed by download id; this class only reads it, so a row is updated by id only
     * if a holder was stored under that id.
     */
    public HashMap<Integer, ViewHolder> holders = new HashMap<>();
    public DialogManager dialogBuilder = new DialogManager();
    public Context context;
    /**
     * The last dialog built; each new dialog overwrites it, and dismissDialog and
     * dismissDialogIfRemoved act only on this one.
     */
    public TwoButtonDialog dialog;
    /**
     * One decimal place for sizes, for example 1.5 or 50.0.
     */
    public DecimalFormat sizeFormat = new DecimalFormat("0.0");

    public OfflineDataListAdapter(OfflineDataPresenter controller, Context appContext) {
        this.controller = controller;
        this.context = appContext;
    }

    public static class ViewHolder {
        public View rootView;
        public View rowView;

        public TextView nameText;
        public TextView sizeText;

        public TextView hintText;
        public TextView progressText;

        @Nullable
        public View optionalView;
        @Nullable
        public View optionalIconView;

        public View actionButton;
        public TextView actionText;

        /**
         * Must equal the key the holder is stored under in holders, or bind-by-id calls skip the
         * row.
         */
        public int downloadId;
    }

    /**
     * 根据downloadid 绑定相对应的行
     */
    public void bindItemById(int id) {
        // The item is fetched before the holder check; a null item passes the check and then
        // bindItemStatus returns without touching the row.
        DownloadDataItem item = controller.findDownloadItem(id);
        ViewHolder viewHolder = holders.get(id);
        // Skips ids with no stored holder, and holders whose downloadId no longer matches the id
        // they were stored under.
        if (viewHolder == null || viewHolder.downloadId != id) {
            TLog.d("BaseOfflineDataListAdapter", "current viewHolder.mTag != downloadId");
            return;
        }
        bindItemStatus(item, viewHolder);
    }

    /**
     * Only items that are provinces and not the country go to handleProvinceItem; country items
     * and all others use the city binding.
     */
    public void bindItemStatus(DownloadDataItem item, ViewHolder viewHolder) {
        if (item == null) {
            return;
        }
        if (!item.isCountry() && item.isProvince()) {
            handleProvinceItem(item, viewHolder);
        } else {
            handleCityItem(item, viewHolder);
        }
    }

    public void handleProvinceItem(DownloadDataItem item, ViewHolder viewHolder) {
        // 默认不处理，子类可覆盖
    }

    /**
     * Each handled status first resets the button style, then sets the label and replaces the
     * click listener. This matters because holders are reused and would otherwise keep the
     * previous item's action. Any status not listed leaves the button exactly as the last binding
     * set it. Every listener checks ClickUtils.isSingleClick, so a quick repeat tap sends no
     * second request.
     */
    public final void handleCityItem(DownloadDataItem country, ViewHolder viewHolder) {
        TLog.d("BaseOfflineDataListAdapter", "handleStatusOfCityItem " + country.getDistrictName() + ",status = " + country.getDataStatus());
        switch (country.getDataStatus()) {
            // Status 0 and status 3 both request a download on tap; they differ only in the label.
            case 0:
                updateButtonStyle(viewHolder, false, false, false);
                viewHolder.actionText.setText("下载");
                viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickUtils.isSingleClick()){
                            controller.requestDownload(country.getDownloadId());
                        }
                    }
                });
                break;
            // Both statuses show a percentage instead of a label; bindProgressStatus picks which
            // progress value to show.
            case 1:
            case 4:
                bindProgressStatus(country, viewHolder);
                break;
            // Finished style with no background and no listener, so tapping the row's button does
            // nothing.
            case 2:
                updateButtonStyle(viewHolder, false, true, false);
                viewHolder.actionText.setText("已下载");
                viewHolder.actionButton.setOnClickListener(null);
                break;
            case 3:
                updateButtonStyle(viewHolder, false, false, false);
                viewHolder.actionText.setText("更新");
                viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickUtils.isSingleClick()){
                            controller.requestDownload(country.getDownloadId());
                        }
                    }
                });
                break;
            // Shows the waiting label, but a tap pauses the queued item.
            case 5:
            case 8:
                updateButtonStyle(viewHolder, false, false, false);
                viewHolder.actionText.setText("等待中");
                viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickUtils.isSingleClick()){
                            controller.pauseDownload(country.getDownloadId());
                        }
                    }
                });
                break;
            case 7:
            case 9:
                updateButtonStyle(viewHolder, false, false, false);
                viewHolder.actionText.setText("继续");
                viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickUtils.isSingleClick()){
                            controller.resumeDownload(country.getDownloadId());
                        }
                    }
                });
                break;
            // Unpacking uses the same borderless style as finished, and tapping does nothing.
            case 11:
                updateButtonStyle(viewHolder, false, false, true);
                viewHolder.actionText.setText("解压中");
                viewHolder.actionButton.setOnClickListener(null);
                break;
            default:
                break;
        }
    }

    /**
     * Progress is read as tenths of a percent: a download progress of 537 shows "53.7%". Status 1
     * uses download progress and status 4 uses update progress. Any other status, which can reach
     * here through bindProgressById, shows "0.0%". A tap pauses the item whatever its status.
     */
    public void bindProgressStatus(DownloadDataItem item, ViewHolder viewHolder) {
        if (item == null) {
            return;
        }
        updateButtonStyle(viewHolder, true, false, false);
        int progress = 0;
        if (item.getDataStatus() == 1) {
            progress = item.getDownloadProgress();
        } else if (item.getDataStatus() == 4) {
            progress = item.getUpdateProgress();
        }
        viewHolder.progressText.setText(progress / 10f + "%");
        viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isSingleClick()){
                    controller.pauseDownload(item.getDownloadId());
                }
            }
        });
    }

    /**
     * 更新Button的样式
     */
    public final void updateButtonStyle(ViewHolder viewHolder, boolean isDownloading, boolean isFinished, boolean isUnpacking) {

        // The button's parent must lay it out with RelativeLayout.LayoutParams, or this cast
        // throws. The fixed size is set on every call so a reused row that was wrap-content in the
        // finished or unpacking style gets its full size back.
        RelativeLayout.LayoutParams actionParams = (RelativeLayout.LayoutParams) viewHolder.actionButton.getLayoutParams();
        actionParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_132);
        actionParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp_66);

        // isDownloading wins over the other flags: the progress text replaces the label and the
        // button keeps its background.
        if (isDownloading) {
            viewHolder.actionButton.setBackground(getDrawable(R.drawable.bg_offlinedata_bt));
            viewHolder.progressText.setVisibility(View.VISIBLE);
            viewHolder.actionText.setVisibility(View.GONE);
            viewHolder.actionText.setTextColor(getColor(R.color.text_main_highlight));
            viewHolder.actionText.setTextAppearance(R.style.B1_28_500);
        } else if (isFinished||isUnpacking) {
            viewHolder.actionButton.setBackground(null);
            viewHolder.progressText.setVisibility(View.GONE);
            viewHolder.actionText.setVisibility(View.VISIBLE);
            viewHolder.actionText.setTextColor(getColor(R.color.text_main_major));
            viewHolder.actionText.setTextAppearance(R.style.B2_24_400);

            actionParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            actionParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            viewHolder.actionButton.setBackground(getDrawable(R.drawable.bg_offlinedata_bt));
            viewHolder.progressText.setVisibility(View.GONE);
            viewHolder.actionText.setVisibility(View.VISIBLE);
            viewHolder.actionText.setTextColor(getColor(R.color.text_main_highlight));
            viewHolder.actionText.setTextAppearance(R.style.B1_28_500);
        }
        // Changing the fields of the params object does not by itself trigger a new layout;
        // setting it back makes the new size take effect.
        viewHolder.actionButton.setLayoutParams(actionParams);
    }

    /**
     * 根据数据状态创建对应的操作对话框，无法创建时返回false
     */
    public final boolean showDialogForItem(DownloadDataItem item) {
        // Returns false without building anything when there is no live activity, or when the
        // status matches no case below. On false, the field dialog keeps whatever it held before.
        // On true the dialog is only built; onItemAction tags it and shows it.
        Activity activity = ActivityTracker.getLastStartedActivity();
        if (!isActivityAlive(activity)) {
            return false;
        }
        // Size and message are computed for every status, although status 2 replaces the message
        // below.
        long dataSize = getDataSize(item);
        String dialogMessage = getUndownloadDialogContent(item, dataSize);
        String title = getItemName(item);
        int dataStatus = item.getDataStatus();
        String rightBtnText;
        // The default left label stays in use only for status 9, because every other case sets its
        // own.
        String leftBtnText = "取消更新";
        switch (dataStatus) {
            case 0:
                rightBtnText = "开始下载";
                leftBtnText = "取消下载";
                // Cancel here only logs and closes; start logs a confirm and requests the
                // download.
                dialog = dialogBuilder.newBuilder(activity)
                        .setTitle(title)
                        .setMessage(dialogMessage)
                        .setRightText(rightBtnText)
                        .setLeftText(leftBtnText)
                        .setRightListener(dlg -> onStartDownloadConfirm(item, dlg))
                        .setLeftListener(dlg -> onDownloadCancelled(dlg))
                        .buildTitledTwoButtonDialog();
                return true;
            // The left "删除" button removes the download instead of closing the dialog without an
            // action.
            case 3:
                rightBtnText = "更新";
                leftBtnText = "删除";
                dialog = dialogBuilder.newBuilder(activity)
                        .setTitle(title)
                        .setMessage(dialogMessage)
                        .setRightText(rightBtnText)
                        .setLeftText(leftBtnText)
                        .setRightListener(dlg -> onUpdateConfirm(item, dlg))
                        .setLeftListener(dlg -> onUpdateDeleteCancel(item, dlg))
                        .buildTitledTwoButtonDialog();
                return true;
            case 2:
                rightBtnText = "删除";
                leftBtnText = "取消";
                // Status 2 asks to delete instead of showing the size message, for example "删除" +
                // name + "数据?".
                dialogMessage = "删除" + title + "数据?";
                dialog = dialogBuilder.newBuilder(activity)
                        .setTitle(title)
                        .setMessage(dialogMessage)
                        .setRightText(rightBtnText)
                        .setLeftText(leftBtnText)
                        .setRightListener(dlg -> onDeleteConfirm(item, dlg))
                        .setLeftListener(dlg -> onDeleteCancel(dlg))
                        .buildTitledTwoButtonDialog();
                return true;
            case 1:
            case 5:
            case 4:
            case 8:
                // Statuses 4 and 8 get update labels and statuses 1 and 5 get download labels.
                // Both pause on the right button and cancel the download on the left.
                if (dataStatus == 4 || dataStatus == 8) {
                    rightBtnText = "暂停更新";
                    leftBtnText = "取消更新";
                } else {
                    rightBtnText = "暂停下载";
                    leftBtnText = "取消下载";
                }
                dialog = dialogBuilder.newBuilder(activity)
                        .setTitle(title)
                        .setMessage(dialogMessage)
                        .setRightText(rightBtnText)
                        .setLeftText(leftBtnText)
                        .setRightListener(dlg -> onPauseOrWaitConfirm(item, dlg))
                        .setLeftListener(dlg -> onDownloadCancel(item, dlg))
                        .buildTitledTwoButtonDialog();
                return true;
            case 7:
            case 9:
                // Status 9 keeps the default left label "取消更新"; status 7 uses "取消下载". Both resume
                // on the right and cancel on the left.
                if (dataStatus == 9) {
                    rightBtnText = "继续更新";
                } else {
                    rightBtnText = "继续下载";
                    leftBtnText = "取消下载";
                }
                dialog = dialogBuilder.newBuilder(activity)
                        .setTitle(title)
                        .setMessage(dialogMessage)
                        .setRightText(rightBtnText)
                        .setLeftText(leftBtnText)
                        .setRightListener(dlg -> onContinueConfirm(item, dlg))
                        .setLeftListener(dlg -> onCancelDownload(item, dlg))
                        .buildTitledTwoButtonDialog();
                return true;
            default:
                return false;
        }
    }

    // 下载未下载数据时的提示框
    public final String getUndownloadDialogContent(DownloadDataItem item, long dataSize) {
        // Country items use their own string resource. The size is passed in parentheses, so
        // 52428800 bytes gives "(50.0MB)".
        String content = null;
        if(item.isCountry()){
             content=context.getString(R.string.offlinedata_country_undownload_dialog_content,"("+formatSize(dataSize)+")");
        }else{
            content =context.getString(R.string.offlinedata_undownload_dialog_content,"("+formatSize(dataSize)+")");
        }
        return content;
    }
    /**
     * 计算要下载的数据大小
     *
     * @param item downloaditem
     * @return 下载大小
     */
    public long getDataSize(DownloadDataItem item) {
        // An item whose download id equals its parent id is fetched again from the presenter
        // before its sizes are read.
        if(item.getDownloadId()==item.getParentDownloadId()){
            TLog.d("BaseOfflineDataListAdapter", "downloadDataItem.getDownloadId()== downloadDataItem.getParentDownloadId()");
            item = controller.findDownloadItem(item.getDownloadId());
        }
        TLog.d("BaseOfflineDataListAdapter", "getDataSize,dataStatus:" + item.getDataStatus() + ",name:"
                + item.getDistrictName() + ",dataSize:" + item.getDataSize() + ",updateSize:" + item.getUpdateSize());
        // Falls back to the update size when the data size is 0. For example, data size 0 and
        // update size 2097152 returns 2097152.
        return item.getDataSize() == 0 ? item.getUpdateSize() : item.getDataSize();
    }

    public String formatSize(long dataSize) {
        // Bytes are divided by 1024 twice. For example, 52428800 gives "50.0MB", while 1610612736
        // gives 1536, which is at least 1024, so it prints as "1.5G".
        double dataSize1 = (double) dataSize / 1024 / 1024;
        if (dataSize1 >= 1024) {
            return sizeFormat.format(dataSize1 / 1024) + "G";
        } else {
            return sizeFormat.format(dataSize1) + "MB";
        }
    }

    /**
     * Country items always get the fixed label "基础功能包" instead of their district name.
     */
    public final String getItemName(DownloadDataItem item) {
        String name ;
         if(item.isCountry()){
             name = "基础功能包";
         }else{
             name = item.getDistrictName();
         }
        return name;
    }

    private void onPauseOrWaitConfirm(DownloadDataItem item, DialogInterface dialog) {
        controller.pauseDownload(item.getDownloadId());
        dialog.dismiss();
    }

    /**
     * 开始下载
     *
     * @param dialog       dialog
     */
    private void onStartDownloadConfirm(DownloadDataItem item, DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(com.tencent.navicommon.common.UserOperation.DIALOG_CONFIRM);
        controller.requestDownload(item.getDownloadId());
        dialog.dismiss();
    }

    /**
     * Only logs the cancel and closes; no download state changes.
     */
    public static void onDownloadCancelled(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(com.tencent.navicommon.common.UserOperation.DIALOG_CANCEL);
        dialog.dismiss();
    }

    private void onDownloadCancel(DownloadDataItem item, DialogInterface dialog) {
        controller.cancelDownloading(item.getDownloadId());
        dialog.dismiss();
    }

    public static void onDeleteCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

    private void onDeleteConfirm(DownloadDataItem item, DialogInterface dialog) {
        controller.removeDownload(item.getDownloadId());
        dialog.dismiss();
    }

    private void onContinueConfirm(DownloadDataItem item, DialogInterface dialog) {
        controller.resumeDownload(item.getDownloadId());
        dialog.dismiss();
    }

    private void onCancelDownload(DownloadDataItem item, DialogInterface dialog) {
        controller.cancelDownloading(item.getDownloadId());
        dialog.dismiss();
    }

    /**
     * Bound to the left "删除" button of status 3, so despite its name it removes the download.
     */
    private void onUpdateDeleteCancel(DownloadDataItem item, DialogInterface dialog) {
        controller.removeDownload(item.getDownloadId());
        dialog.dismiss();
    }

    private void onUpdateConfirm(DownloadDataItem item, DialogInterface dialog) {
        controller.requestDownload(item.getDownloadId());
        dialog.dismiss();
    }

    public void dismissDialog() {
        // Reads the field once so the null check and the dismiss use the same dialog; the field
        // still refers to it afterwards.
        BaseDialog current = dialog;
        if (current != null) {
            current.dismiss();
        }
    }

    /**
     * Ids are just positions, as getGroupId and getChildId show, so they change when the list
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public DownloadDataItem getChild(int groupPosition, int childPosition) {
        // Returns null when the group is missing, its sub-list is null, or childPosition is not
        // below the sub-list size.
        DownloadDataItem parent = getGroup(groupPosition);
        if (parent != null) {
            List<DownloadDataItem> list = parent.getSubList();
            if (list != null && list.size() > childPosition) {
                return list.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        DownloadDataItem parent = getGroup(groupPosition);
        if (parent != null) {
            List<DownloadDataItem> list = parent.getSubList();
            if (list != null) {
                return list.size();
            }
        }
        return 0;
    }

    @Override
    public DownloadDataItem getGroup(int groupPosition) {
        // Null or out-of-range positions give null instead of throwing, because setItems may have
        // replaced the list.
        if (items != null && items.size() > groupPosition) {
            return items.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Closes the current dialog only when the item now has status 2 and the dialog was tagged with
     * this item's id in onItemAction.
     */
    public void dismissDialogIfRemoved(int downloadId) {
        DownloadDataItem item = controller.findDownloadItem(downloadId);
        if (item == null) {
            return;
        }

        if (item.getDataStatus() == 2) {
            if (dialog != null && dialog.getUniqueId() == item.getDownloadId()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * An item that is its own parent and whose parent has local data gets a dialog to delete the
     * whole province. Any other tap is logged as a download operation and gets the status-based
     * dialog. The dialog is tagged with the download id before it is shown so that
     * dismissDialogIfRemoved can match it later.
     */
    public void onItemAction(DownloadDataItem item) {
        if (item == null) {
            return;
        }
        if (item.getDownloadId() == item.getParentDownloadId() && hasLocalData(item.getParentDownloadId())) {
            //第一层
            Activity activity = ActivityTracker.getLastStartedActivity();
            if (!isActivityAlive(activity)) {
                return;
            }
            DiagnosisManager.getInstance2().logOperationSummary(com.tencent.navicommon.common.UserOperation.DELETE_OFFLINE_DATA);
            String title = "删除";
            // The province name comes from the presenter's copy of the parent item, which must
            // exist here.
            String dialogMessage = "删除" + controller.findDownloadItem(item.getParentDownloadId()).getDistrictName() + "全省数据?";
            String rightBtnText = "删除";
            String leftBtnText = "取消";
            dialog = dialogBuilder.newBuilder(activity)
                    .setTitle(title)
                    .setMessage(dialogMessage)
                    .setRightText(rightBtnText)
                    .setLeftText(leftBtnText)
                    .setRightListener(dlg -> onDeleteAllConfirm(item, dlg))
                    .setLeftListener(dlg -> onDeleteAllCancel(dlg))
                    .buildTitledTwoButtonDialog();
        } else {
            DiagnosisManager.getInstance2().logOperationSummary(com.tencent.navicommon.common.UserOperation.DOWNLOAD_OFFLINE_DATA);
            if (!showDialogForItem(item)) {
                return;
            }
        }
        // Tagging and showing use the field, which both branches have just set.
        if (dialog != null) {
            dialog.setUniqueId(item.getDownloadId());
            dialog.showSafely();
        }
    }

    /**
     * True for status 10 or 2. The id must resolve to an item, because the result of the lookup is
     * used directly.
     */
    public final boolean hasLocalData(int donwloadId) {
        return controller.findDownloadItem(donwloadId).getDataStatus() == 10 ||
                controller.findDownloadItem(donwloadId).getDataStatus() == 2;
    }

    /**
     * For a top-level item the download id equals its parent id, so this removes the whole
     * province entry.
     */
    private void onDeleteAllConfirm(DownloadDataItem item, DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(com.tencent.navicommon.common.UserOperation.DIALOG_CONFIRM);
        controller.removeDownload(item.getDownloadId());
        dialog.dismiss();
    }

    public static void onDeleteAllCancel(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(com.tencent.navicommon.common.UserOperation.DIALOG_CANCEL);
        dialog.dismiss();
    }

    /**
     * The tracker's last started activity is used only if it exists and is neither finishing nor
     * destroyed, so no dialog is attached to a dead window.
     */
    public final boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Drawables and colours come from ResourceUtils2, while sizes and strings come from context.
     */
    public Drawable getDrawable(@DrawableRes int drawable) {
        return ResourceUtils2.getDrawable(drawable);
    }

    @ColorInt
    public int getColor(@ColorRes int color) {
        return ResourceUtils2.getColor(color);
    }

    /**
     * Does not notify observers, so the list only redraws after notifyDataSetChanged is called.
     */
    public void setItems(CopyOnWriteArrayList<DownloadDataItem> items) {
        this.items = items;
    }

    /**
     * Same holder check as bindItemById, but it refreshes only the progress text and the pause
     * action and skips the status switch.
     */
    public void bindProgressById(int id) {
        DownloadDataItem item = controller.findDownloadItem(id);
        ViewHolder viewHolder = holders.get(id);
        if (viewHolder == null || viewHolder.downloadId != id) {
            TLog.d("BaseOfflineDataListAdapter", "current viewHolder.mTag != downloadId");
            return;
        }
        bindProgressStatus(item, viewHolder);
    }
}
