/*
 * Actions for the track simulation screen: mode switch, track file listing, playback speed, start
 * and teardown.
 */
package app.simulate;

public interface SimulatePresenter {
    boolean isSimulating();

    void setSimulateMode(boolean isSwitchOn);

    void loadSimulateFiles();

    void setSimulateSpeed(int speed);

    int getSimulateSpeed();

    boolean startSimulate(String s);

    void onDestroy();


}
