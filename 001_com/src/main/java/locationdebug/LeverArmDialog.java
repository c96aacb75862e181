/*
 * Plain dialog that sets the lever arm debug layout as its content after super.onCreate, without
 * binding any views or holding state.
 */
package locationdebug;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tencent.navibiz.R;

public class LeverArmDialog extends Dialog {

    public LeverArmDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_debug_loc_level_arm);
    }
}
