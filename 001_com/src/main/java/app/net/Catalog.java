/*
 * Extends ConfigRequestParams with three strings and a list of Report objects that starts empty.
 */
package app.net;

import java.util.ArrayList;
import java.util.List;

public class Catalog extends ConfigRequestParams {
    public String appKey;
    public String userId;
    public String reportType;
    public List<Report> reports = new ArrayList<Report>();
}
