/*
 * Turns recognized phrases into taps on the visible UI. lookupPhrase strips full stops, accepts
 * back keywords as they are, and otherwise rebuilds a map from view labels to clickable views by
 * walking the main decor view and any showing dialog, returning the matching label. lookupText
 * acts on a phrase, either calling pageBack or clicking the mapped view on the UI thread, and
 * returns the confirmation text on success. setCallback must run first because it supplies
 * mainApiManager; without it the map is never rebuilt and back does nothing. clickCommand only
 * reads the map, so it acts on whatever the last refresh built.
 */
package app.agent;

import android.app.Dialog;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.navicommon.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import app.voice.TextLookup;

public class VisibleCommandEngine implements TextLookup {
    public IMainApiManager mainApiManager;
    /**
     * Keys are single labels, one per ';'-separated segment of a description, and a later view
     * with the same label replaces the earlier one.
     */
    public Map<String, View> accessibilityMap = new HashMap<>();
    public Listener listener;

    public static String confirmText = "好的。";
    /**
     * Set only while performSuppressedClick runs, so click handlers on the same thread can ask
     * isSuppressingClick whether the click came from a voice command.
     */
    public static final ThreadLocal<Boolean> suppressClickFlag = new ThreadLocal<>();

    public static final String[] backKeywords = {"返回", "返回上一页"};
    public static final String[] digitWords = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static boolean isSuppressingClick() {return Boolean.TRUE.equals(suppressClickFlag.get());}

    // Clicks the view while the thread-local flag is set.
    public static void performSuppressedClick(View view) {
        suppressClickFlag.set(Boolean.TRUE);
        view.performClick();
        // Clearing right after the synchronous performClick limits the flag to this one click.
        suppressClickFlag.remove();
    }

    @Override
    public void setCallback(Listener listener) {
        this.listener = listener;
        INaviBizService naviService = ServiceManager.getInstance().getNaviBizService();
        if (naviService != null && naviService.getMainApiManager() != null) {
            this.mainApiManager = naviService.getMainApiManager();
        }
    }

    @Override
    public String lookupText(String text) {
        TLog.d("VisibleCommandEngine", "executeCommand:" + text);
        if (handleBack(text)) {
            return confirmText;
        }
        if (clickCommand(text)) {
            return confirmText;
        }
        return null;
    }

    @Override
    public String lookupPhrase(String text) {
        TLog.d("VisibleCommandEngine", "matchCommand:" + text);
        // The recognizer may add a Chinese full stop; removing every one lets the phrase equal a
        // label or back keyword exactly.
        String normalized = text.replace("。", "");
        if (isBackCommand(normalized)) {
            return normalized;
        }
        // Rebuilt on each lookup so the labels reflect the screen as it is now, not as it was at
        // the last command.
        refreshAccessibilityMap();
        for (String name : accessibilityMap.keySet()) {
            for (String key : name.split(";")) {
                // A label with Arabic digits also matches its spoken form: the label "A1" matches
                // both "A1" and "A" followed by the Chinese numeral one. The returned key is the
                // form clickCommand later looks up.
                if (digitsToChinese(key).equals(normalized) || key.equals(normalized)) {
                    if(listener!=null){
                        listener.onLookup(normalized);
                    }
                    return name;
                }
            }
        }

        return null;
    }
    public final boolean isBackCommand(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (String keyword : backKeywords) {
            if (TextUtils.equals(text, keyword)) {
                return true;
            }
            // Also accepts a keyword followed by one trailing mark that is not a letter or digit,
            // such as a question mark; the length is at least one here because empty text returned
            // above.
            if (!Character.isLetterOrDigit(text.charAt(text.length() - 1))
                    && TextUtils.equals(text.substring(0, text.length() - 1), keyword)) {
                return true;
            }
        }
        return false;
    }

