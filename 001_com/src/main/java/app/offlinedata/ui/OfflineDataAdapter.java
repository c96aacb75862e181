/*
 * Binds offline download items into a two-level expandable list: group rows show a name and a
 * status icon, and child rows show a name, a size and a per-item status. It builds on
 * OfflineDataListAdapter and uses its getGroup, getChild, holders map, controller, formatSize,
 * getDataSize and bindItemById. The group icon is chosen from the status of the group's first
 * child, while its click action covers the group's whole sub list.
 */
package app.offlinedata.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.pangu.offlinedata.DownloadDataItem;

import java.util.List;

import app.offlinedata.OfflineDataListAdapter;
import app.offlinedata.OfflineDataPresenter;

public class OfflineDataAdapter extends OfflineDataListAdapter {
    public OfflineDataAdapter(Context context, OfflineDataPresenter offlineDataPresenter) {
        super(offlineDataPresenter, context);
    }

    /**
     * Returns true at the first item with status 7 or 9 and false for an empty list; a null list
     * throws a NullPointerException at the loop.
     */
    public final boolean hasActiveDownload(List<DownloadDataItem> list) {
        for (DownloadDataItem downloadDataItem : list) {
            if (downloadDataItem.getDataStatus() == 7 || downloadDataItem.getDataStatus() == 9) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the status of child 0 picks the icon. Status 3 shows the update icon and requests every
     * sub item's download on click, status 2 hides the icon, and any other status shows the begin
     * or pause icon.
     */
    public void bindGroupStatusButton(final StatusViewHolder viewHolder, int i) {
        if (viewHolder == null || getGroup(i) == null) {
            return;
        }
        DownloadDataItem child = getChild(i, 0);
        if (child.getDataStatus() == 3) {
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.statusIcon.setBackground(getDrawable(R.drawable.ic_all_offlinedata_update));
            final List<DownloadDataItem> subList = getGroup(i).getSubList();
            viewHolder.statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (DownloadDataItem downloadDataItem : subList) {
                        OfflineDataAdapter.this.controller.requestDownload(downloadDataItem.getDownloadId());
                    }
                }
            });
        } else if (child.getDataStatus() == 2) {
            viewHolder.statusIcon.setVisibility(View.GONE);
        } else {
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            final List<DownloadDataItem> subList2 = getGroup(i).getSubList();
            // Computed once at bind time; the listener captures this value and this list, so a
            // later status change only takes effect after the row is bound again.
            final boolean hasActiveDownload = hasActiveDownload(subList2);
            viewHolder.statusIcon.setBackground(getDrawable(hasActiveDownload ? R.drawable.ic_all_offlinedata_begin : R.drawable.ic_all_offlinedata_pause));
            viewHolder.statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no sub item at status 7 or 9 a click pauses all downloads; otherwise it
                    // requests each sub item's download by id.
                    if (!hasActiveDownload) {
                        OfflineDataAdapter.this.controller.pauseAllDownload();
                        return;
                    }
                    for (DownloadDataItem downloadDataItem : subList2) {
                        OfflineDataAdapter.this.controller.requestDownload(downloadDataItem.getDownloadId());
                    }
                }
            });
        }
    }

    /**
     * Child holders are created as StatusViewHolder but statusIcon is never set for them; a
     * recycled view must carry a StatusViewHolder tag, or the cast below fails.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        OfflineDataListAdapter.ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_allofflinedata_child, viewGroup, false);
            viewHolder = new StatusViewHolder();
            viewHolder.optionalIconView = view.findViewById(R.id.child_root_view);
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_child_name);
            viewHolder.sizeText = (TextView) view.findViewById(R.id.tv_size);
            viewHolder.actionText = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.progressText = (TextView) view.findViewById(R.id.tv_progress);
            viewHolder.hintText = (TextView) view.findViewById(R.id.tv_introduce_label);
            viewHolder.actionButton = view.findViewById(R.id.rela_status_container);
            viewHolder.optionalView = view.findViewById(R.id.view_divider);
            viewHolder.rowView = view.findViewById(R.id.place_holder_v);
            view.setTag(viewHolder);
        } else {
            viewHolder = (StatusViewHolder) view.getTag();
        }
        DownloadDataItem child = getChild(groupPosition, childPosition);
        if (child != null) {
            // Country items get a fixed name and a visible hint label instead of their district
            // name.
            if (child.isCountry()) {
                viewHolder.hintText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText("基础功能包");
                viewHolder.hintText.setText("离线导航必备");
            } else {
                viewHolder.hintText.setVisibility(View.GONE);
                // Matching on download id, the current city's row gets a suffix added to its
                // district name.
                if (this.controller.getCurrentCityDownloadId() == child.getDownloadId()) {
                    viewHolder.nameText.setText(child.getDistrictName() + " (当前城市)");
                } else {
                    viewHolder.nameText.setText(child.getDistrictName());
                }
            }
            viewHolder.sizeText.setText(formatSize(getDataSize(child)));
            // The holder is recorded under the item's id and the id is stored in the holder before
            // bindItemById fills in the status for that id.
            this.holders.put(child.getDownloadId(), viewHolder);
            viewHolder.downloadId = child.getDownloadId();
            bindItemById(child.getDownloadId());
        }
        return view;
    }

    /**
     * Group rows use their own layout and set only the name and, through bindGroupStatusButton,
     * the status icon.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        StatusViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_offlinedata_manager_group, viewGroup, false);
            viewHolder = new StatusViewHolder();
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_group_name);
            viewHolder.statusIcon = (ImageView) view.findViewById(R.id.img_group_right_status);
            view.setTag(viewHolder);
        } else {
            viewHolder = (StatusViewHolder) view.getTag();
        }
        DownloadDataItem group = getGroup(groupPosition);
        viewHolder.nameText.setText(group.getDistrictName());
        bindGroupStatusButton(viewHolder, groupPosition);
        return view;
    }

    /**
     * Adds the group status icon to the base holder; only getGroupView fills it.
     */
    public static class StatusViewHolder extends OfflineDataListAdapter.ViewHolder {
        public ImageView statusIcon;
    }
}
