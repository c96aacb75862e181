/*
 * Shows a two-color prompt line suggesting a phrase for the user to say, and can hide itself. It
 * gets the shared AiGlobalViewModel on attach. Hiding goes through hideRunnable on a main-thread
 * handler, and setting the view GONE by any route cancels a pending hide.
 */
package com.tencent.wecarnavi.ai.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiVoiceAvatarTipsViewBinding;
import com.tencent.wecarnavi.ai.ui.base.LifecycleConstraintLayout;

import app.skin3.ResourceUtils2;

public class AiVoiceAvatarTipsView extends LifecycleConstraintLayout {

    public AiGlobalViewModel viewModel;

    public final AiVoiceAvatarTipsViewBinding binding;

    /**
     * Bound to the main looper so hideRunnable changes visibility on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept as one field so the same Runnable object can be passed to removeCallbacks.
     */
    public final Runnable hideRunnable = () -> hideTips();

    public AiVoiceAvatarTipsView(@NonNull Context context) {
        this(context, null);
    }

    public AiVoiceAvatarTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiVoiceAvatarTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = AiVoiceAvatarTipsViewBinding.inflate(inflater, this);
    }

    private void hideTips() {
        setVisibility(View.GONE);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        viewModel = new ViewModelProvider(getViewModelStoreOwner()).get(AiGlobalViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.GONE) {
            // Once gone, any queued hide is cancelled so a stale callback cannot run later.
            handler.removeCallbacks(hideRunnable);
        }
    }

    public void setVoiceContent(String firstContent) {
        // The text is the fixed prompt with firstContent inserted before the closing quote.
        String voiceContent = "试试说 “叮当叮当，"+ firstContent +"”";
        Spannable spannable = new SpannableString(voiceContent);
        // Characters 0 to 2, the three-character lead word, get the fixed color. For example, with
        // firstContent "导航回家", everything from index 3 onward, including the quotes and "导航回家",
        // gets the highlight color.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#141414")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The highlight color is read through ResourceUtils2 from R.color.text_main_highlight.
        spannable.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_main_highlight)), 3, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tipsText.setText(spannable);
    }
}
