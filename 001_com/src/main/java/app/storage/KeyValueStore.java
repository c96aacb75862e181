package app.storage;

/**
 * Subclasses decide storage and thread rules.
 */
public abstract class KeyValueStore {

    /**
     * 保存字符串值
     *
     * @param key   key
     * @param value 值
     */
    public abstract void putString(String key, String value);

    /**
     * 获取字符串值
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return 获取到的值
     */
    public abstract String getString(String key, String defaultValue);

    /**
     * 移除指定key对应键值对
     *
     * @param key key
     */
    public abstract void remove(String key);
}
