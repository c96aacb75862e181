/*
 * Holds one named template property: its path, the expression parsed lazily from that path, its
 * current value, and a key path that moves in two steps from pending to committed. setValue stores
 * each new value and calls the observer unless the old and new values are equal and neither is
 * JSON. A resolved key path is staged with setPendingValue and becomes visible through getKeyPath
 * only after commit; for an immutable expression, both steps stop once the first commit has
 * happened. setPath resets the parse, the commit flag and the listener so the next cycle starts
 * over.
 */
package elvotor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import selritra.keypath.ForContextInfo;
import selritra.keypath.IndexChangeListener;
import selritra.keypath.KeyPath;
import selritra.keypath.KeyPathProvider;

import observable.ValueBinding;

import expression.eval.TemplateExpression;
import expression.eval.TemplateParser;

public class PropertyValue implements IndexChangeListener, KeyPathProvider {
    public Object value = "";

    // 构造renderObject时，默认为null，监听时再添加
    public ValueBinding listener;

    public final String name;

    public KeyPath committedValue; // keypath解析成功后，给renderObject的
    public KeyPath pendingValue; // keypath解析成功后，暂存在这里，延后再给renderObject

    public boolean committed; // keypath是否commit了
    public String path;

    public final Observer2 observer;
    public TemplateExpression expression;

    public PropertyValue(String name, String path, Observer2 observer) {
        this.name = name;
        this.path = path;
        this.observer = observer;
    }

    public interface Observer2 {
        void onChanged(PropertyValue value);
    }

    @Nullable
    @Override
    public KeyPath getKeyPath() {
        return committedValue;
    }

    /**
     * Ignores the index arguments and only asks the current listener, if one is set, to refresh.
     */
    @Override
    public void onIndexChanged(ForContextInfo contextInfo, int size, int idx) {
        if (listener != null) {
            listener.refresh();
        }
    }

    // 保存待应用到提交给renderObject的keypath，在re-layout时生效，防止rerender修改尚未layout的老rendertree
    public void setPendingValue(KeyPath path) {
        // if <expression> is mutable, we can always update the keypath, otherwise update only if expression not committed
        if (getExpression().isMutable() || !committed) {
            this.pendingValue = path;
        }
    }

    /**
     * Logs only when LogUtil.level is 0 or below; calling getExpression here parses the path if
     * nothing has parsed it yet.
     */
    public void commit() {
        if (LogUtil.level <= 0) {
            LogUtil.verbose("VLPropertyValue", "commitAllObservers() expression.isMutable=" + getExpression().isMutable() + "; isCommitted=" + committed);
        }
        // if <expression> is mutable, update the "current keypath" to pending keypath, otherwise update only if expression not committed
        if (getExpression().isMutable() || !committed) {
            promotePending();
            committed = true;
        }
    }

    /**
     * Moves the staged path into committedValue and clears the stage, so a second promotion with
     * no new setPendingValue in between leaves committedValue null.
     */
    public final void promotePending() {
        committedValue = pendingValue;
        pendingValue = null;
    }

    public @NonNull
    TemplateExpression getExpression() {
        // lazy init without synchronization
        if (expression == null) {
            expression = TemplateParser.parse(getPath());
        }
        return expression;
    }

    public Object getValue() {
        return this.value;
    }

    public String getString() {
        return toStringValue(true);
    }

    /**
     * Strings are returned as they are; other non-null values use toString only when dumpJson is
     * true, and every other case yields an empty string.
     */
    public String toStringValue(boolean dumpJson) {
        if (value instanceof String) {
            return (String) value;
        } else {
            if (value != null && dumpJson) {
                return value.toString();
            }
            return "";
        }
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean hasListener() {
        return this.listener != null;
    }

    /**
     * Marks the old listener dirty before dropping it; because it dereferences listener,
     * hasListener() must be true first.
     */
    public void clearListener() {
        listener.dirty = true;
        this.listener = null;
    }

    public void setListener(@NonNull ValueBinding listener) {
        this.listener = listener;
    }

    /**
     * The new value is stored before the observer runs, so onChanged sees it through getValue.
     * Replacing Integer 5 with Integer 5 stays silent, while a JSONObject or JSONArray on either
     * side always notifies.
     */
    public void setValue(Object value) {
        Object origin = this.value;

        this.value = value;

        // jsonArray & jsonObject are always treated as changed
        // plain object(not jsonArray & jsonObject) depends on equals
        boolean same = !(origin instanceof JSONArray || origin instanceof JSONObject || value instanceof JSONArray || value instanceof JSONObject) && Objects.equals(origin, value);
        if (!same && observer != null) {
            observer.onChanged(this);
        }
    }

    /**
     * Clearing expression makes getExpression parse the new path, and clearing committed lets the
     * next setPendingValue and commit take effect even for an immutable expression; unlike
     * clearListener, the listener is dropped without being marked dirty.
     */
    public void setPath(String path) {
        this.path = path;
        this.expression = null;
        this.committed = false;
        this.listener = null;
    }
}
