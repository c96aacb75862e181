/*
 * Mutable holder for one recorded operation, turned into JSON by RecordBuffer.
 */
package ao;

import java.util.ArrayList;

public class OperationRecord {
    public String name;
    public String description;
    public long timestamp;
    public ArrayList<String> params;

}
