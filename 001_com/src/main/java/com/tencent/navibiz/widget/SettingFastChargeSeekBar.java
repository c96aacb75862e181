/*
 * Lets the user pick one of four charge power levels on a seek bar rotated by 180 degrees, drawn
 * with its own gradient track, stop dots and thumb bitmap. Each draw rebuilds the stop
 * x-positions, and findAdsorbIndex snaps the thumb centre to the nearest one; toChargePower and
 * setChargePower convert between stop index and power. When a drag ends, the snapped power goes
 * through setChargePower, which reports it to the EnergyCallback given to setMainView. Snapping
 * relies on an earlier draw having filled stopPositions.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import app.skin3.ResourceUtils2;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.tencent.navibiz.R;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.List;

import app.diagnosis.DiagnosisManager;
import selvofen.EnergyCallback;

public class SettingFastChargeSeekBar extends CustomSeekBar implements SeekBar.OnSeekBarChangeListener {

    public Paint thumbPaint;
    public Paint pressPaint;
    public final int stopCount = 4;
    public final int modeZero = 0;
    public final int modeOne = 1;
    public final int modeTwo = 2;
    public final int modeThree = 3;
    /**
     * Computed once while field initializers run, from whatever getMax() returns then; integer
     * division, so a max of 100 gives a step of 33 and a last stop at progress 99.
     */
    public final int progressStep = getMax() / (stopCount -1);
    //站定位置集合
    public final List<Integer> stopPositions = new ArrayList<>();
    /**
     * Also read by drawStops. init runs from the super constructor, before this field is
     * assigned, so the thumb offset there reads the dimension directly.
     */
    public final int edgePadding = (int) ResourceUtils2.getDimenPx(R.dimen.dp_48);
    /**
     * Receives the power after setChargePower when notification is requested; null means no one is
     * told.
     */
    public EnergyCallback mainView;

    public SettingFastChargeSeekBar(Context context) {
        super(context);
    }

    public SettingFastChargeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingFastChargeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Power is 3 minus the stop index, so index 0 gives 3 and index 3 gives 0; any other index
     * falls into default and gives 1.
     */
    public final int toChargePower(int mode) {
        switch (mode) {
            case modeZero:
                return 3;
            case modeOne:
                return 2;
            case modeThree:
                return 0;
            default:
            case modeTwo:
                return 1;
        }
    }

    /**
     * 设置充电功率
     *
     * @param chargePower 充电功率，只能是@ChargePower的枚举值
     */
    public void setChargePower(int chargePower, boolean doListener) {
        // Inverse of toChargePower: power p moves progress to progressStep times (3 - p), so power
        // 0 lands on the last stop and power 3 on the first.
        switch (chargePower) {
            case 0:
                setProgress(progressStep * modeThree);
                break;
            case 1:
                setProgress(progressStep * modeTwo);
                break;
            case 2:
                setProgress(progressStep * modeOne);
                break;
            case 3:
                setProgress(progressStep * modeZero);
                break;
            default:
                TLog.e("SettingFastChargeSeekBar", "chargePower is not in @ChargePower chargePower=" + chargePower);
                break;
        }
        // Recorded on every call, including unknown power values and calls without notification.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.QUICK_CHARGE_FIRST_MODE);
        // The callback gets the power re-derived from the thumb bounds and stopPositions, not the
        // argument; the else branch runs both when no callback is set and when doListener is
        // false.
        if (mainView != null && doListener) {
            mainView.onChanged(getChargePower());
        } else {
            TLog.e("SettingFastChargeSeekBar", "mMainView is null");
        }
    }

    /**
     * @return 充电功率
     */
    public int getChargePower() {
        // Uses the thumb position rather than getProgress(); before the first draw stopPositions
        // is empty, so the index is 0 and the result is power 3.
        int adsorbIndex = findAdsorbIndex(this);
        return toChargePower(adsorbIndex);
    }


    @Override
    public void init(Context context) {
        thumbPaint = new Paint();
        pressPaint = new Paint();
        updateTheme();
        // After the rotation, progress 0 sits at the right edge on screen, while all drawing and
        // stop positions below stay in unrotated local coordinates.
        setRotation(180f);

        // Removes layer 1 of the inherited progressDrawable before reinstalling it; the visible
        // fill comes from drawProgressTrack.
        progressDrawable.setDrawable(1, null);
        setProgressDrawable(progressDrawable);

        //设置滑动块
        setThumb(ResourceUtils2.getDrawable(R.drawable.btn_seekbar_thumb_bg_fast_charge));
        setSplitTrack(false);
        // Offset is 48 dp minus half the thumb's width; drawThumbBackground subtracts the same
        // offset from the thumb bounds when placing its bitmap.
        int offsetX = (int) ResourceUtils2.getDimenPx(R.dimen.dp_48) - ResourceUtils2.getDrawable(R.drawable.btn_seekbar_thumb_bg_fast_charge).getIntrinsicWidth() / 2;
        setThumbOffset(offsetX); //距离左边 48 dp
        setPadding(0, 0, 0, 0);
        setOnSeekBarChangeListener(this);
    }

    /**
     * Custom layers are painted after the standard drawing and in this order, so the dots cover
     * the track and the thumb bitmap covers both.
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressTrack(canvas);
        drawStops(canvas);
        drawThumbBackground(canvas);
    }

    public final void drawProgressTrack(Canvas canvas) {
        int r;
        //绘制进度背景渐变色
        Paint progressPaint = new Paint();
        if (getProgress() == getMax()) {
            r = getWidth();
        } else {
            r = getThumb().getBounds().right;
        }
        int l = 0;
        int top = (getHeight() - TRACK_HEIGHT) / 2;
        int bottom = (getHeight() + TRACK_HEIGHT) / 2;
        progressPaint.setShader(new LinearGradient(l, 0, r + l, 0, ResourceUtils2.getColor(R.color.seekbar_bg_progress_end), ResourceUtils2.getColor(R.color.seekbar_bg_progress_start), Shader.TileMode.CLAMP));
        canvas.drawRoundRect(r, top, l, bottom, TRACK_HEIGHT, TRACK_HEIGHT, progressPaint);
    }

    public final void drawStops(Canvas canvas) {
        //前提调用时机是OnLayout之后
        stopPositions.clear();
        // Spaces the stops evenly inside edgePadding on each side: a 400 px wide view with an
        // edgePadding of 48 px gives len (400 - 96) / 3 = 101 and stops at 48, 149, 250 and 351.
        final int len = (getWidth() - edgePadding * 2) / (stopCount - 1);
        final int cy = getHeight() / 2;
        for (int i = 0; i < stopCount; i++) {
            final int cx = getPaddingLeft() + edgePadding + len * i;
            float left = cx - ResourceUtils2.getDimenPx(R.dimen.dp_4);
            float right = cx + ResourceUtils2.getDimenPx(R.dimen.dp_4);
            float top = cy - ResourceUtils2.getDimenPx(R.dimen.dp_4);
            float bottom = cy + ResourceUtils2.getDimenPx(R.dimen.dp_4);
            // Stops at or left of the thumb's right bound use the thumb colour, the rest the press
            // colour.
            if (getThumb().getBounds().right >= cx) {
                canvas.drawOval(left, top, right, bottom, thumbPaint);
            } else {
                canvas.drawOval(left, top, right, bottom, pressPaint);
            }
            stopPositions.add(cx);
        }
    }

    public final void drawThumbBackground(Canvas canvas) {
        // Decodes the thumb resource on each draw and places it at the thumb's left bound minus
        // the thumb offset.
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_seekbar_thumb_bg_fast_charge), getThumb().getBounds().left - getThumbOffset(), getThumb().getBounds().top, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TLog.d("SettingFastChargeSeekBar", "progress=" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int adsorbIndex = findAdsorbIndex(seekBar);
        setChargePower(toChargePower(adsorbIndex), true);
    }


    /**
     * 寻找吸附的节点下标
     */
    public final int findAdsorbIndex(SeekBar seekBar) {
        int currentX = seekBar.getThumb().getBounds().right - (seekBar.getThumb().getIntrinsicWidth() / 2);
        TLog.d("SettingFastChargeSeekBar", "right=" + seekBar.getThumb().getBounds().right + ", left=" + seekBar.getThumb().getBounds().left + ", width=" + seekBar.getThumb().getIntrinsicWidth());
        int adsorbIndex = 0;
        // Finds the first stop at or beyond the thumb centre. If the centre is past every stop,
        // the last stop is taken.
        for (adsorbIndex = 0; adsorbIndex < stopPositions.size() - 1; adsorbIndex++) {
            if (currentX > stopPositions.get(adsorbIndex)) continue;
            else
                break;
        }
        //寻找距离当前节点最近的站定位置
        if (adsorbIndex > 0) {
            // Steps back one stop when the previous stop is strictly closer, so a tie keeps the
            // later stop. With stops at 48, 149, 250 and 351 and a centre of 190, the loop breaks
            // at index 2; 250 - 190 = 60 exceeds 190 - 149 = 41, so index 1 is returned, which is
            // power 2.
            if ((stopPositions.get(adsorbIndex) - currentX) > (currentX - stopPositions.get(adsorbIndex - 1))) {
                adsorbIndex -= 1;
            }
        }
        TLog.d("SettingFastChargeSeekBar", "adsorb position=" + adsorbIndex);
        return adsorbIndex;
    }


    public void setMainView(EnergyCallback mMainView) {
        this.mainView = mMainView;
    }


    @Override
    public void updateTheme() {
        super.updateTheme();
        thumbPaint.setColor(ResourceUtils2.getColor(R.color.seekbar_bg_thumb));
        pressPaint.setColor(ResourceUtils2.getColor(R.color.btn_minor_press));
    }
}
