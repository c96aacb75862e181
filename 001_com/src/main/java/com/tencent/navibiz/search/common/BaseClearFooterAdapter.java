/*
 * Appends a single "clear" footer row after the data rows of a RecyclerView adapter. Subclasses
 * supply the data count, view types, holder creation and binding through the abstract hooks, and
 * the final overrides send each position either to those hooks or to the footer. The footer
 * appears only when there is at least one data row. A tap on its clear text is forwarded to the
 * listener that was set with setClearListener at the time the footer was bound.
 */
package com.tencent.navibiz.search.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

public abstract class BaseClearFooterAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View type reserved for the footer. Subclass view types must not use 9, or onCreateViewHolder
     * would inflate a footer for them.
     */
    private static final int TYPE_CLEAR = 9;
    public ClearListener clearListener;
    public LayoutInflater inflater;

    public interface ClearListener
    {
        void onClick();
    }

    public static class ClearViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Read only when the text is tapped, so each rebind changes which listener a later tap
         * reaches.
         */
        public ClearListener clearListener;
        public View clearView;

        public ClearViewHolder(@NonNull View itemView)
        {
            super(itemView);

            clearView = itemView.findViewById(R.id.view_clear);

            TextView tvClear = itemView.findViewById(R.id.tv_clear);
            tvClear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Taps do nothing while no listener has been bound, including when the
                    // adapter's own listener is still null.
                    if (clearListener != null)
                    {
                        clearListener.onClick();
                    }
                }
            });
        }

        public void setListener(ClearListener listener)
        {
            this.clearListener = listener;
        }
    }

    public BaseClearFooterAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The layout returned here must contain a tv_clear view, because the holder constructor calls
     * a method on it.
     */
    public int getFooterLayoutId()
    {
        return R.layout.item_clear_resort_history;
    }

    @Override
    public final int getItemCount()
    {
        int dataCount = getDataCount();
        // Empty data shows nothing at all, not a lone footer. For example, 3 data rows give 4
        // items, and the footer sits at position 3.
        return dataCount != 0 ? dataCount + 1 : 0;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // Every position at or past the data count is treated as the footer. With the count from
        // getItemCount, that is only the last position.
        if (position >= getDataCount())
        {
            return TYPE_CLEAR;
        }
        return getDataItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Footer holders are told apart by class, not by position. Because the listener is pushed
        // here, a setClearListener call made after the footer is bound reaches it only on its next
        // bind.
        if (holder instanceof ClearViewHolder)
        {
            ((ClearViewHolder) holder).setListener(clearListener);
        }
        else
        {
            // Every non-footer holder was created by createDataViewHolder, so it is cast back to
            // T.
            bindDataViewHolder((T) holder, position);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == TYPE_CLEAR)
        {
            View itemView = inflater.inflate(getFooterLayoutId(), parent, false);
            return new ClearViewHolder(itemView);
        }
        else
        {
            return createDataViewHolder(parent, viewType);
        }
    }

    public void setClearListener(ClearListener clearListener)
    {
        this.clearListener = clearListener;
    }

    public abstract int getDataCount();

    public abstract int getDataItemViewType(int position);

    public abstract T createDataViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindDataViewHolder(@NonNull T holder, int position);
}
