/*
 * Contract for a store of user feedback items that can be added, counted, updated, removed,
 * fetched by numeric id or listed.
 */
package feedback;

import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;

import java.util.concurrent.CopyOnWriteArrayList;

public interface FeedbackItemStore {
    boolean addItem(UserFeedbackItem item);
    long getCount();
    void updateItem(UserFeedbackItem userFeedBackItem);
    void removeItem(long itemId);
    UserFeedbackItem getItem(long id);
    CopyOnWriteArrayList<UserFeedbackItem> getItems();
}
