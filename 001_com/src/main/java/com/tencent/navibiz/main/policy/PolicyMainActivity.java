/*
 * Runs the first-start consent screen. Tapping the service terms or privacy text stacks a
 * PolicyLinkFragment in the link container. Agreeing saves the consent and starts MainUIActivity,
 * and declining exits through AppUtils2. Extras given to openUserGuide travel on this activity's
 * intent and are copied onto the main screen's intent when the user agrees. Back goes first to the
 * page on top of the link container when it implements BackPressedListener, and only then to the
 * default handling.
 */
package com.tencent.navibiz.main.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.navibiz.base.EmptyFragment;
import com.tencent.navibiz.databinding.ActivityPolicyMainBinding;
import com.tencent.navibiz.main.BaseActivity;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;

import app.util.AppUtils2;

/**
 * First start: the user reads the service terms and the privacy policy and agrees before the main
 * screen opens. A declined policy exits the app.
 */
public class PolicyMainActivity extends BaseActivity {
    private static final String TAG = "PolicyMainActivity";

    public ActivityPolicyMainBinding binding;

    /**
     * A page shown over the policy that handles back itself.
     */
    public interface BackPressedListener {
        /**
         * Returns true when the page has consumed the back press. The activity then neither pops
         * the link stack nor finishes.
         */
        boolean onBackPressed();
    }

    /**
     * Extras are optional and a null bundle adds nothing. When the context is not an Activity (an
     * application or service context), NEW_TASK is added because Android refuses to start an
     * activity from outside a task without it.
     */
    public static void openUserGuide(Context context, Bundle extras) {
        Intent intent = new Intent(context, PolicyMainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPolicyMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvServiceTerms.setOnClickListener(v -> openLink(PolicyLinkFragment.getServiceTermsBundle()));
        binding.tvPrivacyPolicy.setOnClickListener(v -> openLink(PolicyLinkFragment.getPrivacyBundle()));
        binding.btnAgree.setOnClickListener(v -> agree());
        binding.btnDisagree.setOnClickListener(v -> AppUtils2.reportExitAndExit(this));
    }

    /**
     * The order of these steps matters. Consent is saved first. This activity's launch extras, the
     * ones openUserGuide was given, are then copied so they reach MainUIActivity. The splash flag
     * is set before the start. Finishing last keeps back from returning to the policy screen.
     */
    public final void agree() {
        TLog.d(TAG, "agree user policy");
        SettingManager.UserSettings.setAgreedUserPolicy(true);
        Intent intent = new Intent(this, MainUIActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        MainUIActivity.gSplashHasInited = true;
        startActivity(intent);
        finish();
    }

    /**
     * The bundle tells PolicyLinkFragment which text to show. The service terms and privacy links
     * each pass their own prepared bundle.
     */
    public final void openLink(Bundle args) {
        PolicyLinkFragment fragment = new PolicyLinkFragment();
        fragment.setArguments(args);
        showInLinkContainer(fragment);
    }

    /**
     * Keeps the link container filled while a page opened from it has no main screen to go to.
     */
    public void openEmptyFragment() {
        showInLinkContainer(new EmptyFragment());
    }

    /**
     * The fragment is added, not replaced, and each call pushes a back stack entry, so pages pile
     * up and back removes them one at a time. commitAllowingStateLoss lets the change run even
     * after the activity state is saved, but the change is then lost if the state is restored.
     */
    public final void showInLinkContainer(Fragment fragment) {
        setLinkContainerVisible(true);
        getSupportFragmentManager().beginTransaction()
                .add(binding.linkContainer.getId(), fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void setLinkContainerVisible(boolean visible) {
        binding.linkContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // findFragmentById on a container returns the most recently added fragment in it, which is
        // the page on top.
        Fragment top = getSupportFragmentManager().findFragmentById(binding.linkContainer.getId());
        if (top instanceof BackPressedListener && ((BackPressedListener) top).onBackPressed()) {
            return;
        }
        // With no listener on top, or one that returns false, the default pops the link back stack
        // or finishes the activity when the stack is empty.
        super.onBackPressed();
    }
}
