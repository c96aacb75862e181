/*
 * Holds two final, possibly null references and compares pairs element by element with
 * null-tolerant equality. The hash XORs both element hashes, counting null as 0, so equal pairs
 * hash alike and a swapped pair (b, a) hashes the same as (a, b).
 */
package app.units;

import androidx.annotation.Nullable;

public class Pair2<F, S> {

    @Nullable
    public final F first;

    @Nullable
    public final S second;

    public Pair2(@Nullable F first, @Nullable S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2<?, ?> p = (Pair2<?, ?>) o;
        return ObjectUtils.areEqual(p.first, first) && ObjectUtils.areEqual(p.second, second);
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
