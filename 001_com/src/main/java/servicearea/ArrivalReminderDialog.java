/*
 * Dialog that shows a fixed title and the message passed to the constructor, and closes after a
 * visible countdown or when its button is pressed. onCreate posts a task on a UI handler that
 * writes the remaining seconds into the button text and reposts itself each second. dismiss clears
 * that handler, so no tick runs after the dialog closes.
 */
package servicearea;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.utils.UIHandler;

//到达提醒
public class ArrivalReminderDialog extends BaseDialog {
    /**
     * Seconds shown on the button. Starting at 5, the button reads 5S, 4S, 3S, 2S, 1S; the next
     * tick sees 0 and dismisses, about five seconds after onCreate.
     */
    public int countdown = 5;
    public final String message;
    public TextView titleView;
    public TextView messageView;
    public Button okButton;
    public UIHandler uiHandler = new UIHandler();

    public ArrivalReminderDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Needed for the button path. Without it, the countdown task would keep reposting and call
        // dismiss again later.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_area_arrival_reminder);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_msg);
        okButton = findViewById(R.id.btn_ok);


        titleView.setText("到达提醒");
        messageView.setText(message);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (countdown == 0) {
                    // 倒计时一结束就自动取消对话框
                    dismiss();
                    return;
                }
                okButton.setText("知道了（" + countdown + "S）");
                countdown--;
                uiHandler.postDelayed(this, 1000); // 每隔1秒重复执行
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOkClickListener(ArrivalListener listener) {
    }

    public interface ArrivalListener {

    }

}
