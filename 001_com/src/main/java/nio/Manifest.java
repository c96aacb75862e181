/*
 * Groups two permission name strings under a nested permission class, shaped like Android's
 * Manifest.permission.
 */
package nio;

/**
 * <p>Permission name constants.</p>
 */
public final class Manifest {
  
  public static final class permission {
    public static final String BIND_CORE_SERVICE =
        "nio.permission.BIND_CORE_SERVICE";
    
    public static final String ACCESS_NEXTEV_ACCOUNT_API =
        "android.permission.ACCESS_NEXTEV_ACCOUNT_API";
  }
}
