/*
 * isSupported always returns false, and getInstance always throws a RuntimeException.
 */
package matrix;

public class MatrixSdk {

    public static boolean isSupported(){
        return false;
    }

    public static MatrixSdk getInstance(){
        throw new RuntimeException("you must init Matrix sdk first");
    }
}
