package schema;

/**
 * Mutable holder for one label string, null until set.
 */
public class LabelData {
public String label = null;

public String getLabel() { return label; }
public void setLabel(String x){label=x;}
}
