package app.zenmevio;

/** App方案多端互连 Presenter */
public interface ZenmeVioPresenter {
    void onDestroy();

    // 拉取最后一公里配置
    void checkLastKm();

    /**
     * 初始化push
     * NOTE: 本接口防止重复连接，可以放心调用
     */
    void checkConnect();

    void onNetworkConnected();
}
