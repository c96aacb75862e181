/*
 * Abstract result of an asynchronous call, offering success and failure listeners, completion and
 * success flags, and access to the result or exception.
 */
package c.t.m.location;

public abstract class Task3<TResult> {

    public abstract Task3<TResult> addOnFailureListener(ErrorListener listener);

    public abstract Task3<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract boolean isSuccessful();

    public abstract boolean isComplete();

    public abstract TResult getResult();

    public abstract Exception getException();

}
