/*
 * Expands one card node into a list of child layout nodes, one per element of the array that its
 * "vl:for" attribute evaluates to. On attach it builds a ForNode whose observer calls
 * handleDataChange, binds it, and renders a child for each element. The initializing flag keeps
 * changes from being applied during that first render. Later changes are taken from an
 * ObservableJSONArray and routed by type to insert, remove or a length-based refresh. Each child
 * gets its own copy of the style context, topped by an item scope whose index is renumbered after
 * inserts and removals.
 */
package app.layout.forloop;

import com.tencent.vectorlayout.data.data.VLDataChangeInfo;
import com.tencent.selritra.vnutil.tool.LogUtil;

import org.json.JSONArray;

import app.card.CardNode;
import cardview.CardHost;
import layout.container.ContainerNode;
import layoutnode.BaseLayoutNode;
import layoutnode.LayoutNode;
import observable.ObservableJSONArray;
import selritra.keypath.ForContextInfo;
import selritra.keypath.ForContextStack;
import selritra.keypath.KeyPath;
import elvotor.ForNode;
import elvotor.PropertyValue;

public class VLForNode extends ContainerNode {
    /**
     * for 属性
     */
    public ForNode forProperty;
    /**
     * 当前 for 支持的 item、index 属性
     */
    public ForContextInfo itemScope;

    /**
     * Key path of the for expression, set in createItemScope; handleDataChange does nothing while
     * it is null, and recordRemovedItem starts each removed item's path with it.
     */
    public KeyPath forData;
    /**
     * 当前是否处于初始化状态，true 代表初始化，false 代表已经初始化完成
     */
    public boolean initializing;
    /**
     * for 对应的数据节点
     */
    public CardNode cardNode;

    public VLForNode(CardHost cardHost, ForContextStack styleContext, CardNode cardNode, LayoutNode parent) {
        super(cardHost, styleContext, parent);
        this.cardNode = cardNode;
    }

    /**
     * An insertIndex outside 0..children.size() is ignored. After the loop, position holds the
     * last inserted index, so renumbering starts just past it: inserting 2 at index 3 adds
     * children 3 and 4, then renumbers from 5. With insertCount 0, renumbering starts at
     * insertIndex + 1.
     */
    public final void insertItems(int insertIndex, int insertCount) {
        if (insertIndex < 0 || insertIndex > children.size()) {
            return;
        }
        // Position of this node in its parent, handed to addItem as the base for each new child's
        // flag offset.
        int index = indexInParent();
        int position = insertIndex;
        for (int i = 0; i < insertCount; i++) {
            position = insertIndex + i;
            addItem(position, index);
        }
        updateIndices(position + 1);
    }

    /**
     * Removes up to count children from offset, clipping at the list end: with 5 children, offset
     * 3 and count 10 give endIndex 4, so children 4 and then 3 are removed. Removing backwards
     * keeps lower indices valid, and the children from startIndex onward are renumbered
     * afterwards.
     */
    public final void removeItems(int offset, int count) {
        if (offset < 0 || offset > children.size()) {
            return;
        }
        // An offset equal to the size, or a count of zero or less, leaves nothing to remove.
        if (offset >= children.size() || count <= 0) {
            return;
        }
        int startIndex = offset;
        int endIndex = Math.min(children.size(), offset + count) - 1;
        for (int i = endIndex; i >= startIndex; i--) {
            removeItem(i);
        }
        updateIndices(startIndex);
    }

    /**
     * Matches only the child count to the current array length; a non-array value counts as length
     * 0, so every child is removed. Children are not rebuilt when the contents change but the
     * length stays the same.
     */
    public final void refreshItems() {
        int oldSize = children.size();
        int newSize;
        Object data = forProperty.getValue();
        if (data instanceof JSONArray) {
            newSize = ((JSONArray) data).length();
        } else {
            newSize = 0;
        }
        if (oldSize == newSize) {
            // 长度未改变，忽略
            return;
        }
        if (oldSize > newSize) {
            // 新数组变短，去掉后面多余节点
            for (int i = oldSize - 1; i >= newSize; i--) {
                removeItem(i);
            }
        } else {
            int index = indexInParent();
            // 新数组变长，追加后面多余节点
            for (int i = oldSize; i < newSize; i++) {
                addItem(i, index);
            }
        }
    }

