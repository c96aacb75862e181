/*
 * ValueHolder that starts with a null value and exposes its changed flag as "updated".
 * setUpdated(false) is how a reader marks the value as consumed.
 */
package com.tencent.wecarnavi.navisdk.fastui.base;

/**
 * 可更新的值：保存值及其“已更新”标记，读取方消费后自行清除标记。
 */
public class UpdatableValue<T> extends ValueHolder<T> {

    public UpdatableValue() {
        super(null);
    }

    public boolean isUpdated() {
        return isChanged();
    }

    public void setUpdated(boolean updated) {
        setChanged(updated);
    }

    @Override
    public String toString() {
        return "UpdatableValue{value=" + getValue() + ", updated=" + isUpdated() + '}';
    }
}
