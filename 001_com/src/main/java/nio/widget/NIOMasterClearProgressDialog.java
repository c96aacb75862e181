/*
 * Shows a full-screen progress dialog that cannot be cancelled, as a system error window with its
 * own title view. setTitle may run before or after onCreate: the id is always stored, applied at
 * once if the title view exists, or applied by initView later.
 */
package nio.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import nio.R;

public class NIOMasterClearProgressDialog extends ProgressDialog {

    /** Context */
    private Context mContext;
    private TextView mTitle;
    private int mTitleId;

    public NIOMasterClearProgressDialog(Context context) {
        super(context , R.style.NioMasterClearDialog);
        this.mContext = context;
    }

    private void initView() {
        mTitle = (TextView) findViewById(com.nio.internal.R.id.nio_master_clear_title);
        // Zero means no title was requested, so the layout's default text stays.
        if (mTitleId != 0) {
            mTitle.setText(mTitleId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(com.nio.internal.R.layout.nio_master_clear_dialog);
        setCancelable(false);
        // This window type sits above ordinary app windows and needs the system alert window
        // permission.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        // Clearing the decor padding and matching the parent size lets the content fill the whole
        // screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    @Override
    public void setTitle(int id) {
        if (mTitle != null && mContext != null) {
            mTitle.setText(mContext.getString(id));
        }
        this.mTitleId = id;
    }

}
