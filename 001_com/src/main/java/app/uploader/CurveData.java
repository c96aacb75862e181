/*
 * Holds a polynomial of up to fifth degree, y = c0 + c1·x + … + c5·x^5, together with an x range
 * and a step, and turns it into a list of sampled points. The constructors chain from two to six
 * coefficients, and any higher coefficient left out stays zero. sampleCurve clamps the range,
 * walks x by step and calls evaluate at each x.
 */
package app.uploader;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class CurveData {
    public float c0;
    public float c1;
    public float c2;
    public float c3;
    public float c4;
    public float c5;
    public float startX;
    public float endX;
    public float step = 1;

    /**
     * c2 to c5 keep their default of zero here, so this form describes a straight line.
     */
    public CurveData(float c0, float c1, float startX, float endX) {
        this.c0 = c0;
        this.c1 = c1;
        this.startX = startX;
        this.endX = endX;
    }

    public CurveData(float c0, float c1, float c2, float startX, float endX) {
       this(c0, c1, startX, endX);
        this.c2 = c2;
    }

    public CurveData(float c0, float c1, float c2, float c3, float startX, float endX) {
        this(c0, c1, c2, startX, endX);
        this.c3 = c3;
    }

    public CurveData(float c0, float c1, float c2, float c3, float c4, float startX, float endX) {
        this(c0, c1, c2, c3, startX, endX);
        this.c4 = c4;
    }

    public CurveData(float c0, float c1, float c2, float c3, float c4, float c5, float startX, float endX) {
        this(c0, c1, c2, c3, c4, startX, endX);
        this.c5 = c5;
    }

    public ArrayList<PointF> sampleCurve(){
        ArrayList<PointF> list = new ArrayList<>();
        // Clamping to 0..120 writes back into startX and endX, so the narrowed range persists for
        // later calls and for toString; a range wholly outside 0..120 ends with startX above endX
        // and an empty list.
        if (startX < 0)
            startX = 0;
        if (endX > 120)
            endX = 120;
        if (startX > endX){
            return list;
        }
        for (float x = startX; x <= endX; x+=step){
            // Only an x at zero is replaced by 0.1. Because the loop variable itself changes,
            // startX 0 with step 1 samples 0.1, 1.1, 2.1 and so on up to 119.1, and 120 is never
            // reached.
            if(x < 0.00001 && x > -0.00001){
                x = 0.1f;
            }
            float y = evaluate(x);
            PointF pointF = new PointF();
            pointF.x = x;
            pointF.y = y;
            list.add(pointF);
        }
        return list;
    }

    /**
     * Example: c0 = 1, c1 = 2, the rest zero and x = 3 gives 1 + 6 = 7.
     */
    public final float evaluate(float x) {
        float res =  c0 + c1 * x + c2 * (x * x) + c3 * (x * x * x) + c4 * (x * x * x * x) + c5 * (x * x * x * x * x);
        return res;
    }

    public void setStep(float step) {
        this.step = step;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CurveData { ");
        // Coefficients print from highest degree to lowest.
        builder.append("c5~c0: ");builder.append(c5);builder.append(",");builder.append(c4);
        builder.append(",");builder.append(c3);builder.append(",");builder.append(c2);
        builder.append(",");builder.append(c1);builder.append(",");builder.append(c0);
        builder.append(",");builder.append("start: ");builder.append(startX);builder.append("end: ");
        builder.append(endX);
        return builder.toString();
    }
}
