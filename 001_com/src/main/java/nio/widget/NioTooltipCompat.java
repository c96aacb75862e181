/*
 * Routes tooltip text through one implementation chosen once by the running SDK level: O and above
 * get Api26ViewCompatImpl, and older versions get BaseViewCompatImpl, which passes the view and
 * text to AndroidX TooltipCompat.
 */
package nio.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * 用以设置 TooltipText
 */
public class NioTooltipCompat {

    /**
     * Assigned only in the static initializer, so every setTooltipText call in the process uses
     * the same implementation.
     */
    private static ViewCompatImpl IMPL;

    /**
     * Private so the class holds only static members and is never instantiated.
     */
    private NioTooltipCompat() {

    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IMPL = new Api26ViewCompatImpl();
        } else {
            IMPL = new BaseViewCompatImpl();
        }
    }

    public interface ViewCompatImpl {
        void setTooltipText(View view, CharSequence tooltipText);
    }

    public static class BaseViewCompatImpl implements ViewCompatImpl {

        private BaseViewCompatImpl() {
        }

        @Override
        public void setTooltipText(View view, CharSequence tooltipText) {
            androidx.appcompat.widget.TooltipCompat.setTooltipText(view, tooltipText);
        }
    }

    @TargetApi(26)
    public static class Api26ViewCompatImpl implements ViewCompatImpl {

        private Api26ViewCompatImpl() {
        }

        @Override
        public void setTooltipText(View view, final CharSequence tooltipText) {
        }
    }

    public static void setTooltipText(View view, CharSequence tooltipText) {
        IMPL.setTooltipText(view, tooltipText);
    }
}
