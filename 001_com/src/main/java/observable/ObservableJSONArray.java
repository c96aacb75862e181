/*
 * Wraps a JSONArray so that reads and writes are reported to an ObserverRegistry. Reads call
 * tracker.track with the index, "size" or "this", and writes call notifyRange with the affected
 * keys. Elements read through get or opt are passed through tracker.wrap and written back, so
 * later reads return the same wrapped object. Mutations also null the bound BindingRef's result
 * through notifyOperatorChanged and record a VLDataChangeInfo in pendingChange, which a
 * ReadOnlyJSONArray takes through takeChange. The static helpers insertAll, removeRange, sortArray
 * and splice work on any JSONArray and hand off to the instance methods when given an
 * ObservableJSONArray.
 */
package observable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.data.data.VLDataChangeInfo;
import com.tencent.selritra.vnutil.tool.LogUtil;

import app.units.ContextHolder2;

import com.tencent.selritra.easyscript.ScriptBindable;
import com.tencent.selritra.easyscript.ScriptContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public final class ObservableJSONArray extends JSONArray implements ScriptBindable, ObservableHost {
    /**
     * Set by setBinding; attach removes it from the ScriptContext and drops it, and size-changing
     * mutations null its result.
     */
    public ScriptBindable.BindingRef operatorRef;
    /**
     * Created lazily by ensureObservers and reset to null by attach; as a LinkedHashMap it
     * iterates in insertion order.
     */
    public Map<Object, Set<WeakReference<ValueBinding>>> observers;

    /**
     * The store that every read and write goes to: a private copy when deep is true, otherwise the
     * caller's own array.
     */
    public final JSONArray data;
    public final ObserverRegistry tracker;
    /**
     * Passed to every tracker.wrap call; it also decides in the constructor whether the array is
     * copied.
     */
    public final boolean deep;

    public ObservableJSONArray(ObserverRegistry tracker, JSONArray array, boolean deep) {
        this.tracker = tracker;
        this.deep = deep;

        // Copying means put and remove on this wrapper leave the caller's array unchanged, though
        // the element objects themselves are shared, not cloned.
        if (deep) {
            data = new JSONArray();
            for (int i = 0, n = array.length(); i < n; i++) {
                data.put(array.opt(i));
            }
        } else {
            data = array;
        }
    }

    public boolean insertItems(int start, Object[] elements) throws JSONException {
        // Running the insert on data rather than on this keeps insertAll from dispatching back
        // into insertItems.
        boolean changed = insertAll(data, start, elements);
        if (changed) {
            notifyOperatorChanged(true);
            // pendingChange holds the ADD record only while notifyRange runs and is cleared right
            // after. Every index from start onward is notified because those elements moved. For
            // example, [a,b,c] with start 1 and two elements yields the keys this, size and 1
            // through 4.
            markAdded(start, elements.length);
            notifyRange(this, true, start, data.length() - 1);
            pendingChange = null;
        }

        return changed;
    }

    /**
     * Returns false without any change when start lies outside 0..length or elements is null or
     * empty. Appending at the end uses plain put calls. Any other start empties the array,
     * rebuilds the list and puts it all back: for example, [a,b,c] with start 1 and [x] becomes
     * [a,x,b,c].
     */
    public static boolean insertAll(JSONArray dataArray, int start, Object[] elements) throws JSONException {
        if (dataArray instanceof ObservableJSONArray) {
            return ((ObservableJSONArray) dataArray).insertItems(start, elements);
        }
        if (start < 0 || start > dataArray.length() || elements == null || elements.length == 0) {
            return false;
        }

        if (start == dataArray.length()) {
            for (Object element : elements) {
                dataArray.put(element);
            }

            return true;
        } else {
            ArrayList<Object> removed = new ArrayList<>(dataArray.length());
            // Removing from the last index down keeps each remaining index valid, and the reverse
            // below restores the original order.
            for (int i = dataArray.length() - 1; i >= 0; i--) {
                removed.add(dataArray.remove(i));
            }

            Collections.reverse(removed);
            removed.addAll(start, Arrays.asList(elements));

            for (Object element : removed) {
                dataArray.put(element);
            }

            return true;
        }
    }

    /**
     * originalCount is taken before removal, because every index from start up to the old last
     * index either vanished or shifted down and must be notified.
     */
    public ArrayList<Object> removeItems(int start, int count) {
        int originalCount = data.length();
        ArrayList<Object> removed = removeRange(data, start, count);

        int removedCount = removed.size();
        if (removedCount > 0) {
            notifyOperatorChanged(true);

            markRemoved(start, removedCount);
            notifyRange(this, true, start, originalCount - 1);
            pendingChange = null;
        }

        return removed;
    }

    /**
     * Removes up to count elements from start and returns them in their original order; an invalid
     * start or a non-positive count returns an empty list. For example, with length 5, start 3 and
     * count 10, it removes index 4 and then index 3 and returns [e3, e4].
     */
    public static ArrayList<Object> removeRange(JSONArray array, int start, int count) {
        if (array instanceof ObservableJSONArray) {
            return ((ObservableJSONArray) array).removeItems(start, count);
        }

        ArrayList<Object> result = new ArrayList<>();
        if (start >= 0 && count > 0 && start < array.length()) {
            for (int i = Math.min(array.length(), start + count) - 1; i >= start; i--) {
                result.add(array.remove(i));
            }

            Collections.reverse(result);
        }

        return result;
    }

    /**
     * Sorts a copy with Arrays.sort, which is stable for objects, then writes back only the
     * positions whose element reference changed, so an already sorted array returns false. A null
     * array or comparator, or fewer than two elements, leaves the array untouched.
     */
    public static boolean sortArray(JSONArray array, Comparator<Object> comparator) {
        if (array instanceof ObservableJSONArray) {
            return ((ObservableJSONArray) array).sort(comparator);
        }

        boolean changed = false;

        if (array != null && array.length() >= 2 && comparator != null) {

            final int length = array.length();
            Object[] tmp = new Object[length];
            for (int i = length - 1; i >= 0; i--) {
                tmp[i] = array.opt(i);
            }

            Arrays.sort(tmp, comparator);

            for (int i = length - 1; i >= 0; i--) {
                final Object newValue = tmp[i];
                final Object originValue = array.opt(i);

                // This is a reference comparison, so distinct objects that the sort swapped count
                // as a change even when they are equal.
                if (newValue != originValue) {
                    try {
                        array.put(i, newValue);
                    } catch (JSONException e) {
                        LogUtil.errorWithException("VLJSONArray", "sortItems", e);
                    }
                    changed = true;
                }
            }
        }

        return changed;
    }

    /**
     * A negative start counts from the end and is clamped at 0, and a start past the end becomes
     * the length and deletes nothing. For example, with length 4, start -1 and deleteCount 2,
     * start becomes 3, only index 3 is removed, and items are then inserted at 3.
     */
    public List<Object> spliceItems(int start, int deleteCount, Object[] items) {
        if (start < 0) {
            start += data.length();
            if (start < 0) {
                start = 0;
            }
        }

        List<Object> removed = null;
        if (start > data.length()) {
            start = data.length();
        } else if (deleteCount > 0) {
            removed = removeItems(start, deleteCount);
        }

        // Insertion runs even when nothing was removed, and null or empty items make it a no-op.
        // When nothing was removed, the result is an immutable empty list.
        try {
            insertItems(start, items);
        } catch (JSONException e) {
            LogUtil.errorWithException("VLJSONArray", "", e);
        }

        return removed != null ? removed : Collections.emptyList();
    }

    /**
     * Applies the same index handling as spliceItems to a plain JSONArray, calling removeRange and
     * insertAll directly, with no notifications.
     */
    public static List<Object> splice(JSONArray array, int start, int deleteCount, Object[] items) {
        if (array instanceof ObservableJSONArray) {
            return ((ObservableJSONArray) array).spliceItems(start, deleteCount, items);
        }

        if (start < 0) {
            start += array.length();
            if (start < 0) {
                start = 0;
            }
        }

        List<Object> removed = null;
        if (start > array.length()) {
            start = array.length();
        } else if (deleteCount > 0) {
            removed = removeRange(array, start, deleteCount);
        }

        try {
            insertAll(array, start, items);
        } catch (JSONException e) {
            LogUtil.errorWithException("VLJSONArray", "", e);
        }

        return removed != null ? removed : Collections.emptyList();
    }

    /**
     * Detaches from any earlier context: the observers are dropped, the old binding is removed
     * from scriptContext, and each ScriptBindable element is then attached, walking from the last
     * index.
     */
    @Override
    public void attach(ScriptContext scriptContext) {
        observers = null;

        if (operatorRef != null) {
            scriptContext.removeEntry(operatorRef);
            operatorRef = null;
        }

        for (int i = data.length() - 1; i >= 0; i--) {
            Object o = data.opt(i);
            if (o instanceof ScriptBindable) {
                ((ScriptBindable) o).attach(scriptContext);
            }
        }
    }

    @Nullable
    @Override
    public Map<Object, Set<WeakReference<ValueBinding>>> getObservers() {
        return observers;
    }

    /**
     * A second binding is rejected only when ContextHolder2.isEnabled() returns true; otherwise
     * the new binding replaces the old one.
     */
    @Override
    public void setBinding(BindingRef operatorEntry) {
        if (operatorRef != null && ContextHolder2.isEnabled()) {
            throw new IllegalStateException("mOperatorWeakReference has been set");
        }
        this.operatorRef = operatorEntry;
    }

    @NonNull
    @Override
    public Map<Object, Set<WeakReference<ValueBinding>>> ensureObservers() {
        if (observers == null) {
            observers = new LinkedHashMap<>();
        }

        return observers;
    }

    @Override
    public BindingRef getBinding() {
        return operatorRef;
    }

    /**
     * Uses identity equality, matched by identityHashCode below, so two arrays with the same
     * content stay distinct keys in hash maps.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    /**
     * Holds the last recorded change. It stays set until takeChange or the next mark call replaces
     * it, except that insertItems and removeItems clear it after notifying.
     */
    public VLDataChangeInfo pendingChange;

    public final void markAdded(int position, int count) {
            pendingChange = new VLDataChangeInfo(VLDataChangeInfo.Type.ADD, position, count);
    }

    public final void markRemoved(int position, int count) {
            pendingChange = new VLDataChangeInfo(VLDataChangeInfo.Type.REMOVE, position, count);
    }

    /**
     * Returns null for an out-of-range index instead of throwing. The index is tracked first, and
     * the wrapped element replaces the raw one in data so repeated reads yield the same object. A
     * nested ObservableJSONArray also has its "this" key tracked, and since notifyRange always
     * sends "this", changes inside it reach this reader.
     */
    @Override
    public Object get(final int index) throws JSONException {
        if (index < 0 || index >= data.length()) {
            return null;
        }
        tracker.track(this, index);
        Object element = data.get(index);
        Object wrappedElement = tracker.wrap(element, deep);
        if (wrappedElement != element) {
            data.put(index, wrappedElement);
        }
        if (wrappedElement.getClass() == ObservableJSONArray.class) {
            tracker.track(wrappedElement, "this");
        }
        return wrappedElement;
    }


    public final void markUpdated(int position, int count) {

        pendingChange = new VLDataChangeInfo(VLDataChangeInfo.Type.UPDATE, position, count);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /**
     * Returns pendingChange and clears it, so each recorded change is handed out at most once.
     */
    public VLDataChangeInfo takeChange() {
        VLDataChangeInfo res = pendingChange;
        pendingChange = null;
        return res;
    }

    @Override
    public boolean isArray() {
        return true;
    }

    @Override
    public boolean isNull(final int index) {
        // Tracked like any read, since the answer changes when that index is written.
        tracker.track(this, index);

        return data.isNull(index);
    }

    public JSONArray getData() {
        return data;
    }

    @Override
    public String join(final String separator) throws JSONException {
        return data.join(separator);
    }

    @Override
    public int length() {
        // Tracks "size", which notifyRange sends whenever an append, insert or removal changes the
        // length.
        tracker.track(this, "size");

        return data.length();
    }

    /**
     * Works like get but never throws: an out-of-range or null slot returns null without wrapping,
     * and a failed write-back is only printed.
     */
    @Override
    public Object opt(final int index) {
        tracker.track(this, index);

        Object result = data.opt(index);
        if (result != null) {

            Object wrappedResult = tracker.wrap(result, deep);
            if (wrappedResult != result) {
                try {
                    data.put(index, wrappedResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result = wrappedResult;
            }

            if (result.getClass() == ObservableJSONArray.class) {
                tracker.track(result, "this");
            }
        }
        return result;
    }

    /**
     * Appends, so index is the old length and only that new slot is notified along with "this" and
     * "size"; for example, length 3 gives the keys this, size and 3. The other single-value put
     * overloads follow the same steps.
     */
    @Override
    public JSONArray put(final int value) {
        int index = data.length();

        data.put(value);

        notifyOperatorChanged(true);
        markAdded(index, 1);
        notifyRange(this, true, index, index);
        return this;
    }

    /**
     * The length is unchanged, so notifyRange leaves out "size" but covers every index from 0 to
     * length-1, and the change is recorded as UPDATE.
     */
    public boolean sort(final Comparator<Object> comparator) {
        boolean changed = sortArray(data, comparator);
        if (changed) {

            int length = data.length();
            markUpdated(0, length);
            notifyRange(this, false, 0, length - 1);
        }

        return changed;
    }


    /**
     * The binding's result is nulled only when index was in range, and notification happens only
     * when data.remove returned an element. It covers index through the old last index because
     * later elements shift down. The returned element is passed through tracker.wrap but not
     * stored back.
     */
    @Override
    public Object remove(final int index) {
        int originalLength = data.length();

        Object result = data.remove(index);
        boolean changed = index >= 0 && index < originalLength;
        notifyOperatorChanged(changed);

        if (result != null) {

            markRemoved(index, 1);

            result = tracker.wrap(result, deep);

            notifyRange(this, true, index, originalLength - 1);
        }

        return result;
    }


    @Override
    public String toString() {
        return data.toString();
    }

    @Override
    public String toString(final int indentSpaces) throws JSONException {
        return data.toString(indentSpaces);
    }

    @Override
    public JSONArray put(final long value) {

        int index = data.length();

        data.put(value);

        notifyOperatorChanged(true);
        markAdded(index, 1);
        notifyRange(this, true, index, index);
        return this;
    }

    @Override
    public JSONArray put(final double value) throws JSONException {

        int index = data.length();

        data.put(value);
        notifyOperatorChanged(true);

        markAdded(index, 1);
        notifyRange(this, true, index, index);
        return this;
    }

    @Override
    public JSONArray put(final boolean value) {

        int index = data.length();

        data.put(value);
        notifyOperatorChanged(true);

        markAdded(index, 1);
        notifyRange(this, true, index, index);
        return this;
    }

    @Override
    public JSONArray put(final Object value) {

        int index = data.length();

        data.put(value);

        notifyOperatorChanged(true);

        markAdded(index, 1);
        notifyRange(this, true, index, index);
        return this;
    }

    /**
     * Writes at an existing index or appends when index equals the length; any other index is
     * ignored and returns this. Only an append counts as a size change and nulls the binding's
     * result, and no pendingChange is recorded. The other indexed put overloads behave the same
     * way.
     */
    @Override
    public JSONArray put(final int index, final int value) throws JSONException {
        if (index < 0 || index > data.length()) {
            return this;
        }
        boolean appended = index == data.length();

        data.put(index, value);

        notifyOperatorChanged(appended);

        notifyRange(this, appended, index, index);
        return this;
    }

    @Override
    public JSONArray put(final int index, final long value) throws JSONException {
        if (index < 0 || index > data.length()) {
            return this;
        }
        boolean appended = index == data.length();

        data.put(index, value);

        notifyOperatorChanged(appended);

        notifyRange(this, appended, index, index);
        return this;
    }

    @Override
    public JSONArray put(final int index, final double value) throws JSONException {
        if (index < 0 || index > data.length()) {
            return this;
        }
        boolean appended = index == data.length();

        data.put(index, value);


        notifyOperatorChanged(appended);


        notifyRange(this, appended, index, index);
        return this;
    }

    @Override
    public JSONArray put(final int index, final Object value) throws JSONException {
        if (index < 0 || index > data.length()) {
            return this;
        }
        boolean appended = index == data.length();

        data.put(index, value);

        notifyOperatorChanged(appended);

        notifyRange(this, appended, index, index);
        return this;
    }

    @Override
    public JSONArray put(final int index, final boolean value) throws JSONException {
        if (index < 0 || index > data.length()) {
            return this;
        }
        boolean appended = index == data.length();

        data.put(index, value);

        notifyOperatorChanged(appended);

        notifyRange(this, appended, index, index);

        return this;
    }

    /**
     * Does nothing when operatorInvalid is false or no binding is set.
     */
    public final void notifyOperatorChanged(boolean operatorInvalid) {
        if (operatorInvalid && operatorRef != null) {
            operatorRef.setResult(null);
        }
    }

    /**
     * Builds the keys for tracker.notifyKeysChanged: "this" always, "size" when the length
     * changed, then each index from start to end. For example, start 2, end 4 and sizeChanged true
     * give the keys this, size, 2, 3, 4; the capacity adds two for the string keys.
     */
    public final void notifyRange(ObservableJSONArray source, boolean sizeChanged, int start, int end) {

        List<Object> changedKeys = new ArrayList<>(end - start + 1 + 2);

        changedKeys.add("this");
        if (sizeChanged) {
            changedKeys.add("size");
        }
        for (int i = start; i <= end; i++) {
            changedKeys.add(i);
        }

        tracker.notifyKeysChanged(source, changedKeys);
    }
}
