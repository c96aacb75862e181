/*
 * Groups external electric-vehicle energy parameters as public fields: an optional ready-made
 * consumption table, temperature, mass, per-km costs for slopes and auxiliaries, and optional DC
 * and AC charging tables held as strings. Two boolean flags mark whether the table and the
 * charging model are in use. The class only stores these values and prints them.
 */
package com.tencent.navicommon.service.adapter.bean;

public class ExternalEvParamsBean {
    //是否使用了外部参数
    public boolean enableEvTable;
    //详细的可直接输入的参数列表
    public String evTable;
    //外部温度 [度]
    public int outsideDegree;
    //整车质量 [kg]
    public double vehicleMass;
    //15度上坡 [Wh/km]
    public int slopeUp;
    //15度下坡 [Wh/km]
    public int slopeDown;
    //空调表 [Wh/km]
    public String airtable;
    //座椅加热 [Wh/km]
    public double seatHeaterCost;
    //其他辅助 [Wh/km]
    public double otherAuxCost;
    //充电标准
    public boolean enableChargeModel;
    //直流充电表
    public String dcChargeModel;
    //交流充电表
    public String acChargeModel;

    @Override
    public String toString() {
        // String fields are quoted, so a null table shows as evTable='null'.
        return "ExternalEvParamsBean{"
                + "enableEvTable=" + enableEvTable
                + ", evTable='" + evTable + '\''
                + ", outsideDegree=" + outsideDegree
                + ", vehicleMass=" + vehicleMass
                + ", slopeUp=" + slopeUp
                + ", slopeDown=" + slopeDown
                + ", airtable='" + airtable + '\''
                + ", seatHeaterCost=" + seatHeaterCost
                + ", otherAuxCost=" + otherAuxCost
                + ", enableChargeModel=" + enableChargeModel
                + ", dcChargeModel='" + dcChargeModel + '\''
                + ", acChargeModel='" + acChargeModel + '\'' + '}';
    }
}
