/*
 * Shows a fixed payment-success message and icon, with the title colour following the view model's
 * day/night mode. onCallAction shows the view, calls the view model's onPayError and sets the done
 * LiveData to true; onCancelAction hides the view and sets done back to false.
 */
package wechatpay.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.base.StatusViewHolder;
import com.tencent.taes.framework.R;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.wechatPay.WeChatPayViewModel;

public class PaySuccessHolder extends StatusViewHolder<WeChatPayViewModel> {

    public TextView titleText;
    public ImageView tagView;

    @Override
    public int getLayoutId() {
        return R.layout.wechat_qrcode_done_or_error;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        Log.e("QRCodeViewOrderHolder", "onCreateView " + getType());
        titleText = view.findViewById(R.id.tv_wechat_pay_done_error_title);
        tagView = view.findViewById(R.id.iv_mid_tag);

        // Text and icon are set once here because neither call action reads its bundle.
        titleText.setText(R.string.wechar_pay_success);
        tagView.setImageResource(R.drawable.ic_svg_wechat_done);


        getViewModel().getUiModeLiveData().observeForever(new Observer<UIMode>() {
            @Override
            public void onChanged(@Nullable UIMode uiMode) {
                // A null or non-day mode gets the disclaimer colour.
                if (UIMode.day == uiMode) {
                    titleText.setTextColor(getColor2(R.color.account_dialog_common_color_day));
                } else {
                    titleText.setTextColor(getColor2(R.color.account_disclaimer_text_color));
                }
            }
        });
    }


    @Override
    public void onCallAction(Bundle bundle) {
        getView().setVisibility(View.VISIBLE);
        getViewModel().onPayError();
        // LiveData.setValue must be called on the main thread; observers of done receive true each
        // time this panel is shown.
        getViewModel().getDoneLiveData().setValue(true);
    }

    @Override
    public void onCancelAction(Bundle bundle) {
        getView().setVisibility(View.GONE);
        getViewModel().getDoneLiveData().setValue(false);
    }
}
