package selritra.keypath;

import androidx.annotation.NonNull;

import com.tencent.selritra.data.keypath.VLKeyPathElement;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.ArrayList;

/**
 * Nested for contexts, innermost last; lookups scan from the innermost outward.
 */
public class ForContextStack {
    public final ArrayList<ForContextInfo> elements;

    public ForContextStack() {
        this.elements = new ArrayList<>();
    }

    public ForContextStack(ArrayList<ForContextInfo> elements) {
        // Shallow copy: the list is new but the ForContextInfo objects are shared.
        this.elements = new ArrayList<>(elements);
    }

    /**
     * 处理 ForContextStack
     * 首先，它将传入的键路径字符串包装成一个 KeyPath 对象 result。
     * 然后，它遍历 ForContextStack 中的每个元素，从最后一个元素开始向前遍历。
     * 对于每个元素，它使用 matchesPath 方法检查当前的 result 是否与该元素匹配。
     * 如果匹配，则使用 mergePath 方法将 forInfo 的键路径与 result 合并，并更新 result。
     * 最后，它返回处理后的 KeyPath
     *
     * @param value 键路径字符串
     * @return 处理后的 KeyPath 对象
     */
    public KeyPath resolve(String value) {
        KeyPath result = new KeyPath(value);
        // Scans innermost first; a merge replaces the first element, so an outer context may then
        // match the new first element.
        for (int i = lastIndex(); i >= 0; i--) {
            ForContextInfo forInfo = elements.get(i);
            if (matchesPath(result, forInfo)) {
                result = mergePath(result, forInfo);
            }
        }
        return result;
    }

    public final int lastIndex() {
        return elements.size() - 1;
    }

    public ForContextInfo peek() {
        // Throws on an empty stack; check isEmpty first.
        return elements.get(elements.size() - 1);
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public final boolean matchesKey(String key, ForContextInfo forInfo) {
        return forInfo.getKey().equals(key);
    }

    /**
     * 检查 KeyPath 对象是否匹配
     * 首先，它检查 KeyPath 对象中的元素数量是否为 0。
     * 如果元素数量为 0，则返回 false，表示不匹配。
     * 然后，它比较 forInfo 的名称与 KeyPath 中第一个元素的名称是否相同。
     * 如果相同，则返回 true，表示匹配。
     * 否则，返回 false，表示不匹配。
     *
     * @param keyPath Keypath
     * @param forInfo forInfo
     * @return boolean
     */
    public final boolean matchesPath(KeyPath keyPath, ForContextInfo forInfo) {
        if (keyPath.size() == 0) {
            return false;
        }
        VLKeyPathElement firstElement = keyPath.first();
        String elementName = firstElement.getName();
        // A null first element name never matches; a null item name throws.
        return forInfo.getItemName().equals(elementName);
    }

    /**
     * Example: item "it" over list "a.b" turns "it.x" into a, b, context(it), x.
     */
    public final KeyPath mergePath(KeyPath keyPath, ForContextInfo forInfo) {
        // 拼接顺序为 for 的 KeyPath + for 上下文元素 + 去掉首元素后的剩余路径
        KeyPath newKeyPath = new KeyPath();
        KeyPath forKeyPath = forInfo.getKeyPath();
        newKeyPath.appendAll(forKeyPath);
        newKeyPath.appendForContext(forInfo);
        // Mutates the passed keyPath by dropping its first element.
        keyPath.removeAt(0);
        newKeyPath.appendAll(keyPath);
        return newKeyPath;
    }

    public ForContextStack push(ForContextInfo forInfo) {
        if (LogUtil.level <= 0) {
            LogUtil.verbose("TAG", "VLForContext:push: forInfo = " + forInfo.getKeyPath());
        }
        elements.add(forInfo);
        return this;
    }

    public ForContextInfo find(String key) {
        // Innermost match wins when keys repeat.
        for (int i = lastIndex(); i >= 0; i--) {
            ForContextInfo forInfo = elements.get(i);
            if (matchesKey(key, forInfo)) {
                return forInfo;
            }
        }
        return null;
    }

    @NonNull
    public ForContextStack copy() {
        return new ForContextStack(elements);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (ForContextInfo element : elements) {
            builder.append(element).append("\n");
        }
        return builder.toString();
    }
}
