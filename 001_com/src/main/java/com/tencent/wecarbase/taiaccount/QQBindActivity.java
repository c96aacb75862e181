/*
 * Shows the QQ account bound to the user and lets them unbind it, handing the loading and
 * unbinding to an AccountBindPresenter and receiving the outcomes through the BindCallback
 * methods. Every result or error carries a type: 101 for loading the bind info and 102 for
 * unbinding. The unbinding flag is raised when the user confirms in the dialog and cleared by
 * either 102 outcome; while it is raised, 101 outcomes leave the account view alone. The
 * activity's start, stop and destroy callbacks are forwarded to the presenter.
 */
package com.tencent.wecarbase.taiaccount;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.tencent.wecarbase.account.presenter.AccountBindPresenter;
import com.tencent.wecarbase.account.callback.BindCallback;
import com.tencent.wecarbase.client.model.LoginUser;
import com.tencent.wecarbase.taibaseui.BaseDialog;
import com.tencent.wecarbase.utils.NetworkUtils;
import com.tencent.wecarbase.utils.ResourceUtils;
import com.tencent.wecarbase.utils.ToastUtils2;

/**
 * QQ账户绑定界面
 */
public class QQBindActivity extends AccountBaseActivity implements BindCallback {
    /**
     * Created in the constructor, so it already exists when onCreate calls init on it.
     */
    private AccountBindPresenter bindPresenter;
    /**
     * True from the confirm tap until a type 102 result or error arrives.
     */
    private boolean unbinding;

    public QQBindActivity(){
        bindPresenter = new AccountBindPresenter();
        unbinding = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(ResourceUtils.getIdentifier("transparent", "color"));
        setContentView(ResourceUtils.getIdentifier("activity_qqbind", "layout"));
        initViews2();
        // Runs after initViews2, so the views, listeners and loading state are in place before any
        // callback can call stopLoading or handleLoginUser.
        bindPresenter.init(this,1,initParam);
    }

    @Override
    protected void initViews2() {
        initViews();
        bindListeners();
        showLoading();
    }

    @Override
    protected void bindListeners() {
        loadFailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry is only attempted with a network; otherwise a toast is shown and the
                // failure view stays.
                if(!NetworkUtils.isNetworkAvailable(QQBindActivity.this)){
                    ToastUtils2.show(QQBindActivity.this,getString(ResourceUtils.getIdentifier("tai_sdk_network_error","string")));
                }else {
                    showLoading();
                    bindPresenter.loadBindInfo();
                }
            }
        });
        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button unbinds. The right button has a null listener, so it only closes
                // the dialog, because BaseDialog dismisses after any button press. DIFF gives the
                // two buttons different colours.
                new BaseDialog.Builder(QQBindActivity.this)
                        .setTitle(getString(ResourceUtils.getIdentifier("tai_sdk_qq_bind_dialog_unbind_tips","string")))
                        .setLeftButton(getString(ResourceUtils.getIdentifier("tai_sdk_qq_bind_dialog_unbind","string")), new BaseDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog) {
                                //进行解绑操作
                                unbinding = true;
                                // The flag is raised before the request, so a type 101 result
                                // arriving in the meantime does not redraw the bound account.
                                bindPresenter.unbind();
                                showLoading(getString(ResourceUtils.getIdentifier("tai_sdk_qq_bind_unbinding","string")));
                            }
                        }).setRightButton(getString(ResourceUtils.getIdentifier("tai_sdk_qq_bind_dialog_unbind_cancel","string")), null)
                        .setCanceledOnTouchOutside2(true)
                        .setCancelable2(true)
                        .setBtnType(BaseDialog.BtnType.DIFF)
                        .build().show();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        bindPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bindPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bindPresenter.onDestroy();
    }

    //type 101: 加载绑定信息, 102: 解绑
    @Override
    public void onBindResult(int type, int code, Object result) {
        // Both callbacks end the loading state first, whatever the type.
        stopLoading();
        if(type == 101){
            // The presenter is told about every load, even during an unbind; only the view update
            // is skipped.
            bindPresenter.onBindInfoLoaded();
            if(!unbinding){
                // The cast assumes that a type 101 result is a LoginUser.
                LoginUser loginUser = (LoginUser) result;
                handleLoginUser(loginUser);
            }
        }else if(type == 102){
            ToastUtils2.show(this,getString(ResourceUtils.getIdentifier("tai_sdk_qq_bind_unbind_succ","string")));
            unbinding = false;
            // The flag is cleared before the presenter is told, so later 101 results update the
            // view again.
            bindPresenter.onUnbound();
        }
    }

    @Override
    public void onBindError(int type, int code, Exception exception) {
        stopLoading();
        if(type == 101){
            // A load failure during an unbind shows no failure view.
            if(!unbinding){
                showLoadFailed();
            }
        }else if(type == 102){
            ToastUtils2.show(this,getString(ResourceUtils.getIdentifier("tai_sdk_qq_bind_unbind_fail","string")));
            // The flag is also cleared on failure, so the screen goes back to reacting to load
            // results.
            unbinding = false;
        }
    }
}
