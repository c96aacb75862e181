/*
 * Reads a FlatBuffers table held in a ByteBuffer and unpacks it into a RootConfig. Each getter
 * looks up its field's vtable slot with __offset; zero means the field was not written, and the
 * getter returns null or a zero count. Sub-table getters follow the stored offset with __indirect
 * and bind a view object there; the overload taking an object reuses it, the no-argument one
 * allocates a new one. initWith or reset must bind the table to a buffer position before any
 * getter is used.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class UiContextTable extends Table {
    /**
     * Each vector element is a 4-byte offset, so item j sits at the vector start plus j*4 and
     * __indirect turns it into that item's table position. Null when the vector is absent; callers
     * keep j below getItemCount().
     */
    public StringPairTable getItem(StringPairTable obj, int j) {
        int o = __offset(28);
        return o != 0 ? obj.wrap(__indirect(__vector(o) + j * 4), bb) : null;
    }
    /**
     * Zero when the vector is absent, so an unset vector reads like an empty one.
     */
    public int getItemCount() {
        int o = __offset(28);
        return o != 0 ? __vector_len(o) : 0;
    }
    /**
     * Binds this table to position _i in _bb and returns it, so binding and use can be chained in
     * one expression.
     */
    public UiContextTable initWith(int _i, ByteBuffer _bb) {
        reset(_i, _bb);
        return this;
    }

    public void reset(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }
    public Document getFirstRecord() {
        return getFirstRecord(new Document());
    }
    /**
     * Vtable offsets map to field indices as (offset - 4) / 2, so offset 4 is field 0. Getter
     * names do not follow that order: getThird reads offset 10 (field 3), getSeventh offset 16
     * (field 6), getEighth offset 14 (field 5).
     */
    public Document getFirstRecord(Document obj) {
        int o = __offset(4);
        return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null;
    }
    public Rule getSecondRecord() {
        return getSecondRecord(new Rule());
    }
    public Rule getSecondRecord(Rule obj) {
        int o = __offset(6);
        return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null;
    }
    public ShapeTable getTagRecord() {
        return getTagRecord(new ShapeTable());
    }
    public ShapeTable getTagRecord(ShapeTable obj) {
        int o = __offset(24);
        return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null;
    }
    public CardTable getThird() {
        return getThird(new CardTable());
    }
    public CardTable getThird(CardTable obj) {
        int o = __offset(10);
        return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null;
    }
    public UiNodeTable getUiNode() {
        return getUiNode(new UiNodeTable());
    }
    public UiNodeTable getUiNode(UiNodeTable obj) {
        int o = __offset(8);
        return o != 0 ? obj.initWith(__indirect(o + bb_pos), bb) : null;
    }
    /**
     * Offset 30 is the last field, field 13; null when absent.
     */
    public String getName() {
        int o = __offset(30);
        return o != 0 ? __string(o + bb_pos) : null;
    }
    public Body2 getFourth() {
        return getFourth(new Body2());
    }
    public Body2 getFourth(Body2 obj) {
        int o = __offset(12);
        return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null;
    }
    public DocumentView getFifth() {
        return getFifth(new DocumentView());
    }
    public DocumentView getFifth(DocumentView obj) {
        int o = __offset(20);
        return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null;
    }
    public SceneTable getSixth() {
        return getSixth(new SceneTable());
    }
    public SceneTable getSixth(SceneTable obj) {
        int o = __offset(26);
        return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null;
    }
    public RecordTable getSeventh() {
        return getSeventh(new RecordTable());
    }
    public RecordTable getSeventh(RecordTable obj) {
        int o = __offset(16);
        return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null;
    }
    public Config2 getEighth() {
        return getEighth(new Config2());
    }
    public Config2 getEighth(Config2 obj) {
        int o = __offset(14);
        return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null;
    }
    public RangeTable getNinth() {
        return getNinth(new RangeTable());
    }
    public RangeTable getNinth(RangeTable obj) {
        int o = __offset(22);
        return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null;
    }
    public Joint getAlternate() {
        return getAlternate(new Joint());
    }
    public Joint getAlternate(Joint obj) {
        int o = __offset(18);
        return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null;
    }

    public StringPairTable getItem(int j) { return getItem(new StringPairTable(), j); }

    public RootConfig toObject() {
        RootConfig obj = new RootConfig();
        copyTo(obj);
        return obj;
    }
    /**
     * Fills every RootConfig property, writing null for any absent sub-table so a reused obj keeps
     * no earlier values. Each present sub-table is fetched twice, once for the null test and once
     * to unpack, each time into a fresh view object.
     */
    public void copyTo(RootConfig obj) {
        if (getFirstRecord() != null) {
            Document v = getFirstRecord();
            obj.setSettings((v != null) ? v.toProps() : null);
        } else {
            obj.setSettings(null);
        }
        if (getSecondRecord() != null) {
            Rule v = getSecondRecord();
            obj.setMeta((v != null) ? v.unpack() : null);
        } else {
            obj.setMeta(null);
        }
        if (getUiNode() != null) {
            UiNodeTable v = getUiNode();
            // The UI node sub-table becomes the grid property through UiNodeTable.toNode.
            obj.setGrid((v != null) ? v.toNode() : null);
        } else {
            obj.setGrid(null);
        }
        if (getThird() != null) {
            CardTable v = getThird();
            obj.setTheme((v != null) ? v.unpack() : null);
        } else {
            obj.setTheme(null);
        }
        if (getFourth() != null) {
            Body2 v = getFourth();
            obj.setWindow((v != null) ? v.unpack() : null);
        } else {
            obj.setWindow(null);
        }
        if (getEighth() != null) {
            Config2 v = getEighth();
            obj.setAudio((v != null) ? v.unpack() : null);
        } else {
            obj.setAudio(null);
        }
        if (getSeventh() != null) {
            RecordTable v = getSeventh();
            obj.setInput((v != null) ? v.unpack() : null);
        } else {
            obj.setInput(null);
        }
        if (getAlternate() != null) {
            Joint v = getAlternate();
            obj.setNetwork((v != null) ? v.unpack() : null);
        } else {
            obj.setNetwork(null);
        }
        if (getFifth() != null) {
            DocumentView v = getFifth();
            obj.setRender((v != null) ? v.toSlots() : null);
        } else {
            obj.setRender(null);
        }
        if (getNinth() != null) {
            RangeTable v = getNinth();
            obj.setPhysics((v != null) ? v.unpack() : null);
        } else {
            obj.setPhysics(null);
        }
        if (getTagRecord() != null) {
            ShapeTable v = getTagRecord();
            obj.setDebug((v != null) ? v.unpack() : null);
        } else {
            obj.setDebug(null);
        }
        if (getSixth() != null) {
            SceneTable v = getSixth();
            obj.setStorage((v != null) ? v.unpack() : null);
        } else {
            obj.setStorage(null);
        }
        {
            // The array length equals getItemCount(), so an absent vector gives an empty array
            // rather than null; each element is a fresh StringPairTable view converted with
            // toStringPair.
            StringPair[] _v = new StringPair[getItemCount()];
            for (int _j = 0; _j < getItemCount(); ++_j) {
                StringPairTable _o = getItem(_j);
                _v[_j] = (_o != null) ? _o.toStringPair() : null;
            }
            obj.setTags(_v);
        }
        // The name is copied as read, null when absent.
        obj.setName(getName());
    }
}
