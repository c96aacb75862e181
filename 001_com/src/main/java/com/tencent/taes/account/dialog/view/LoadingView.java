/*
 * Draws a row of three dots, two gray and one white, as a loading indicator. onSizeChanged works
 * out the dot centres and radius from the view's size, and picks the day or night colours from
 * resources. It stores dots and colours in two parallel lists that onDraw walks by index. setDay
 * only records the flag and requests a layout, because the colours are read only inside
 * onSizeChanged.
 */
package com.tencent.taes.account.dialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.taes.framework.R;

import java.util.LinkedList;

public class LoadingView extends View {
    /**
     * Both stay -1 until the first onSizeChanged loads the real colours.
     */
    private int grayColor = -1;
    private int whiteColor = -1;
    /**
     * Index i in dots is drawn with the colour at index i in dotColors, so both lists must be
     * filled and cleared together.
     */
    private LinkedList<Dot> dots = new LinkedList<>();
    private LinkedList<Integer> dotColors = new LinkedList<>();
    private boolean day;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float height;
    float width;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first onSizeChanged both lists are empty and nothing is drawn.
        for (int i = 0; i < this.dots.size(); i++) {
            Dot dot = this.dots.get(i);
            this.paint.setColor(this.dotColors.get(i).intValue());
            canvas.drawCircle(Dot.getCenter(dot).x, Dot.getCenter(dot).y, (float) Dot.getRadius(dot), this.paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each size change replaces the three dots and their colours with ones for the new size.
        super.onSizeChanged(w, h, oldw, oldh);
        this.dots.clear();
        this.dotColors.clear();
        this.height = (float) getHeight();
        this.width = (float) getWidth();
        if (this.day) {
            this.grayColor = getContext().getResources().getColor(R.color.gray_day);
            this.whiteColor = getContext().getResources().getColor(R.color.white_day);
        } else {
            this.grayColor = getContext().getResources().getColor(R.color.gray);
            this.whiteColor = getContext().getResources().getColor(R.color.white);
        }
        // The radius is 40% of the view's height. For a 200x20 view it is 8.
        double radius = ((double) (this.height * 0.8f)) / 2.0d;
        // The row spans 80% of the width less one radius, split into three steps. With width 200
        // that is (160-8)/3, about 50.67 px between centres.
        double centerSpace = ((double) (this.width * 0.8f)) - radius;
        double centerSpace2 = centerSpace / 3.0d;
        // The first centre sits about 20% in plus one radius: 40+8 = 48, followed by about 98.67
        // and 149.33, all at y = 10.
        double currentX = ((double) (this.width * 0.19999999f)) + radius;
        double centerY = ((double) this.height) / 2.0d;
        PointF dotCenter1 = new PointF((float) currentX, (float) centerY);
        this.dotColors.add(Integer.valueOf(this.grayColor));
        Dot dot1 = new Dot(dotCenter1, radius);
        double currentX2 = currentX + centerSpace2;
        PointF dotCenter2 = new PointF((float) currentX2, (float) centerY);
        this.dotColors.add(Integer.valueOf(this.grayColor));
        Dot dot2 = new Dot(dotCenter2, radius);
        PointF dotCenter3 = new PointF((float) (currentX2 + centerSpace2), (float) centerY);
        this.dotColors.add(Integer.valueOf(this.whiteColor));
        Dot dot3 = new Dot(dotCenter3, radius);
        this.dots.add(dot1);
        this.dots.add(dot2);
        this.dots.add(dot3);
    }

    /**
     * The new colours are applied only when onSizeChanged runs again.
     */
    public void setDay(boolean day) {
        this.day = day;
        requestLayout();
    }

    /**
     * Holds one dot's centre and radius. Its values are read through the static accessors, which
     * take the dot as an argument.
     */
    public class Dot {
        private PointF center;
        private double radius;

        public Dot(PointF center, double radius) {
            this.center = center;
            this.radius = radius;
        }

        public static PointF getCenter(Dot dot) {
            return dot.center;
        }

        public static double getRadius(Dot dot) {
            return dot.radius;
        }
    }
}
