/*
 * Keeps the last capacity ints in a circular array with a running sum. add overwrites the slot at
 * head and adjusts sum by the value it replaces, and get maps logical indexes oldest-first.
 */
package c.t.m.location;

import java.util.Arrays;

public class IntRingBuffer {

    public int sum;
    public int head;
    public int count;
    public int capacity;

    public int[] buffer;

    public IntRingBuffer(int capacity) {
        if(capacity<=0){
            throw new IllegalArgumentException("cacheSize max > 0.");
        }
        this.capacity = capacity;
        buffer = new int[capacity];
        reset();
    }

    public void reset() {
        head = 0;
        count = 0;
        sum = 0;
        Arrays.fill(buffer,0);
    }

    public int getCapacity() {
        return capacity;
    }

    public int size(){
        return count>=capacity?capacity:count;
    }

    public final int toBufferIndex(int index) {

        // Before the buffer fills, head equals count, so slots are already in order; once it is
        // full, head is the oldest slot. Example: capacity 3 after adding 1, 2, 3, 4 holds [4,2,3]
        // with head 1, so get(0) reads slot 1, value 2.
        return count < capacity ? index : (head + index + capacity) % capacity;
    }

    public int get(int index) {
        if(index<0||index>=size()){
            throw new ArrayIndexOutOfBoundsException("cache max size is "
                +capacity+",current size is "+size()+",index is "+index);
        }
        return buffer[toBufferIndex(index)];
    }

    public void add(int value) {
        sum -= buffer[head];
        sum += value;
        buffer[head] = value;
        head++;
        if (head == capacity) {
            head = 0;
        }

        // count stops at Integer.MAX_VALUE so it never wraps negative; size() caps it at capacity.
        if (count < Integer.MAX_VALUE) {
            ++count;
        }
    }


}
