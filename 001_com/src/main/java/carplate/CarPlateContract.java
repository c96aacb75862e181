package carplate;

/**
 * Operations the car plate editing screen asks of its presenter.
 */
public interface CarPlateContract {
    boolean isSameCarPlate(String carNumber);

    /**
     * syncAssets 上传车牌请求
     */
    void syncAssets2();

    /**
     * pullCarPlateAssets 刷新车牌请求
     */
    void pullCarPlateAssets();

    /**
     * onCarPlateInputComplete 车牌输入完成
     *
     * @param carNumber 车牌
     * @param carType 车牌类型
     */
    void onPlateInputComplete(String carNumber, int carType);
}
