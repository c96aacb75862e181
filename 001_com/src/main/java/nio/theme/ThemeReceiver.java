package nio.theme;

import android.content.res.Resources;

/**
 * This interface should be implemented by custom views to have a more
 * fine-grained control over how inflaters affect them.
 */
public interface ThemeReceiver {

    /**
     * Callback which must be implemented to support Theme changes.
     * 
     * @param theme The Nio theme which should be applied (either for inflation
     *            or updating the theme)
     */
    public void applyTheme(Resources.Theme theme);

}
