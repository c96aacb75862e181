/*
 * Receives integer codes when the network type or power supply type changes.
 */
package device;

/**
 * 状态回掉
 */
public interface StatusCallback {
    void onNetTypeChanged(int type);
    void onPowerTypeChanged(int type);
}
