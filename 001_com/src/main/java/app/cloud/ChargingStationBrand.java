/*
 * Holds a charging station brand's id, name and associated brand ids, all starting empty rather
 * than null; toString labels it PreferChargingStationBrand for logging.
 */
package app.cloud;

import java.util.ArrayList;

public class ChargingStationBrand {
    public String brandId = "";
    public String brandName = "";
    public ArrayList<String> associateBrandIds = new ArrayList<>();

    @Override
    public String toString() {
        return "PreferChargingStationBrand{" +
                "brandId: " + this.brandId +
                ",brandName: " + this.brandName +
                ",associateBrandIds: " + this.associateBrandIds +
                "}";
    }
}
