/*
 * Samples a polynomial of up to fifth degree, y = c0 + c1·x + … + c5·x^5, over an x range to
 * produce a list of points. The constructors chain, so each longer form adds one higher
 * coefficient and leaves the unset ones at zero. calcCurvePoints walks x in steps of interval and
 * evaluates each step with getSamplePointValue.
 */
package com.tencent.signal.base.adapter.bean;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class CurveData {
    private float constant;
    private float linear;
    private float quadratic; // 二次项
    private float cubic;   // 三次项
    private float quartic;
    private float quintic;

    private float startX;
    private float endX;
    /**
     * Step between sampled x values; it stays 1.0 unless setInterval is called before
     * calcCurvePoints.
     */
    private float interval = 1.0f; //采样步长


    public ArrayList<PointF> calcCurvePoints(){
        float x;
        float y;
        ArrayList<PointF> curvePoints = new ArrayList<PointF>();

        // Clamping writes back into the fields, so the limited range of 0 to 120 persists for
        // later calls and for toString.
        if (startX < 0) {
            startX = 0.0f;
        }

        if (endX > 120.0f) {
            endX = 120.0f;
        }

        if(startX <= endX){
            for(x = startX ; x <= endX; x+=interval ){
                // An x at or near zero is replaced by 0.1 and the loop continues from there. With
                // start 0 and interval 1 the samples are roughly 0.1, 1.1, 2.1 and so on, ending
                // near 119.1 when end is 120.
                if((x<0.00001) && (x>-0.00001)) {
                    x = (float) 0.1;
                }
                y = this.getSamplePointValue(x);
                PointF p = new PointF();
                p.x = x;
                p.y = y;

                curvePoints.add(p);
            }
        }
        return curvePoints;
    }



    //采样点的y值
    private float getSamplePointValue(float x){
        float ret = 0.0f;
        ret += constant;
        ret += linear * x;
        ret += quadratic * (x*x);
        ret += cubic * (x*x*x);
        ret += quartic * (x*x*x*x);
        ret += quintic * (x*x*x*x*x);

        return ret;
    }

    public CurveData(float c0,float c1, float start, float end){
        this.constant = c0;
        this.linear = c1 ;
        this.startX = start;
        this.endX = end;
    }

    public CurveData(float c0,float c1, float c2, float start, float end){
        this(c0,c1,start,end);
        this.quadratic = c2 ;
    }

    public CurveData(float c0,float c1, float c2,float c3, float start, float end){
        this(c0,c1,c2,start,end);
        this.cubic = c3 ;
    }

    public CurveData(float c0,float c1, float c2, float c3, float c4, float start, float end){
        this(c0,c1,c2,c3,start,end);
        this.quartic = c4 ;
    }

    public CurveData(float c0,float c1, float c2, float c3, float c4, float c5, float start, float end){
        this(c0,c1,c2,c3,c4,start,end);
        this.quintic = c5 ;
    }


    public float getInterval() {
        return interval;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    @NonNull
    @Override
    public String toString() {

        return "CurveData { c5~c0: " +
                this.quintic + ","
                + this.quartic + ","
                + this.cubic + ","
                + this.quadratic + ","
                + this.linear + ","
                + this.constant + ","
                + "start: " + this.startX + "end: " + this.endX;

    }
}
