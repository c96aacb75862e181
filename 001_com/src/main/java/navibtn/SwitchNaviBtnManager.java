package navibtn;

/**
 * The switch-navigation button: which mode it shows (0 normal, 1 return to position).
 */
public class SwitchNaviBtnManager {
    public int mode;

    public void updateMode(int mode) {
        this.mode = mode;
    }
}
