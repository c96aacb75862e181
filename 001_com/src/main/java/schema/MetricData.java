package schema;

/**
 * Mutable holder for an unpacked metric: an integer id and a float scale, both 0 by default.
 */
public class MetricData {
public int id = 0;
public float scale = 0;

public float getScale() { return scale; }
public int getId() { return id; }
public void setScale(float x){scale=x;}
public void setId(int x){id=x;}
}
