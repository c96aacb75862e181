/*
 * Reads a serialized table of eight optional ValueTable sub-tables at vtable slots 4 through 18
 * and copies them into a mutable Slots. Each getX allocates a fresh ValueTable and delegates to
 * readX, which positions it on the shared buffer or returns null when the slot is empty. fillSlots
 * walks the slots in slot order and converts each present table with toValue, so every Slots field
 * ends up with a Value or null.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class DocumentView extends Table {
    /**
     * Positions this view at absolute offset i in byteBuffer and returns it for chaining or reuse.
     */
    public DocumentView wrap(int i, ByteBuffer byteBuffer) {
        reset(i, byteBuffer);
        return this;
    }

    public void reset(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    public ValueTable getSidebar() {
        return readSidebar(new ValueTable());
    }

    /**
     * Slot 18 is the last field; an older or shorter vtable makes __offset return 0 and this
     * returns null.
     */
    public ValueTable readSidebar(ValueTable valueTable) {
        int __offset = __offset(18);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getToolbar() {
        return readToolbar(new ValueTable());
    }

    /**
     * Slot 16 feeds Slots.front.
     */
    public ValueTable readToolbar(ValueTable valueTable) {
        int __offset = __offset(16);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getFooter() {
        return readFooter(new ValueTable());
    }

    /**
     * Slot 12 feeds Slots.top.
     */
    public ValueTable readFooter(ValueTable valueTable) {
        int __offset = __offset(12);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getMenu() {
        return readMenu(new ValueTable());
    }

    /**
     * Slot 10 feeds Slots.right.
     */
    public ValueTable readMenu(ValueTable valueTable) {
        int __offset = __offset(10);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getPopup() {
        return readPopup(new ValueTable());
    }

    /**
     * Slot 4 is the first field and feeds Slots.head.
     */
    public ValueTable readPopup(ValueTable valueTable) {
        int __offset = __offset(4);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getDialog() {
        return readDialog(new ValueTable());
    }

    /**
     * Slot 14 feeds Slots.bottom.
     */
    public ValueTable readDialog(ValueTable valueTable) {
        int __offset = __offset(14);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getTooltip() {
        return readTooltip(new ValueTable());
    }

    /**
     * Slot 6 feeds Slots.tail.
     */
    public ValueTable readTooltip(ValueTable valueTable) {
        int __offset = __offset(6);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getStatus() {
        return readStatus(new ValueTable());
    }

    /**
     * Slot 8 feeds Slots.left.
     */
    public ValueTable readStatus(ValueTable valueTable) {
        int __offset = __offset(8);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public Slots toSlots() {
        Slots obj = new Slots();
        fillSlots(obj);
        return obj;
    }

    /**
     * Assigns all eight Slots fields and overwrites earlier contents. The mapping follows slot
     * order, not name meaning: popup (4) to head, tooltip (6) to tail, status (8) to left, menu
     * (10) to right, footer (12) to top, dialog (14) to bottom, toolbar (16) to front and sidebar
     * (18) to back.
     */
    public void fillSlots(Slots fromSlotsView) {
        ValueTable popup = getPopup();
        // An absent sub-table stores null rather than a default Value.
        if (popup != null) {
            fromSlotsView.setHead(popup.toValue());
        } else {
            fromSlotsView.setHead(null);
        }
        ValueTable tooltip = getTooltip();
        if (tooltip != null) {
            fromSlotsView.setTail(tooltip.toValue());
        } else {
            fromSlotsView.setTail(null);
        }
        ValueTable status = getStatus();
        if (status != null) {
            fromSlotsView.setLeft(status.toValue());
        } else {
            fromSlotsView.setLeft(null);
        }
        ValueTable menu = getMenu();
        if (menu != null) {
            fromSlotsView.setRight(menu.toValue());
        } else {
            fromSlotsView.setRight(null);
        }
        ValueTable footer = getFooter();
        if (footer != null) {
            fromSlotsView.setTop(footer.toValue());
        } else {
            fromSlotsView.setTop(null);
        }
        ValueTable dialog = getDialog();
        if (dialog != null) {
            fromSlotsView.setBottom(dialog.toValue());
        } else {
            fromSlotsView.setBottom(null);
        }
        ValueTable toolbar = getToolbar();
        if (toolbar != null) {
            fromSlotsView.setFront(toolbar.toValue());
        } else {
            fromSlotsView.setFront(null);
        }
        ValueTable sidebar = getSidebar();
        if (sidebar != null) {
            fromSlotsView.setBack(sidebar.toValue());
        } else {
            fromSlotsView.setBack(null);
        }
    }
}
