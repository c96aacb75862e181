package c.t.m.location;

/**
 * What the GPS/Wi-Fi lock core asks of its provider: the timer and snapshots of Wi-Fi and activity state.
 */
public interface LockHost {
    void startTimer();

    void stopTimer();

    WlanArInfo refreshWlanAndAr();

    TxWlanInfo getWifiSnapshot();
}
