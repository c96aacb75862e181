/**
 * Stand-in for the maker's hot-patch SDK: result codes of the patch download; failures are below
 * SUCCESS.
 */
package patchdownload;

public class DownloadResultCode {
    public static final int SUCCESS = 0;
}
