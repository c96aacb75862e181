package app.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts with an empty, mutable list of reports.
 */
public class Catalog extends ConfigRequestParams {
    public List<Report> items = new ArrayList<Report>();
}
