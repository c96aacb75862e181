/*
 * Builds a render node's children at run time from the array bound to vl:for, picking for each
 * array item a cell template by the string found under the switch field. The lifecycle override
 * named onDetach binds the expression, loads one key per item, builds loop variables and then
 * creates one child per key, each with its own copy of the scope plus a copy of the loop
 * variables. The lists children and childKeys stay aligned by index. When the bound array reports
 * a change, the observer patches children for ADD and REMOVE and rebuilds all of them for anything
 * else. The other lifecycle callbacks run on this node first and then on each child in order.
 */
package com.tencent.selritra.core.node.render;

import com.tencent.vectorlayout.data.data.VLDataChangeInfo;
import com.tencent.selritra.vnutil.tool.FloatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import selritra.keypath.ForContextInfo;
import selritra.keypath.ForContextStack;
import selritra.keypath.KeyPath;

import elvotor.ForNode;
import elvotor.PropertyValue;

import render.AbstractRenderNode;

import layoutnode.LayoutNode;

import app.card.CardNode;

import cardview.CardHost;

import observable.ObservableJSONArray;

/**
 * Node whose children are created at runtime from the array bound to vl:for.
 * <p>
 * Evaluates vl:for at runtime to determine the number of child nodes.
 */
public abstract class VLScalableNode extends AbstractRenderNode {

    /**
     * Name of the field read from each array item to choose its case; set by setupFor, "case" by
     * default.
     */
    public String switchKey;
    /**
     * Null until setupFor runs; handleDataChange returns early while it is null.
     */
    public ForNode forExpression;
    /**
     * Template for each child's loop context; every child gets its own copy pushed onto its scope.
     */
    public ForContextInfo loopVariables;

    /**
     * Child nodes, one per entry of the vl:for array.
     */
    public final InnerArrayList<LayoutNode> children = new InnerArrayList<>();

    /**
     * Case key of each entry of the vl:for array.
     */
    public final InnerArrayList<String> childKeys = new InnerArrayList<>();

    /**
     * Copy of the scope this node was created with; each child gets its own copy.
     */
    public final ForContextStack scope;

    /**
     * caseTemplates maps each case name to its cell, and caseNames keeps those names in cell order
     * so defaultIndex can point into it.
     */
    public final Map<String, CardNode> caseTemplates = new HashMap<>();
    public final List<String> caseNames = new ArrayList<>();
    /**
     * Index of the default case ({@code vl:default}); used when a child key matches no caseName.
     * 0 when no cell is marked as default.
     */
    public int defaultIndex;

    /**
     * True only while onDetach sets up the binding and keys, so change notifications in that
     * window are consumed without patching children.
     */
    public boolean rebuilding;

    /**
     * Shared by all instances and only ever incremented, so each generated case name differs from
     * every other generated one.
     */
    public static int runtimeCaseCounter;

    public VLScalableNode(CardHost cardHost, ForContextStack scope, CardNode cardNode,
            LayoutNode parent) {
        super(cardHost, scope, cardNode, parent);
        // The node keeps its own copy, while the original scope goes to the superclass.
        this.scope = scope.copy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        final Map<String, String> attributes = propertyHolder.getAttributes();
        if (FloatUtil.isEmpty(attributes)) {
            return;
        }
        // Order matters: setupFor creates forExpression, reloadKeys binds and reads it, and
        // setupLoopVariables captures it, so swapping these steps would leave loop variables
        // holding a stale or null expression.
        rebuilding = true;
        setupFor(attributes);
        reloadKeys();
        setupLoopVariables(attributes);
        rebuilding = false;

        // Create child nodes from case templates according to childKeys
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final String key = getChildKey(i);
            final LayoutNode child = createChild(host,
                    scope.copy().push(loopVariables.copy()),
                    caseTemplates.get(key), this);
            // peek() returns the loop context pushed onto this child's scope, so it receives the
            // child's position in the array.
            child.getStyle().peek().updateIndex(i);
            children.add(child);
            child.onDetach();
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        for (LayoutNode child : children) {
            child.onAttach();
        }
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        for (LayoutNode child : children) {
            // Children receive -1 rather than this node's state; addChildren instead passes a new
            // child its index.
            child.onStateChanged(-1);
        }
    }

