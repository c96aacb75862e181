/*
 * Shows an editable, ordered list of via points followed by a destination in a RecyclerView, with
 * manual drag reordering and a cap on how many via points may be added. mViaPointList mirrors the
 * adapter's data: the last entry is treated as the destination, and an entry without a coordinate
 * counts as an empty slot waiting for input. Adapter callbacks (focus, name edits, delete, drag)
 * update that mirror and mCurrentSelectIndex, then refreshUi recomputes the add, along-route and
 * save buttons. Selection is done asynchronously: scrollAndSelect scrolls first, then selects on
 * the next layout change or after a posted delay, and retries while the target row is not laid out
 * yet. mOriginalDataList holds a snapshot used to detect edits, onPause/onResume carry the
 * selection across a pause, and the *ToSaveInstance getters with applyViaPointsDelayed save and
 * restore the panel's state.
 */
package com.tencent.navibiz.route.viapoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import app.accessibility.AccessibilityHelper;
import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import app.util.PoiUtils2;
import app.util.TextMatchUtils;
import app.skin3.ResourceUtils2;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements the adapter's ItemActionListener, so row events (focus, text change, search key,
 * delete, drag handle) come back into the panel.
 */
public class ViaPointEditPanel extends FrameLayout implements ViaPointListAdapter.ItemActionListener {

    private static final String TAG = "ViaPointEditPanel";

    /**
     * Host callbacks. onSaveClick, onAlongRouteClick and onSearchAction call it without a null
     * check, so a listener must be set through setViaPointEditListener before those buttons can be
     * used.
     */
    public interface ViaPointEditListener {
        void onKeywordChanged(int position, String poiName);
        void onItemFocused(int position, boolean isLast, String poiName);
        void onEditInterrupted();
        void onRoutePlanRequested(boolean needAutoSearch);
        void onSearchRequested(String oldKeyword, boolean changed);
    }

    /**
     * Snapshot of the non-empty entries taken when data is loaded. isDataChanged,
     * isDestinationChanged and isDestinationDirty compare against it.
     */
    public final ArrayList<ViaCommonPoi> mOriginalDataList = new ArrayList<>();
    /**
     * Via points, including empty slots, followed by the destination. After each adapter edit it
     * is rebuilt by clear plus addAll from the adapter's list, so it matches the adapter's order.
     */
    public final CopyOnWriteArrayList<ViaCommonPoi> mViaPointList = new CopyOnWriteArrayList<>();

    /**
     * Set by onPause and reset to -1 by onResume. While it is 0 or more, onEditFocused ignores
     * focus events for every other row, so the focus changes that happen during a resume cannot
     * move the selection.
     */
    public int mLastSelectIndex = -1;
    /**
     * restoreSelection ignores the first call after construction and clears this flag.
     */
    public boolean skipNextFocus = true;
    /**
     * Latest text typed into a row. It is passed to onSearchRequested, written back into the row
     * on resume, and saved with instance state.
     */
    public String mLastSearchKeyword;

    public final Context mContext;
    public RecyclerView mRecyclerView;
    public TextView mSaveButton;
    public ViaPointListAdapter mAdapter;
    public TextView mAlongRouteButton;
    public View mAddViaLayout;
    public ImageView mAddIcon;
    public TextView mAddViaText;
    public TextView mLeftViaNumText;
    public ViaPointEditListener mListener;
    /**
     * Adapter position of the selected row. Delete, insert, drag and POI-fill keep it in range or
     * re-derive it.
     */
    public int mCurrentSelectIndex = 0;
    /**
     * Adapter position where the current drag began, or NO_POSITION (-1) when no drag is in
     * progress.
     */
    public int mDragStartPosition = -1;
    public ItemTouchHelper mItemTouchHelper;

