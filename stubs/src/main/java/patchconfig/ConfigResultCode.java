/**
 * Stand-in for the maker's hot-patch SDK: result codes of the patch config request.
 */
package patchconfig;

public class ConfigResultCode {
    public static final int SUCCESS = 0;
}