    /**
     * A null change is treated as UPDATE and triggers a length-based refresh; any other type is
     * ignored.
     */
    public final void applyChange(VLDataChangeInfo infoPath) {
        VLDataChangeInfo.Type type = (infoPath != null) ? infoPath.getType() : VLDataChangeInfo.Type.UPDATE;
        switch (type) {
            case ADD:
                insertItems(infoPath.getPosition(), infoPath.getCount());
                break;
            case REMOVE:
                removeItems(infoPath.getPosition(), infoPath.getCount());
                break;
            case UPDATE:
                refreshItems();
                break;
            default:
                break;
        }
    }

    /**
     * The path is forData followed by the removed child's own for context, which is the top of its
     * style stack, and is handed to host.apply.
     */
    public final void recordRemovedItem(LayoutNode removedNode) {
        ForContextStack styleContext = removedNode.getStyle();
        KeyPath path = new KeyPath();
        path.appendAll(forData);
        path.appendForContext(styleContext.peek());
        host.apply(path);
    }

    /**
     * Sets the index in each child's top for context, from offset to the end, to that child's list
     * position; children whose stack top is null are skipped.
     */
    public final void updateIndices(int offset) {
        int size = children.size();
        for (int i = offset; i < size; i++) {
            LayoutNode child = children.get(i);
            ForContextStack styleContext = child.getStyle();
            ForContextInfo info = styleContext.peek();
            if (info != null) {
                info.setIndex(i);
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Set before binding and rendering, so that a change notification arriving meanwhile is
        // consumed without being applied.
        initializing = true;
        String forSource = cardNode.getAttributes().get("vl:for");
        forProperty = new ForNode(forSource, new PropertyValue.Observer2() {
            @Override
            public void onChanged(PropertyValue propertyKey) {
                handleDataChange();
            }
        });
        bindValue(forProperty);
        renderItems();
        initializing = false;
    }

    @Override
    public void release() {
        super.release();
        // forProperty stays null if onAttach never ran.
        if (forProperty != null) {
            forProperty.clearListener();
        }
    }

    /**
     * The child's style context is a copy of this node's stack with a copy of itemScope pushed on
     * top, so each child keeps its own index. itemScope must already be set by renderItems.
     */
    public final ForContextStack createItemNode(int index) {
        ForContextStack styleContext = this.styleContext.copy();
        ForContextInfo info = itemScope.copy();
        info.setIndex(index);
        styleContext.push(info);
        return styleContext;
    }

    public final void renderItems() {
        int index = indexInParent();
        itemScope = createItemScope(forProperty);
        Object data = forProperty.getValue();
        if (data instanceof JSONArray) {
            int len = ((JSONArray) data).length();
            for (int i = 0; i < len; i++) {
                addItem(i, index);
            }
        }
    }

    /**
     * The item and index names come from vl:for-item and vl:for-index, with "item" and "index" as
     * defaults. This method also sets forData.
     */
    public final ForContextInfo createItemScope(ForNode forProp) {
        String forItem = cardNode.getAttributes().get("vl:for-item");
        if (forItem == null) {
            forItem = "item";
        }
        String forIndex = cardNode.getAttributes().get("vl:for-index");
        if (forIndex == null) {
            forIndex = "index";
        }
        this.forData = forProp.getKeyPath();
        return new ForContextInfo(forItem, forIndex, forProp);
    }

    /**
     * The node leaves the children list, is detached, has its path recorded, and is then released.
     * recordRemovedItem reads its style before release runs.
     */
    public final void removeItem(int index) {
        BaseLayoutNode removedItem = (BaseLayoutNode) children.remove(index);
        removedItem.performDetachNode();
        recordRemovedItem(removedItem);
        removedItem.release();
    }

    /**
     * The child is built through the host listener with a style context for index, inserted at
     * index, and given flags at offsetIndex(offset, index).
     */
    public final void addItem(int index, int offset) {
        int offsetIndex = offsetIndex(offset, index);
        ForContextStack styleContext = createItemNode(index);
        LayoutNode item = host.getListener().createNode(host, styleContext, cardNode, this);
        children.add(index, item);
        dispatchFlags(item, offsetIndex);
    }

    /**
     * Only an ObservableJSONArray value carries a change. takeChange runs even while initializing,
     * so a change taken then is consumed and not applied.
     */
    public final void handleDataChange() {
        PropertyValue key = this.forProperty;
        if (LogUtil.level <= 1)
            LogUtil.debug("VLForNode", "onDataChange, propertyKey = " + key);
        if (key != null) {
            if (forData == null) {
                return;
            }
            Object value = key.getValue();
            if (value instanceof ObservableJSONArray) {
                VLDataChangeInfo infoPath = ((ObservableJSONArray) value).takeChange();
                if (!initializing) {
                    applyChange(infoPath);
                }
            }
        }

    }
}
