/*
 * Backs a list of editable route rows, where the last row is the destination and the rows above it
 * are via points, using one ArrayList of ViaCommonPoi as the only data the rows are bound from.
 * Dragging comes in through onItemMove, which reorders the list and animates the move.
 * getLastMovedPosition then posts a full refresh, so index labels and hints are redrawn. The add,
 * remove, set and put methods change the list and refresh through notifyDataChanged, which uses
 * the dataRefreshing flag that the registered observer resets. Each ViaPointViewHolder draws one
 * row and passes drag, delete, focus, text and search-key events to the ItemActionListener, along
 * with the row's current adapter position.
 */
package com.tencent.navibiz.route.viapoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.widget.EllipsizedEditText;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.taes.util.SystemUtils;

import app.diagnosis.DiagnosisManager;
import app.util.PoiUtils2;
import app.util.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import app.skin3.ResourceUtils2;

public class ViaPointListAdapter extends RecyclerView.Adapter<ViaPointListAdapter.ViaPointViewHolder> implements ItemMoveCallback {

    private static final String TAG = "ViaPointListAdapter";
    private final Context context;
    /**
     * Every bind reads from this list. getViaPoints hands out a copy, but addItem and removeItem
     * return this live list itself.
     */
    private final ArrayList<ViaCommonPoi> viaPoints = new ArrayList<>();
    private final ItemActionListener actionListener;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * adapter. Its only use is to defer the refresh that follows a drag.
     */
    private final Handler handler;
    /**
     * Target index of the latest onItemMove; it stays 0 until the first move.
     */
    private int lastMovedPosition;
    /**
     * True only while a refresh is being sent out. notifyDataChanged drops any call made while it
     * is true.
     */
    private boolean dataRefreshing;
    /**
     * Copied into each holder in bindListeners, so a change takes effect only when a row is next
     * bound.
     */
    private boolean skipFocusChange = false;

