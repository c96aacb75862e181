package schema;

/**
 * Plain mutable holder. The arrays are stored by reference, and size is kept apart from data, so
 * the two need not match.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class Attachment {
  public String[] labels = null;
  public byte[] data = null;
  public String title = null;
  public int    size = 0;
  public Layers owner = null;

  public String getTitle() {
    return title;
  }

  public int getSize() {
    return size;
  }

  public String[] getLabels() {
    return labels;
  }

  public byte[] getData() {
    return data;
  }

  public Layers getOwner() {
    return owner;
  }

  public void setTitle(String val) {
    this.title = val;
  }

  public void setSize(int val) {
    this.size = val;
  }

  public void setLabels(String[] val) {
    this.labels = val;
  }

  public void setData(byte[] val) {
    this.data = val;
  }

  public void setOwner(Layers val) {
    this.owner = val;
  }
}
