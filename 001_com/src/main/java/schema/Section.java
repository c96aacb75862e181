package schema;

/**
 * Unpacked form of BlockGroup: a keyframes name and its frames.
 */
public class Section {
  public String title = null;
  public IndexedRows[] blocks = null;

  public String getTitle() { return title; }
  public IndexedRows[] getBlocks() { return blocks; }
}
