package nio.theme;

import android.app.Activity;

/**
 * This class should be derived from by all Activity classes in NIO.
 */
public class NioThemeActivity extends Activity {
}
