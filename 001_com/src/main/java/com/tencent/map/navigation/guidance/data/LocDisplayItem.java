/*
 * Holds one location display entry, a type id and its text, compared, hashed and printed by both
 * strings.
 */
package com.tencent.map.navigation.guidance.data;

public class LocDisplayItem {
    public String id; //类型
    public String text; //内容

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        LocDisplayItem that = (LocDisplayItem) object;

        // Either field may be null, and a null matches only another null.
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }

        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so an item with both fields null hashes to 0.
        int hash = id != null ? id.hashCode() : 0;
        hash = 31 * hash + (text != null ? text.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "LocDisplayItem{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
