/*
 * Holds the feedback item being recorded and passes saves and state updates to the shared
 * UserFeedbackListModel singleton. The current item sits in an AtomicReference, so it can be set
 * and read from different threads. Each method that reaches the list model calls initListModel
 * first, so listModel is set even if it was cleared.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;

import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.FileUtil;

import java.util.concurrent.atomic.AtomicReference;

public class UserFeedbackRecordCardViewModel implements UserFeedbackRecordStore {
    public AtomicReference<UserFeedbackItem> currentItem;
    public UserFeedbackListModel listModel;

    public UserFeedbackRecordCardViewModel() {
        currentItem = new AtomicReference<>();
        initListModel();
    }

    public final void initListModel() {
        if (listModel == null) {
            listModel = UserFeedbackListModel.getInstance();
        }
    }

    @Override
    public void setCurrentItem(UserFeedbackItem item) {
        currentItem.set(item);
    }

    @Override
    public void updateItemState(UserFeedbackItem userFeedbackItem) {
        TLog.i("UserFBRecordCardViewModel", "[UserFB] updateUserFBState -> item : " + userFeedbackItem.getRecordTime());
        initListModel();
        listModel.updateItem(userFeedbackItem);
    }

    /**
     * Null is rejected here; the list model then merges into a stored record with the same record
     * time or inserts a new one.
     */
    @Override
    public void saveItem(UserFeedbackItem item) {
        if (item == null) {
            TLog.e("UserFBRecordCardViewModel", "saveUserFeedbackItem: userFeedbackItem is null");
            return;
        }
        initListModel();
        listModel.saveItem(item);
    }

    /**
     * Copies the stored record's image path onto the given item when that file still exists; if no
     * stored record has the item's record time, or its path is empty or missing on disk, the item
     * is left unchanged and only a log line is written.
     */
    @Override
    public void refreshImgPath(UserFeedbackItem item) {
        if (item == null) {
            TLog.e("UserFBRecordCardViewModel", "refreshImgPath: item is null");
            return;
        }
        initListModel();
        // 以本地存储中已存在的图片路径为准
        UserFeedbackItem storedItem = listModel.getItem(item.getRecordTime());
        if (storedItem == null) {
            TLog.e("UserFBRecordCardViewModel", "[UserFB] refreshImgPath itemInStorage is null : " + item.getRecordTime());
            return;
        }
        String storedImgPath = storedItem.getImgPath();
        if (!TextUtils.isEmpty(storedImgPath) && FileUtil.isExist(storedImgPath)) {
            item.setImgPath(storedImgPath);
        } else {
            TLog.e("UserFBRecordCardViewModel", "[UserFB] syncImgPath imgPath is null or not exist : " + storedImgPath);
        }
    }

    @Override
    public UserFeedbackItem getCurrentItem() {
        return currentItem.get();
    }
}
