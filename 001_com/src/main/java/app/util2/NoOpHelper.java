/*
 * Offers a static handle(int) that takes a type and does nothing.
 */
package app.util2;

/**
 * 空方法工具类
 */

public class NoOpHelper {


    public static void handle(int type) {

    }
}
