/*
 * Base view model that owns a dialog's set of status views and switches which one is active by
 * class.
 */
package com.tencent.taes.account.dialog.base;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.tencent.taes.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class DialogViewModel {

    /**
     * Filled by ViewModelDialog from the subclass's status views; HashSet order means holders are
     * visited in no fixed order.
     */
    public Set<StatusViewHolder> statusViews = new HashSet<>();

    public abstract void onDestroy();

    /**
     * 选中指定类的状态视图，其余状态视图取消选中
     *
     * @param actionClass 要选中的状态视图类
     * @param bundle      传给各状态视图的参数
     */
    @MainThread
    public <T> void dispatchAction(Class<? extends StatusViewHolder> actionClass, Bundle bundle) {

        Log.d("TaesDialogBaseViewModel", "callViewHolderByDifViewHolder size" + statusViews.size());
        Iterator<?> iterator = statusViews.iterator();
        while (iterator.hasNext()) {

            StatusViewHolder statusViewHolder = (StatusViewHolder) iterator.next();

            // Matches the exact runtime class, so a subclass of actionClass is cancelled. Every
            // holder of that class is selected, and all others get onCancelAction with the same
            // bundle.
            if (statusViewHolder.getClass() == actionClass) {
                Log.d("TaesDialogBaseViewModel", "callViewHolderByDifViewHolder callAction" + statusViewHolder);
                statusViewHolder.setSelected(true);
                statusViewHolder.onCallAction(bundle);
            } else {
                Log.d("TaesDialogBaseViewModel", "callViewHolderByDifViewHolder cancelAction" + statusViewHolder);
                statusViewHolder.setSelected(false);
                statusViewHolder.onCancelAction(bundle);
            }


        }


    }

    /**
     * Same dispatch with a null bundle, so holders must accept null.
     */
    @MainThread
    public <T> void dispatchAction(Class<? extends StatusViewHolder> actionClass) {
        dispatchAction(actionClass, null);
    }
}
