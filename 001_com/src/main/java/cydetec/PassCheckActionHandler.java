/*
 * Handles a pass-check URI action: it reads cityCode and passCheckID from the URI and reads the
 * vehicle plate from vehicleStore. It then loads the limit-city data asynchronously behind a
 * loading indicator and looks up the matching CityPassport. If one is found, it shows an entry
 * dialog, and confirming that dialog opens the bind fragment with the passport's fields as
 * arguments. Every UI step goes through the nullable view field, so each entry point checks it and
 * logs instead of acting when it is null.
 */
package cydetec;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.cydetec.model.LoadState;
import com.tencent.navibiz.cydetec.ui.CydeTecBindFragment;
import com.tencent.navicommon.log.TLog;

import app.dratalin.NaviSettingModel;
import app.passport.CityPassport;
import app.route.RouteSceneView;
import velsatix.VelsaTixRepository;
import jallazo.VelsaTixEntryDialog;

/**
 * 通行证入口
 */
public class PassCheckActionHandler {
    private static final String TAG = "PassCheckActionHandler";
    @Nullable
    public final RouteSceneView view;
    @NonNull
    public final NaviSettingModel vehicleStore;

    public PassCheckActionHandler(@Nullable RouteSceneView view, @NonNull NaviSettingModel store) {
        this.view = view;
        this.vehicleStore = store;
    }

    /**
     * Both query parameters are required; a null or empty value for either aborts with a toast
     * before any loading starts.
     */
    public void handleAction(@Nullable Uri uri) {
        if (uri == null) {
            TLog.e(TAG, "handleActionPassCheck uri is null");
            return;
        }
        String cityCode = uri.getQueryParameter("cityCode");
        String passCheckID = uri.getQueryParameter("passCheckID");
        TLog.i(TAG, "handleActionPassCheck cityCode=" + cityCode + ", passCheckID=" + passCheckID);
        if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(passCheckID)) {
            TLog.e(TAG, "handleActionPassCheck missing param, abort");
            if (null != view) {
                view.showToast("数据异常，请稍后重试");
            }
            return;
        }
        // The plate falls back to an empty string when no plate is stored, so the dialog always
        // receives a non-null vehicle number.
        String vehicleNumber = vehicleStore.getCarNumberPlate() != null ? vehicleStore.getCarNumberPlate().carNumber : "";
        RouteSceneView v = view;
        if (null == v) {
            TLog.e(TAG, "handleActionPassCheck mView is null, abort");
            return;
        }
        // The loading indicator shown here is hidden only by the callback's first non-LOADING
        // result.
        v.showLoading(v.getContext().getString(R.string.common_tip_loading));
        VelsaTixRepository.getInstance().loadLimitCities(limitCitiesResult -> {
            // LOADING results can arrive before the final one; returning early keeps the indicator
            // visible until a terminal status comes.
            if (limitCitiesResult.status == LoadState.Status.LOADING) {
                // ignore
                return;
            }
            v.hideLoading();
            // A SUCCESS result with null data is treated as a failure and falls through to the
            // error toast below.
            if (limitCitiesResult.status == LoadState.Status.SUCCESS && limitCitiesResult.data != null) {
                CityPassport vo = VelsaTixRepository.getInstance().findPassportVO(limitCitiesResult.data, cityCode, passCheckID);
                if (null == vo) {
                    TLog.e(TAG, "handleActionPassCheck data has no available passport, cityCode="
                            + cityCode + ", passCheckID=" + passCheckID);
                    v.showToast("未找到对应的通行证配置");
                    return;
                }
                PassCheckActionHandler.this.showEntryDialog(vo, vehicleNumber);
                return;
            }
            TLog.e(TAG, "handleActionPassCheck load limit cities failed");
            // Any non-SUCCESS terminal status ends here and shows the repository's own error
            // message.
            v.showToast(limitCitiesResult.errorMessage);
        });
    }

    public final void openBindFragment(@NonNull CityPassport vo) {
        RouteSceneView v = view;
        if (null == v) {
            TLog.e(TAG, "openBindFragment abort, mView null");
            return;
        }
        Bundle args = new Bundle();
        // The fields map across as code to city id, province to city name, note to pass-check id
        // and city to pass-check name.
        args.putString("key_pass_cert_city_id", vo.code);
        args.putString("key_pass_cert_city_name", vo.province);
        args.putString("key_pass_cert_pass_check_id", vo.note);
        args.putString("key_pass_cert_pass_check_name", vo.city);
        CydeTecBindFragment target = new CydeTecBindFragment();
        target.setArguments(args);
        v.openFragment(target);
    }

    public final void showEntryDialog(@NonNull CityPassport vo, @NonNull String vehicleNumber) {
        // The dialog needs a context, so a missing view or context only logs, and nothing is
        // shown.
        if (null != view && view.getContext() != null) {
            VelsaTixEntryDialog dialog = new VelsaTixEntryDialog(view.getContext(), vo, vehicleNumber);
            dialog.setListener(new VelsaTixEntryDialog.Listener() {
                @Override
                public void onCancel(@NonNull VelsaTixEntryDialog dialog) {
                    TLog.i(TAG, "EntryDialog onCancel");
                }

                @Override
                public void onConfirm(@NonNull VelsaTixEntryDialog dialog, @NonNull CityPassport vo) {
                    TLog.i(TAG, "EntryDialog onConfirm, jump to BindFragment, vo=" + vo);
                    // Confirming passes the dialog's CityPassport to openBindFragment, which
                    // repeats the null-view check itself.
                    PassCheckActionHandler.this.openBindFragment(vo);
                }
            });
            dialog.showSafely();
        } else {
            TLog.e(TAG, "showCydeTecEntryDialog, view invalid");
        }
    }
}
