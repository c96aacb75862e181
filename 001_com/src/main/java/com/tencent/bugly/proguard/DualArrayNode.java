/*
 * Node holding two BaseNode arrays that are read and written by index through paired accessors;
 * the int given to the constructor is passed to the BaseNode superclass.
 */
package com.tencent.bugly.proguard;

public final class DualArrayNode extends BaseNode {
    public BaseNode[] first;
    public BaseNode[] second;

    public DualArrayNode(BaseNode[] baseNodeArr, BaseNode[] baseNodeArr2, int i) {
        super(i);
        this.first = baseNodeArr;
        this.second = baseNodeArr2;
    }

    public BaseNode[] getFirst() {
        return this.first;
    }

    public BaseNode[] getSecond() {
        return this.second;
    }

    public void setFirstAt(int i, BaseNode baseNode) {
        this.first[i] = baseNode;
    }

    public void setSecondAt(int i, BaseNode baseNode) {
        this.second[i] = baseNode;
    }

    /**
     * Counts only the first array, so using this bound on the second assumes both arrays are
     * equally long.
     */
    public int size() {
        return this.first.length;
    }

    public BaseNode getFirstAt(int i) {
        return this.first[i];
    }

    public BaseNode getSecondAt(int i) {
        return this.second[i];
    }
}
