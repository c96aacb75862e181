/*
 * Shows the QR code for one travel guide, whose id is passed in through newInstance arguments and
 * fetched by TravelEditViewModel. onCreate reads the id and gets the view model. onViewCreated
 * starts observing the view model's QR LiveData, then requests a code only when no successful
 * result is already held. The observer switches the card between three states: a loading state,
 * the image loaded with Glide and rounded corners, and a dimmed error state with a retry button
 * and a toast. onClick handles the back and retry taps and filters out repeated taps.
 */
package com.tencent.naviusercenter.travel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.share.util.ViewConfig;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentTravelEditQrcodeBinding;
import com.tencent.naviusercenter.travel.viewmodel.TravelEditViewModel;

import com.bumptech.glide.Glide;

public class TravelEditQrcodeFragment extends BaseMVVMFragment<FragmentTravelEditQrcodeBinding> implements View.OnClickListener {
    public TravelEditViewModel viewModel;
    public String travelGuideId;

    /**
     * The id is stored in the arguments Bundle under "travel_guide_id", the same key onCreate
     * reads, so it is still there when the fragment is recreated from saved state.
     */
    public static TravelEditQrcodeFragment newInstance(String travelGuideId) {
        Bundle args = new Bundle();
        args.putString("travel_guide_id", travelGuideId);
        TravelEditQrcodeFragment fragment = new TravelEditQrcodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return "TravelEditQrcodeFragment";
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 only in portrait when ViewConfig.isFragmentOnTop() is false; landscape or an
        // on-top fragment gives 0.
        return (!isLandScape() && !ViewConfig.isFragmentOnTop()) ? 1 : 0;
    }

    @Override
    public void initView(View view) {
        // Landscape uses a wrap/match card and portrait a full-screen card; both get no default
        // edge space and an automatic shadow.
        CardWidthType.Builder widthType = isLandScape() ? CardWidthType.buildWrapMatchCard() : CardWidthType.buildFullScreenCard();
        setCardWidthType(widthType.addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
        binding.titleLayout.titleText.setText(R.string.user_travel_guide_edit_title);
        binding.titleLayout.backButton.setOnClickListener(this);
        binding.tvQrRetry.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share the "TravelEditQrcodeFragment" key, so a tap on either one inside the
        // debounce window suppresses the other as well.
        if (AppUtils.isSingleClick("TravelEditQrcodeFragment")) {
            int id = view.getId();
            if (id == R.id.iv_back) {
                back();
            } else if (id == R.id.tv_qr_retry) {
                viewModel.requestQrCode(this.travelGuideId);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to the fragment, not its view, so an
        // earlier QR result survives view recreation; onViewCreated relies on this to skip a new
        // request.
        viewModel = new ViewModelProvider(this).get(TravelEditViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            travelGuideId = args.getString("travel_guide_id");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered before the cached check, so LiveData redelivers any held
        // value to the new view once it starts.
        observeViewModel();
        Resource<String> qr = viewModel.getQrCodeResult().getValue();
        boolean hasCachedQr = true;
        // A null value, or a status of LOADING or ERROR, counts as no cached code, so a new
        // request is made.
        if (qr == null || qr.getStatus() != Resource.Status.SUCCESS) {
            hasCachedQr = false;
        }
        // With a null or empty id no request is sent, and the view stays in its layout's initial
        // state.
        if (!hasCachedQr && !TextUtils.isEmpty(travelGuideId)) {
            viewModel.requestQrCode(this.travelGuideId);
        }
    }

    @Override
    public FragmentTravelEditQrcodeBinding getViewBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return FragmentTravelEditQrcodeBinding.inflate(inflater, viewGroup, attachToParent);
    }

    /**
     * Both branches hide the loading group. When hidden, the image alpha is (int)(255 × 0.07 +
     * 0.5) = (int)18.35 = 18, which rounds to the nearest step and dims the old code behind the
     * retry button.
     */
    public final void setContentVisible(boolean visible) {
        binding.qrcodeBackground.setEnabled(visible);
        binding.qrcodeLoadingGroup.setVisibility(View.GONE);
        if (visible) {
            binding.tvQrRetry.setVisibility(View.GONE);
            binding.ivQrcode.setImageAlpha(255);
            return;
        }
        binding.tvQrRetry.setVisibility(View.VISIBLE);
        binding.ivQrcode.setImageAlpha((int) ((((float) 255) * 0.07f) + 0.5f));
    }

    public final void observeViewModel() {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // while the view model keeps the value.
        viewModel.getQrCodeResult().observe(getViewLifecycleOwner(), resource -> onResourceChanged(resource));
    }

    private void onResourceChanged(Resource<String> resource) {
        switch (resource.getStatus()) {
            case LOADING:
                showLoadingState();
                // Clearing the drawable keeps a previous code from showing while a new one loads.
                binding.ivQrcode.setImageDrawable(null);
                return;
            case SUCCESS:
                setContentVisible(true);
                // This dp_28 dimension serves as the corner radius for RoundedCorners, not as
                // padding.
                int padding = getResources().getDimensionPixelOffset(R.dimen.dp_28);
                Glide.with(this).load(resource.getData()).transform(new RoundedCorners(padding)).into(binding.ivQrcode);
                return;
            case ERROR:
                setContentVisible(false);
                String errorMessage = resource.getError().getMessage();
                // Status code 7002 shows the network-unavailable string and 1 shows the QR-invalid
                // string; any other code shows the error's own message.
                if (resource.getError().getStatusCode() == 7002) {
                    errorMessage = getString(R.string.user_common_network_unavailable);
                } else if (resource.getError().getStatusCode() == 1) {
                    errorMessage = getString(R.string.user_common_qrcode_invalid);
                }
                ToastUtil.show(requireContext(), errorMessage);
                return;
            default:
                return;
        }
    }

    public final void showLoadingState() {
        binding.qrcodeBackground.setEnabled(false);
        binding.tvQrRetry.setVisibility(View.GONE);
        binding.qrcodeLoadingGroup.setVisibility(View.VISIBLE);
    }
}
