/*
 * Holds one satellite-view report, made of a timestamp, a satellite count and the satellite
 * entries as strings, tagged with CommonApiField indexes 0 to 2.
 */
package com.tencent.niolocationsignal.adc;

import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;
import com.tencent.niolocationsignal.bean.CommonApiData;

import java.io.Serializable;

@CommonApiStruct
public class ADCGSVBean implements CommonApiData, Serializable {
    @CommonApiField(dataType = CommonApiDataType.U_INT64, index = 0)
    public long timestamp;
    @CommonApiField(dataType = CommonApiDataType.U_INT16, index = 1)
    public int satelliteNum;
    @CommonApiField(dataType = CommonApiDataType.STRINGARRAY, index = 2)
    public String[] satelliteBeanArray;

    @Override
    public String toString() {
        StringBuilder gsvDataSb = new StringBuilder();
        gsvDataSb.append("ADCGSVData{");
        gsvDataSb.append("timestamp="+timestamp);
        gsvDataSb.append(", satelliteNum=" + satelliteNum);
        gsvDataSb.append(" array= [");
        // Each entry is appended with a trailing ';', so entries a and b print as "array=
        // [a;b;]}". The loop walks the whole array, whatever satelliteNum says.
        for(String satelliteBeanStr : satelliteBeanArray){
            gsvDataSb.append(satelliteBeanStr.toString()).append(";");
        }
        gsvDataSb.append("]}");
        return gsvDataSb.toString();
    }
}
