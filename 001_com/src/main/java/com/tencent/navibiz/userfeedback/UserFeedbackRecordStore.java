package com.tencent.navibiz.userfeedback;

import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;

/**
 * 用户反馈记录存储接口，实现类负责将内存准备好的数据持久化
 *
 */
public interface UserFeedbackRecordStore {
    /**
     * 设置当前反馈数据Item
     */
    void setCurrentItem(UserFeedbackItem item);

    /**
     * 更新数据状态
     */
    void updateItemState(UserFeedbackItem userFeedbackItem);

    /**
     * 数据存储
     */
    void saveItem(UserFeedbackItem item);

    /**
     * 刷新本地图片路径
     */
    void refreshImgPath(UserFeedbackItem item);

    /**
     * 获取当前数据Item
     */
    UserFeedbackItem getCurrentItem();
}
