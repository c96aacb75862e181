/*
 * Carries the replay settings for a simulator run: the track file path plus mode, speed, start
 * percent and three flags. The constructor sets fixed defaults. Only speed, reloadConfig and
 * gpsTrackEncrypted have setters, though every field is public and can be assigned directly.
 */
package location4;

/**
 * 用于控制模拟器的一些参数
 */
public class SimulatorParam {

    public String filePath;
    public int replayMode;
    public int replaySpeed;
    public boolean onlySignal;
    public boolean reloadConfig;
    public boolean gpsTrackEncrypted;
    public int startPercent;

    /**
     * Defaults are mode 1, speed 1 and start at 0 percent, with onlySignal, reloadConfig and
     * gpsTrackEncrypted all true.
     */
    public SimulatorParam(String filePath){
        this.filePath=filePath;
        this.replayMode=1;
        this.replaySpeed=1;
        this.onlySignal=true;
        this.reloadConfig=true;
        this.gpsTrackEncrypted=true;
        this.startPercent=0;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getReplayMode() {
        return replayMode;
    }

    public int getReplaySpeed() {
        return replaySpeed;
    }

    public int getStartPercent() {
        return startPercent;
    }

    public boolean isGpsTrackEncrypted() {
        return gpsTrackEncrypted;
    }

    public boolean isOnlySignal() {
        return onlySignal;
    }

    public boolean isReloadConfig() {
        return reloadConfig;
    }

    public void setGpsTrackEncrypted(boolean gpsTrackEncrypted) {
        this.gpsTrackEncrypted = gpsTrackEncrypted;
    }

    public void setReloadConfig(boolean reloadConfig) {
        this.reloadConfig = reloadConfig;
    }

    public void setReplaySpeed(int replaySpeed) {
        this.replaySpeed = replaySpeed;
    }

    @Override
    public int hashCode() {
        // Folds in filePath's hash, or 0 when it is null, then mode, speed and three flags as 1 or
        // 0, with multiplier 31. With a null path and the constructor defaults: 0, 1, 32, 993,
        // 30784, 954305.
        int result = filePath != null ? filePath.hashCode() : 0;
        result = 31 * result + replayMode;
        result = 31 * result + replaySpeed;
        result = 31 * result + (onlySignal ? 1 : 0);
        result = 31 * result + (reloadConfig ? 1 : 0);
        result = 31 * result + (gpsTrackEncrypted ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SimulatorParam{" +
                "filePath='" + filePath + '\'' +
                ", replayMode=" + replayMode +
                ", replaySpeed=" + replaySpeed +
                ", isOnlySignal=" + onlySignal +
                ", isReloadConfig=" + reloadConfig +
                ", isGpsTrackEncrypted=" + gpsTrackEncrypted +
                ", startPercent=" + startPercent +
                '}';
    }
}