    // 监听 adapter 的数据变化事件
    final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataRefreshing = false;
            TLog.d(TAG, "mAdapterDataObserver onChanged isDataRefreshing = " + dataRefreshing);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            dataRefreshing = false;
            TLog.d(TAG, "mAdapterDataObserver onItemRangeChanged isDataRefreshing = " + dataRefreshing);
        }
    };

    /**
     * Wrapped in its own method so that getLastMovedPosition can post it as a method reference.
     */
    private void postNotifyDataChanged() {
        notifyDataChanged();
    }

    public ViaPointListAdapter(Context context, ItemActionListener actionListener) {
        this.context = context;
        this.actionListener = actionListener;
        this.handler = new Handler();
        // Registered here so the flag reset is in place before any data is set.
        registerAdapterDataObserver(dataObserver);
    }

    /**
     * 拖动时调用, 交换数据源位置
     *
     * @param fromPosition 源位置, 即当前滚动到的位置
     * @param toPosition   目标位置, 即想要移动去的位置
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Negative indexes, such as a holder's -1 "no position", are logged and leave the list
        // unchanged.
        if (fromPosition < 0 || toPosition < 0) {
            TLog.e(TAG, "onItemMove error, fromPosition = " + fromPosition + ",toPosition = " + toPosition);
            return;
        }
        TLog.d(TAG, "onItemMove fromPosition = " + fromPosition + ",toPosition = " + toPosition);
        // 拖动排序的用户行为上报
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RESORT_VIA_POINT);
        // Walks the item one slot at a time, so the rows in between shift by one, which matches
        // what notifyItemMoved animates. Example: [a,b,c,d] moved from 1 to 3 becomes [a,c,b,d]
        // and then [a,c,d,b]. Moving from 3 to 1 swaps (3,2) and then (2,1).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(viaPoints, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(viaPoints, i, i - 1);
            }
        }
        // This only animates the move and does not rebind, so the numbered labels and the
        // destination hint keep their old positions until a full refresh runs.
        notifyItemMoved(fromPosition, toPosition);
        lastMovedPosition = toPosition;
    }

    @Override
    public int getLastMovedPosition() {
        // Posting puts off the full rebind until the current callback has returned, while the
        // caller gets the index at once. Each call queues one more refresh.
        handler.post(this::postNotifyDataChanged);
        return lastMovedPosition;
    }

    /**
     * 添加一个数据
     * 也会更新数据源
     *
     * @param position 需要添加的位置
     * @return 更新完成后的数据源
     */
    public ArrayList<ViaCommonPoi> addItem(int position, ViaCommonPoi viaPoint) {
        // Accepts only 0..size-1, so an item can go in before an existing row but never after the
        // last one. With 3 rows, position 3 is ignored and the list comes back unchanged.
        if (position < 0 || position >= viaPoints.size()) {
            return viaPoints;
        }
        // Rows that hold keyword text the user typed lose both the text and the flag before the
        // insert, so after the refresh they show empty input boxes.
        for (ViaCommonPoi viaPoiPoint : viaPoints) {
            if (viaPoiPoint != null && viaPoiPoint.isSelectKeyword()) {
                viaPoiPoint.setSelectKeyword(false);
                viaPoiPoint.setPoiName(null);
            }
        }
        viaPoints.add(position, viaPoint);
        TLog.d(TAG, "addItem mViaPointsIncludeEnd.size = " + viaPoints.size());
        notifyDataChanged();
        return viaPoints;
    }

    /**
     * 将指定位置的数据替换为空的途经点, 不刷新列表
     */
    public void clearPoiInfoOnPosition(int position) {
        if (position < 0 || position >= viaPoints.size()) {
            return;
        }
        // Only the data changes. The row keeps showing its old content until the caller triggers a
        // refresh.
        viaPoints.set(position, new ViaCommonPoi(false));
        TLog.d(TAG, "clearPoiInfoOnPosition mViaPointsIncludeEnd.size = " + viaPoints.size());
    }

    @Override
    public int getItemCount() {
        return viaPoints.size();
    }

    /**
     * 删除一个数据
     * 也会更新数据源
     *
     * @return 更新完成后的数据源
     */
    public ArrayList<ViaCommonPoi> removeItem(int position) {
        // Out-of-range indexes return the list unchanged, with no refresh.
        if (position < 0 || position >= viaPoints.size()) {
            return viaPoints;
        }
        viaPoints.remove(position);
        TLog.d(TAG, "deleteItem mViaPointsIncludeEnd.size = " + viaPoints.size());
        notifyDataChanged();
        return viaPoints;
    }

    public ArrayList<ViaCommonPoi> getViaPoints() {
        TLog.d(TAG, "getDataList mViaPointsIncludeEnd.size = " + viaPoints.size());
        // Returns a copy, so changes the caller makes to it do not reach the adapter.
        return new ArrayList<>(viaPoints);
    }

    public ViaCommonPoi getViaPointAt(int position){
        if (position < 0 || position >= viaPoints.size()) {
            // Returns null instead of throwing when the index is out of range.
            return null;
        }
        return viaPoints.get(position);
    }

    /**
     * 设置更新后的数据源
     * 也会刷新列表
     */
    public void setData(CopyOnWriteArrayList<ViaCommonPoi> viaPoint) {
        // Copies the elements, so later changes to the argument are not seen. The
        // CopyOnWriteArrayList iterates over a snapshot while addAll copies.
        viaPoints.clear();
        viaPoints.addAll(viaPoint);
        TLog.d(TAG, "initData mViaPointsIncludeEnd.size = " + viaPoints.size());
        notifyDataChanged();
    }

    public boolean isDataRefreshing() {
        return dataRefreshing;
    }

    public void notifyDataChanged() {
        // A call made during a refresh that is already running is dropped. Calls made after it
        // still refresh.
        if (dataRefreshing) {
            return;
        }
        dataRefreshing = true;
        TLog.d(TAG, "notifyDataChanged call");
        super.notifyDataSetChanged();
        // The observer has already cleared the flag by this point. Setting it false here again
        // keeps the guard open even if that callback were not reached.
        dataRefreshing = false;
    }

    @Override
    public void onBindViewHolder(@NonNull ViaPointViewHolder holder, int position) {
        // The item count lets bind pick the destination row, which is the one where position
        // equals count - 1.
        holder.bind(viaPoints.get(position), position, getItemCount());
        // The parameter is named position but receives the item count; onFocusChanged compares the
        // row against count - 1 to report whether it is the destination row.
        holder.bindListeners(actionListener, getItemCount(), skipFocusChange);
    }

    @NonNull
    @Override
    public ViaPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_viapoint_edit, parent, false);
        return new ViaPointViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ViaPointViewHolder holder) {
        super.onViewRecycled(holder);
        // Detaches the editor, text and focus listeners so a pooled holder does not report edits
        // or focus for its old row. The drag and delete listeners are replaced on the next
        // bindListeners.
        holder.unbindListeners();
    }

    /**
     * Returns false, changing nothing, when the index is out of range. Otherwise every row without
     * a coordinate first loses its typed name and keyword flag, and then the converted POI takes
     * the slot.
     */
    public boolean putPoiAt(CommonPoiInfo poi, int position, boolean isSelectKeyword) {
        if (position < 0 || position >= viaPoints.size()) {
            return false;
        }
        for (ViaCommonPoi v_point : viaPoints) {
            if (v_point != null && v_point.getCoordinate() == null) {
                v_point.setPoiName(null);
                v_point.setSelectKeyword(false);
            }
        }
        ViaCommonPoi viaPoint = PoiUtils2.toViaCommonPoi(poi);
        viaPoint.setSelectKeyword(isSelectKeyword);
        viaPoints.set(position, viaPoint);
        // Sets the flag and calls the framework notifyDataSetChanged directly instead of
        // notifyDataChanged. The observer's onChanged clears the flag during that same call.
        dataRefreshing = true;
        TLog.d(TAG, "putPoiInfoToLine mViaPointsIncludeEnd.size = " + viaPoints.size());
        notifyDataSetChanged();
        return true;
    }

    public void setSkipFocusChange(boolean skipFocusChange) {
        this.skipFocusChange = skipFocusChange;
    }

    /**
     * Each callback carries adapter positions taken when the event happens, so rows that have been
     * reordered report their current index.
     */
    public interface ItemActionListener {
        // 拖动开始
        void onDragStarted(RecyclerView.ViewHolder viewHolder);

        // 删除
        void onDeleteRequested(int position);

        // 编辑框获取焦点
        void onEditFocused(int position, boolean isEnd, String keyword);

        // 编辑框的文本改变
        void onPoiNameChanged(int position, String keyword);

        // 搜索处理
        void onSearchAction();
    }

    /**
     * Caches one row's views. It also keeps the last bound POI and the listener that its shared
     * text watcher reports to.
     */
    public static class ViaPointViewHolder extends RecyclerView.ViewHolder {
        private final EllipsizedEditText editText;
        private final TextView indexText;
        private final ImageView dotIcon;
        private final ImageView dragAnchor;
        private final ImageView deleteIcon;
        /**
         * Set only by a non-null bind. onFocusChanged reads it to decide whether to wipe the input
         * when focus is lost.
         */
        private ViaCommonPoi boundPoi;

        public ViaPointViewHolder(@NonNull View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.et_input);
            indexText = itemView.findViewById(R.id.tv_index);
            dotIcon = itemView.findViewById(R.id.iv_dot);
            dragAnchor = itemView.findViewById(R.id.iv_drag_anchor);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
        }

        private boolean skipFocusChange;
        /**
         * Filled in by bindListeners just before the text watcher is attached, so the watcher
         * never runs without a listener.
         */
        private ItemActionListener listener;
        /**
         * Starts a drag only on ACTION_DOWN. It returns false, so the touch is not consumed and
         * the anchor still gets the rest of the gesture.
         */
        private boolean onDragTouch(ItemActionListener listener, View view, MotionEvent event) {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                // 按下时开始拖动
                listener.onDragStarted(this);
            }
            return false;
        }
        /**
         * One instance per holder, so the same object can be removed and added again around
         * programmatic setText calls.
         */
        private final TextWatcher textWatcher = new TextWatcherAdapter() {
            @Override
            public void onInputText(@NonNull String text) {
                listener.onPoiNameChanged(getAdapterPosition(), text);
            }
        };
        private void onDeleteClick(ItemActionListener listener, View view) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DELETE_VIA_POINT);
            listener.onDeleteRequested(getAdapterPosition());
        }

        // 焦点变化: 需跳过时清除焦点; 获得焦点时回调; 失去焦点且无名称时清空输入框
        private void onFocusChanged(ItemActionListener listener, int position, View view, boolean hasFocus) {
            int eventPosition = getAdapterPosition();
            TLog.d(TAG, "onFocusChange getAdapterPosition() = " + eventPosition + ",hasFocus = " + hasFocus + ",v=" + view.hashCode() + ",editText = " + editText.hashCode() + ",mIsSkipFocusChangeHolder = " + skipFocusChange);
            // A negative position means the holder has no current adapter position, so the event
            // is ignored.
            if (eventPosition < 0){
                return;
            }
            if (skipFocusChange) {
                // While skipping, focus is cleared through clearFocusDelayed and the listener is
                // not told.
                editText.clearFocusDelayed();
                return;
            }
            if (hasFocus && !skipFocusChange){
                TLog.e(TAG, "onFocusChange callback");
                listener.onEditFocused(
                        eventPosition,
                        getAdapterPosition() == position - 1,
                        editText.getText().toString()
                );
            } else {
                // On losing focus without a committed name, the box is emptied with the watcher
                // detached, so the clearing does not come back as onPoiNameChanged.
                if (boundPoi == null || TextUtils.isEmpty(boundPoi.getPoiName())){
                    editText.removeTextChangedListener(textWatcher);
                    editText.setText("");
                    editText.addTextChangedListener(textWatcher);
                }
            }
        }

        private boolean onEditorAction(ItemActionListener listener, TextView textView, int actionId, KeyEvent keyEvent) {
            // Only the IME search action is consumed: the keyboard is hidden first, then the
            // search callback runs. Other actions return false and get the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 发送搜索
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_SEARCH_RESULT_LIST);
                SystemUtils.hideInputMethod(editText.getContext(), editText);
                listener.onSearchAction();
                return true;
            }
            return false;
        }

        @SuppressLint("SetTextI18n")
        public void bind(ViaCommonPoi viaCommonPoi, int position, int itemCount) {
            if (viaCommonPoi == null) {
                return;
            }
            boundPoi = viaCommonPoi;
            // 动态控制拖动按钮等显示
            dragAnchor.setEnabled(itemCount > 1);
            deleteIcon.setEnabled(itemCount > 1);
            dragAnchor.setColorFilter(itemCount > 1 ? ResourceUtils2.getColor(R.color.text_main_major) : ResourceUtils2.getColor(R.color.text_main_disable));
            deleteIcon.setColorFilter(itemCount > 1 ? ResourceUtils2.getColor(R.color.text_main_major) : ResourceUtils2.getColor(R.color.text_main_disable));
            // There are three layouts. The last row gets the destination icon and hint. In a
            // two-row list the first row gets the via icon. Every other row shows its 1-based
            // number. Example: with 4 rows, rows 0..2 show "1", "2", "3" and row 3 is the
            // destination.
            if (position == itemCount - 1) {
                dotIcon.setVisibility(View.VISIBLE);
                indexText.setVisibility(View.GONE);
                dotIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_dest_point));
                editText.setHint("输入终点");
            } else if (itemCount == 2 && position == 0) {
                dotIcon.setVisibility(View.VISIBLE);
                indexText.setVisibility(View.GONE);
                dotIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_via_point));
                editText.setHint("输入途经点");
            } else {
                dotIcon.setVisibility(View.GONE);
                indexText.setVisibility(View.VISIBLE);
                indexText.setText("" + (position + 1));
                editText.setHint("输入途经点");
            }
            // Taking the watcher off stops the setText calls below from reaching onPoiNameChanged.
            // It also keeps the watcher from being listed twice when bindListeners adds it back
            // right after.
            editText.removeTextChangedListener(textWatcher);
            // 如果不选词, 后面的状态不回填.
            if (viaCommonPoi.getCoordinate() == null) {
                if (viaCommonPoi.isSelectKeyword()) {
                    editText.setText(viaCommonPoi.getPoiName());
                }else {
                    editText.setText(null);
                }
            } else {
                editText.setText(viaCommonPoi.getPoiName());
            }
            TLog.i(TAG, "bindData position = " + position + ",itemCount = " + itemCount + ",viaCommonPoi.getPoiName() = " + viaCommonPoi.getPoiName() + ",editText.getEditableText = " + editText.getEditableText());
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bindListeners(ItemActionListener listener, int position, boolean skipFocusChange) {
            this.skipFocusChange = skipFocusChange;
            // 按下时开始拖动
            dragAnchor.setOnTouchListener((v, event) -> onDragTouch(listener, v, event));

            deleteIcon.setOnClickListener(v -> onDeleteClick(listener, v));

            // 选择编辑框文本
            editText.setSelectAllOnFocus(true);

            // 编辑框焦点
            editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(listener, position, v, hasFocus));

            // 输入框的搜索
            this.listener = listener;
            editText.addTextChangedListener(textWatcher);
            editText.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(listener, textView, actionId, keyEvent));
        }

        /**
         * Leaves the drag and delete listeners in place; the next bindListeners call overwrites
         * them.
         */
        public void unbindListeners() {
            if (editText != null) {
                editText.setOnEditorActionListener(null);
                editText.removeTextChangedListener(textWatcher);
                editText.setOnFocusChangeListener(null);
            }
        }

        /**
         * Changes only this holder's copy. The next bindListeners call replaces it with the
         * adapter's value.
         */
        public void setSkipFocusChange(boolean skipFocusChange) {
            this.skipFocusChange = skipFocusChange;
        }

        /**
         * Focuses the row's edit box and shows the keyboard, or clears its focus.
         */
        public void setItemFocused(boolean focused) {
            if (focused) {
                requestFocusOnEditText();
            } else if (editText != null) {
                editText.clearFocus();
            }
        }

        /**
         * Returns the adapter position when focus is taken and the keyboard requested, otherwise
         * -1. That covers a view not attached to a window, a refused requestFocus, or an
         * exception, which is logged and swallowed.
         */
        public int requestFocusOnEditText() {
            // 聚焦到编辑框以后, 调起键盘
            if (editText != null) {
                // 检查 editText 是否已经附加到窗口
                if (editText.getParent() != null && editText.isAttachedToWindow()) {
                    try {
                        // 先尝试清理焦点状态
                        editText.clearFocus();
                    } catch (Exception e) {
                        // 如果 clearFocus() 失败, 记录日志但继续执行
                        TLog.w(TAG, "clearFocus failed in requestFocusOnEditText: " + e.getMessage());
                    }
                    try {
                        if (editText.requestFocus()) {
                            SystemUtils.showInputMethod(editText.getContext(), editText);
                            return getAdapterPosition();
                        }
                    } catch (Exception e) {
                        // 如果 requestFocus() 失败, 记录错误日志
                        TLog.w(TAG, "requestFocus failed in requestFocusOnEditText: " + e.getMessage());
                    }
                } else {
                    TLog.w(TAG, "requestFocusOnEditText skipped: editText not attached to window");
                }
            }
            return -1;
        }

        /**
         * Does nothing for rows other than the first. For the first row it turns any selection,
         * such as select-all on focus, into a caret after the last character.
         */
        public void placeCursorAtEnd(boolean isFirstItem) {
            if (!isFirstItem) {
                return;
            }
            if (editText != null && !TextUtils.isEmpty(editText.getText())) {
                editText.setSelection(editText.getText().length());  // 将光标移动到最后
            }
        }
    }
}
