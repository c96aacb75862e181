/*
 * Runs as an Android service that keeps one locally stored vehicle account in step with a remote
 * account server and exposes it to other processes through a binder. On creation, and on each
 * connectivity change that finds a network, AccountCheckTask compares the device identifiers
 * reported now with those saved in AccountStorage. A missing id or a changed identifier leads to
 * register; otherwise a signed login request is posted. A refused login falls back to
 * DeviceInfoTask, which refreshes identifiers and registers anyway. Network and most storage work
 * run as Runnables posted to one shared handler, so they execute in the order they were posted.
 */
package com.tencent.wecaraccount;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.wecarcloud.AccountListener;
import com.tencent.wecarcloud.AccountServiceInterface;
import com.tencent.wecarcloud.CloudService;
import com.tencent.wecarcloud.push.PushMessageReceiver;
import com.tencent.wecarcommon.account.TxAccount;
import com.tencent.wecarcommon.account.WeCarAccount;
import com.tencent.wecarcommon.cloud.BgHandler;
import com.tencent.wecarcommon.cloud.CloudManager;
import com.tencent.wecarcommon.tools.network.http.BaseJsonPostRequest;
import com.tencent.wecarcommon.tools.network.http.HttpResult;
import com.tencent.wecarcommon.tools.network.utils.NetworkStatus;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class AccountService extends Service {

    static final String TAG = AccountService.class.getSimpleName();

    AccountManager accountManager;
    /**
     * Application context set in onCreate before the first check, because the check tasks and the
     * broadcasts read it.
     */
    Context context;
    /**
     * Runnables posted here run one after another in posting order, so, for example, a clear
     * posted after a save cannot overtake it.
     */
    Handler handler = new BgHandler("AccountService");
    private boolean started = false;

    /**
     * Returned from onBind; its methods run on binder threads, and some of them read and save
     * AccountStorage right there while others post their work to handler.
     */
    private AccountServiceInterface.Stub serviceBinder = new AccountServiceInterface.Stub() {
        @Override
        public final void getWeCarAccount(AccountListener listener) throws RemoteException {
            new StringBuilder("getWeCarAccount, Thread = ").append(Thread.currentThread().getName());
            WeCarAccount account = AccountStorage.getAccount();
            new StringBuilder("WeCarAccount: ").append(account);
            if (listener != null) {
                try {
                    listener.onSuccess(account);
                    if (TextUtils.isEmpty(account.getWeCarId())) {
                        checkAccount();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void updateWeCarAccount(WeCarAccount account) throws RemoteException {
            if (account != null) {
                WeCarAccount oldAccount = AccountStorage.getAccount();
                oldAccount.setPlateNumber(account.getPlateNumber());
                oldAccount.setVIN(account.getVIN());
                oldAccount.setEIN(account.getEIN());
                oldAccount.setPurchaseDate(account.getPurchaseDate());
                String model = account.getModel();
                if (!TextUtils.isEmpty(model)) {
                    oldAccount.setModel(model);
                }
                String brand = account.getBrand();
                if (!TextUtils.isEmpty(brand)) {
                    oldAccount.setBrand(brand);
                }
                String type = account.getType();
                if (!TextUtils.isEmpty(type)) {
                    oldAccount.setType(type);
                }
                AccountStorage.saveAccount(oldAccount);
            }
            // Posted even when account is null, so it still works on the stored record;
            // persistAccount runs only while that record has no id.
            handler.post(new Runnable() {
                public final void run() {
                    try {
                        AccountManager accountManager = AccountService.this.accountManager;
                        WeCarAccount weCarAccount = AccountStorage.getAccount();
                        if (TextUtils.isEmpty(weCarAccount.getWeCarId())) {
                            AccountJsonHelper.persistAccount(weCarAccount);
                        }
                        CloudManager.getInstance().removeQQAccount();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void addBindAccount(TxAccount account) throws RemoteException {
            if (account != null) {
                new StringBuilder("addBindAccount: ").append(account.toString());
                TxAccount oldAccount = null;
                // The previous binding of the same type is read before saving, so the check after
                // saving can tell a first binding from a replacement.
                if (account.getType() == 1) {
                    oldAccount = AccountStorage.getAccount().getQQAccount();
                } else if (account.getType() == 2) {
                    oldAccount = AccountStorage.getAccount().getWxAccount();
                }
                WeCarAccount weCarAccount = AccountStorage.getAccount();
                new StringBuilder("addBindAccount, account = ").append(account);
                // Type 1 fills the QQ slot; any other type, not only 2, fills the Wx slot.
                if (account.getType() == 1) {
                    weCarAccount.setQQAccount(account);
                } else {
                    weCarAccount.setWxAccount(account);
                }
                AccountStorage.saveAccount(weCarAccount);
                // The condition holds only when the account is type 2 and no Wx binding was stored
                // before; replacing an existing binding, or any QQ binding, sends no broadcast.
                if (!(oldAccount != null || account == null || account.getType() != 2)) {
                    PushMessageReceiver.sendBoundBroadcast(context, account);
                }
            }
        }

        @Override
        public final void removeBindAccount(TxAccount account) throws RemoteException {
            if (account != null) {
                new StringBuilder("removeTXAccount: ").append(account.toString());
                String id = account.getId();
                WeCarAccount weCarAccount = AccountStorage.getAccount();
                TxAccount txAccount = null;
                if (account.getType() == 2) {
                    txAccount = weCarAccount.getWxAccount();
                } else if (account.getType() == 1) {
                    txAccount = weCarAccount.getQQAccount();
                }
                if (txAccount != null) {
                    new StringBuilder("txAccount = ").append(txAccount);
                    if (txAccount != null && !TextUtils.isEmpty(txAccount.getId()) && id.equals(txAccount.getId())) {
                        // Dispatch uses the stored binding's type, not the caller's.
                        if (txAccount.getType() == 2) {
                            AccountService.this.removeWxAccount();
                        } else if (txAccount.getType() == 1) {
                            AccountService.this.removeQqAccount();
                        }
                    }
                }
            }
        }

        @Override
        public final void clearAccount() throws RemoteException {
            handler.post(new Runnable() {
                public final void run() {
                    AccountStorage.clearAccount();
                }
            });
        }

        @Override
        public final void removeQqAccount() throws RemoteException {
            // The AccountService.this qualifier is needed: unqualified, the call would resolve to
            // this stub method and recurse.
            AccountService.this.removeQqAccount();
        }

        @Override
        public final void removeWxAccount() throws RemoteException {
            AccountService.this.removeWxAccount();
        }
    };
    /**
     * Runs the account check again each time connectivity changes while a network is available, so
     * a registration or login attempted while offline gets another chance.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (NetworkStatus.isNetworkAvailable(context)) {
                    AccountService.this.checkAccount();
                } else {
                    String str = TAG;
                }
            }
        }
    };
    /**
     * Passed to register from the check tasks, where no caller waits; results reach others only
     * through storage and, on success, the WECARNAVI_ACCOUNT_UPDATE broadcast.
     */
    private AccountListener noOpListener = new AccountListener.Stub() {
        @Override
        public final void onSuccess(WeCarAccount account) throws RemoteException {
        }

        @Override
        public final void onError(int error) throws RemoteException {
        }
    };

    /**
     * Returns null for a null context without starting anything; otherwise returns whatever
     * startService returns.
     */
    public static ComponentName startAccountService(Context context) {
        if (context != null) {
            return context.startService(new Intent(context, AccountService.class));
        }
        return null;
    }

    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The outer directory is created before the inner one because mkdir makes only one level.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent");
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/wecarsettings");
        if (!file.exists()) {
            file.mkdir();
        }
        // The manager gets the application context and the context field is already set before
        // checkAccount runs, since the check task reads context to query the MAC.
        accountManager = AccountManager.getInstance();
        accountManager.context = getApplicationContext();
        checkAccount();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.setPriority(1000);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY: the system recreates the service after killing it, and onCreate then
        // runs the check again.
        return 1;
    }

    public IBinder onBind(Intent intent) {
        return serviceBinder;
    }

    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws when the receiver is not registered; the catch keeps
            // onDestroy from failing in that case.
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
        }
    }

    private void checkAccount() {
        // Each call creates and runs a new AccountCheckTask; calls share nothing but the stored
        // account.
        new AccountCheckTask(context).execute();
    }

    /**
     * Clears the QQ slot and saves; unlike removeWxAccount, it sends no broadcast.
     */
    private void removeQqAccount() {
        handler.post(new Runnable() {
            public final void run() {
                WeCarAccount account = AccountStorage.getAccount();
                TxAccount qqAccount = account.getQQAccount();
                account.setQQAccount(null);
                AccountStorage.saveAccount(account);
                if (qqAccount != null) {
                    qqAccount.getType();
                }
            }
        });
    }

    private void removeWxAccount() {
        handler.post(new Runnable() {
            public final void run() {
                WeCarAccount account = AccountStorage.getAccount();
                TxAccount wxAccount = account.getWxAccount();
                account.setWxAccount(null);
                AccountStorage.saveAccount(account);
                // The unbind broadcast carries the removed binding's id and is sent only if a type
                // 2 binding was actually stored.
                if (wxAccount != null && wxAccount.getType() == 2) {
                    PushMessageReceiver.sendUnbindBroadcast(context, wxAccount.getId());
                }
            }
        });
    }

    /**
     * Swallows RemoteException, so if the caller's process has died, the service simply carries
     * on.
     */
    private static void notifyListenerError(AccountListener listener, int error) {
        if (listener != null) {
            try {
                listener.onError(error);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyListenerSuccess(AccountListener listener, WeCarAccount account) {
        new StringBuilder("notifyListenerSuccess, wecarid: ").append(account.getWeCarId());
        new StringBuilder("onSuccess, listener: ").append(listener);
        // The cloud service is started before the callback, so it starts after every successful
        // registration even when listener is null.
        CloudService.startCloudService(getApplicationContext());
        if (listener != null) {
            try {
                listener.onSuccess(account);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a signed registration request from the given account, sends it, then stores the ids
     * and session key the server returns. Everything runs in one posted Runnable; the outcome is
     * reported to listener, and only a success sends the update broadcast.
     */
    private void register(final WeCarAccount account, final AccountListener listener) {
        new StringBuilder("register, account: ").append(account.toString());
        handler.post(new Runnable() {
            public final void run() {
                WeCarAccount weCarAccount;
                try {
                    String str = AccountService.TAG;
                    AccountManager accountManager = AccountService.this.accountManager;
                    RegisterResponse registerResult;
                    // The pre-decrement allows attempts at values 3, 2 and 1, then stops at 0; a
                    // parsed reply ends the loop at once even if it reports failure, so only null
                    // results, HTTP failures or unparseable bodies are retried.
                    int maxRequest = 3;
                    // retried while no response could be parsed, up to three attempts
                    do {
                        JSONObject registerJson = new JSONObject();
                        registerJson.put("op", "regist");
                        registerJson.put("appName", CloudManager.getInstance().getAppName());
                        registerJson.put("crypt", 1);
                        registerJson.put("version", 2);
                        JSONObject content = new JSONObject();
                        AccountJsonHelper.putAccountJson(content, account);
                        content.put("dsn", CloudManager.getInstance().getAppChannel());
                        content.put("version", PackageUtils.getVersion());
                        content.put("channel", CloudManager.getInstance().getAppChannel());
                        new StringBuilder("content = ").append(content.toString());
                        // Runs before content is attached and before sig is computed over
                        // registerJson, so the signature covers content in whatever form this call
                        // leaves it.
                        CloudManager.getInstance().generateEncriptContent(content);
                        registerJson.put("content", content);
                        registerJson.put("sig", CloudManager.getInstance().generateSigForHttpPost("/accountmgr/account", registerJson));
                        String contentString = registerJson.toString();
                        BaseJsonPostRequest request = new BaseJsonPostRequest(1, "http://api.account.example/accountmgr/account", contentString);
                        HttpResult result = request.execute();
                        if (result == null) {
                            registerResult = null;
                        } else {
                            String responseStr = result.getStringBody();
                            if (!result.isSucceeded()) {
                                new StringBuilder("regist failed. result=").append(result);
                                registerResult = null;
                            } else {
                                Gson gson = new Gson();
                                try {
                                    registerResult = gson.fromJson(responseStr, RegisterResponse.class);
                                } catch (RuntimeException e) {
                                    registerResult = null;
                                }
                                if (registerResult != null) {
                                    registerResult.toString();
                                }
                            }
                        }
                    } while (registerResult == null && --maxRequest > 0);
                    // Both exhausted retries and a server-reported failure throw AccountException
                    // with ERROR_UNKNOWN, so listener.onError receives -1 either way.
                    if (registerResult == null || !registerResult.isSucceeded()) {
                        if (registerResult != null) {
                            new StringBuilder("register failed, error: ").append(registerResult.error);
                        }
                        throw new AccountException();
                    }
                    // Reloads the stored account rather than using the argument, so fields saved
                    // by other calls since the post are kept; only the id, old id, device id,
                    // device type and session key are replaced.
                    weCarAccount = AccountStorage.getAccount();
                    weCarAccount.setWeCarId(registerResult.getWeCarId());
                    weCarAccount.setOldWecarId(registerResult.getWeCarId());
                    weCarAccount.setServerDeviceId(registerResult.getServerDeviceId());
                    // Device type is stored as a string; a type of 3 is saved as "3".
                    weCarAccount.setServerDeviceType("" + registerResult.getServerDeviceType());
                    weCarAccount.setSessionKey(registerResult.getSessionKey());
                    AccountStorage.saveAccount(weCarAccount);
                } catch (AccountException e) {
                    e.printStackTrace();
                    notifyListenerError(listener, e.error);
                    return;
                } catch (JSONException e) {
                    String str = AccountService.TAG;
                    new StringBuilder("register failded: ").append(e.toString());
                    notifyListenerError(listener, 0);
                    return;
                }
                AccountService.this.notifyListenerSuccess(listener, weCarAccount);
                AccountService.this.sendBroadcast(new Intent("WECARNAVI_ACCOUNT_UPDATE"));
            }
        });
    }

/**
 * Chooses between registering and logging in: doInBackground refreshes the stored device
 * identifiers and returns whether a new registration is needed, and onPostExecute either registers
 * or posts a login Runnable.
 */
final class AccountCheckTask extends TNAsyncTask {
        private Context context;

        AccountCheckTask(Context context) {
            this.context = context;
        }

        protected final void onPreExecute() {
        }

        protected final Object doInBackground(Object... params) {
            AccountManager accountManager = AccountService.this.accountManager;
            WeCarAccount account = AccountStorage.getAccount();
            String mac = PackageUtils.getMac(context);
            String androidID = PackageUtils.getAndroidId();
            String cid = PackageUtils.getCid();
            String imei = PackageUtils.getImei();
            String oldMac = account.getMac();
            String oldAndroidID = account.getAndroidId();
            String oldCid = account.getCid();
            String oldImei = account.getImei();
            account.getOldWecarId();
            // a missing id or a changed stored device value requires a new registration
            boolean challenge = TextUtils.isEmpty(account.getWeCarId());
            // All four identifiers follow one rule: an empty current value is skipped, an empty
            // stored value is filled without setting challenge, and a differing stored value is
            // replaced and sets challenge; stored mac "a" with current "b" gives challenge true
            // and mac "b".
            if (!TextUtils.isEmpty(mac)) {
                if (TextUtils.isEmpty(oldMac)) {
                    account.setMac(mac);
                } else if (!oldMac.equals(mac)) {
                    challenge = true;
                    account.setMac(mac);
                }
            }
            if (!TextUtils.isEmpty(imei)) {
                if (TextUtils.isEmpty(oldImei)) {
                    account.setImei(imei);
                } else if (!oldImei.equals(imei)) {
                    challenge = true;
                    account.setImei(imei);
                }
            }
            if (!TextUtils.isEmpty(androidID)) {
                if (TextUtils.isEmpty(oldAndroidID)) {
                    account.setAndroidId(androidID);
                } else if (!oldAndroidID.equals(androidID)) {
                    challenge = true;
                    account.setAndroidId(androidID);
                }
            }
            if (!TextUtils.isEmpty(cid)) {
                if (TextUtils.isEmpty(oldCid)) {
                    account.setCid(cid);
                } else if (!oldCid.equals(cid)) {
                    challenge = true;
                    account.setCid(cid);
                }
            }
            if (challenge) {
                // A challenged device drops its Wx binding, so the re-registered account starts
                // without one.
                account.setWxAccount(null);
            }
            // ICCID is overwritten on each check without being compared, so it never causes a
            // registration.
            account.setICCID(PackageUtils.getIccid());
            Context context = AccountService.this.context;
            AccountStorage.saveAccount(account);
            return Boolean.valueOf(challenge);
        }

        protected final void onPostExecute(Object result) {
            boolean challenge = ((Boolean) result).booleanValue();
            if (challenge) {
                AccountManager accountManager = AccountService.this.accountManager;
                WeCarAccount account = AccountStorage.getAccount();
                // register reloads storage itself; this account is used only to build the request.
                AccountService.this.register(account, AccountService.this.noOpListener);
            } else {
                AccountService.this.handler.post(new Runnable() {
                    public final void run() {
                        try {
                            LoginResponse loginResult = null;
                            String str = AccountService.TAG;
                            AccountManager accountManager = AccountService.this.accountManager;
                            WeCarAccount account = AccountStorage.getAccount();
                            if (account.getWeCarId() == null) {
                                // 20 is ERROR_NO_WECAR_ID; like every AccountException here, it
                                // leads to DeviceInfoTask and then to registration.
                                throw new AccountException(20);
                            }
                            // A fresh nonce and the stored session key go into the signed content
                            // on each attempt, including each delayed retry.
                            long nonce = CloudManager.getInstance().getNonce();
                            JSONObject content = new JSONObject();
                            content.put("op", "login");
                            content.put("wecarId", account.getWeCarId());
                            content.put("nonce", nonce);
                            content.put("sKey", account.getSessionKey());
                            content.put("version", PackageUtils.getVersion());
                            content.put("ver", 2);
                            content.put("channel", CloudManager.getInstance().getAppChannel());
                            String carTypeIdString = null;
                            new StringBuilder("carTypeId = ").append(carTypeIdString);
                            if (!TextUtils.isEmpty(carTypeIdString)) {
                                content.put("carTypeId", carTypeIdString);
                            }
                            content.put("appName", CloudManager.getInstance().getAppName());
                            content.put("imei", account.getImei());
                            content.put("mac", account.getMac());
                            content.put("cid", account.getCid());
                            content.put("androidId", account.getAndroidId());
                            // sig is computed over the plain content and added before encryptJson
                            // runs, whereas register signs after its content call.
                            content.put("sig", CloudManager.getInstance().generateSigForHttpPost("/accountmgr/account", content));
                            AccountJsonHelper.encryptJson(content);
                            String requestString = content.toString();
                            BaseJsonPostRequest request = new BaseJsonPostRequest(1, "http://api.account.example/accountmgr/account", requestString);
                            HttpResult result = request.execute();

                            if (result != null && result.isSucceeded()) {
                                String responseStr = result.getStringBody();
                                Gson gson = new Gson();
                                // A parse error, or a null result that fails on toString, lands in
                                // the generic catch, and the login is retried after 2 seconds.
                                loginResult = gson.fromJson(responseStr, LoginResponse.class);
                                String str2 = "loginResult=" + loginResult.toString();
                            } else {
                                String str3 = "login failed. result=" + result;
                            }
                            if (loginResult == null) {
                                throw new Exception("login error:maybe network is not ok");
                            }
                            // A refusal still saves any id the reply carries before throwing, then
                            // falls through to DeviceInfoTask and a new registration.
                            if (!loginResult.isSucceeded()) {
                                if (loginResult != null) {
                                    if (!TextUtils.isEmpty(loginResult.getWeCarId())) {
                                        AccountManager.setWeCarId(loginResult.getWeCarId());
                                    }
                                    new StringBuilder("login failed, error: ").append(loginResult.error);
                                }
                                throw new AccountException(-1);
                            }
                            // On success, the reply's id replaces the stored one, the account is
                            // persisted and the cloud service starts; no update broadcast is sent
                            // on this path.
                            AccountManager.setWeCarId(loginResult.getWeCarId());
                            AccountJsonHelper.persistAccount(AccountStorage.getAccount());
                            CloudService.startCloudService(AccountService.this.getApplicationContext());
                        } catch (AccountException e) {
                            String str4 = AccountService.TAG;
                            new DeviceInfoTask(AccountService.this.context).execute();
                        } catch (JSONException e2) {
                            String str5 = AccountService.TAG;
                            new StringBuilder("login JSONException: ").append(e2.getMessage());
                            // postDelayed(this, 2000) reposts this same Runnable, so each retry
                            // reloads the account from storage and builds a new request.
                            AccountService.this.handler.postDelayed(this, 2000);
                        } catch (Exception e3) {
                            AccountService.this.handler.postDelayed(this, 2000);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fallback after a refused login: it refreshes the stored identifiers without treating changes
     * as a challenge, then always registers.
     */
    final class DeviceInfoTask extends TNAsyncTask {
        private Context context;

        public DeviceInfoTask(Context context) {
            this.context = context;
        }

        protected final void onPreExecute() {
        }

        protected final Object doInBackground(Object... params) {
            AccountManager accountManager = AccountService.this.accountManager;
            WeCarAccount account = AccountStorage.getAccount();
            String mac = PackageUtils.getMac(context);
            String androidID = PackageUtils.getAndroidId();
            String cid = PackageUtils.getCid();
            String imei = PackageUtils.getImei();
            String oldMac = account.getMac();
            String oldAndroidID = account.getAndroidId();
            String oldCid = account.getCid();
            String oldImei = account.getImei();
            // Negated form of the check rule: the current value is written when it is non-empty
            // and the stored one is empty or different; with current "x" and stored "x", nothing
            // is written.
            if (!(TextUtils.isEmpty(mac) || (!TextUtils.isEmpty(oldMac) && oldMac.equals(mac)))) {
                account.setMac(mac);
            }
            if (!(TextUtils.isEmpty(imei) || (!TextUtils.isEmpty(oldImei) && oldImei.equals(imei)))) {
                account.setImei(imei);
            }
            if (!(TextUtils.isEmpty(androidID) || (!TextUtils.isEmpty(oldAndroidID) && oldAndroidID.equals(androidID)))) {
                account.setAndroidId(androidID);
            }
            if (!(TextUtils.isEmpty(cid) || (!TextUtils.isEmpty(oldCid) && oldCid.equals(cid)))) {
                account.setCid(cid);
            }
            Context context = AccountService.this.context;
            AccountStorage.saveAccount(account);
            // Always true; onPostExecute does not read the result and registers regardless.
            return Boolean.valueOf(true);
        }

        protected final void onPostExecute(Object result) {
            AccountManager accountManager = AccountService.this.accountManager;
            // Reads storage after doInBackground has saved, so registration uses the refreshed
            // identifiers.
            WeCarAccount lastestAccount = AccountStorage.getAccount();
            AccountService.this.register(lastestAccount, AccountService.this.noOpListener);
        }
    }

}
