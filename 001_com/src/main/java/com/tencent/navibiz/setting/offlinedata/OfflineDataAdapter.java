/*
 * Binds offline-data download items to an expandable list. Group 0 becomes a fixed header row for
 * the base package, every other group is a region row with an arrow, and children are that
 * region's sub-items. Each bound row's holder is stored in the inherited holders map under its
 * download id before bindItemById is called with that id, so later id-based updates can redraw the
 * row. Whole-province children swap the single action button for a begin/pause pair, and
 * handleProvinceItem sets that pair's enabled state from the statuses of the province's children.
 */
package com.tencent.navibiz.setting.offlinedata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.taes.util.ClickUtils;

import java.util.ArrayList;

import app.offlinedata.OfflineDataPresenter;
import app.offlinedata.OfflineDataListAdapter;

public class OfflineDataAdapter extends OfflineDataListAdapter {

    public OfflineDataAdapter(Context context, OfflineDataPresenter controller) {
        super(controller, context);
    }

    /**
     * Extends the base holder with the whole-province controls used by child rows
     * (allProvinceStatus, beginButton, pauseButton) and the arrow used by group rows (groupArrow).
     */
    public static class ViewHolder extends OfflineDataListAdapter.ViewHolder {
        public View allProvinceStatus;
        public TextView beginButton;
        public TextView pauseButton;
        public ImageView groupArrow;
    }

