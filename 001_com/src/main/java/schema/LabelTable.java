/*
 * Reads the label string from vtable offset 4 and copies it into a new LabelData on unpack; an
 * absent label gives null.
 */
package schema;

import com.google.flatbuffers.Table;

public final class LabelTable extends Table {

public String getLabel(){ int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }

  public LabelData unpack() {
    LabelData _o = new LabelData();
    unpackInto(_o);
    return _o;
  }

  public void unpackInto(LabelData _o) {
      _o.setLabel(getLabel());
  }
}
