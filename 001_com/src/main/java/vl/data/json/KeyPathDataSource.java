/*
 * Contract for key-path access to a JSON root, where writes report through KeyPathResult what
 * changed and from which depth containers were created.
 */
package vl.data.json;

import androidx.annotation.Nullable;

import com.tencent.selritra.easyscript.ScriptContext;

import java.util.List;

import org.json.JSONObject;

import selritra.keypath.KeyPath;

import observable.ObserverRegistry;

/**
 * 数据源接口定义。
 */
public interface KeyPathDataSource {
    /**
     * Keypath 解析/更新的结果
     */
    class KeyPathResult {
        /**
         * True only when a write actually stored a value.
         */
        public boolean modified;
        /**
         * Depth of the shallowest container created while resolving a write path, with -1 meaning
         * nothing was created; for a.b[0] on an empty root it is 0.
         */
        public int createdDepth = -1;
        public int lastDepth = -1;
    }

    /**
     * 直接访问KeyPath
     */
    Object getValue(KeyPath keyPath);

    /**
     * 直接更新KeyPath
     */
    KeyPathResult setValue(KeyPath keyPath, @Nullable Object newValue);

    ObserverRegistry getCallback();

    /**
     * 根节点数据
     */
    JSONObject getJson();

    /**
     * 替换keyPath的值
     * @param keyPath 传空表示替换所有数据，传非空则替换对应keyPath
     */
    boolean replaceValue(KeyPath keyPath, @Nullable Object newValue);

    boolean removeValue(KeyPath keyPath);

    void setCallback(ObserverRegistry observerRegistry);

    List<Object> getValues(KeyPath keyPath, int startIndex, int count);

    /**
     * 将脚本上下文绑定到数据源的根节点
     */
    void bindWidget(ScriptContext scriptContext);

    void setJson(JSONObject json);
}
