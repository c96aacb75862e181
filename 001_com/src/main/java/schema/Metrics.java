/*
 * Mutable holder for an integer count and a float scale, both zero until set, with unchecked
 * accessors.
 */
package schema;

public class Metrics {
    public int count = 0;
    public float scale = 0.0f;

    public float getScale() {
        return scale;
    }

    public int getCount() {
        return count;
    }

    public void setScale(float f) {
        scale = f;
    }

    public void setCount(int i) {
        count = i;
    }
}
