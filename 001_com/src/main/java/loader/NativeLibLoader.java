/*
 * Single-method contract for loading a native library given its name.
 */
package loader;

public interface NativeLibLoader {
    void loadLibrary(String name);
}
