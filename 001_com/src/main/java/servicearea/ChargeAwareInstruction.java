/*
 * Highway instruction extended with charging data. The constructor copies nine fields from an
 * existing instruction and leaves the added fields at their defaults for the caller to fill.
 * Object fields such as poiInfo and routePos are assigned by reference, so the new instance shares
 * them with its source.
 */
package servicearea;

import androidx.annotation.NonNull;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.searchbiz.ChargeRich;

import org.json.JSONObject;

/**
 * @description 该类描述：充电桩形式为 Rich 类型
 */
public class ChargeAwareInstruction extends HighwayInstructionInfo {

    public ChargeRich chargeRich;
    public boolean expanded;

    public JSONObject sourceJson;
    public String label;
    public JSONObject detailJson;


    public ChargeAwareInstruction(@NonNull HighwayInstructionInfo instruction) {
        super();
        this.type = instruction.type;
        this.distance = instruction.distance;
        this.roadClass = instruction.roadClass;
        this.name = instruction.name;
        this.routePos = instruction.routePos;
        this.channelsType = instruction.channelsType;
        this.rawID = instruction.rawID;
        this.saDesc = instruction.saDesc;
        this.poiInfo = instruction.poiInfo;
    }
}
