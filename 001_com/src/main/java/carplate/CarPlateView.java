/*
 * Lets a presenter push a stored car number plate for display.
 */
package carplate;

import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;

public interface CarPlateView {
    /**
     * 刷新车牌信息
     */
    void showCarPlate(CarNumberPlate carNumberPlate);
}