    /**
     * Replaced by a newly inflated view on every getGroupView call for group 0; only the latest
     * header view and holder are kept here.
     */
    public View headerView;
    public OfflineDataAdapter.ViewHolder headerHolder;

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        OfflineDataAdapter.ViewHolder holder;
        // Views are looked up only when a row is inflated; a recycled row brings its holder back
        // through the tag set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_allofflinedata_child,
                    parent, false);
            holder = new OfflineDataAdapter.ViewHolder();
            holder.optionalIconView = convertView.findViewById(R.id.child_root_view);
            holder.nameText = convertView.findViewById(R.id.tv_child_name);
            holder.sizeText = convertView.findViewById(R.id.tv_size);
            holder.actionText = convertView.findViewById(R.id.tv_status);
            holder.progressText = convertView.findViewById(R.id.tv_progress);
            holder.hintText = convertView.findViewById((R.id.tv_introduce_label));
            holder.actionButton = convertView.findViewById(R.id.rela_status_container);
            holder.allProvinceStatus = convertView.findViewById(R.id.rl_all_province_status);
            holder.beginButton = convertView.findViewById(R.id.tv_all_begin);
            holder.pauseButton = convertView.findViewById(R.id.tv_all_pause);
            holder.optionalView = convertView.findViewById(R.id.view_divider);
            holder.rowView = convertView.findViewById(R.id.place_holder_v);
            convertView.setTag(holder);
        } else {
            holder = (OfflineDataAdapter.ViewHolder) convertView.getTag();
        }

        // The parent group is read only to choose the child background from how many children it
        // has.
        final DownloadDataItem item = getGroup(groupPosition);
        if (item != null) {
            ArrayList<DownloadDataItem> childItemList = item.getSubList();
            // A lone child or the last child gets the "last" background, but the spacer shows only
            // under the last child of a multi-child group. With 3 children, only child 2 shows it;
            // with 1 child it stays hidden even though isLastChild is true.
            if (holder.optionalIconView != null) {
                holder.rowView.setVisibility(View.GONE);
                if (childItemList.size() == 1) {
                    // 省份只有一个子项时，背景用bg_offlinemap_download_child_item_last
                    holder.optionalIconView.setBackground(getDrawable(
                            R.drawable.bg_offlinemap_download_child_item_last));
                } else if (isLastChild) {
                    holder.optionalIconView.setBackground(getDrawable(
                            R.drawable.bg_offlinemap_download_child_item_last));
                    holder.rowView.setVisibility(View.VISIBLE);
                } else {
                    holder.optionalIconView.setBackground(getDrawable(
                            R.drawable.bg_offlinemap_download_child_item));
                }
            }
        }

        DownloadDataItem itemProvince = getChild(groupPosition, childPosition);
        if (itemProvince != null) {
            // The current-city suffix is added when this child's download id matches the
            // presenter's current city id.
            if (controller.getCurrentCityDownloadId() == itemProvince.getDownloadId()) {
                holder.nameText.setText(itemProvince.getDistrictName() + " (当前城市)");
            } else {
                holder.nameText.setText(itemProvince.getDistrictName());
            }
            // A child whose id equals its parent's id stands for the whole province. It shows the
            // begin/pause pair instead of the single action button, and its name is replaced,
            // which also drops any current-city suffix set just above.
            if (itemProvince.getDownloadId() == itemProvince.getParentDownloadId()) { // 全省
                holder.allProvinceStatus.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);
                holder.nameText.setText("全省");
            } else {
                holder.allProvinceStatus.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
            }
            holder.sizeText.setText(formatSize(getDataSize(itemProvince)));
            // The holder is registered under this id and tagged with it before binding, so
            // id-based rebinds reach whichever recycled view now shows the item.
            this.holders.put(itemProvince.getDownloadId(), holder);
            holder.downloadId = itemProvince.getDownloadId();
            bindItemById(itemProvince.getDownloadId());
        }

        // These run even when no child item was found. The accessibility label is built from
        // whatever name text was set last, including the whole-province label.
        holder.optionalView.setVisibility(View.VISIBLE);
        holder.hintText.setVisibility(View.GONE);
        holder.actionButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        holder.actionButton.setContentDescription("下载" + holder.nameText.getText());
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             final ViewGroup parent) {
        final DownloadDataItem item = getGroup(groupPosition);
        // Group 0 is always inflated fresh, with convertView ignored, and registered in holders
        // like any other row. It is never given a tag and uses the base-package name, hint and
        // size.
        if (groupPosition == 0) {
            headerView = LayoutInflater.from(context).inflate(R.layout.item_allofflinedata_child,
                    parent, false);
            headerHolder = new OfflineDataAdapter.ViewHolder();
            headerHolder.nameText = headerView.findViewById(R.id.tv_child_name);
            headerHolder.sizeText = headerView.findViewById(R.id.tv_size);
            headerHolder.actionText = headerView.findViewById(R.id.tv_status);
            headerHolder.progressText = headerView.findViewById(R.id.tv_progress);
            headerHolder.actionButton = headerView.findViewById(R.id.rela_status_container);
            headerHolder.hintText = headerView.findViewById(R.id.tv_introduce_label);
            headerHolder.nameText.setText("基础功能包");
            headerHolder.hintText.setText("离线导航必备");
            headerHolder.sizeText.setText(formatSize(getDataSize(item)));
            this.holders.put(item.getDownloadId(), headerHolder);
            headerHolder.downloadId = item.getDownloadId();
            bindItemById(item.getDownloadId());
            return headerView;
        }
        // Group 0's view carries no tag, so if the list hands it back as convertView for another
        // group, the null tag forces a proper group layout instead of a failed cast.
        if (convertView == null || convertView.getTag() == null) {
            OfflineDataAdapter.ViewHolder holder = new OfflineDataAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_allofflinedata_group,
                    parent, false);
            holder.rootView = convertView.findViewById(R.id.group_root_view);
            holder.nameText = convertView.findViewById(R.id.tv_group_name);
            holder.groupArrow = convertView.findViewById(R.id.img_group_arrow);
            holder.rowView = convertView.findViewById(R.id.place_holder_v);
            convertView.setTag(holder);
        }
        ViewHolder vh = (OfflineDataAdapter.ViewHolder) (convertView.getTag());
        vh.nameText.setText(item.getDistrictName());
        vh.groupArrow.setVisibility(View.VISIBLE);
        // The spacer below a group shows only while it is collapsed; an expanded group flows
        // straight into its children.
        if (vh.rowView != null) {
            vh.rowView.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
        }
        // An expanded group uses the "first" background to join the child rows below it; a
        // collapsed group uses the standalone "single" background.
        if (isExpanded) { // 展开
            vh.groupArrow.setImageDrawable(getDrawable(R.drawable.arrow_up));
            if (vh.rootView != null) {
                vh.rootView.setBackground(getDrawable(
                        R.drawable.bg_offlinemap_download_child_item_first));
            }
        } else { // 收起
            vh.groupArrow.setImageDrawable(getDrawable(R.drawable.arrow_down));
            if (vh.rootView != null) {
                vh.rootView.setBackground(getDrawable(
                        R.drawable.bg_offlinemap_download_child_item_single));
            }
        }

        vh.groupArrow.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The arrow's description names both the expand and the collapse action, since the same
        // control toggles.
        String statusStr = "展开" + ((ViewHolder) (convertView.getTag())).nameText.getText() + "/" +
                "收起" + ((ViewHolder) (convertView.getTag())).nameText.getText();
        vh.groupArrow.setContentDescription(statusStr);
        // A tap on the arrow is turned into an item click at the arrow's flat position, so it goes
        // through the list's group-click handling just like a tap on the row.
        vh.groupArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This relies on parent being the ExpandableListView that hosts this adapter.
                ExpandableListView listView = (ExpandableListView) parent;
                int position = listView.getPositionForView(view);
                listView.performItemClick(view, position, getGroupId(position));
            }
        });
        return convertView;
    }

    /**
     * Scans the province's children twice. Pause is enabled if any child has status 1, 4, 5 or 8;
     * begin is enabled if any child has status 0, 3, 7 or 9. Both can be enabled at once: one
     * child at 1 and another at 0 enable both, and an empty child list disables both.
     */
    @Override
    public void handleProvinceItem(final DownloadDataItem item, OfflineDataListAdapter.ViewHolder holder) {
        ArrayList<DownloadDataItem> childList = item.getSubList();
        boolean isBeginButtonEnable = false;
        boolean isPauseButtonEnable = false;
        for (DownloadDataItem it : childList) {
            if (it.getDataStatus() == 1
                    || it.getDataStatus() == 4
                    || it.getDataStatus() == 5
                    || it.getDataStatus() == 8) {
                isPauseButtonEnable = true;
                break;
            }
        }
        for (DownloadDataItem it : childList) {
            if (it.getDataStatus() == 0
                    || it.getDataStatus() == 3
                    || it.getDataStatus() == 7
                    || it.getDataStatus() == 9) {
                isBeginButtonEnable = true;
                break;
            }
        }

        // A disabled button gets a null listener, so it has no click action. Enabled actions are
        // filtered through ClickUtils.isSingleClick and act on the province's own download id.
        setButtonState(((ViewHolder) holder).pauseButton, isPauseButtonEnable);
        ((ViewHolder) holder).pauseButton.setOnClickListener(isPauseButtonEnable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isSingleClick()) {
                    controller.pauseDownload(item.getDownloadId());
                }
            }
        } : null);
        setButtonState(((ViewHolder) holder).beginButton, isBeginButtonEnable);
        ((ViewHolder) holder).beginButton.setOnClickListener(isBeginButtonEnable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isSingleClick()) {
                    controller.requestDownload(item.getDownloadId());
                }
            }
        } : null);
    }

    /**
     * Keeps the enabled flag, text colour and background in step, so a disabled button also looks
     * disabled.
     */
    public final void setButtonState(TextView button, boolean enable) {
        button.setEnabled(enable);
        button.setTextColor(getColor(enable ?
                R.color.text_main_highlight : R.color.text_main_highlight_disable));
        button.setBackground(getDrawable(enable ? R.drawable.bg_offlinedata_bt : R.drawable.bg_offlinedata_disable_bt));
    }
}
