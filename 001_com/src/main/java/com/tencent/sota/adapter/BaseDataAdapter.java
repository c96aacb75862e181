/*
 * Base list adapter that keeps its items in a copy-on-write list. Subclasses provide a layout id
 * and bind each row in setView. getView inflates a row only when no recycled view is given.
 * setData and clear replace the contents and notify the attached list.
 */
package com.tencent.sota.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public abstract class BaseDataAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    /**
     * Each add or clear copies the backing array, so a bulk replace should use setData rather than
     * many single adds.
     */
    protected final List<T> mDatalist = new CopyOnWriteArrayList<>();

    /**
     * Copies the given collection rather than keeping it; the two constructors differ only in
     * argument order.
     */
    public BaseDataAdapter(Context context, Collection<T> mDatalist) {
        this.mDatalist.clear();
        this.mDatalist.addAll(mDatalist);
        this.mContext = context;
    }

    public BaseDataAdapter(Collection<T> mDatalist, Context context) {
        this.mDatalist.clear();
        this.mDatalist.addAll(mDatalist);
        this.mContext = context;
    }

    public abstract int getLayoutId();

    public abstract View setView(int position, T t, View convertView);

    @Override
    public int getCount() {
        return mDatalist.size();
    }

    @Nullable
    @Override
    public T getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (position >= mDatalist.size()) {
            return null;
        }
        return mDatalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; the subclass gets either this fresh view or a recycled
            // one and must return the view to show.
            convertView = LayoutInflater.from(mContext).inflate(this.getLayoutId(), null);
        }
        return setView(position, mDatalist.get(position), convertView);
    }

    public void clear() {
        this.mDatalist.clear();
        this.notifyDataSetChanged();
    }

    public void setData(Collection<T> list) {
        mDatalist.clear();
        mDatalist.addAll(list);
        this.notifyDataSetChanged();
    }

}
