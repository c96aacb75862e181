/*
 * A floating debug panel shows live accelerometer, gyroscope, speed and temperature readings plus
 * a location-signal diagnosis string, along with the stored mount angle and lever-arm values.
 * Sensor callbacks arrive through ZenroNixTool and only write into buffer fields, and a
 * self-rescheduling handler copies those buffers to the views once per second. onViewCreated must
 * bind every view before the first tick, because the handler writes to them. onDestroy stops the
 * loop before unregistering the listener. Two buttons open dialogs for the angle and lever-arm
 * settings.
 */
package app.zenronix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import locationdebug.ImuDialog;
import locationdebug.LeverArmDialog;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.utils.UIHandler;

import java.text.DecimalFormat;

public class ZenroNixPanel extends ConfigurableGarviraView implements ZenroNixView {
    public DecimalFormat decimalFormat = new DecimalFormat("#.00");
    public ZenroNixTool signalTool;
    public ImageView closeButton;
    public TextView accInfoText;
    public TextView accHzText;
    public TextView speedInfoText;
    public TextView gyrInfoText;
    public TextView gyrHzText;
    public TextView speedHzText;
    public TextView angleText;
    public TextView temperatureText;
    public Button changeAngleButton;
    public Button levelArmButton;
    public TextView levelArmText;
    /**
     * These are written by the update callbacks and read by the handler tick, and each holds only
     * the latest reading because every callback overwrites rather than appends.
     */
    public String accText = "";
    public String gyroText = "";
    public String speedText = "";
    /**
     * Kept as a raw number and never reset by the tick, so the panel keeps showing the last
     * temperature received; it starts at 0.0.
     */
    public double temperature;

    /**
     * Each tick shows the most recent buffered text, then clears the buffer so a sensor that stops
     * reporting shows blank text on the next tick. Speed also starts as "", so before any reading
     * arrives the first tick prints a blank value. The handler reschedules itself, so the loop runs until
     * message 1 is removed.
     */
    public UIHandler handler = new UIHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            accInfoText.setText(accText);
            accText = "";
            gyrInfoText.setText(gyroText);
            gyroText = "";
            speedInfoText.setText("速度(km/h)：" + speedText);
            speedText = "";
            temperatureText.setText("温度：" + temperature);
            // Fetched fresh from the location manager on every tick instead of being pushed by a
            // callback, then shown in speedHzText.
            String diagnosis = ServiceManager.getInstance().getAdapterService().getLocationManager()
                    .getLocationSignalDiagnosis();
            speedHzText.setText(diagnosis);
            // Reschedule with the same what value 1 that onDestroy removes; a message with any
            // other value would not be cancelled there.
            sendEmptyMessageDelayed(1, 1000);
        }
    };

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // Inflated with a null parent, so no root layout params apply; the size comes from
        // initGarviraViewLayoutParams instead.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_location_signal_info_panel, null);
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Full height and a fixed width from the dp_350 dimension resource, both set before the
        // super call so the base class receives them.
        params.height = DokitViewLayoutParams.MATCH_PARENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp_350);
        super.initGarviraViewLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        // stop the periodic refresh loop
        handler.removeMessages(1);
        // Unregistering also clears the tool's view reference, so callbacks that arrive late are
        // dropped instead of writing into this panel.
        signalTool.unregisterListener();
        signalTool = null;
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(FrameLayout rootView) {
        closeButton = rootView.findViewById(R.id.iv_close);
        accInfoText = rootView.findViewById(R.id.tv_location_acc_info);
        accHzText = rootView.findViewById(R.id.tv_location_acc_hz);
        gyrInfoText = rootView.findViewById(R.id.tv_location_gyr_info);
        gyrHzText = rootView.findViewById(R.id.tv_location_gyr_hz);
        speedInfoText = rootView.findViewById(R.id.tv_match_location_spd_info);
        speedHzText = rootView.findViewById(R.id.tv_match_location_spd_hz);
        angleText = rootView.findViewById(R.id.tv_location_angle);
        levelArmText = rootView.findViewById(R.id.tv_level_arm);
        temperatureText = rootView.findViewById(R.id.tv_location_signal_temperature);
        changeAngleButton = rootView.findViewById(R.id.btn_location_change_angle);
        levelArmButton = rootView.findViewById(R.id.btn_loc_level_arm);
        // The tool gets this panel as its view before the listener is registered, since every
        // callback writes into this panel's buffer fields.
        signalTool = new ZenroNixTool(this);
        signalTool.registerListener();
        // Both getters fall back to a default-constructed object, so these reads never see null;
        // the values are shown once here and are not refreshed after a dialog edit.
        LocMountAngle mountAngle = signalTool.getMountAngle();
        angleText.setText("yaw: " + mountAngle.getYaw() + " ,pitch: " + mountAngle.getPitch() + " ,roll: " + mountAngle.getRoll());
        LocLevelArmConfig levelArmConfig = signalTool.getLevelArmConfig();
        levelArmText.setText("x: " + levelArmConfig.getX() + " ,y: " + levelArmConfig.getY() + " ,z: " + levelArmConfig.getZ());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoKit.removeFloating(ZenroNixPanel.class);
            }
        });
        changeAngleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignalDetailClick();
            }
        });
        levelArmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocationDialogClick();
            }
        });
        // Start the refresh loop only after all views are bound; the first update appears one
        // second after creation.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public final void onSignalDetailClick() {
        // A new dialog is built on the host activity for each click, and onCreate is invoked
        // directly with an empty Bundle before show.
        ImuDialog imuDialog = new ImuDialog(getActivity());
        imuDialog.onCreate(new Bundle());
        imuDialog.show();
    }

    public final void onLocationDialogClick() {
        LeverArmDialog dialog = new LeverArmDialog(getActivity());
        dialog.onCreate(new Bundle());
        dialog.show();
    }

    @Override
    public void updateAcc(AccSignal accListener) {
        // Each axis goes on its own line with a trailing newline; for example, readings 0.1, 0.2
        // and 9.8 give three lines ending in ax, ay and az values.
        accText = "ax: " + accListener.getAccX() + '\n' + "ay: " + accListener.getAccY() + '\n' + "az: " + accListener.getAccZ() + '\n';
    }

    @Override
    public void updateSpeed(SpeedSignal speedSignal) {
        // The trailing " , " follows the tick's label prefix, so a speed of 36 displays as the
        // prefix, then "36 , ".
        speedText = speedSignal.getSpeed() + " , ";
    }

    @Override
    public void updateTemperature(float temp) {
        // Invoked from the gyro callback with the gyro signal's temperature, so this value changes
        // only when gyro data arrives.
        temperature = temp;
    }

    @Override
    public void updateGyro(GyroSignal gyroListener) {
        gyroText = "gx: " + gyroListener.getX() + '\n' + "gy: " + gyroListener.getY() + '\n' + "gz: " + gyroListener.getZ() + '\n';
    }

}
