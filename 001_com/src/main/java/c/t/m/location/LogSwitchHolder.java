package c.t.m.location;

/**
 * The log switch, level and mask handed to the route matcher.
 */
public class LogSwitchHolder {
    public boolean enabled;
    public int level;
    public int flag;
}
