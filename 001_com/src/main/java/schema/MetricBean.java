/*
 * Plain holder for three int measures and a float ratio, each 0 by default. These defaults match
 * the zeros MetricTable2 returns for absent fields, so an unpacked bean cannot tell an absent
 * field from a stored zero.
 */
package schema;

public class MetricBean {
    public int width = 0;
    public int height = 0;
    public int weight = 0;
    public float ratio = 0;
    public MetricBean() {
    }
    public float getRatio() {
        return ratio;
    }
    public int getWeight() {
        return weight;
    }
    public int getHeight() {
        return height;
    }
    public int getWidth() {
        return width;
    }
    public void setRatio(float val) {
        ratio = val;
    }
    public void setWeight(int val) {
        weight = val;
    }
    public void setHeight(int val) {
        height = val;
    }
    public void setWidth(int val) {
        width = val;
    }
}
