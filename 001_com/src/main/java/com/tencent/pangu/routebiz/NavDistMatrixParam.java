/*
 * Carries the inputs for a distance matrix request. It holds origin and destination position
 * lists, flags choosing which extras to return (travel time, traffic lights, tolls,
 * electric-vehicle energy use), and the vehicle parameters for energy. Setters store values by
 * reference without checks, so the lists and vehicle parameters stay null until set.
 */
package com.tencent.pangu.routebiz;

import com.tencent.pangu.mapbase.ElectricVehicleParam;
import com.tencent.pangu.mapbase.common.NdmPos;

import java.util.ArrayList;

/**
 * 距离阵参数封装类
 */
public class NavDistMatrixParam
{


    /**
     * 出发点集合
     */
    private ArrayList<NdmPos> origins;

    /**
     * 目的点集合
     */
    private ArrayList<NdmPos> destinations;

    /**
     * 是否需要预计时间
     */
    private boolean eta = true;

    /**
     * 是否需要交通灯
     */
    private boolean light = false;

    /**
     * 是否需要收费
     */
    private boolean toll = false;

    /**
     * 是否请求电动车能耗
     */
    private boolean energyConsume = false;

    /**
     * 电动车参数
     */
    private ElectricVehicleParam energyParam;


    public ArrayList<NdmPos> getDestinations()
    {
        return destinations;
    }


    /**
     * Returns what setEvParam stored. The field is named energyParam, so the getter, setter and
     * field names all differ.
     */
    public ElectricVehicleParam getEVParam()
    {
        return energyParam;
    }


    public ArrayList<NdmPos> getOrigins()
    {
        return origins;
    }


    /**
     * Only eta defaults to true; light, toll and energyConsume start false and must be turned on
     * explicitly.
     */
    public boolean needEnergyConsume()
    {
        return energyConsume;
    }


    public boolean needEta()
    {
        return eta;
    }


    public boolean needLight()
    {
        return light;
    }


    public boolean needToll()
    {
        return toll;
    }


    public void setDestinations(final ArrayList<NdmPos> destinations)
    {
        this.destinations = destinations;
    }


    /**
     * This flag and energyParam are set independently; nothing here requires vehicle parameters
     * when the flag is true.
     */
    public void setEnergyConsume(final boolean energyConsume)
    {
        this.energyConsume = energyConsume;
    }


    public void setEta(final boolean eta)
    {
        this.eta = eta;
    }


    public void setEvParam(final ElectricVehicleParam evParam)
    {
        energyParam = evParam;
    }


    public void setLight(final boolean light)
    {
        this.light = light;
    }


    public void setOrigins(final ArrayList<NdmPos> origins)
    {
        this.origins = origins;
    }


    public void setToll(final boolean toll)
    {
        this.toll = toll;
    }

    @Override
    public String toString()
    {
        // Origins are printed under the label "starts".
        return "NavDistMatrixParam{" +
        "starts=" + origins +
        ", destinations=" + destinations +
        ", eta=" + eta +
        ", light=" + light +
        ", toll='" + toll + '\'' +
        ", energyConsume=" + energyConsume +
        ", energyParam=" + energyParam +
        '}';
    }
}
