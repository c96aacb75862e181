/*
 * Public, writable form of ProtectedUnPeekLiveData, with a builder for the null-value setting.
 */
package com.tencent.navicommon.base.mvvm;

public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {

    public UnPeekLiveData(T value) {
        super(value);
    }

    public UnPeekLiveData() {
        super();
    }

    /**
     * Overridden as public and delegating to the parent, so any holder of this type can post or
     * set values.
     */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public static class Builder<T> {
        private boolean isAllowNullValue;

        public Builder<T> setAllowNullValue(boolean value) {
            isAllowNullValue = value;
            return this;
        }

        /**
         * The null-value flag is false unless setAllowNullValue was called.
         */
        public UnPeekLiveData<T> create() {
            UnPeekLiveData<T> unPeekLiveData = new UnPeekLiveData<>();
            unPeekLiveData.isAllowNullValue = isAllowNullValue;
            return unPeekLiveData;
        }
    }
}
