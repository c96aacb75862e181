/*
 * Holds an Accessor and a cached value: pull stores queryValue's result, commit passes it to
 * applyValue and then clears it, and refresh runs both in that order.
 */
package observable;

/**
 * 可观察值绑定，通过 Accessor 查询并应用值
 */
public final class ValueBinding {

    public interface Accessor {
        void applyValue(Object value);

        Object queryValue();
    }

    public final Accessor accessor;
    public boolean dirty = false;

    // 计算结果
    public Object value;

    public ValueBinding(Accessor accessor) {
        this.accessor = accessor;
    }

    public void commit() {
        accessor.applyValue(value);
        value = null;
    }

    public void refresh() {
        pull();
        commit();
    }

    public void pull() {
        this.value = accessor.queryValue();
    }
}
