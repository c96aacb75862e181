/*
 * Presenter for a car plate editor. It saves input through a NaviSettingModel, compares input with
 * the stored plate, and asks the user-center asset repository to sync or pull. The asset key is
 * "motorInfo" for a new-energy vehicle and "carNumberPlate" otherwise. A pull shows the stored
 * plate at once and again once the repository answers.
 */
package carplate;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;

import app.dratalin.NaviSettingModel;
import app.dratalin.SettingModel;

public class EditCarPlatePresenter implements CarPlateContract {
    public NaviSettingModel model;
    public CarPlateView view;
    public UIHandler uiHandler;

    public EditCarPlatePresenter(CarPlateView view) {
        this.view = view;
        model = new SettingModel();
        uiHandler = new UIHandler();
    }

    @Override
    public void onPlateInputComplete(String carNumber, int carType) {
        TLog.d("EditCarPlatePresenter", "onCarPlateInputComplete");
        model.savePlate(carNumber, carType);
    }

    @Override
    public boolean isSameCarPlate(String carNumber) {
        TLog.d("EditCarPlatePresenter", "isSameCarPlate");
        CarNumberPlate carPlate = getCarPlate();
        // With no stored plate the input is compared with "", so carNumber itself must be
        // non-null.
        String carNumber2 = carPlate != null ? carPlate.carNumber : "";
        return carNumber.equals(carNumber2);
    }

    @Override
    public void syncAssets2() {
        String motorInfo = model.isNewEnergyVehicle() ? "motorInfo" : "carNumberPlate";
        ServiceManager.getInstance().getUserCenterService()
                .getUserAssetsRepository().syncAssets(motorInfo, null);
    }

    @Override
    public void pullCarPlateAssets() {
        TLog.d("EditCarPlatePresenter", "pullCarPlateAssets");
        // The locally stored plate is shown before the pull, so the view is not empty while it
        // waits.
        view.showCarPlate(getCarPlate());
        String motorInfo = model.isNewEnergyVehicle() ? "motorInfo" : "carNumberPlate";
        ServiceManager.getInstance().getUserCenterService()
               .getUserAssetsRepository().pullAssets(motorInfo, new UserAssetsListener() {
            @Override
            public void onResult(int code, String msg) {
                // The refresh is posted to uiHandler, so the view is updated there. code and msg
                // are ignored, so a failed pull simply shows the stored plate again.
                uiHandler.post(this::refreshCarPlate);
            }

            private void refreshCarPlate() {
                view.showCarPlate(getCarPlate());
            }
        });
    }

    /**
     * 获取车牌号
     */
    public CarNumberPlate getCarPlate() {
        TLog.d("EditCarPlatePresenter", "getCarPlate");
        // May be null when no plate is stored; callers here handle that.
        return model.getCarNumberPlate();
    }
}
