/*
 * Process-wide map from string keys to MutableLiveData. Entries are created on first request, so
 * every caller asking for the same key shares one instance.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class LiveDataRegistry {

    // 全局状态存储容器
    public final Map<String, MutableLiveData<Object>> liveDatas = new HashMap<>();

    // 单例模式
    public LiveDataRegistry() {}

    public static class Holder {
        public static final LiveDataRegistry INSTANCE = new LiveDataRegistry();

        public static LiveDataRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static LiveDataRegistry getInstance() {
        return Holder.getInstance();
    }

    // 获取泛型数据
    public MutableLiveData<Object> getLiveData(String key) {
        return getTypedLiveData(key, Object.class);
    }

    // 泛型方法，不做类型检查
    public synchronized <T> MutableLiveData<T> getTypedLiveData(String key, Class<T> type) {
        if (!liveDatas.containsKey(key)) {
            liveDatas.put(key, new MutableLiveData<Object>());
        }

        MutableLiveData<Object> data = liveDatas.get(key);
        return (MutableLiveData<T>)data;
    }
}
