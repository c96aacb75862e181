/*
 * Reads one optional string at slot 4 from a serialized table and copies it into a StringHolder,
 * where an absent string becomes null text.
 */
package schema;

import com.google.flatbuffers.Table;

public final class Label extends Table {
    public String getText() {
        int __offset = __offset(4);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public StringHolder toLabelView() {
        StringHolder obj = new StringHolder();
        fillLabelView(obj);
        return obj;
    }

    public void fillLabelView(StringHolder fromLabelView) {
        fromLabelView.setText(getText());
    }
}
