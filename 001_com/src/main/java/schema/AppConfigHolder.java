/*
 * Reads the string in the table's first field, vtable offset 4, null when absent, and copies it
 * into a new or given TextHolder.
 */
package schema;

import com.google.flatbuffers.Table;

public final class AppConfigHolder extends Table {

    public void copyTo(TextHolder holder) {
        holder.setText(getText());
    }
    public TextHolder getHolder() {
        TextHolder holder = new TextHolder();
        copyTo(holder);
        return holder;
    }

    public String getText() {
        int offset = __offset(4);
        return offset != 0 ? __string(offset + bb_pos) : null;
    }
}
