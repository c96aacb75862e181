/*
 * A preference screen whose root adapter is NioPreferenceGroupAdapter, so its preferences get that
 * adapter's position marks and divider handling.
 */
package nio.preference;

import android.content.Context;
import android.preference.PreferenceScreen;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class NioPreferenceScreen extends PreferenceScreen {

    public NioPreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter onCreateRootAdapter() {
        return new NioPreferenceGroupAdapter(this);
    }

}
