/*
 * Supplies empty bodies for all four abstract WakeupListener hooks, so a subclass overrides only
 * the callbacks it needs.
 */
package nio.speech;

/**
 * 监听的适配器，此类中的接口都没有具体实现，请根据需求继承后在对应回调中填写逻辑
 */
public class WakeupListenerAdapter extends WakeupListener {
    @Override
    public void onSetWakeUpState(int version, int wakeupResult, String wakeupWords) {
    }

    @Override
    public void onWakeup(int version, int reservedCode, int wakeupType, String reservedString) {

    }

    @Override
    public void onWakeupError(int errorCode, String errorMsg) {

    }

    @Override
    public void onInitialized(boolean success, int initErrorCode) {

    }
}
