/*
 * Displays a DoKit floating panel of location timing and route-match diagnostics. onCreateView
 * inflates the panel layout. onViewCreated then binds the text views and the close button, and
 * only after that creates and attaches a LocationPanelPresenter, so presenter callbacks write into
 * views that are already bound. The presenter pushes data through the LocationPanelView methods,
 * which post their text updates to the UI thread. onDestroy detaches the presenter, so the
 * listeners it registered go away with the window.
 */
package app.location.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.LocMappedSceneResult;
import com.tencent.taeslog.ThreadUtils;
import com.tencent.wecarnavi.business.location.LocationTimeInfoBean;

public class LocationPanelFloatingView extends ConfigurableGarviraView implements LocationPanelView {
    /**
     * These views are looked up in onViewCreated and stay null until then; the show methods
     * dereference them inside posted runnables.
     */
    public View closeView;
    public TextView locationStartTimeView;
    public TextView firstLocationTimeView;
    public TextView matchLocationStartTimeView;
    public TextView firstMatchLocationTimeView;
    public TextView locationUseTimeView;
    public TextView matchLocationUseTimeView;
    public TextView matchPosTypeView;
    public TextView mappedErrorCodeView;
    public TextView matchAvailableView;

    /**
     * Created and attached at the end of onViewCreated, then detached and cleared in onDestroy.
     */
    public LocationPanelPresenter presenter;

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Sets wrap-content sizing before delegating to the parent's layout-param setup.
        params.width = DokitViewLayoutParams.WRAP_CONTENT;
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        super.initGarviraViewLayoutParams(params);
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // Inflated with no parent; onViewCreated later finds the ids through rootView.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_location_panel, null);
    }

    @Override
    public void onDestroy() {
        // Detaching first unregisters the presenter's listeners and drops its view reference
        // before the parent tears the window down.
        presenter.detach();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        closeView = rootView.findViewById(R.id.iv_close);
        locationStartTimeView = rootView.findViewById(R.id.tv_location_start_time);
        firstLocationTimeView = rootView.findViewById(R.id.tv_first_location_time);
        matchLocationStartTimeView = rootView.findViewById(R.id.tv_match_location_start_time);
        firstMatchLocationTimeView = rootView.findViewById(R.id.tv_first_match_location_time);
        locationUseTimeView = rootView.findViewById(R.id.tv_location_use_time);
        matchLocationUseTimeView = rootView.findViewById(R.id.tv_match_location_use_time);
        matchPosTypeView = rootView.findViewById(R.id.tv_match_location_pos_type);
        mappedErrorCodeView = rootView.findViewById(R.id.tv_match_location_mapped_error_code);
        matchAvailableView = rootView.findViewById(R.id.tv_match_location_available);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing removes this class's floating window from DoKit rather than only hiding
                // the panel.
                DoKit.removeFloating(LocationPanelFloatingView.class);
            }
        });

        // The presenter is started last because its callbacks write into the fields bound above.
        presenter = new LocationPanelPresenter(this);
        presenter.attach();
    }

    @Override
    public void showMatchResult(int posType, LocMappedSceneResult sceneResult, boolean isLocationAvailable) {
        // Text updates are posted to the UI thread whatever thread calls in; the error codes are
        // shown as their JSON text.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                matchPosTypeView.setText(String.valueOf(posType));
                mappedErrorCodeView.setText(GsonUtils.toJson(sceneResult.getErrorCodes()));
                matchAvailableView.setText(String.valueOf(isLocationAvailable));
            }
        });
    }

    @Override
    public void showLocationTimeInfo(LocationTimeInfoBean locationTimeInfoBean) {
        // A null bean is ignored, so the previous values stay on screen.
        if (locationTimeInfoBean == null) {
            return;
        }
        ThreadUtils.runOnUIThread(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                locationStartTimeView.setText(locationTimeInfoBean.getLocationStartTime());
                firstLocationTimeView.setText(locationTimeInfoBean.getLocationSuccessfulTime());
                matchLocationStartTimeView.setText(locationTimeInfoBean.getLocationMatchStartTime());
                firstMatchLocationTimeView.setText(locationTimeInfoBean.getLocationMatchSuccessfulTime());
                // Each duration is the difference of two millisecond timestamps with a unit label
                // appended; for example, start 1000 and success 1350 show 350 followed by the
                // label.
                locationUseTimeView.setText((locationTimeInfoBean.getLocationSuccessfulTimeInMilliseconds() -
                    locationTimeInfoBean.getLocationStartTimeInMilliseconds()) + "毫秒");
                matchLocationUseTimeView.setText((locationTimeInfoBean.getLocationMatchSuccessfulTimeInMilliseconds() -
                    locationTimeInfoBean.getLocationMatchStartTimeInMilliseconds()) + "毫秒");
            }
        });
    }
}