    /**
     * Attached by focusItemDeferred. Each time scrolling settles it tries to mark the selected
     * row. It detaches itself once that succeeds, or when the index is out of range. If the row
     * still has no holder, it stays attached for the next idle state.
     */
    public RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Set on every scroll state change, including drag and settling, before the idle
            // check.
            mAdapter.setSkipFocusChange(true);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mCurrentSelectIndex < 0 || mCurrentSelectIndex >= mAdapter.getItemCount()) {
                    mRecyclerView.removeOnScrollListener(this);
                    return;
                }

                ViaPointListAdapter.ViaPointViewHolder holder = (ViaPointListAdapter.ViaPointViewHolder) mRecyclerView
                        .findViewHolderForAdapterPosition(mCurrentSelectIndex);
                if (holder != null && holder.getAdapterPosition() == mCurrentSelectIndex) {
                    focusViewHolder(holder, false);
                    mRecyclerView.removeOnScrollListener(this);
                }
            }
        }
    };

    /**
     * Runs when a drag ends. It resyncs the list and moves the selected index so that it still
     * points at the same row. Example: five rows with row 2 selected; dragging row 0 to 3 shifts
     * rows 1–3 up, so the selection becomes 1. Dragging row 4 to 1 shifts rows 1–3 down, so it
     * becomes 3.
     */
    public final ItemTouchHelperCallback.OnDragEndListener mDragCallback = newPosition -> {
        if (mListener != null) {
            mListener.onEditInterrupted();
        }
        // The adapter reordered its own data during onMove, so the mirror is copied back from it
        // before the index is adjusted.
        mViaPointList.clear();
        mViaPointList.addAll(mAdapter.getViaPoints());
        if (mDragStartPosition != RecyclerView.NO_POSITION) {
            if (mCurrentSelectIndex == mDragStartPosition) {
                mCurrentSelectIndex = newPosition;
            } else if (mDragStartPosition < mCurrentSelectIndex && newPosition >= mCurrentSelectIndex) {
                mCurrentSelectIndex--;
            } else if (mDragStartPosition > mCurrentSelectIndex && newPosition <= mCurrentSelectIndex) {
                mCurrentSelectIndex++;
            }
        }
        TLog.d(TAG, "onDragEnd mCurrentSelectIndex = " + mCurrentSelectIndex +
                ",newPosition = " + newPosition + ",dragStartPosition = " + mDragStartPosition);
        refreshUi();
        selectPosition(mCurrentSelectIndex);
        // Cleared so that a later drag-end without a recorded start leaves the selection index
        // unchanged.
        mDragStartPosition = RecyclerView.NO_POSITION;
    };

    public ViaPointEditPanel(Context context) {
        this(context, null);
    }

    public ViaPointEditPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this view and wires the list, its layout manager, spacing, the drag
     * helper and the three click targets. It is called once from the constructor.
     */
    public final void initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_via_point_edit_panel, this);

        mRecyclerView = root.findViewById(R.id.recycler_view);
        // setVerticalScrollbarThumbDrawable exists only from API 29, so older devices keep the
        // default thumb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mRecyclerView.setVerticalScrollbarThumbDrawable(
                    ResourceUtils2.getDrawable(R.drawable.via_list_thumb_vertical));
        }

        mAdapter = new ViaPointListAdapter(mContext, this);
        mRecyclerView.setLayoutManager(new MaxHeightLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new SafeSimpleItemAnimator());

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the last gets a 12dp bottom gap, so there is no trailing space
                // under the destination row.
                if (parent.getChildLayoutPosition(view) != parent.getAdapter().getItemCount()-1) {
                    outRect.bottom = DisplayUtil.dipToPxRounded(mContext, 12.0F);
                }
            }
        };

        mRecyclerView.addItemDecoration(itemDecoration);

        // 拖拽功能
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(mAdapter, mDragCallback);
        // Long-press dragging is disabled in the callback, so drags start only when the adapter
        // reports onDragStarted.
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        mSaveButton = root.findViewById(R.id.btn_save);
        mAlongRouteButton = root.findViewById(R.id.btn_along_route);
        mAddViaLayout = root.findViewById(R.id.cl_add_via);
        mLeftViaNumText = root.findViewById(R.id.tv_left_via_num);
        mAddIcon = root.findViewById(R.id.iv_add);
        mAddViaText = root.findViewById(R.id.tv_add_via);
        mSaveButton.setOnClickListener(this::onSaveClick);
        mAlongRouteButton.setOnClickListener(this::onAlongRouteClick);
        mAddViaLayout.setOnClickListener(this::onAddViaClick);
        AccessibilityHelper.addAccessibility(mAddViaLayout, "添加途经点");
    }
    //region 事件处理

    private void onSaveClick(View v) {
        // A Boolean true tag means setSearchMode(true). The button then requests a search and
        // reports whether the list differs from the snapshot. Otherwise it asks for a normal route
        // plan.
        if (mSaveButton.getTag() instanceof Boolean && (Boolean) mSaveButton.getTag()) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_SEARCH_RESULT_LIST);
            mListener.onSearchRequested(mLastSearchKeyword, isDataChanged());
        } else {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.TRIGGER_ROUTE_PLAN);
            mListener.onRoutePlanRequested(false);
        }
    }

    private void onAlongRouteClick(View v) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.TRIGGER_ROUTE_PLAN);
        // Same route-plan request as the save path, but with needAutoSearch set to true.
        mListener.onRoutePlanRequested(true);
    }

    private void onAddViaClick(View v) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ADD_VIA_POINT);
        if (mListener != null)
            mListener.onEditInterrupted();

        // insertEmptyPoint returns -1 when the limit is reached. Selection is then skipped, but
        // refreshUi still runs to update the count text.
        int position = insertEmptyPoint();
        if (position >= 0)
            selectPosition(position);
        refreshUi();
    }

    @Override
    public void onEditFocused(int position, boolean isViaPoint, String poiName) {
        // While a resume restores the selection, focus events from other rows are dropped so that
        // they cannot overwrite mCurrentSelectIndex.
        if (mLastSelectIndex >= 0 && position != mLastSelectIndex)
            return;

        TLog.d(TAG, "mOnFocusItemChangeListener onChange position = "
                + position + ",isLast = " + isViaPoint);
        mCurrentSelectIndex = position;
        if (mListener != null)
            mListener.onItemFocused(position, isViaPoint, poiName);
        updateSaveButton();

    }

    @Override
    public void onPoiNameChanged(int position, String poiName) {
        // The index is set first because refreshDataIfChanged reads it to find the row being
        // edited.
        mCurrentSelectIndex = position;
        // Typing into a row that already holds a resolved POI clears that POI, and the row becomes
        // an empty slot again.
        refreshDataIfChanged();
        if (mListener != null)
            mListener.onKeywordChanged(position, poiName);
        mLastSearchKeyword = poiName;
    }

    @Override
    public void onSearchAction() {
        // Reacts to the keyboard search action only while the panel is visible and in search mode.
        // The tag cast relies on setSearchMode being the only code that sets a tag.
        if (getVisibility() == View.VISIBLE && mSaveButton.getTag() != null && (Boolean) mSaveButton.getTag()) {
            mListener.onSearchRequested(mLastSearchKeyword, isDataChanged());
        }
    }

    @Override
    public void onDeleteRequested(int position) {
        TLog.d(TAG, "OnClickActionListener onDeleteClick position = " + position);
        // reloadListAt rejects a negative position or an empty list. In that case nothing is
        // removed and selection is left alone.
        if (!reloadListAt(position))
            return;

        if (position == mCurrentSelectIndex && mListener != null)
            mListener.onEditInterrupted();
        // true means no empty slot exists. The selection then stays near where it was instead of
        // jumping to a slot.
        boolean findEmpty = true;
        for (int i = 0; i < mViaPointList.size(); i++) {
            if (isEmptyPoi(mViaPointList.get(i))) {
                mCurrentSelectIndex = i;
                selectPosition(mCurrentSelectIndex);
                findEmpty = false;
                break;
            }
        }

        //找不到空白途经点时，在mCurrentSelectIndex重新获取焦点
        if (findEmpty) {
            mAdapter.setSkipFocusChange(false);
            // A row removed above the selection moves it up by one. Example: selection 3, delete
            // 1, new selection 2. If the selected row itself was last, the clamp below pulls the
            // index back to the new last row.
            if (position < mCurrentSelectIndex) {
                mCurrentSelectIndex--;
            }
            int lastIndex = mAdapter.getItemCount() - 1;
            if (mCurrentSelectIndex > lastIndex)
                mCurrentSelectIndex = lastIndex;
            focusItemWithoutScroll(mCurrentSelectIndex);
        } else {
            // An empty slot was found and selected in the loop. Focus-change events are skipped
            // while it is selected again here.
            mAdapter.setSkipFocusChange(true);
            selectPosition(mCurrentSelectIndex);
        }
        refreshUi();
    }

    @SuppressLint("NewApi")
    public final void cacheOriginalData() {
        mOriginalDataList.clear();
        mOriginalDataList.addAll(mViaPointList);
        mOriginalDataList.removeIf(this::isEmptyPoi);
        TLog.w(TAG, "cacheOriginalData mOriginalDataList.size = " + mOriginalDataList.size());
    }

    @SuppressLint("NewApi")
    public boolean isDataChanged() {
        ArrayList<ViaCommonPoi> tempArrayList = new ArrayList<>(mViaPointList);
        if (tempArrayList.isEmpty()) {
            TLog.e(TAG, "checkIfDataChanged tempArrayList is empty");
            return true;
        }

        ViaCommonPoi destination = tempArrayList.get(tempArrayList.size() - 1);
        if (isEmptyPoi(destination))
            return true;

        tempArrayList.removeIf(this::isEmptyPoi);
        boolean changed = !isSameList(tempArrayList, mOriginalDataList);
        TLog.d(TAG, "checkIfDataChanged changed = " + changed);
        return changed;
    }

    /**
     * Order-sensitive comparison using each element's equals. Elements of list1 must be non-null;
     * the callers remove null and empty entries first.
     */
    public final boolean isSameList(ArrayList<ViaCommonPoi> list1, ArrayList<ViaCommonPoi> list2) {
        if (list1.size() != list2.size())
            return false;
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i)))
                return false;
        }
        return true;
    }

    public boolean isLastItemSelected() {
        if (mAdapter == null) {
            return false;
        }
        // The last adapter row is the destination row.
        return mCurrentSelectIndex == mAdapter.getItemCount() - 1;
    }

    public boolean isDestinationSelected() {
        if (mCurrentSelectIndex < 0) {
            // With no selection, this reports true only when no destination has been chosen.
            return getDestination() == null;
        }
        return mCurrentSelectIndex == mViaPointList.size() - 1;
    }

    public boolean isDestinationChanged() {
        // Either list being empty means there is nothing to compare, and this reports false.
        if (mViaPointList.isEmpty() || mOriginalDataList.isEmpty()) {
            return false;
        }

        ViaCommonPoi destination = mViaPointList.get(mViaPointList.size() - 1);
        // The snapshot drops empty slots, so its last element is the last real POI at snapshot
        // time. That element is the destination if one was set then.
        boolean changed = !destination.equals(mOriginalDataList.get(mOriginalDataList.size() - 1));
        TLog.d(TAG, "checkIfDestinationChanged changed = " + changed);
        return changed;
    }

    public boolean isDestinationDirty() {
        ViaCommonPoi destination = getDestination();
        // Unlike isDestinationChanged, a missing destination or a missing snapshot counts as dirty
        // here.
        if (destination == null || mOriginalDataList.isEmpty()) {
            return true;
        }

        ViaCommonPoi originalDestination = mOriginalDataList.get(mOriginalDataList.size() - 1);
        return !originalDestination.equals(destination);
    }

    /**
     * True only when there is no destination yet, the destination row is selected, and at least
     * one real via point exists. updateSaveButton uses this to allow saving before a destination
     * is picked.
     */
    public boolean isRouteReady() {
        if (getDestination() != null) {
            return false;
        }
        if (!isLastItemSelected()) {
            return false;
        }
        ArrayList<ViaCommonPoi> viaPoints = getViaPoints();
        return !viaPoints.isEmpty();
    }

    public void refreshDataIfChanged() {
        // Only a row that already has a coordinate is cleared. Typing into an empty slot leaves
        // the list unchanged.
        ViaCommonPoi poi = mAdapter.getViaPointAt(mCurrentSelectIndex);
        if (!isEmptyPoi(poi)) {
            mAdapter.clearPoiInfoOnPosition(mCurrentSelectIndex);
            mViaPointList.clear();
            mViaPointList.addAll(mAdapter.getViaPoints());
            refreshUi();
        }
    }

    /**
     * Rebuilds the list as via points, then one empty slot if the via point count is below the
     * limit, then the destination. Example: three via points with limit 15 give [v0, v1, v2, slot,
     * dest], and the slot at index 3 is selected. At the limit there is no slot, so row 0 is
     * selected.
     */
    public void updatePoiList(ArrayList<CommonPoiInfo> viaList, CommonPoiInfo destPoi) {
        mViaPointList.clear();
        if (viaList != null && !viaList.isEmpty()) {
            for (CommonPoiInfo poi : viaList) {
                mViaPointList.add(PoiUtils2.toViaCommonPoi(poi));
            }
        }
        boolean toSelectLastItem = true;
        if (mViaPointList.size() >= getViaPointCountLimit()) {
            toSelectLastItem = false;
        } else {
            mViaPointList.add(new ViaCommonPoi(false));
        }
        mViaPointList.add(PoiUtils2.toViaCommonPoi(destPoi));

        mAdapter.setData(mViaPointList);
        if (toSelectLastItem)
            selectLastViaPoint();
        else
            scrollAndSelect(0, true, false);

        // The snapshot is taken after the list is rebuilt, so a fresh load compares as unchanged.
        cacheOriginalData();

        refreshUi();
    }

    public final int insertEmptyPoint() {
        // size - 1 is the number of rows above the destination, empty slots included. Inserting
        // stops once that number reaches the limit.
        boolean notInsert = mViaPointList.size() - 1 >= getViaPointCountLimit();
        if (notInsert) {
            return -1;
        }
        ViaCommonPoi viaPointEditItem = new ViaCommonPoi(false);
        // The insert position defaults to just above the destination. If the destination row is
        // selected, the slot takes its index and pushes it down. If another row is selected, the
        // slot goes right after it. Example: four rows with row 1 selected put the slot at 2.
        int selectIndex = mViaPointList.size() - 1;
        if (mCurrentSelectIndex == mAdapter.getItemCount() - 1) {
            selectIndex = mCurrentSelectIndex;
        } else if (mCurrentSelectIndex >= 0) {
            selectIndex = mCurrentSelectIndex + 1;
        }
        ArrayList<ViaCommonPoi> newList = mAdapter.addItem(selectIndex, viaPointEditItem) ;

        mViaPointList.clear();
        mViaPointList.addAll(newList);
        return selectIndex;
    }

    public final boolean reloadListAt(int position) {
        // Only a negative position and an empty list are rejected here. The adapter performs the
        // removal and returns the new list, which replaces the mirror.
        if (position < 0) {
            return false;
        }
        if (mViaPointList.size() - 1 < 0) {
            return false;
        }
        ArrayList<ViaCommonPoi> di = mAdapter.removeItem(position);
        mViaPointList.clear();
        mViaPointList.addAll(di);
        return true;
    }

    /**
     * Restores saved state. The via rows are taken as saved, including empty slots, and the
     * destination is appended. The selected row is picked after a delay with focus. The saved
     * snapshot replaces mOriginalDataList instead of being recomputed, so changes made before
     * saving are still reported as changes.
     */
    private void applyViaPoints(ArrayList<ViaCommonPoi> viaPoints, CommonPoiInfo destPoi,
                                int selectIndex, ArrayList<ViaCommonPoi> originalDataListForSaveInstance) {
        mViaPointList.clear();
        if (viaPoints != null && !viaPoints.isEmpty()) {
            mViaPointList.addAll(viaPoints);
        }
        mViaPointList.add(PoiUtils2.toViaCommonPoi(destPoi));
        mAdapter.setData(mViaPointList);
        scrollAndSelect(selectIndex, true,true);
        refreshUi();
        mOriginalDataList.clear();
        mOriginalDataList.addAll(originalDataListForSaveInstance);
    }

    public void release() {
        // The listener is dropped first, so unbinding the holders cannot call back into the host.
        mListener = null;
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                // Only rows that currently have a holder are found. The rest return null and are
                // skipped by the instanceof check.
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof ViaPointListAdapter.ViaPointViewHolder) {
                    ((ViaPointListAdapter.ViaPointViewHolder) holder).unbindListeners();
                }
            }
        }
    }

    public final boolean isEmptyPoi(ViaCommonPoi poi) {
        // A POI with a name but no coordinate still counts as empty. This is how a typed but
        // unresolved keyword is represented.
        return poi == null || poi.getCoordinate() == null;
    }

    private int getViaPointCountLimit() {
        // Read again on every call, so the limit can change between two calls if connectivity
        // changes.
        if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable())
            return 15;
        else
            return 5;
    }

    //endregion

    //region UI

    public final void refreshUi() {
        // Recomputes the state of all three action buttons from the current list. Every edit path
        // calls it after changing mViaPointList.
        updateAddButton();
        updateAlongRouteButton();
        updateSaveButton();
    }

    public final void updateAddButton() {
        // Example: limit 15 with the list [v0, v1, slot, dest] gives 3 rows above the destination
        // and 12 more allowed. The clamp keeps the count at 0, not negative, when going offline
        // drops the limit to 5 below the current count.
        int viaPointCount = mViaPointList.size() - 1;
        int countEnableAdd = getViaPointCountLimit() - viaPointCount;
        countEnableAdd = Math.max(countEnableAdd, 0);
        String textRaw = "还可添加" + countEnableAdd + "个";
        String countText = "" + countEnableAdd;
        // Only the digits inside the sentence are colored with the highlight color.
        CharSequence highlighted = TextMatchUtils.highlightMatches(
                textRaw,
                countText,
                ResourceUtils2.getColor(R.color.text_main_highlight)
        );

        mLeftViaNumText.setText(highlighted);

        // When the count reaches 0 the add row stops taking clicks and all its parts show the
        // disabled state.
        boolean enabled = countEnableAdd > 0;

        mAddViaLayout.setClickable(enabled);
        mAddViaText.setEnabled(enabled);
        mLeftViaNumText.setEnabled(enabled);
        mAddIcon.setEnabled(enabled);
    }

    public final void updateAlongRouteButton() {
        ArrayList<ViaCommonPoi> viaPointList = getViaPoints();
        // Requires at least two real via points (empty slots do not count) and a set destination.
        boolean enable = viaPointList.size() >= 2 && getDestination() != null;
        mAlongRouteButton.setEnabled(enable);
    }

    /**
     * Allows vertical drag only and no swipe. onMove forwards each step to the adapter, and
     * clearView reports the adapter's last moved position when the drag ends.
     */
    public static class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
        public final ItemMoveCallback adapter;

        public interface OnDragEndListener {
            void onDragEnd(int newPosition);
        }

        public final OnDragEndListener listener;

        public ItemTouchHelperCallback(ItemMoveCallback adapter, OnDragEndListener listener) {
            this.adapter = adapter;
            this.listener = listener;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the
            // dragged row at its new position.
            adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Turned off so that drags start only from the row's own handle through onDragStarted.
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // The position comes from the adapter because the view holder may already be recycled
            // or rebound when the drag ends.
            int position = adapter.getLastMovedPosition();
            listener.onDragEnd(position);
        }
    }

    public final void clearAllFocus() {
        // Only rows that currently have a holder are reset. Rows without one are skipped.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViaPointListAdapter.ViaPointViewHolder holder = (ViaPointListAdapter.ViaPointViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            holder.setItemFocused(false);
        }
    }

    /**
     * Clears input focus from whichever row holds it. Failures are only logged.
     */
    public void clearEditFocus() {
        try {
            if (mRecyclerView != null) {
                View focusedChild = mRecyclerView.getFocusedChild();
                if (focusedChild != null) {
                    focusedChild.clearFocus();
                }
            }
        } catch (Exception e) {
            TLog.w(TAG, "clearAllEditTextFocus failed: " + e.getMessage());
        }
    }

    /**
     * Marks a single row: it resets every attached row, suppresses the adapter's focus-change
     * reaction, then moves mCurrentSelectIndex to this holder's position. A stale holder whose
     * adapter position is out of range is ignored.
     */
    public final void focusViewHolder(ViaPointListAdapter.ViaPointViewHolder holder, boolean shouldFocus) {
        if (holder == null) {
            TLog.w(TAG, "handleFocus holder is null");
            return;
        }

        int position = holder.getAdapterPosition();
        if (position < 0 || position >= mAdapter.getItemCount()) {
            TLog.w(TAG, "handleFocus invalid adapter position: " + position);
            return;
        }

        try {
            clearAllFocus();

            mAdapter.setSkipFocusChange(true);

            mCurrentSelectIndex = holder.getAdapterPosition();

            // shouldFocus is passed through. With false, the selected index still moves, but every
            // attached row ends up unfocused.
            holder.setItemFocused(shouldFocus);

            TLog.d(TAG, "handleFocus mCurrentSelectIndex = " + mCurrentSelectIndex);
        } catch (Exception e) {
            TLog.w(TAG, "handleFocus meet exception ==> " + e.getLocalizedMessage());
        }
    }

    private void selectItemAfterLayout(int position, boolean shouldFocus) {
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        selectItem(position, shouldFocus);
    }

    /**
     * Posted retry from selectItem. It gives up silently if the row is still not laid out, or if
     * the holder now shows a different position.
     */
    private void focusItemAfterLayout(int position, boolean shouldFocus) {
        ViaPointListAdapter.ViaPointViewHolder holder = (ViaPointListAdapter.ViaPointViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null || holder.getAdapterPosition() != position) {
            return;
        }
        focusViewHolder(holder, shouldFocus);
    }

    /**
     * Marks the row now if it has a holder. It always attaches the scroll listener, so the row is
     * marked again, or for the first time, once any scrolling settles.
     */
    private void focusItemDeferred(int position) {
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }

        ViaPointListAdapter.ViaPointViewHolder holder = (ViaPointListAdapter.ViaPointViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null && holder.getAdapterPosition() == position) {
            focusViewHolder(holder, false);
        }
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    /**
     * Puts the chosen POI into the selected row, or into the destination row when updateToLast is
     * set. Only if the adapter reports a change is the list resynced and the selection moved to
     * the first empty slot. When there is no empty slot the selection stays where it was.
     */
    public void applyCommonPoi(CommonPoiInfo commonPoi, boolean updateToLast) {
        boolean notFoundEmpty = true;
        if (updateToLast) {
            mCurrentSelectIndex = mAdapter.getItemCount() - 1;
        }

        boolean changed = mAdapter.putPoiAt(commonPoi, mCurrentSelectIndex, false);

        if (changed) {
            mViaPointList.clear();
            mViaPointList.addAll(mAdapter.getViaPoints());

            for (int i = 0; i < mViaPointList.size(); i++) {
                if (isEmptyPoi(mViaPointList.get(i))) {
                    mCurrentSelectIndex = i;
                    selectPosition(mCurrentSelectIndex);
                    notFoundEmpty = false;
                    break;
                }
            }
            if (notFoundEmpty) {
                selectPosition(mCurrentSelectIndex);
            }
            refreshUi();
        }
    }

    public void setViaPointEditListener(ViaPointEditListener listener) {
        // Called after construction. The click handlers and the search path use the listener
        // without a null check.
        mListener = listener;
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // The start position is recorded before the drag begins, so the drag-end callback can
        // adjust the selection.
        mDragStartPosition = viewHolder.getAdapterPosition();
        mItemTouchHelper.startDrag(viewHolder);
    }

    //endregion

    //region 处理滚动和焦点


    public final void selectPosition(int position) {
        // Scrolls to and selects the row without extra delay and without focusing it.
        scrollAndSelect(position,false, false);
    }

    public final void selectLastViaPoint() {
        // size - 2 is the row just above the destination. With fewer than two rows there is no
        // such row and nothing is selected.
        int itemCount = mViaPointList.size();
        if(itemCount >= 2) {
            scrollAndSelect(itemCount - 2, true, false);
        }
    }

    /**
     * Scrolls, then selects in two ways: a one-shot layout-change listener, and a posted call that
     * runs after 300 ms when delay is true or on the next loop pass otherwise. The posted call is
     * the fallback if no layout change happens, so selectItem may run twice for one request.
     */
    public final void scrollAndSelect(int position, boolean delay, boolean shouldFocus) {
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        TLog.d(TAG, "selectItem position = " + position + ",delay = " + delay);
        mRecyclerView.scrollToPosition(position);

        mRecyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on the first layout change, so later layouts do not
                // select again.
                mRecyclerView.removeOnLayoutChangeListener(this);
                selectItem(position, shouldFocus);
            }
        });
        mRecyclerView.postDelayed(() -> selectItemAfterLayout(position, shouldFocus),
                delay ? 300 : 0);
    }

    public void restoreSelection() {
        // The first call is consumed without selecting anything. Later calls reselect the current
        // index.
        if (skipNextFocus) {
            skipNextFocus = false;
            return;
        }

        selectPosition(mCurrentSelectIndex);
    }

    public final void selectItem(int position, boolean shouldFocus) {
        // While the adapter is rebinding data, the whole attempt is rescheduled 300 ms later. Each
        // retry repeats this check.
        if (mAdapter.isDataRefreshing()) {
            TLog.w(TAG, "selectItem isDataRefreshing = true");
            scrollAndSelect(position, true, shouldFocus);
            return;
        }

        if (position < 0 || position >= mAdapter.getItemCount()) {
            TLog.w(TAG, "tryFocusItem invalid position: " + position);
            return;
        }
        try {
            mRecyclerView.scrollToPosition(position);
            ViaPointListAdapter.ViaPointViewHolder holder = (ViaPointListAdapter.ViaPointViewHolder) mRecyclerView
                    .findViewHolderForAdapterPosition(position);

            // No holder yet means the row is not laid out after the scroll. One retry is posted
            // for after the next frame.
            if (holder == null) {
                mRecyclerView.post(() -> focusItemAfterLayout(position, shouldFocus));
                return;
            }

            // A holder that is being rebound to another position is ignored.
            if (holder.getAdapterPosition() == position) {
                focusViewHolder(holder, shouldFocus);
            }
        } catch (Exception e) {
            TLog.w(TAG, "selectItem meet exception ==> " + e.getLocalizedMessage());
        }
    }

    /**
     * Used after a delete so the list does not jump. If the row has no holder, it waits 300 ms and
     * then falls back to focusItemDeferred, which also watches for scroll idle.
     */
    public final void focusItemWithoutScroll(int position) {
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }

        TLog.d(TAG, "tryFocusItemNotScroll focus position = " + position);
        try {
            ViaPointListAdapter.ViaPointViewHolder holder = (ViaPointListAdapter.ViaPointViewHolder) mRecyclerView
                    .findViewHolderForAdapterPosition(position);

            if (holder == null) {
                mRecyclerView.postDelayed(() -> focusItemDeferred(position), 300);
            } else if (holder.getAdapterPosition() == position) {
                focusViewHolder(holder, false);
            }
        } catch (Exception e) {
            TLog.w(TAG, "tryFocusItemNotScroll meet exception ==> " + e.getLocalizedMessage());
        }
    }
    //endregion

    public final void updateSaveButton() {
        // In search mode the button was enabled by setSearchMode and stays that way. Otherwise it
        // is enabled once a destination exists, or when isRouteReady allows saving without one.
        if (mSaveButton.getTag() instanceof Boolean && (Boolean) mSaveButton.getTag()) {
            return;
        }
        ViaCommonPoi destination = getDestination();
        mSaveButton.setEnabled(destination != null || isRouteReady());
    }

    @SuppressLint("NewApi")
    public ArrayList<ViaCommonPoi> getViaPoints() {
        ArrayList<ViaCommonPoi> temp = new ArrayList<>(mViaPointList);
        if (temp.isEmpty()) {
            TLog.e(TAG, "getViaPoints mViaCommonPoiList is empty");
            return temp;
        }

        temp.remove(temp.size() - 1);
        temp.removeIf(this::isEmptyPoi);
        return temp;
    }

    /**
     * Returns the last entry, or null when the list is empty or that entry has no coordinate.
     */
    public ViaCommonPoi getDestination() {
        if (mViaPointList.isEmpty()) {
            TLog.e(TAG, "getDestination mViaCommonPoiList.isEmpty()");
            return null;
        }

        ViaCommonPoi destination = mViaPointList.get(mViaPointList.size() - 1);
        if (isEmptyPoi(destination))
            return null;
        return destination;
    }

    public void setSearchMode(boolean isSearch) {
        // The tag records the mode. onSaveClick, onSearchAction and updateSaveButton read it to
        // choose between search and route planning.
        mSaveButton.setText(isSearch ? "搜索" : "完成");
        mSaveButton.setTag(isSearch);
        if (isSearch) {
            mSaveButton.setEnabled(true);
        } else {
            updateSaveButton();
        }
    }

    /**
     * Restores the index saved by onPause. When not returning in search mode, the typed keyword is
     * written back into that row as a name-only POI. The row is reselected only if the list is
     * attached. Resetting mLastSelectIndex to -1 lets onEditFocused accept every row again.
     */
    public void onResume(boolean isSearchMode) {
        TLog.e(TAG, "onResume mLastSelectIndex = " + mLastSelectIndex +
                ",mCurrentSelectIndex = " + mCurrentSelectIndex);
        if (mLastSelectIndex < 0)
            return;

        mCurrentSelectIndex = mLastSelectIndex;

        if (!TextUtils.isEmpty(mLastSearchKeyword) && !isSearchMode) {
            CommonPoiInfo commonPoi = new CommonPoiInfo();
            commonPoi.setPoiName(mLastSearchKeyword);
            mAdapter.putPoiAt(commonPoi, mCurrentSelectIndex, true);
        }

        if (mRecyclerView != null && mRecyclerView.isAttachedToWindow()) {
            selectItem(mCurrentSelectIndex, false);
        } else {
            TLog.w(TAG, "onResume skipped tryFocusItem: RecyclerView not attached to window");
        }
        mLastSelectIndex = -1;
    }

    public void onPause() {
        // Saved so that onResume can restore it. It also makes onEditFocused ignore other rows
        // until onResume clears it.
        mLastSelectIndex = mCurrentSelectIndex;
        TLog.e(TAG, "onResume mLastSelectIndex = " + mLastSelectIndex);
    }

    public String getLastSearchKeyword() {
        return mLastSearchKeyword;
    }

    public void setLastSearchKeyword(String lastSearchKeywordForSaveInstance) {
        mLastSearchKeyword = lastSearchKeywordForSaveInstance;
    }

    /**
     * Defers the restore to the RecyclerView's message queue, so it runs after the current layout
     * pass instead of during it.
     */
    public void applyViaPointsDelayed(ArrayList<ViaCommonPoi> viaPointsForSaveInstance,
                                      CommonPoiInfo destinationPoiForSaveInstance, int selectIndex,
                                      ArrayList<ViaCommonPoi> originalDataListForSaveInstance) {
        mRecyclerView.post(() -> applyViaPoints(viaPointsForSaveInstance, destinationPoiForSaveInstance,
                selectIndex, originalDataListForSaveInstance));
    }

    /**
     * Unlike getViaPoints, this keeps empty slots and drops only the destination. If the selected
     * row is an empty slot and text was typed, the keyword is stored in that slot and flagged. The
     * copy shares its elements with mViaPointList, so the live entry is changed too.
     */
    public ArrayList<ViaCommonPoi> getViaPointsToSaveInstance() {
        ArrayList<ViaCommonPoi> temp = new ArrayList<>(mViaPointList);
        if (temp.isEmpty()) {
            TLog.e(TAG, "getViaPoints mViaCommonPoiList is empty");
            return temp;
        }
        if (mCurrentSelectIndex >= 0 && mCurrentSelectIndex < mViaPointList.size() &&
                isEmptyPoi(mViaPointList.get(mCurrentSelectIndex)) &&
                !TextUtils.isEmpty(mLastSearchKeyword)) {
            temp.get(mCurrentSelectIndex).setPoiName(mLastSearchKeyword);
            temp.get(mCurrentSelectIndex).setSelectKeyword(true);
        }

        temp.remove(temp.size() - 1);
        return temp;
    }

    /**
     * Returns the last entry even when it has no coordinate, unlike getDestination.
     */
    public ViaCommonPoi getDestinationToSaveInstance() {
        if (mViaPointList.isEmpty()) {
            TLog.e(TAG, "getDestination mViaCommonPoiList.isEmpty()");
            return null;
        }

        return mViaPointList.get(mViaPointList.size() - 1);
    }

    public ArrayList<ViaCommonPoi> getOriginalDataListToSaveInstance() {
        // Returns the live snapshot list, not a copy.
        return mOriginalDataList;
    }

    public int getCurrentSelectIndex() {
        return mCurrentSelectIndex;
    }
    //endregion

    // 限制RecyclerView高度最多为3个item的LinearLayoutManager
    public static class MaxHeightLinearLayoutManager extends LinearLayoutManager {
        /**
         * The list grows with its content up to three rows; above that its size is fixed at three
         * rows and it scrolls.
         */
        public final int maxVisibleItems = 3; // 最多显示3个

        public MaxHeightLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            // 只有当 item 数不超过最大显示数时才使用自动测量
            return getItemCount() <= maxVisibleItems ? super.isAutoMeasureEnabled() : false;
        }

        @Override
        public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
            // Only item 0 is measured, and its decorated size is multiplied by 3, so all rows are
            // assumed to be the same size. Item 0 is never the last row here, so its size includes
            // the 12dp bottom gap. Example: a 60px row plus 12dp gives a height of three times
            // that sum.
            if (getItemCount() > maxVisibleItems && getItemCount() != 0) {
                int itemWidth, itemHeight;
                View item = recycler.getViewForPosition(0);
                addView(item);
                measureChildWithMargins(item, 0, 0);
                itemWidth = getDecoratedMeasuredWidth(item);
                itemHeight = getDecoratedMeasuredHeight(item);
                // The probe view is only used for measuring. It is detached and recycled so the
                // real layout pass adds rows normally.
                removeAndRecycleView(item, recycler);

                int widthMode = View.MeasureSpec.getMode(widthSpec);
                int heightMode = View.MeasureSpec.getMode(heightSpec);

                if (getOrientation() == HORIZONTAL) {
                    //heightSpec是RecyclerView高度设置，用户设置的，忽略我们计算的itemHeight
                    if (heightMode == View.MeasureSpec.EXACTLY) {
                        itemHeight = View.MeasureSpec.getSize(heightSpec);
                    }
                    // 宽度最大为3个child宽度
                    setMeasuredDimension(itemWidth * 3, itemHeight);
                } else {
                    //widthSpec是RecyclerView宽度设置，用户设置的，忽略我们计算的itemWidth
                    if (widthMode == View.MeasureSpec.EXACTLY) {
                        itemWidth = View.MeasureSpec.getSize(widthSpec);
                    }
                    // 高度最大为3个child高度
                    setMeasuredDimension(itemWidth, itemHeight * 3);
                }
            } else {
                // With three or fewer items the normal measuring applies, and the list wraps its
                // content.
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        }
    }
}
