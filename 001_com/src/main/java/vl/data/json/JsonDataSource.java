/*
 * Serves a JSON tree through key paths: it reads, inserts, replaces and removes values, and it
 * creates missing intermediate objects or arrays when a write needs them. Every access goes
 * through getRootNode, which wraps the raw JSON with the observer registry on first use.
 * setCallback must therefore be called before the first read or write, and later setCallback calls
 * do not rewrap a root that already exists. Lookups run resolveValue, which walks
 * resolveObjectPath and resolveArrayPath one element at a time. Passing a KeyPathResult turns that
 * walk into a pass that creates nodes as it goes. JSON null markers become Java null on both input
 * and output.
 */
package vl.data.json;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.selritra.data.keypath.VLKeyPathElement;
import com.tencent.selritra.easyscript.ScriptContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import observable.ObservableJSONArray;
import observable.ObservableJsonObject;
import observable.ObserverRegistry;
import selritra.keypath.KeyPath;

/**
 * 数据源链接。
 */
public class JsonDataSource implements KeyPathDataSource {
    /**
     * getRootNode calls wrapObject on this registry, so it must be non-null by the first access.
     */
    private ObserverRegistry callback;
    private final JSONObject rawJson;

    // 缓存根节点，避免每次访问都重新 wrap
    protected ObservableJsonObject cachedNode;

    public JsonDataSource(JSONObject jsonObject) {
        this.rawJson = jsonObject;
    }

    /* =========================================================
       System APIs（根结点/基础访问）
    ========================================================= */

    @Override
    public void bindWidget(ScriptContext scriptContext) {
        // Before the root has been wrapped there is nothing to attach to, so a context bound that
        // early is dropped, not queued.
        if (cachedNode != null) {
            cachedNode.attach(scriptContext);
        }
    }

    @Override
    public void setJson(JSONObject json) {
        // A null argument becomes an empty object. The cached root object is kept and handed the
        // new JSON through replaceJson; rawJson is never reassigned.
        json = json != null ? json : new JSONObject();
        ObservableJsonObject root = getRootNode();
        root.replaceJson(json);
    }

    @Override
    public Object getValue(KeyPath keyPath) {
        Object value = getValueAt(keyPath);
        return unwrapJsonNullValue(value);
    }

