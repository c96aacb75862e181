/*
 * Reads a vector of unions stored as two parallel vectors: type bytes and value offsets.
 */
package schema;

import com.google.flatbuffers.Table;

public final class Payloads extends Table {
  public Table payload(Table obj, int j) { int o = __offset(6); return o != 0 ? __union(obj, __vector(o) + j * 4) : null; }
  public int payloadsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Type j is the single byte at index j. Pair it with payload(obj, j).
   */
  public byte payloadType(int j) { int o = __offset(4); return o != 0 ? bb.get(__vector(o) + j * 1) : 0; }
}
