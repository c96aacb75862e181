/*
 * Counts down and, on finishing, marks the attached trip event's mini-program order status as 2
 * and hands the event to TripEventManager.updateTripEvent. It is created with zero duration and
 * interval and does nothing on each tick.
 */
package app.trip;

import android.os.CountDownTimer;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.trip.bean.DynamicInfo;
import com.tencent.wecarnavi.business.trip.bean.TripEvent;

public class OrderStatusTimer extends CountDownTimer{

    public TripEvent tripEvent;

    /**
     * With a duration of 0, CountDownTimer.start calls onFinish at once instead of scheduling
     * ticks.
     */
    protected OrderStatusTimer() {
        super(0L, 0L);
    }

    @Override
    public void onTick(final long millisUntilFinished) {


    }

    @Override
    public void onFinish() {
        TLog.d("OrderStatusCountDownTimer", "mOrderStatusCountDownTimer onFinish");
        // Events without dynamic info, or whose data is not a MiniProgramInfo, are left unchanged
        // and not passed on.
        if (null != tripEvent && null != tripEvent.dynamicInfo) {
            Object data = tripEvent.dynamicInfo.data;
            if (data instanceof DynamicInfo.MiniProgramInfo) {
                ((DynamicInfo.MiniProgramInfo)data).orderStatus = 2;
                TripEventManager.getInstance().updateTripEvent(tripEvent);
            }
        }
    }

}
