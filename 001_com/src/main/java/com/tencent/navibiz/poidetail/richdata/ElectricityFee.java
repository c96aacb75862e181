/*
 * Holds the fee for one time-of-day period. The begin and end are "HH:mm" strings. fee is the
 * total set by the caller rather than computed here: ChargeStationRichData stores electricity plus
 * service. Amounts that are never set stay 0.0.
 */
package com.tencent.navibiz.poidetail.richdata;

public class ElectricityFee {
    private double electricityFee; //电费
    private double serviceFee; //服务费
    /**
     * Not kept in sync by the setters; setting either part later leaves this total unchanged.
     */
    private double fee; //费用总计
    private String begin; //开始时间
    private String end; //结束时间

    public String getBegin() {
        return begin;
    }

    public double getElectricityFee() {
        return electricityFee;
    }

    public String getEnd() {
        return end;
    }

    public double getFee() {
        return fee;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setElectricityFee(double electricityFee) {
        this.electricityFee = electricityFee;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

}
