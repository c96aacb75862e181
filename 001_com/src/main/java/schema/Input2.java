/*
 * Holds nine string fields read from a record, each with a plain getter and setter; no field is
 * checked against or derived from another.
 */
package schema;

/**
 * Unpacked form of RecordTable.
 */
public class Input2 {
    /**
     * Every field starts as null, so callers must handle null for any field the record left unset.
     */
    public String name = null;
    public String code = null;
    public String type = null;
    public String title = null;
    public String note = null;
    public String color = null;
    public String size = null;
    public String owner = null;
    public String url = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