    public final String digitsToChinese(String input) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            // Each digit is replaced on its own, so "12" becomes the numerals one and two side by
            // side, not a spoken twelve.
            if (Character.isDigit(ch)) {
                int num = Character.getNumericValue(ch);
                builder.append(digitWords[num]);
            } else {
                builder.append(ch);
            }
        }

        return builder.toString();
    }


    public final void collectAccessibleViews(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int j = 0; j < parent.getChildCount(); j++) {
                View childView = parent.getChildAt(j);
                // For a TextView the content description wins over the visible text, and the loop
                // moves on without descending further.
                if (childView instanceof TextView) {
                    if (childView.getContentDescription() != null) {
                        registerViewLabels(childView.getContentDescription().toString(), childView);
                    } else {
                        CharSequence text = ((TextView) childView).getText();
                        if (text != null) {
                            registerViewLabels(text.toString(), childView);
                        }
                    }
                    continue;
                }

                // Other views register their description and are walked into only when visible, so
                // hidden subtrees add no labels; the root passed in is never registered itself.
                if (childView.getContentDescription() != null) {
                    registerViewLabels(childView.getContentDescription().toString(), childView);

                    if (childView instanceof ViewGroup && childView.getVisibility() == View.VISIBLE) {
                        collectAccessibleViews(childView);
                    }
                } else if (childView instanceof ViewGroup && childView.getVisibility() == View.VISIBLE) {
                    collectAccessibleViews(childView);
                }
            }
        }
    }


    public final boolean handleBack(String command) {
        if (isBackCommand(command) && mainApiManager != null) {
            mainApiManager.pageBack();
            return true;
        }
        return false;
    }


    public final void refreshAccessibilityMap() {
        if (mainApiManager == null) {
            TLog.e("VisibleCommandEngine", "mainApiManager is null");
            return;
        }
        accessibilityMap.clear();
        View decorRoot = mainApiManager.getDecorRootView();
        if (decorRoot != null) {
            collectAccessibleViews(decorRoot);
        }
        Dialog currentDialog = BaseDialog.getCurrentDialog();
        if (currentDialog != null && currentDialog.isShowing()) {
            // A dialog has its own window, so its views are not under the main decor root and must
            // be walked separately.
            View dialogDecorView = currentDialog.getWindow().getDecorView();
            View dialogRootView = dialogDecorView.getRootView();
            collectAccessibleViews(dialogRootView);
            TLog.d("VisibleCommandEngine", "Found current BaseDialog: " + currentDialog.getClass().getSimpleName());
        }

        TLog.d("VisibleCommandEngine", "onCreate accessibilityMap:" + accessibilityMap);
    }

    public boolean clickCommand(String command) {
        View targetView = accessibilityMap.get(command);
        if (isViewClickable(targetView)) {
            // The click is posted to the UI thread, so this returns true before the click has
            // actually run.
            ThreadUtils.runOnUiThread(() -> performSuppressedClick(targetView));
            return true;
        } else {
            return false;
        }
    }


    /**
     * A view qualifies only if attached, visible, enabled, clickable, with a click listener,
     * marked important for accessibility as YES (the default AUTO does not qualify), and with a
     * nonzero on-screen area.
     */
    public final boolean isViewClickable(final View view) {
        return !(view == null
                || !view.isAttachedToWindow()
                || view.getVisibility() != View.VISIBLE
                || !view.isEnabled()
                || !view.isClickable()
                || !view.hasOnClickListeners()
                || view.getImportantForAccessibility() != View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                && isViewVisible(view);
    }

    public final boolean isViewVisible(View v) {
        if (v.getWidth() <= 0 || v.getHeight() <= 0)
            return false;
        // getGlobalVisibleRect returns false when the view is fully clipped or off screen.
        return v.getGlobalVisibleRect(new Rect());
    }

    public final void registerViewLabels(String contentDescription, View view) {
        if (TextUtils.isEmpty(contentDescription)) {
            return;
        }
        // Clickability is checked on registration, so the map holds only views clickable at
        // refresh time; clickCommand checks again because the screen may have changed since.
        if (isViewClickable(view)) {
            String[] keys = contentDescription.split(";");
            for (String key : keys) {
                accessibilityMap.put(key, view);
            }
        }
    }

    @Override
    public void release() {
        // Only the label map is cleared; listener and mainApiManager stay set.
        accessibilityMap.clear();
    }

}