    @Override
    public void onLayout() {
        super.onLayout();
        for (LayoutNode child : children) {
            child.onLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureMode, boolean reversed) {
        super.onMeasure(widthMeasureMode, reversed);
        for (LayoutNode child : children) {
            child.onMeasure(widthMeasureMode, reversed);
        }
    }

    @Override
    public void performDetachNode() {
        super.performDetachNode();
        for (LayoutNode child : children) {
            child.performDetachNode();
        }
    }

    @Override
    public void release() {
        // Children are released and dropped before the superclass release, and the expression
        // listener is cleared last so no later data change can reach handleDataChange.
        for (LayoutNode child : children) {
            child.release();
        }
        children.clear();
        super.release();
        if (forExpression != null) {
            forExpression.clearListener();
        }
    }

    /**
     * Set up the for expression binding and derive caseName bindings.
     */
    public final void setupFor(Map<String, String> attributes) {
        switchKey = switchKeyOf(attributes);
        String expr = attributes.get("vl:for");
        // A new ForNode is made on each call, and its observer sends every change of the bound
        // value to handleDataChange.
        forExpression = new ForNode(expr, new PropertyValue.Observer2() {
            @Override
            public void onChanged(PropertyValue value) {
                handleDataChange();
            }
        });

        caseTemplates.clear();
        caseNames.clear();
        defaultIndex = collectCases(caseTemplates, caseNames, propertyHolder);
    }

    /**
     * Create loop variables from for-index and for-item.
     */
    public final void setupLoopVariables(Map<String, String> attributes) {
        String indexName = attributes.get("vl:for-index");
        if (indexName == null) {
            indexName = "index";
        }
        String itemName = attributes.get("vl:for-item");
        if (itemName == null) {
            itemName = "item";
        }
        loopVariables = new ForContextInfo(itemName, indexName, forExpression);
    }

    public final int getChildCount() {
        // With no case names getChildKey would have no default to fall back on, so no children are
        // produced even when the array has items.
        return FloatUtil.isEmpty(caseNames) ? 0 : childKeys.size();
    }

    /**
     * Return the caseName for a childKey.
     * If the childKey matches no caseName (or is not type <em>String</em>), return the default
     * caseName.
     */
    public final String getChildKey(int index) {
        // Example: caseNames [a, b] with defaultIndex 1 map key "a" to "a" and keys "c" or null to
        // "b".
        String childKey = childKeys.get(index);
        return caseNames.contains(childKey) ? childKey : caseNames.get(defaultIndex);
    }

    public final void handleDataChange() {
        if (forExpression == null) {
            return;
        }

        Object value = forExpression.getValue();
        if (!(value instanceof ObservableJSONArray)) {
            return;
        }
        ObservableJSONArray arr = (ObservableJSONArray) value;
        // The pending change is taken even while rebuilding, so a change reported during setup is
        // consumed and not replayed later.
        VLDataChangeInfo changeInfo = arr.takeChange();
        if (!rebuilding) {
            processChange(changeInfo);
        }
    }

    public final void processChange(VLDataChangeInfo changeInfo) {
        applyChangeInfo(changeInfo);
    }

    /**
     * Apply an add or remove change to the children; any other change rebuilds all of them.
     */
    public final void applyChangeInfo(VLDataChangeInfo changeInfo) {
        // A null change counts as UPDATE and so leads to a full rebuild.
        VLDataChangeInfo.Type type = changeInfo != null ? changeInfo.getType()
                : VLDataChangeInfo.Type.UPDATE;
        boolean applied = true;
        switch (type) {
            case ADD: {
                insertChildren(forExpression.getKeyPath(),
                        changeInfo.getPosition(),
                        changeInfo.getCount());
                // Example: with 5 children, adding 2 at position 1 gives the new children indexes
                // 1 and 2 in addChildren, and this step renumbers the shifted old ones now at 3 to
                // 6.
                reindexChildrenFrom(changeInfo.getPosition() + changeInfo.getCount());
                break;
            }
            case REMOVE: {
                removeChildren(changeInfo.getPosition(), changeInfo.getCount());
                // Example: with 5 children, removing 2 at position 1 leaves 3, and the ones that
                // moved into slots 1 and 2 get those indexes.
                reindexChildrenFrom(changeInfo.getPosition());
                break;
            }
            default: {
                applied = false;
                break;
            }
        }
        if (!applied) {
            rebuildChildren();
        }
    }

    public final void reindexChildrenFrom(int start) {
        final int size = children.size();
        for (int i = start; i < size; ++i) {
            // The top of each child's scope is its own loop context; children without one are
            // skipped.
            ForContextInfo forContext = children.get(i).getStyle().peek();
            if (forContext != null) {
                forContext.setIndex(i);
            }
        }
    }

    /**
     * Rebuild all children from the full childKeys. Used when a change cannot be
     * applied as a patch.
     */
    public void rebuildChildren() {
        // Both lists are emptied before reloading, so keys and children stay aligned even if the
        // value is no longer an array, which leaves zero children.
        childKeys.clear();
        for (LayoutNode child : children) {
            detachChild(child);
        }
        children.clear();

        // The value is read directly from forExpression without calling bindValue again, unlike
        // reloadKeys.
        Object value = forExpression.getValue();
        if (value instanceof JSONArray) {
            JSONArray arr = (JSONArray) value;
            childKeys.addAll(jsonArrayToKeys(arr, switchKey));
        }
        addChildren(0, getChildCount());
        if (hasState(16)) {
            getView().invalidate(1);
        }
    }

    public void detachChild(LayoutNode child) {
        if (child != null) {
            child.performDetachNode();
            child.release();
        }
    }

    public final void insertChildren(KeyPath keyPath, int position, int count) {
        // The local list shadows the field, so the field is reached through this.childKeys.
        List<Object> childKeys = host.queryItems(keyPath, position, count);
        if (childKeys == null) {
            childKeys = new ArrayList<>();
        }
        // Pad with null when fewer items than count were returned.
        int actualCount = childKeys.size();
        // Padding keeps exactly count new keys, matching the count children added below; the null
        // entries fall back to the default case in getChildKey.
        if (actualCount < count) {
            for (int i = actualCount; i < count; ++i) {
                childKeys.add(null);
            }
        }

        // Keys are inserted before addChildren because it reads getChildKey for each new index.
        this.childKeys.addAll(position, toStringList(childKeys, switchKey));

        addChildren(position, count);
        if (hasState(16)) {
            getView().invalidate(1);
        }
    }

    public final void removeChildren(int position, int count) {
        int last = position + count;
        // Example: position 2 and count 3 remove indexes 2, 3 and 4; a range past the end throws.
        childKeys.removeRange(position, last);
        for (int i = position; i < last; ++i) {
            // Children are detached before their range is removed, while the indexes still point
            // at them.
            detachChild(children.get(i));
        }
        children.removeRange(position, last);

        if (hasState(16)) {
            // reset layout
            getView().invalidate(1);
        }
    }

    public final void addChildren(int position, int count) {
        for (int i = position; i < position + count; ++i) {
            final String key = getChildKey(i);
            final LayoutNode child = createChild(host,
                    scope.copy().push(loopVariables.copy()),
                    caseTemplates.get(key), this);
            child.getStyle().peek().updateIndex(i);
            // Inserting at i places consecutive children in order starting at position and shifts
            // later ones right.
            children.add(i, child);
            // Depending on which state bits this node already holds, a new child replays onDetach,
            // onAttach, onStateChanged with its index, and onLayout in that order; onMeasure is
            // not replayed.
            if (hasState(1)) {
                child.onDetach();
            }
            if (hasState(2)) {
                child.onAttach();
            }
            if (hasState(4)) {
                child.onStateChanged(i);
            }
            if (hasState(16)) {
                child.onLayout();
            }
        }
    }

    public final void reloadKeys() {
        PropertyValue valueHolder = forExpression;
        // Binding happens before the value is read; a value that is not a JSONArray leaves
        // childKeys empty, which gives zero children.
        bindValue(valueHolder);

        Object value = valueHolder.getValue();
        childKeys.clear();
        if (!(value instanceof JSONArray)) {
            return;
        }

        JSONArray data = (JSONArray) value;
        childKeys.addAll(jsonArrayToKeys(data, switchKey));
    }

    /**
     * Collect case templates from the vl:case/vl:default attributes of child cells,
     * in the order of the cells.
     *
     * @param caseTemplates output: caseName to template CardNode
     * @param caseNames     output: ordered caseName list
     * @return index of the default case in {@code caseNames}, or 0 if none exists
     */
    public static int collectCases(Map<String, CardNode> caseTemplates,
            List<String> caseNames,
            CardNode container) {
        // Only children of type "cell" become cases; a null child list yields no cases and a
        // default index of 0.
        List<CardNode> nodes = container.getChildren();
        if (nodes == null) {
            return 0;
        }

        int defaultIndex = -1;
        for (int i = 0, size = nodes.size(); i < size; ++i) {
            CardNode node = nodes.get(i);
            if (!"cell".equals(node.getType())) {
                continue;
            }

            Map<String, String> attributes = node.getAttributes();
            String caseValue = attributes.get("vl:case");
            // A cell without a case gets a generated unique case name.
            if (FloatUtil.isEmpty(caseValue)) {
                // Example: two cells without vl:case in a fresh process get "runtime_def_1" and
                // "runtime_def_2".
                caseValue = "runtime_def_" + (++runtimeCaseCounter);
            }

            String defaultKey = attributes.get("vl:default");
            // The first cell that has a vl:default attribute with any value is used; its index is
            // counted in caseNames, not in all children. Example: [text, cell case=a, cell
            // vl:default] gives defaultIndex 1.
            if (defaultIndex < 0 && defaultKey != null) {
                defaultIndex = caseNames.size();
            }

            // When two cells share a case value, the map keeps the later cell while caseNames
            // lists the name twice.
            caseTemplates.put(caseValue, node);
            caseNames.add(caseValue);
        }
        return defaultIndex >= 0 ? defaultIndex : 0;
    }

    public LayoutNode createChild(CardHost cardHost, ForContextStack scope,
            CardNode inflateData, LayoutNode parent) {
        // The host's listener builds the node from the template; it receives a further copy of the
        // given scope.
        return cardHost.getListener().createNode(cardHost, scope.copy(), inflateData, parent);
    }

    public static String optAsString(Object v, String k) {
        if (!(v instanceof JSONObject)) {
            return null;
        }
        JSONObject object = (JSONObject) v;
        // A missing key gives null; other values go through String.valueOf, so 3 becomes "3" and
        // JSONObject.NULL becomes "null".
        Object value = object.opt(k);
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }

    public static List<String> toStringList(List<Object> list, String key) {
        // The output has one entry per input element, in order, which keeps childKeys aligned with
        // the item positions.
        final int size = list.size();
        List<String> result = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            result.add(optAsString(list.get(i), key));
        }
        return result;
    }

    public static List<String> jsonArrayToKeys(JSONArray arr, String key) {
        final int count = arr.length();
        List<String> list = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            list.add(optAsString(arr.opt(i), key));
        }
        return list;
    }

    public static String switchKeyOf(Map<String, String> attributes) {
        String key = attributes.get("vl:switch");
        return key != null ? key : "case";
    }

    public static class InnerArrayList<T> extends ArrayList<T> {
        @Override
        public void removeRange(int fromIndex, int toIndex) {
            super.removeRange(fromIndex, toIndex);
        }
    }
}
