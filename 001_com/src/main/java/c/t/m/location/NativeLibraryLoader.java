package c.t.m.location;

/**
 * Loads a native library of the location SDK by name ("plog" ...) through the system library path.
 */
public class NativeLibraryLoader {

    /**
     * @return true when the library is loaded, false when it could not be found or linked
     */
    public static boolean load(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable e) {
            Logger2.warn("NativeLibraryLoader", "load " + name + " failed: " + e);
            return false;
        }
    }
}
