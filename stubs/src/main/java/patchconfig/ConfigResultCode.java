package patchconfig;

/**
 * Stand-in for the maker's hot-patch SDK: result codes of the patch config request.
 */
public class ConfigResultCode {
    public static final int SUCCESS = 0;
}
