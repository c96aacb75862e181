/*
 * Dialog that shows a city passport entry, with the vehicle plate when one is given. It reports
 * confirm or cancel to an optional listener and then dismisses itself. Touching outside does not
 * close it, but it stays cancelable. The plate is shown with a middle dot after its first two
 * characters, and the window is centered once it is created.
 */
package jallazo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.log.TLog;

import app.passport.CityPassport;

public final class VelsaTixEntryDialog extends BaseDialog {

	/**
	 * Both callbacks run before the dialog dismisses itself, and confirm receives the passport
	 * this dialog was built with.
	 */
	public interface Listener {
		void onConfirm(@NonNull VelsaTixEntryDialog dialog, @NonNull CityPassport passport);
		void onCancel(@NonNull VelsaTixEntryDialog dialog);
	}

	@NonNull
	public final CityPassport info;
	@Nullable
	public final String plate;
	/**
	 * Optional; with no listener, the buttons only close the dialog.
	 */
	@Nullable
	public Listener listener;

	public VelsaTixEntryDialog(@NonNull Context context, @NonNull CityPassport info, @Nullable String plate) {
		super(context);
		this.info = info;
		this.plate = plate;
		setCanceledOnTouchOutside(false);
		setCancelable(true);
	}

	private void onConfirmClick(View view) {
		// Logs the passport's code and note, then tells the listener, then dismisses.
		TLog.i("VelsaTixEntryDialog", "onConfirm click, cityID=" + info.code + ", passCheckID=" + info.note);
		if(listener != null) {
			listener.onConfirm(this, info);
		}
		dismissSafely();
	}

	private void onCancelClick(View view) {
		TLog.i("VelsaTixEntryDialog", "onCancel click");
		if(listener != null) {
			listener.onCancel(this);
		}
		dismissSafely();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pass_certificate_entry);
		TextView plateLabel = findViewById(R.id.tv_pass_cert_plate_label);
		TextView plateNumber = findViewById(R.id.tv_pass_cert_plate_number);
		// A null or empty plate hides both the label and the number.
		if(TextUtils.isEmpty(plate)) {
			plateLabel.setVisibility(View.GONE);
			plateNumber.setVisibility(View.GONE);
			TLog.i("VelsaTixEntryDialog", "onCreate, empty plate, hide plate area");
		}else{
			// Plate must have at least two characters; "京A12345" becomes "京A·12345".
			plateNumber.setText(plate.substring(0, 2) +  '·' + plate.substring(2));
		}

		findViewById(R.id.btn_pass_cert_confirm).setOnClickListener(v -> {
			onConfirmClick(v);
		});
		findViewById(R.id.btn_pass_cert_cancel).setOnClickListener(v -> {
			onCancelClick(v);
		});

		// Centers the dialog window; skipped when there is no window.
		Window window = getWindow();
		if(window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.CENTER;
			window.setAttributes(params);
		}
	}

	/**
	 * Can be set or replaced after construction; only the listener set at click time is called.
	 */
	public void setListener(@Nullable Listener listener) {
		this.listener = listener;
	}
}
