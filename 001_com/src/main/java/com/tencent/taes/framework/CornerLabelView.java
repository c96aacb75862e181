/*
 * Custom view that paints a diagonal coloured ribbon across one corner of a square area, with bold
 * text laid along it. Sizes and colours start from defaults in the constructor and may be
 * overridden by XML attributes. The paints are then built once, so field changes made later do not
 * reach them. onMeasure forces a square and onSizeChanged derives radius from it. onDraw uses
 * radius to put the origin at the centre, turn to the chosen corner and rotate 45 degrees so the
 * text runs along the ribbon.
 */
package com.tencent.taes.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CornerLabelView extends View {

    public int position;//标签所在象限
    public int sideLength;//标签斜边长
    public int textSize;//字体大小
    public int textColor;//字体颜色
    public String text;//标签文字
    public int bgColor;//标签背景色
    public int marginLeanSide;//标签离长边的距离

    public int radius;//圆心为坐标系原点，实际坐标为左上角，向第一象限倾斜45度。
    public Paint bgPaint;
    public TextPaint textPaint;

    public Path cornerPath;

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults of 40dp and 14sp are converted to pixels; a marginLeanSide of -1 selects the
        // centred text layout in onDraw.
        sideLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        textColor = 0xffffffff;
        bgColor = 0xffff0000;
        marginLeanSide = -1;

        // Attributes are read before the paints are built, so attribute colours and text size
        // reach the paints.
        readAttributes(context, attrs);

        initPaints();
    }

    public final void initPaints() {

        cornerPath = new Path();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.CornerLabelView, 0, 0);
        // Iterates only the attributes actually set, so unset ones keep the constructor defaults
        // and position stays 0.
        for (int i = 0; i < array.getIndexCount(); i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.CornerLabelView_cl_position) {
                position = array.getInt(attr, 0);
            } else if (attr == R.styleable.CornerLabelView_cl_side_length) {
                sideLength = array.getDimensionPixelSize(attr, sideLength);
            } else if (attr == R.styleable.CornerLabelView_cl_text_size) {
                textSize = array.getDimensionPixelSize(attr, textSize);
            } else if (attr == R.styleable.CornerLabelView_cl_text_color) {
                textColor = array.getColor(attr, textColor);
            } else if (attr == R.styleable.CornerLabelView_cl_text) {
                text = array.getString(attr);
            } else if (attr == R.styleable.CornerLabelView_cl_bg_color) {
                bgColor = array.getColor(attr, bgColor);
            } else if (attr == R.styleable.CornerLabelView_cl_margin_lean_side) {
                marginLeanSide = array.getDimensionPixelSize(attr, marginLeanSide);
            }
        }
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The origin moves to the centre. Each step of position turns the drawing a further
        // quarter turn clockwise, starting from the top-right corner at 0.
        canvas.translate(radius, radius);
        canvas.rotate(position * 90);

        // The cap is written back to the field, so a later, larger size does not restore the
        // original length.
        if (sideLength > radius * 2) {
            sideLength = radius * 2;
        }
        cornerPath.reset();
        // The ribbon lies between the top-left to bottom-right diagonal and a parallel line
        // sideLength further along the top edge. With radius 100 and sideLength 80 the corners are
        // (-100,-100), (-20,-100), (100,20) and (100,100). At 2*radius it fills the whole corner
        // triangle.
        cornerPath.moveTo(-radius, -radius);
        cornerPath.lineTo(sideLength - radius, -radius);
        cornerPath.lineTo(radius, radius - sideLength);
        cornerPath.lineTo(radius, radius);
        cornerPath.close();

        canvas.drawPath(cornerPath, bgPaint);

        // This is the ribbon's width measured across it: a sideLength of 80 gives 56.
        int sinSideLength = (int) (Math.sqrt(2) / 2 * sideLength);//边乘sin45算出斜边实际长

        // After this turn the x axis runs along the diagonal and the ribbon spans y from
        // -sinSideLength to 0, so negative y moves text into it.
        canvas.rotate(45);

        int textHeight = (int) -(textPaint.ascent() + textPaint.descent());//去掉底部基线
        int drawStartX = (int) -textPaint.measureText(text) / 2;//x坐标去掉文字宽度 *0.5
        int drawStartY;
        int textSideLength = sideLength;
        if (marginLeanSide >= 0) {
            // Positions 0 and 3 put the baseline marginLeanSide above the diagonal, clamped
            // between the descent and the value at which the text would pass the ribbon's centre
            // line. The clamped margin is stored back.
            if (position != 1 && position != 2) {
                //只有底部0和3位象限单独处理距离边的值，其余按照最大值处理
                if (marginLeanSide < textPaint.descent()) {
                    marginLeanSide = (int) textPaint.descent();//最小离边cl_margin_lean_side< textPaint.descent()
                }
                if (marginLeanSide > (sinSideLength - textHeight) / 2) {
                    marginLeanSide = (sinSideLength - textHeight) / 2;//最大离边不超过绘制图形中线对应的值
                }
                drawStartY = -marginLeanSide;
            } else {
                //position值为1，2时，计算Y轴的起始坐标
                float y1 = sinSideLength - (marginLeanSide - textPaint.ascent());
                if (y1 < (sinSideLength - textHeight) / 2) {//不小于绘制图形中线对应的y值
                    y1 = (sinSideLength - textHeight) / 2;
                }
                drawStartY = (int) -y1;
            }
        } else {
            // In the centred case, the length used for the text is also capped to radius for this
            // frame.
            if (textSideLength > radius) {
                textSideLength = radius;
            }
            // Example: radius 100, sideLength 80 and text height 20 give (20 - 56.6) / 2, cast to
            // -18, so the text spans about -38 to -18 inside the 56-pixel band.
            drawStartY = (int) (textHeight + (-Math.sqrt(2) / 2 * textSideLength)) / 2;//y坐标默认使文字居中于斜边
        }

        // For positions 1 and 2 the extra 90 or 180 degree turn would leave the text upside down.
        // Moving the origin to the ribbon's far edge and mirroring both axes makes it read upright
        // while keeping the y offsets computed above.
        if (position == 1 || position == 2) {//底部翻转处理
            float offSet = (float) (-Math.sqrt(2) / 2 * textSideLength);
            canvas.translate(0, offSet);//原点平移
            canvas.scale(-1, -1);//原点旋转
        }

        canvas.drawText(text, drawStartX, drawStartY, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always yields a square. Two wrap_content dimensions give a side of twice sideLength, and
        // one wrap_content copies the fixed dimension. Two fixed sizes take the smaller, and equal
        // fixed sizes keep the measurement super already set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthStyle = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightStyle = MeasureSpec.getMode(heightMeasureSpec);
        // 处理 wrap_content 的情况
        if (widthStyle == MeasureSpec.AT_MOST && heightStyle == MeasureSpec.AT_MOST) {//如果宽度和高度都被父布局设置为wrap_content
            width = sideLength * 2;//适配两边
            height = width;
            setMeasuredDimension(width, height);
        } else if (widthStyle == MeasureSpec.AT_MOST) {//只有宽度被父布局设置为wrap_content,则适应高度
            setMeasuredDimension(height, height);
        } else if (heightStyle == MeasureSpec.AT_MOST) {//只有高度被父布局设置为wrap_content,则适应宽度
            setMeasuredDimension(width, width);//正方形
        } else {
            // 宽高都已确定时取较小值作为正方形边长
            if (width != height) {
                int minimum = Math.min(width, height);
                setMeasuredDimension(minimum, minimum);
            }
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw depends on this value; before the first size change radius is 0.
        radius = Math.min(w, h) / 2;//画布中心作为坐标原点位置。
    }
}
