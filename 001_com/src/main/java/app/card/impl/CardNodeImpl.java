/*
 * Builds an in-memory CardNode tree from a MultiVector. The constructor recurses into each entry,
 * so the whole subtree is copied when the root is created. Each node copies the vector's items
 * into properties, its alternate items into attributes, and its extras into a map from name to
 * count that getPriority reads.
 */
package app.card.impl;

import app.card.CardNode;

import schema.KeyedNameTable;
import schema.KeyedTable2;
import schema.MultiVector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardNodeImpl implements CardNode {

    public Map<String, String> attributes;

    public final List<CardNode> children;

    /**
     * Stays null when the vector has no extras. getPriority treats that case like a missing key.
     */
    public Map<String, Integer> priorities;

    public Map<String, String> properties;

    public String type;

    public CardNodeImpl(MultiVector multiVector) {
        this.type =multiVector.getTitle();
        int size =multiVector.getEntryCount();
        this.children =new ArrayList<>(size);
        // Children are built depth-first, in entry order, before this node's own maps are filled.
        for (int i=0; i < size; i++) {
            MultiVector entry = multiVector.getEntry(i);
            this.children.add(new CardNodeImpl(entry));
        }
        int propCount=multiVector.getItemCount();
        this.properties =new HashMap<>(propCount);
        int attrCount=multiVector.getAltItemCount();
        this.attributes =new HashMap<>(attrCount);
        if (propCount > 0 || attrCount > 0) {
            // One buffer is shared by both loops, and each read is copied into a map before the
            // next one. Repeated names keep the later label.
            KeyedNameTable buffer = new KeyedNameTable();
            for (int k=0; k < propCount; k++) {
                multiVector.getItem(buffer, k);
                this.properties.put(buffer.name(), buffer.label());
            }
            for (int j=0; j < attrCount; j++) {
                multiVector.getAltItem(buffer, j);
                this.attributes.put(buffer.name(), buffer.label());
            }
        }
        int priorityCount=multiVector.getExtraCount();
        if (priorityCount > 0) {
            this.priorities =new HashMap<>(priorityCount);
            // A separate KeyedTable2 buffer is used here because extras carry an integer count
            // instead of a label.
            KeyedTable2 priority = new KeyedTable2();
            for (int k=0; k < priorityCount; k++) {
                multiVector.getExtra(priority, k);
                this.priorities.put(priority.name(), priority.count());
            }
        }
    }

    @Override
    public Map<String, String> getAttributes() {
        return this.attributes;
    }

    @Override
    public int getPriority(String id) {
        Map<String, Integer> map = this.priorities;
        if (map != null) {
            Integer priority = map.get(id);
            if (priority != null) {
                return priority.intValue();
            }
            return 0;
        }
        return 0;
    }

    @Override
    public List<CardNode> getChildren() {
        return this.children;
    }

    @Override
    public Map<String, String> getProperty() {
        return this.properties;
    }

    @Override
    public String getType() {
        return this.type;
    }
}