    @Override
    public KeyPathResult setValue(KeyPath keyPath, @Nullable Object newValue) {
        // An empty path has no last element to write to, so null is returned instead of a result
        // object and callers must check for it.
        if (keyPath.isEmpty()) {
            return null;
        }

        KeyPathResult result = new KeyPathResult();
        VLKeyPathElement element = keyPath.last();

        Object parent = getValueAt(keyPath.getParent());

        // 先确保父节点是一个有效容器
        if (JSONObject.NULL.equals(parent)) {
            // JSONObject.NULL.equals is true for both null and the NULL marker, so an absent
            // parent also lands here. Resolving the full path with a result creates every missing
            // container down to the leaf and records the shallowest created depth. For a.b[0] on
            // an empty root this makes a = {} and b = [], appends a placeholder {} at b[0], and
            // sets createdDepth to 0.
            resolveValue(keyPath, result);
            // Re-read after creation; for a.b[0] the parent is now the one-element array b, and
            // its placeholder at index 0 is removed next so the insert does not leave it behind.
            // For a key leaf, the put below overwrites the placeholder.
            parent = getValueAt(keyPath.getParent());
            // The new array must not keep the empty leaf made by the resolve above.
            if (parent instanceof JSONArray && element.isIndex()
                    && element.getIndex() < ((JSONArray) parent).length()) {
                ((JSONArray) parent).remove(element.getIndex());
            }
        }

        // Array writes insert and never overwrite: with [a, b], index 1 gives [a, new, b] and
        // index 2 appends. An index below 0 or past the length leaves the array unchanged and
        // modified false.
        if (parent instanceof JSONArray && element.isIndex()) {
            int index = element.getIndex();

            try {
                JSONArray array = (JSONArray) parent;
                if (index >= 0 && index <= array.length()) {
                    ObservableJSONArray.insertAll(array, index, new Object[] {
                            unwrapJsonNull(newValue)
                    });
                    result.modified = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (parent instanceof JSONObject && element.isKey()) {
            String key = element.getKey();

            try {
                JSONObject map = (JSONObject) parent;
                // Object writes overwrite any existing key, and since org.json's put removes a key
                // whose value is Java null, passing null or JSONObject.NULL deletes the key.
                map.put(key, unwrapJsonNull(newValue));
                result.modified = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // modified stays false when the parent is not a container matching the element type, such
        // as a key element under an array.
        return result;
    }

    @Override
    public ObserverRegistry getCallback() {
        return callback;
    }

    @Override
    public JSONObject getJson() {
        // Returns the wrapped root, created on the first call, not rawJson.
        return getRootNode();
    }

    @Override
    public List<Object> getValues(KeyPath keyPath, int offset, int length) {
        // The whole window must lie inside the array, and a partial range returns null, not a
        // shorter list: for five items, offset 3 with length 2 returns two items, while offset 4
        // with length 2 returns null.
        if (offset < 0 || length <= 0) {
            return null;
        }

        Object arrayValue = getValueAt(keyPath);
        if (!(arrayValue instanceof JSONArray)) {
            return null;
        }

        JSONArray jsonArray = (JSONArray) arrayValue;
        if (offset + length > jsonArray.length()) {
            return null;
        }

        List<Object> values = new ArrayList<>(length);
        for (int i = offset; i < offset + length; i++) {
            Object value = jsonArray.opt(i);
            // Null entries come back as Java null, so the list size always equals length.
            values.add(unwrapJsonNullValue(value));
        }

        return values;
    }

    @Override
    public boolean replaceValue(KeyPath keyPath, @Nullable Object newValue) {
        // A null path is accepted only here. Root replacement accepts only a JSON object, so a
        // null value or an array returns false.
        if (keyPath == null || keyPath.isEmpty()) {
            // 传空表示替换根节点
            Object json = unwrapJsonNull(newValue);
            if (json instanceof JSONObject) {
                applyJsonData((JSONObject) json);
                return true;
            } else {
                return false;
            }
        }

        // No path creation happens here: a missing parent falls through to the last branch and
        // returns false.
        Object parent = getValueAt(keyPath.getParent());
        VLKeyPathElement element = keyPath.last();

        if (parent instanceof JSONArray && element.isIndex()) {
            JSONArray array = (JSONArray)parent;
            int index = element.getIndex();

            // Unlike setValue, replacement needs an existing slot, index in [0, length), so the
            // array length never changes.
            if (index < 0 || index >= array.length()) {
                return false;
            }


            try {
                array.put(index, unwrapJsonNull(newValue));
                return true;
            } catch (JSONException e) {
                return false;
            }
        } else if (parent instanceof JSONObject && element.isKey()) {
            JSONObject map = (JSONObject)parent;

            try {
                String key = element.getKey();
                map.put(key, unwrapJsonNull(newValue));
                return true;
            } catch (JSONException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean removeValue(KeyPath keyPath) {
        // An empty path cannot remove the root and returns false.
        if (keyPath.isEmpty()) {
            return false;
        }

        boolean removed = false;
        VLKeyPathElement element = keyPath.last();
        Object parent = getValueAt(keyPath.getParent());

        if (parent instanceof JSONArray && element.isIndex()) {
            int index = element.getIndex();
            JSONArray array = (JSONArray)parent;
            // hasElements performs the removal itself through removeRange and reports whether at
            // least one element was taken out.
            removed = hasElements(array, index, 1);
        } else if (parent instanceof JSONObject && element.isKey()) {
            JSONObject map = (JSONObject)parent;
            String key = element.getKey();
            // True only when the key held a value; an absent key gives false.
            removed = map.remove(key) != null;
        }

        return removed;
    }

    @Override
    public void setCallback(ObserverRegistry callback) {
        this.callback = callback;
    }

    /* =========================================================
       Internal Helpers（私有工具区）
    ========================================================= */

    // Raw JSON → internal null
    private static Object unwrapJsonNull(Object value) {
        // Compared by identity; every other value, including containers, passes through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    // internal → external null
    private static Object unwrapJsonNullValue(Object value) {
        // Same conversion on the read side, so callers never see JSONObject.NULL.
        return value == JSONObject.NULL ? null : value;
    }

    private void copyUnderscoreKeys(JSONObject newJson) {
        if (newJson == null) {
            return;
        }

        JSONObject src = getRootNode();
        if (src == null) {
            return;
        }

        try {
            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                // Values from the current root overwrite same-named keys already in newJson, so an
                // incoming _x gives way to the root's existing _x; keys without the prefix are not
                // copied.
                if (key.startsWith("_")) {
                    Object value = src.opt(key);
                    newJson.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ObservableJsonObject getRootNode() {
        // Created once and then cached; a null rawJson starts from a fresh empty object. callback
        // must already be set because wrapObject is called on it.
        if (cachedNode == null) {
            if (rawJson == null) {
                cachedNode = this.callback.wrapObject(new JSONObject(), false);
            } else {
                cachedNode = this.callback.wrapObject(rawJson, true);
            }
        }
        return cachedNode;
    }

    /**
     * Removes elements through removeRange and reports whether at least one was removed.
     */
    private boolean hasElements(JSONArray array, int offset, int length) {
        java.util.ArrayList<Object> removed =
                ObservableJSONArray.removeRange(array, offset, length);
        return removed.size() > 0;
    }

    private void applyJsonData(JSONObject json) {
        // Order matters: underscore keys are read from the old root before setJson hands it the
        // new data.
        json = json != null ? json : new JSONObject();
        copyUnderscoreKeys(json);
        setJson(json);
    }

    /*核心的keyPathGet方法，路径末尾为`length`时返回数组或字符串的长度*/
    private Object getValueAt(KeyPath keyPath) {
        // Read-only walk: with no result nothing is created, and a missing element anywhere yields
        // null.
        return resolveValue(keyPath, null);
    }

    /**
     * 在当前存在的节点，查找对应的keyPath元素；传入result时会创建缺失的中间节点
     */
    private Object resolveValue(KeyPath keyPath, @Nullable KeyPathResult result) {
        if (keyPath == null || keyPath.isEmpty()) {
            return getRootNode();
        }

        // A final element named length is answered from its parent: [1,2,3] gives 3 and the string
        // abc gives 3, while for an object the value stored under the key length is returned.
        String lastKey = keyPath.last().getKey();
        if ("length".equals(lastKey)) {
            Object parent = resolveValue(keyPath.getParent(), result);
            // JSONArray / String / JSONObject 才支持 length
            if (parent instanceof JSONArray) {
                return ((JSONArray) parent).length();
            } else if (parent instanceof String) {
                return ((String) parent).length();
            } else if (parent instanceof JSONObject) {
                return ((JSONObject) parent).opt(lastKey);
            } else {
                return null;
            }
        } else {
            ObservableJsonObject root = getRootNode();
            // Paths other than length always start from the root at depth 0, so the first element
            // is read as a key.
            return resolveObjectPath(root, keyPath, 0, result);
        }
    }

    private Object resolveArrayPath(JSONArray array, KeyPath keyPath, int depth, KeyPathResult result) {
        VLKeyPathElement element = keyPath.getElement(depth);
        // opt returns null for an out-of-range index, and the creation checks below treat that
        // like a JSON null.
        Object value = array.opt(element.getIndex());

        if (keyPath.isLast(depth)) {
            // Creation only appends: a missing slot is filled only when its index equals the
            // current length, so with [x] index 1 is created but index 3 returns null. Only the
            // first creation sets createdDepth, which keeps the shallowest depth.
            if (JSONObject.NULL.equals(value) && result != null && element.getIndex() == array.length()) {
                JSONObject newJsonObject = new JSONObject();
                array.put(newJsonObject);
                value = newJsonObject;

                int createdDepth = result.createdDepth;
                if (createdDepth < 0) {
                    result.createdDepth = depth;
                }
            }
            return value;
        }

        int nextDepth = depth + 1;
        VLKeyPathElement nextElement = keyPath.getElement(nextDepth);

        // The container made for a missing slot follows the next element's type: an array for an
        // index, an object for a key.
        if (nextElement.isIndex()) {
            if (JSONObject.NULL.equals(value) && result != null && element.getIndex()==array.length()) {
                JSONArray newArray = new JSONArray();
                array.put(newArray);
                value = newArray;

                int createdDepth = result.createdDepth;
                if (createdDepth < 0) {
                    result.createdDepth = depth;
                }
            }
            // An existing value of the wrong type ends the walk with null and is never replaced.
            if (value instanceof JSONArray) {
                return resolveArrayPath((JSONArray) value, keyPath, nextDepth, result);
            }
        } else {
            if (JSONObject.NULL.equals(value) && result != null && element.getIndex() == array.length()) {
                JSONObject newJsonObject = new JSONObject();
                array.put(newJsonObject);
                value = newJsonObject;

                int createdDepth = result.createdDepth;
                if (createdDepth < 0) {
                    result.createdDepth = depth;
                }
            }
            if (value instanceof JSONObject) {
                return resolveObjectPath((JSONObject) value, keyPath, nextDepth, result);
            }
        }

        return null;
    }

    private Object resolveObjectPath(JSONObject json, KeyPath keyPath, int depth, KeyPathResult result) {
        if (keyPath == null || keyPath.isEmpty()) {
            return json;
        }

        VLKeyPathElement element = keyPath.getElement(depth);
        Object value = json.opt(element.getKey());

        if (keyPath.isLast(depth)) {
            // When creating, a missing or null leaf key gets an empty object, so setValue's second
            // parent lookup sees a container.
            if (JSONObject.NULL.equals(value) && result != null) {
                try {
                    JSONObject newJsonObject = new JSONObject();
                    json.put(element.getKey(), newJsonObject);
                    value = newJsonObject;

                    int createdDepth = result.createdDepth;
                    if (createdDepth < 0) {
                        result.createdDepth = depth;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return value;
        }

        int nextDepth = depth + 1;
        VLKeyPathElement nextElement = keyPath.getElement(nextDepth);

        if (nextElement.isIndex()) {
            // Unlike arrays, objects have no position limit: any missing key gets a new array or
            // object when creating.
            if (JSONObject.NULL.equals(value) && result != null) {
                try {
                    JSONArray newArray = new JSONArray();
                    json.put(element.getKey(), newArray);
                    value = newArray;

                    int createdDepth = result.createdDepth;
                    if (createdDepth < 0) {
                        result.createdDepth = depth;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (value instanceof JSONArray) {
                return resolveArrayPath((JSONArray) value, keyPath, nextDepth, result);
            }
        } else {
            if (JSONObject.NULL.equals(value) && result != null) {
                try {
                    JSONObject newJsonObject = new JSONObject();
                    json.put(element.getKey(), newJsonObject);
                    value = newJsonObject;

                    int createdDepth = result.createdDepth;
                    if (createdDepth < 0) {
                        result.createdDepth = depth;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (value instanceof JSONObject) {
                return resolveObjectPath((JSONObject) value, keyPath, nextDepth, result);
            }
        }

        return null;
    }
}
