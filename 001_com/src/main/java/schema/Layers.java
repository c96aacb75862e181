/*
 * Holds five arrays, three of Tagged, one of ItemT and one of FieldData, each null until set.
 * Setters store the array reference they are given and getters return that same reference, so
 * element changes made through either side are seen by this object.
 */
package schema;

public class Layers {
    public Tagged[] upper = null;
    public Tagged[] middle = null;
    public Tagged[] lower = null;
    public ItemT[] tags = null;
    public FieldData[] notes = null;
    public Layers() {
    }
    public Tagged[] getMiddle() {
        return middle;
    }

    public FieldData[] getNotes() {
        return notes;
    }

    public Tagged[] getUpper() {
        return upper;
    }

    public Tagged[] getLower() {
        return lower;
    }

    public ItemT[] getTags() {
        return tags;
    }

    public void setMiddle(Tagged[] val) {
        middle = val;
    }

    public void setNotes(FieldData[] val) {
        notes = val;
    }

    public void setUpper(Tagged[] val) {
        upper = val;
    }

    public void setLower(Tagged[] val) {
        lower = val;
    }

    public void setTags(ItemT[] val) {
        tags = val;
    }
}
