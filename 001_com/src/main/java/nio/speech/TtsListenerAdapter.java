/*
 * Gives empty bodies to every abstract TtsListener hook, so a subclass overrides only the
 * callbacks it cares about; onPlayerDBS and onPlayerSwitch keep the base class's empty defaults.
 */
package nio.speech;

/**
 * 监听的适配器，此类中的接口都没有具体实现，请根据需求继承后在对应回调中填写逻辑
 */
public class TtsListenerAdapter extends TtsListener {
    @Override
    public void onPlayBegin(String text) {

    }

    @Override
    public void onPlayResume(String text) {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onPlayerError(int errorCode, String errorMsg) {

    }

    @Override
    public void onPlayerInit(boolean success, int initErrorCode) {

    }

    @Override
    public void onProgressReturn(int progress, int length) {

    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onPlayInterrupted() {
    }
}
