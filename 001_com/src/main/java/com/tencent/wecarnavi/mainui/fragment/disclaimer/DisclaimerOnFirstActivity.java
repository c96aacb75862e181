/*
 * First-run disclaimer screen. It shows the disclaimer text with two clickable links, and on OK it
 * broadcasts acceptance within the app and closes. The text is built from string resources; each
 * link span carries its own label, and onLinkClick compares that label with the resources to
 * choose which document DisclaimerAgreementActivity opens. When the "no more" box is checked, OK
 * also writes a settings flag together with the current version code.
 */
package com.tencent.wecarnavi.mainui.fragment.disclaimer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

public class DisclaimerOnFirstActivity extends Activity {

    private Button okButton;
    private CheckBox noMoreCheckBox;
    private TextView disclaimerContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ah);

        initViews();
        bindEvents();

    }

    protected void initViews() {
        okButton = (Button) findViewById(R.id.n_ok);
        noMoreCheckBox = (CheckBox) findViewById(R.id.nomore_cb);
        disclaimerContent = (TextView) findViewById(R.id.n_disclaimer_content);
    }



    /**
     * Builds the text as prefix, first link, the connector 和, second link, then the end and body
     * strings. Each span covers the whole link string and stores the label itself, so link
     * matching depends on the label text matching the resource exactly.
     */
    private void setupDisclaimerText() {
        disclaimerContent.setText(FastUiUtils.getString(R.string.n_alert_disclaimer_content_pref));
        SpannableString link1 = new SpannableString(FastUiUtils.getString(R.string.aLink1));
        String link1Str = FastUiUtils.getString(R.string.aLink1);
        link1.setSpan(new LinkSpan(FastUiUtils.getString(R.string.aLink1)), 0, link1Str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        disclaimerContent.append(link1);
        disclaimerContent.append("和");
        SpannableString link2 = new SpannableString(FastUiUtils.getString(R.string.aLink2));
        String link2Str = FastUiUtils.getString(R.string.aLink2);
        link2.setSpan(new LinkSpan(FastUiUtils.getString(R.string.aLink2)), 0, link2Str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        disclaimerContent.append(link2);
        disclaimerContent.append(FastUiUtils.getString(R.string.n_alert_disclaimer_content_end));
        disclaimerContent.append(FastUiUtils.getString(R.string.n_alert_disclaimer_content));
    }


    protected void bindEvents() {
        setupDisclaimerText();
        // LinkMovementMethod is what delivers taps to ClickableSpan. Without it the links are
        // drawn but do nothing.
        disclaimerContent.setMovementMethod(LinkMovementMethod.getInstance());
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the box is unchecked nothing is stored, but the acceptance broadcast below
                // is sent either way.
                if (noMoreCheckBox.isChecked()) {
                    NaviSdk.getSettings().setShowDisclaimer(PackageUtils.getVersionCode(), false);
                }
                // Acceptance goes out as a local broadcast with the boolean extra OK set to true,
                // so only receivers in this process registered for the disclaimer action see it.
                // The broadcast is sent before finish.
                Intent intent = new Intent("com.tencent.wecarnavi.disclaimer");
                Bundle bundle = new Bundle();
                bundle.putBoolean("OK", true);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                DisclaimerOnFirstActivity.this.finish();
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Matches the clicked label against both link strings. Each branch sends a local broadcast
     * with the action name, then opens DisclaimerAgreementActivity with the same string as
     * "anction_type", and that value selects the page there. If the two labels were equal, the
     * first branch would always win.
     */
    private void onLinkClick(String str) {
        if (str.equals(FastUiUtils.getString(R.string.aLink1))) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.action.showOwn"));
            Intent intent1 = new Intent(this, DisclaimerAgreementActivity.class);
            intent1.putExtra("anction_type", "android.action.showOwn");
            startActivity(intent1);
        } else if (str.equals(FastUiUtils.getString(R.string.aLink2))) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.action.showTencent"));
            Intent intent1 = new Intent(this, DisclaimerAgreementActivity.class);
            intent1.putExtra("anction_type", "android.action.showTencent");
            startActivity(intent1);
        }
    }


    
    /**
     * The url field holds the label text passed in by setupDisclaimerText, not an address.
     * updateDrawState does not call super; it draws the span in the paint's link colour with an
     * underline.
     */
    private class LinkSpan extends ClickableSpan {
        String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View view) {
            onLinkClick(url);
        }
    }



}
