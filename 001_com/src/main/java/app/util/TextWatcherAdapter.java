/*
 * Turns TextWatcher callbacks into a single onInputText call with trimmed text. It holds the text
 * back while the input method is still composing pinyin. The composing marker it checks depends on
 * the configured type, read once in the constructor.
 */
package app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;

import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;

/**
 * <p>输入框文本变化监听接口适配器,适配输入输入法输入需要拼音转汉字的情况</p>
 *
 */
public abstract class TextWatcherAdapter implements TextWatcher {

    /**
     * Any value other than 1 or 2 passes text straight through.
     */
    public int pinyinInputType = 0;


    public TextWatcherAdapter() {
        pinyinInputType = AppFeatureConfigManager.getInstance().getConfigInfo().getSysInputShowPinyinType();
        TLog.d("TextWatcherAdapter", "isSysInputShowPinyinType=" + pinyinInputType);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable inEdit) {
        if (null == inEdit) {
            return;
        }
        // Because of the trim, whitespace-only input is reported as "". Empty text is reported
        // before any span check.
        final String editString = inEdit.toString().trim();
        if (TextUtils.isEmpty(editString)) {
            onInputText("");
            return;
        }
        // 适配输入输入法输入需要拼音转汉字的情况
        if (pinyinInputType == 1) {
            // With type 1, composing text is marked by BackgroundColorSpan, and text is reported
            // only while no such span remains.
            BackgroundColorSpan[] spans = inEdit.getSpans(0, inEdit.length()
                    , BackgroundColorSpan.class);
            if (spans != null && spans.length == 0) {
                onInputText(editString);
            }
        } else if (pinyinInputType == 2) {
            // Type 2 does the same with UnderlineSpan. For example, underlined pinyin being typed
            // is not reported until the underline is gone.
            UnderlineSpan[] spans = inEdit.getSpans(0, inEdit.length()
                    , UnderlineSpan.class);
            if (spans != null && spans.length == 0) {
                onInputText(editString);
            }
        } else {
            onInputText(editString);
        }
    }

    /**
     * 输入框文本变化
     *
     * @param keyWords 输入关键字,不可能为null
     */
    public abstract void onInputText(@NonNull String keyWords);
}
