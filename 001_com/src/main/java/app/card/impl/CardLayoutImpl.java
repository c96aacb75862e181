/*
 * Adapts a card record's layout entry list into the model.data interfaces. The constructor walks
 * each ListTable entry and adds one PageImpl for each visible Manifest segment, or a single page
 * without a condition when the entry has no segments. Each page copies the entry's pairs into
 * BlockImpl attribute maps and its points into SectionImpl lists. The ItemImpl children of each
 * section are sorted by progress. Data is copied at construction, except in ConditionImpl, which
 * keeps its Manifest and reads it on every call.
 */
package app.card.impl;

import android.text.TextUtils;

import model.data.Attributes2;
import model.data.Formatter2;
import model.data.Page;
import model.data.Section;
import model.data.SectionProvider;
import model.data.Task2;

import schema.Binding;
import schema.EntryList;
import schema.Group3;
import schema.KeyedNameTable;
import schema.ListTable;
import schema.Manifest;
import schema.Section2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardLayoutImpl implements SectionProvider {

    /**
     * Filled once by the constructor. getSections hands out this same list, so any change made by
     * a caller shows up here.
     */
    public final List<Page> entries;

    public CardLayoutImpl(EntryList entryChain) {
        // A null entry list gives an empty, mutable page list rather than null.
        if (entryChain == null) {
            this.entries = new ArrayList();
            return;
        }
        this.entries = new ArrayList<>(entryChain.getEntryCount());
        addEntries(entryChain);
    }

    @Override
    public List<Page> getSections() {
        return this.entries;
    }

    public final void addEntries(EntryList entryChain) {
        // Pages follow entry order, then segment order within an entry. Example: an entry whose
        // segments are described "all", "print" and null yields two pages. Both are built from the
        // same ListTable, so its blocks and sections are copied once per page.
        int entryCount=entryChain.getEntryCount();
        for (int i=0; i < entryCount; i++) {
            ListTable listTable = entryChain.getEntry(i);
            int segmentCount=listTable.getSegmentCount();
            if (segmentCount > 0) {
                for (int k=0; k < segmentCount; k++) {
                    Manifest segment = listTable.getSegment(k);
                    if (isVisible(segment)) {
                        this.entries.add(new PageImpl(segment, listTable));
                    }
                }
            } else {
                // An entry without segments still produces one page, and that page's formatter is
                // null.
                this.entries.add(new PageImpl(null,  listTable));
            }
        }
    }

    /**
     * A segment is visible when the manifest is null, its description is null or empty, or the
     * description equals "all" or "screen" exactly (case-sensitive). Any other description hides
     * the segment.
     */
    public final boolean isVisible( Manifest manifest) {
        if (manifest == null) {
            return true;
        }
        String description =manifest.description();
        if (TextUtils.isEmpty(description)) {
            return true;
        }
        if ("all".equals(description)) {
            return true;
        }
        if ("screen".equals(description)) {
            return true;
        }
        return false;
    }

    /**
     * Section item: the binding's index becomes the progress used for sorting, and its target
     * group is copied into a BlockImpl.
     */
    public static class ItemImpl implements Task2 {
        public final int progress;
        public final Attributes2 content;

        public ItemImpl( Binding binding) {
            progress=binding.index();
            content=new BlockImpl(binding.target());
        }

        @Override
        public Attributes2 getInfo() {
            return this.content;
        }

        @Override
        public int getProgress() {
            return this.progress;
        }
    }

    public static class BlockImpl implements Attributes2 {
        public Map<String,String> attributes;
        public String name;

        /**
         * One KeyedNameTable is reused for every item: each index is read into it and copied into
         * the map before the next read. A repeated name keeps the later label.
         */
        public BlockImpl(Group3 block) {
            this.name = block.getName();
            int size=block.getItemCount();
            this.attributes =new HashMap<>(size);
            if (size > 0) {
                KeyedNameTable buffer = new KeyedNameTable();
                for (int i=0; i < size; i++) {
                    block.getItemAt(buffer, i);
                    this.attributes.put(buffer.name(), buffer.label());
                }
            }
        }

        @Override
        public Map<String, String> getMap() {
            return this.attributes;
        }

        @Override
        public String getId() {
            return this.name;
        }
    }

    public static class PageImpl implements Page {
        public ConditionImpl condition;
        public List<Section> groups;
        public List<Attributes2> blocks;

        public PageImpl(Manifest manifest,  ListTable page) {
            // Only pages built from a segment get a ConditionImpl. Otherwise getFormatter returns
            // null, so callers must check for it.
            this.condition=manifest == null ? null : new ConditionImpl(manifest);
            int pairCount=page.getPairCount();
            this.blocks =new ArrayList<>(pairCount);
            for (int j=0; j < pairCount; j++) {
                Group3 group = page.getPair(j);
                this.blocks.add(new BlockImpl(group));
            }
            int pointCount=page.getPointCount();
            this.groups=new ArrayList(pointCount);
            for (int i=0; i < pointCount; i++) {
                Section2 point = page.getPoint(i);
                this.groups.add(new SectionImpl(point));
            }
        }

        @Override
        public List<Section> getSections() {
            return this.groups;
        }

        @Override
        public Formatter2 getFormatter() {
            return this.condition;
        }

        @Override
        public List<Attributes2> getAttributes() {
            return this.blocks;
        }
    }

    /**
     * Formatter backed directly by the segment's manifest. Index i reads label(i) for format and
     * alias(i) for getUnit, and getCount gives the label count, so callers iterate from 0 to
     * getCount()-1.
     */
    public static class ConditionImpl implements Formatter2 {
        public final Manifest source;

        public ConditionImpl(Manifest source) {
            this.source = source;
        }

        @Override
        public String format(int i) {
            return this.source.label(i);
        }

        @Override
        public String getUnit(int i) {
            return this.source.alias(i);
        }

        @Override
        public int getCount() {
            return this.source.labelsLength();
        }
    }

    public static class SectionImpl implements Section {
        /**
         * Sorts ascending by progress. Integer.compare avoids the overflow a subtraction would
         * hit, for example with progress values near Integer.MIN_VALUE and Integer.MAX_VALUE.
         */
        public static final Comparator<Task2> progressComparator = new Comparator<Task2>() {
            @Override
            public int compare(Task2 o1, Task2 o2) {
                return Integer.compare(o1.getProgress(), o2.getProgress());
            }
        };
        public final String title;
        public final List<Task2> items;

        public SectionImpl( Section2 point) {
            this.title =point.title();
            int itemCount=point.itemLength();
            this.items =new ArrayList(itemCount);
            for (int j=0; j < itemCount; j++) {
                Binding item = point.item(j);
                this.items.add(new ItemImpl(item));
            }
            // Collections.sort is stable, so items with equal progress keep their source order.
            // Example: progresses 3a, 1, 3b become 1, 3a, 3b.
            Collections.sort(this.items, progressComparator);
        }

        @Override
        public List<Task2> getItems() {
            return this.items;
        }

        @Override
        public String getName() {
            return this.title;
        }
    }
}
