package userassets;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.function.cache.MmkvSPImpl;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.usercenter.IUserMessageRepository;
import com.tencent.navicommon.utils.ThreadUtils;

import java.util.Objects;

/**
 * Keeps the unread message count and the welfare-entry flag in LiveData, and persists both so they
 * survive a restart.
 */
public class UserMessageRepository implements IUserMessageRepository {
    public static UserMessageRepository instance;
    public MutableLiveData<Integer> msgCountData;
    public ILocalDataStore localStore;
    @NonNull
    public final MutableLiveData<Boolean> welfareEntryVisible;

    /**
     * The LiveData values start from the stored values, so getValue is never null after
     * construction.
     */
    public UserMessageRepository() {
        localStore = new MmkvSPImpl("UserCenterService");
        int cachedCount = localStore.getInt("user_rec_message_and_un_read_count", 0);
        msgCountData = new MutableLiveData<>(cachedCount);
        boolean cachedVisible = localStore.getBool("welfare_entry_visible", false);
        welfareEntryVisible = new MutableLiveData<>(cachedVisible);
        TLog.d("UserMessageRepository", "UserMessageRepository initialized, count=" + cachedCount + ", welfareEntryVisible=" + cachedVisible);
    }

    public static UserMessageRepository getInstance() {
        if (instance == null) {
            synchronized (UserMessageRepository.class) {
                if (instance == null) {
                    instance = new UserMessageRepository();
                }
            }
        }
        return instance;
    }

    private void postWelfareEntryVisible(boolean visible) {
        // setValue must run on the main thread, which is why it is only reached through
        // ThreadUtils.runOnUiThread.
        welfareEntryVisible.setValue(visible);
    }

    public void setWelfareEntryVisible(boolean visible) {
        ILocalDataStore store = localStore;
        if (store == null) {
            TLog.w("UserMessageRepository", "setWelfareEntryVisible failed: mLocalDataStore is null");
            return;
        }
        // 数据没变化不处理
        if (Objects.equals(visible, welfareEntryVisible.getValue())) {
            TLog.d("UserMessageRepository", "setWelfareEntryVisible: same state, skip. visible=" + visible);
            return;
        }

        store.putBool("welfare_entry_visible", visible);
        TLog.i("UserMessageRepository", "setWelfareEntryVisible: visible=" + visible);

        ThreadUtils.runOnUiThread(() -> postWelfareEntryVisible(visible));
    }

    @Override
    public void incrementUserRecMessageAndUnreadCount() {
        ILocalDataStore store = localStore;
        if (store == null) {
            TLog.i("UserMessageRepository", "incrementUserRecMessageAndUnreadCount failed: mLocalDataStore is null");
            return;
        }
        // Reads getValue, which lags behind any postValue not yet dispatched. Two quick increments
        // can both read the same value and lose one.
        int current = msgCountData.getValue();
        int newVal = current + 1;
        msgCountData.postValue(newVal);
        store.putInt("user_rec_message_and_un_read_count", newVal);
        TLog.i("UserMessageRepository", "incrementUserRecMessageAndUnreadCount: " + current + " -> " + newVal);
    }

    @Override
    public void decrementUserRecMessageAndUnreadCount() {
        ILocalDataStore store = localStore;
        if (store == null) {
            TLog.i("UserMessageRepository", "decrementUserRecMessageAndUnreadCount failed: mLocalDataStore is null");
            return;
        }
        int current = msgCountData.getValue();
        // The count never goes below zero. At 0, a decrement does nothing.
        if (current <= 0) {
            TLog.i("UserMessageRepository", "decrementUserRecMessageAndUnreadCount skipped: count already 0 or negative (" + current + ")");
            return;
        }
        int newVal = current - 1;
        // Storage is written before posting here, while increment posts first. Either order leaves
        // the same final state.
        store.putInt("user_rec_message_and_un_read_count", newVal);
        msgCountData.postValue(newVal);
        TLog.i("UserMessageRepository", "decrementUserRecMessageAndUnreadCount: " + current + " -> " + newVal);
    }

    @Override
    public void resetUserRecMessageAndUnReadCount() {
        ILocalDataStore store = localStore;
        if (store == null) {
            TLog.i("UserMessageRepository", "resetUserRecMessageAndUnReadCount failed: mLocalDataStore is null");
            return;
        }
        int current = msgCountData.getValue();
        store.putInt("user_rec_message_and_un_read_count", 0);
        msgCountData.postValue(0);
        TLog.i("UserMessageRepository", "resetUserRecMessageAndUnReadCount: " + current + " -> 0");
    }

    @Override
    public LiveData<Boolean> getWelfareEntryVisibleLiveData() {
        return welfareEntryVisible;
    }

    @Override
    public LiveData<Integer> getMsgCountLiveData() {
        return msgCountData;
    }

    @Override
    public int getUserRecMessageAndUnReadCount() {
        // Auto-unboxing relies on the value being non-null, which the constructor's initial value
        // ensures.
        return msgCountData.getValue();
    }
}
