/*
 * Computes a thread pool size from the processor count, and shows or hides the soft keyboard
 * through the input method service.
 */
package app.display;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UiUtil {

    public static final int defaultPoolSize = getDefaultPoolSize();

    public static int getDefaultPoolSize() {
        return getPoolSize(8);
    }

    public static int getPoolSize(int max) {
        // Twice the processors plus one, capped at max: 4 cores give 9, which the default cap cuts
        // to 8, while 2 cores give 5.
        int result = Runtime.getRuntime().availableProcessors() * 2 + 1;
        return result <= max ? result : max;
    }

    // 隐藏软键盘
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS /* flags */);

            // The first call with HIDE_NOT_ALWAYS leaves a keyboard that was shown forced; this
            // call with no flags hides it as well.
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    0 /* flags */);
        }
    }

    // 显示软键盘
    public static void showKeyboard(Context context, View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // 显示软键盘
            imm.showSoftInput(view,
                    0 /* flags */);
        }
    }

}
