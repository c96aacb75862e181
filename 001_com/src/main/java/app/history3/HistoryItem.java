/*
 * Holds one merged history entry: a timestamp, a type tag, the underlying bean as an untyped
 * payload, and an id. Equality and hashing use only the id, so a hash set keeps at most one entry
 * per id.
 */
package app.history3;

import java.util.Objects;

public class HistoryItem {
    public long historyTime;
    public String type;
    public Object data;
    public String id;

    public String getId() {
        return this.id;
    }

    public Object getData() {
        return this.data;
    }

    public long getHistoryTime() {
        return this.historyTime;
    }

    public String getType() {
        return this.type;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryItem)) {
            return false;
        }
        // Two items whose ids are both null count as equal, because Objects.equals treats two
        // nulls as equal.
        return Objects.equals(this.id, ((HistoryItem) obj).id);
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setHistoryTime(long historyTime) {
        this.historyTime = historyTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }
}
