package com.tencent.wecarnavi.navisdk.fastui.common.textview;

import static org.junit.Assert.assertEquals;

import com.tencent.navicommon.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The outlined text view takes a null text as a plain text view does: it shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class StrokeTextViewTest {

    @Test
    public void nullTextShowsNothing() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication());
        StrokeTextView view = new StrokeTextView(RuntimeEnvironment.getApplication());
        view.setText("100");

        view.setText(null);

        assertEquals("", view.getText().toString());
    }
}
