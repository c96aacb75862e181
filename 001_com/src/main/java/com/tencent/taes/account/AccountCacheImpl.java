/*
 * Keeps the account record, login user, service contracts, session key, request nonce and
 * per-vehicle-ID logout flags in EncryptSPUtils stores. The current account and contract stores
 * have names that include the request environment from CommonAccountRequest. Reads try the current
 * keys first and fall back to the legacy account and contract stores only when the current value
 * is empty. Writing an account or a contract map clears the matching legacy store, so a later
 * fallback finds nothing. The interface's account, contract, session key, nonce and logout-flag
 * methods are synchronized on the instance, the login-user pair is not, and the nonce counters are
 * static and so shared by all instances.
 */
package com.tencent.taes.account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.taes.account.bean.CheckResponse;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.bean.WeCarContract;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.EncryptSPUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.helper.SignHelper;

import java.util.Map;

public class AccountCacheImpl implements callback5.AccountCache {

    /**
     * Next nonce to hand out, or -1 before the first getNonce or updateNonce call; being static,
     * every instance shares it.
     */
    public static long currentNonce = -1;
    /**
     * Nonce value last written to "nonce_new"; getNonce persists again once currentNonce runs more
     * than 500 past it.
     */
    public static long nonceLimit = -1;

    //用于保存帐号信息
    public EncryptSPUtils accountSp;
    //用于保存服务套餐信息
    public EncryptSPUtils contractSp;
    //用于保存tai授权信息
    public EncryptSPUtils taiAuthSp;
    //旧的缓存
    public EncryptSPUtils oldAccountSp;
    /**
     * Legacy contract store, read through readContractFromOldSp with keys from contractKey.
     */
    public EncryptSPUtils oldContractSp;

    /**
     * Opens all five stores up front, calling sharedPreferencesToMMKV on each right after it is
     * obtained. Only the current account and contract store names carry the env suffix, so each
     * environment gets its own current cache while the tai auth and legacy stores are shared.
     */
    public AccountCacheImpl() {
        int env = CommonAccountRequest.getRequestEnv();
        AccountLog.error("AccountCacheMgrImpl", "current env=" + env);
        accountSp = EncryptSPUtils.getEncryptSPUtils(getContext(), "wecarbase_sp_wecar_account_new_" + env,
                1);
        accountSp.sharedPreferencesToMMKV();
        contractSp = EncryptSPUtils.getEncryptSPUtils(getContext(), "wecarbase_sp_service_contract_new_" + env,
                1);
        contractSp.sharedPreferencesToMMKV();
        taiAuthSp =  EncryptSPUtils.getEncryptSPUtils(getContext(), "wecarbase_sp_tai_auth",
                1);
        taiAuthSp.sharedPreferencesToMMKV();
        oldAccountSp = EncryptSPUtils.getEncryptSPUtils(getContext(), "wecarbase_sp_wecar_account",
                1);
        oldAccountSp.sharedPreferencesToMMKV();
        oldContractSp = EncryptSPUtils.getEncryptSPUtils(getContext(), "service_contract",
                1);
        oldContractSp.sharedPreferencesToMMKV();
    }

    /**
     * A non-empty but unparsable current value yields null without trying the legacy store; only
     * an empty current value falls back.
     */
    @Override
    public synchronized WeCarAccount getWecarAccount() {
        // 新的缓存为空时，从旧的缓存读取，兼容老的逻辑
        String cachedJson = accountSp.getString("wecar_account_new", "");
        AccountLog.debug("AccountCacheMgrImpl", "getWecarAccount json empty=" + TextUtils.isEmpty(cachedJson));
        WeCarAccount weCarAccount;
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                weCarAccount = GsonUtils.fromJson(cachedJson, WeCarAccount.class);
            } catch (Exception e) {
                AccountLog.errorWithThrowable("AccountCacheMgrImpl",
                        "getWecarAccount json parse error json=" + cachedJson, e);
                weCarAccount = null;
            }
        } else {
            weCarAccount = readWeCarAccountFromOldSp();
            AccountLog.debug("AccountCacheMgrImpl",
                    "getWecarAccount readWeCarAccountFromOldSp weCarAccount=" + weCarAccount);
        }
        return weCarAccount;
    }

    /**
     * The code info is cleared on the parsed object only, so the stored JSON keeps it; a parse
     * failure is logged and gives null.
     */
    @Override
    public LoginUser getLoginUser() {
        String cachedJson = accountSp.getString("init_account_login_user_or_qrcode", "");
        LoginUser loginUser = null;
        try {
            if (!TextUtils.isEmpty(cachedJson)) {
                loginUser = GsonUtils.fromJson(cachedJson, LoginUser.class);
                if (loginUser != null) {
                    loginUser.setCodeInfo(null);
                }
            }
        } catch (Exception e) {
            AccountLog.errorWithThrowable("AccountCacheMgrImpl",
                    "LoginUser parse error json=" + cachedJson, e);
        }
        return loginUser;
    }

    /**
     * Null is stored as an empty string, which the readers treat as absent; other values go to
     * sp.save as given, e.g. a Long for the nonce or a Boolean for a logout flag.
     */
    public final void saveValue(EncryptSPUtils sp, String key, Object val) {
        sp.save(key, val == null ? "" : val);
    }

    /**
     * Legacy per-service contract key, e.g. service type 3 gives "L100_3".
     */
    public static String contractKey(int serviceType) {
        return "L100_" + serviceType;
    }


    /**
     * Legacy contracts were stored one per service type and encoded, so the value passes through
     * SignHelper.decode before parsing; a missing or empty entry gives null.
     */
    public final WeCarContract readContractFromOldSp(int serviceType) {
        String cachedEncryptedJson = oldContractSp.getString(contractKey(serviceType), null);
        AccountLog.debug("AccountCacheMgrImpl", "readContractFromOldSP getCachedContract "
                + "serviceType" + serviceType + "cachedEncryptedJson:" + cachedEncryptedJson);
        if (TextUtils.isEmpty(cachedEncryptedJson)) {
            return null;
        }
        String decryptedJson = SignHelper.decode(cachedEncryptedJson);
        AccountLog.debug("AccountCacheMgrImpl", "readContractFromOldSP decryptedJson=" + decryptedJson);
        return parseContract(serviceType, decryptedJson);
    }

    /**
     * Key of the per-vehicle-ID flag read by shouldForceLogout and written by saveForceLogoutFlag.
     */
    public final String knownWecarIdKey(String wecarId) {
        return "known_wecarId_" + wecarId;
    }

    /**
     * Writes an empty string instead of removing the key, which getWecarAccount treats as empty;
     * clearing the legacy store too keeps that fallback from returning the old account.
     */
    public synchronized void clearWecarAccount() {
        saveValue(accountSp, "wecar_account_new", "");
        clearOldAccountSp();
    }

    /**
     * Nonces come from a counter persisted in blocks: the first call reads the stored value (1 if
     * none), saves stored+501 as the limit and returns the next number, e.g. stored 1 gives limit
     * 502 and first nonce 503. Once the counter passes the limit by more than 500 it skips one
     * more and saves that as the new limit. After a restart the first nonce, saved+502, is
     * therefore above every nonce returned before, whose maximum was saved+500.
     */
    @Override
    public synchronized long getNonce() {
        if (currentNonce == -1) {
            long v = accountSp.getLong("nonce_new", 1);
            nonceLimit = v + 500 + 1;
            saveValue(accountSp, "nonce_new", nonceLimit);
            currentNonce = nonceLimit;
        }
        currentNonce++;
        if (currentNonce - nonceLimit > 500) {
            currentNonce++;
            saveValue(accountSp, "nonce_new", currentNonce);
            nonceLimit = currentNonce;
        }
        return currentNonce;
    }


    /**
     * Clears only the legacy contract store; the current map under "wecar_contract_new" is
     * untouched.
     */
    public final void clearContracts() {
        oldContractSp.clear();
    }

    public final Context getContext() {
        return ContextHolder.getContext();
    }

    /**
     * 从旧的sp获得账户的信息, 兼容老版本。
     */
    public final WeCarAccount readWeCarAccountFromOldSp() {
        // These values are read before the env check and are used for the log even when the record
        // is rejected.
        int env = oldAccountSp.getInt("account_env", -1);
        String wecarId = oldAccountSp.getString("wecar_id", "");
        String wechatId = oldAccountSp.getString("wechat_id", "");
        String wechatUserId = oldAccountSp.getString("wechat_user_id", "");

        AccountLog.debug("AccountCacheMgrImpl", "readWeCarAccountFromOldSp"
                + " env=" + env
                + ", id=" + wechatId
                + ", userId=" + wechatUserId
                + ", wecarId=" + wecarId);

        // The legacy record counts only if it has an env entry equal to the current request env,
        // so an account saved under another environment gives null.
        if (oldAccountSp.contains("account_env")) {
            if (env != CommonAccountRequest.getRequestEnv()) {
                AccountLog.error("AccountCacheMgrImpl",
                        "readWeCarAccountFromOldSp env not match env=" + env);
                return null;
            }

            final WeCarAccount account = new WeCarAccount();
            account.setWeCarId(wecarId);
            account.setSessionKey(oldAccountSp.getString("session_key", ""));
            account.setChannel(oldAccountSp.getString("channel", ""));
            // if bind, parse and set txAccount
            if (!TextUtils.isEmpty(wechatUserId)) {
                try {
                    TxAccount txAccount = new TxAccount();
                    txAccount.setId(wechatId);
                    txAccount.setUserId(wechatUserId);
                    txAccount.setNickName(oldAccountSp.getString("wechat_name", ""));
                    txAccount.setAvatarUrl(oldAccountSp.getString("wechat_url", ""));
                    txAccount.setisTokenExpired(oldAccountSp.getInt("wechat_expired", 0));
                    txAccount.setLoginType(2);
                    txAccount.setPhone(oldAccountSp.getString("wechat_phone", ""));
                    account.setWxAccount(txAccount);
                } catch (Exception e) {
                    AccountLog.errorWithThrowable("AccountCacheMgrImpl", "readWeCarAccountFromOldSp", e);
                }
            }
            AccountLog.error("AccountCacheMgrImpl",
                    "readWeCarAccountFromOldSp account=" + account);
            return account;
        }
        AccountLog.error("AccountCacheMgrImpl", "readWeCarAccountFromOldSp "
                + " not contains");
        return null;
    }

    /**
     * Always returns true.
     */
    public final boolean clearOldAccountSp() {
        oldAccountSp.clear();
        return true;
    }

    @Override
    public synchronized String getSessionKey() {
        return accountSp.getString("session_key_new", "");
    }

    /**
     * Sources in order: this ID's flag, then the legacy "init_account_info_new" flag, else true. A
     * stored true means the ID is known, so no forced logout.
     */
    @Override
    public synchronized boolean shouldForceLogout(String wecarId) {
        boolean shouldForceLogout = true;
        if (accountSp.contains(knownWecarIdKey(wecarId))) {
            shouldForceLogout = !accountSp.getBoolean(knownWecarIdKey(wecarId), false);
            AccountLog.error("AccountCacheMgrImpl", "shouldForceLogout wecarId="
                    + wecarId + " from new return " + shouldForceLogout);
            return shouldForceLogout;
        }
        // 如果存在旧的数据，取反得到是否需要强制登出，并存一份
        boolean initAcountInfo = false;
        if (accountSp.contains("init_account_info_new")) {
            initAcountInfo = accountSp.getBoolean("init_account_info_new", false);
            // 删除老数据
            accountSp.remove("init_account_info_new");
            shouldForceLogout = !initAcountInfo;
            AccountLog.error("AccountCacheMgrImpl", "shouldForceLogout wecarId="
                    + wecarId + " from old return " + shouldForceLogout);
            // The legacy flag is removed and copied to this ID's key, so later calls for the same
            // ID take the first branch while other IDs now get the default true.
            saveForceLogoutFlag(wecarId, initAcountInfo);
            return shouldForceLogout;
        }
        AccountLog.error("AccountCacheMgrImpl", "shouldForceLogout wecarId="
                + wecarId + " default return " + shouldForceLogout);
        return shouldForceLogout;
    }


    @Override
    public synchronized void updateWecarAccount(WeCarAccount weCarAccount) {
        AccountLog.debug("AccountCacheMgrImpl", "updateWecarAccount account=" + weCarAccount);

        if (weCarAccount != null) {
            String account = GsonUtils.toJson(weCarAccount);
            // 保存到新的sp文件
            saveValue(accountSp, "wecar_account_new", account);
            // 清除老的sp值
            clearOldAccountSp();
        } else {
            // Null clears both the current and the legacy account data.
            clearWecarAccount();
        }
    }

    @Override
    public void updateLoginUser(LoginUser loginUser) {
        String loginUserOrQrcode = GsonUtils.toJson(loginUser);
        saveValue(accountSp, "init_account_login_user_or_qrcode", loginUserOrQrcode);
    }

    @Override
    public synchronized WeCarContract getWecarContract(int serviceType) {
        // 从新的缓存读取，
        String cachedJson = contractSp.getString("wecar_contract_new", "");
        AccountLog.debug("AccountCacheMgrImpl", "getWecarContract json=" + cachedJson + ", serviceType=" + serviceType);
        WeCarContract weCarContract = null;
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                // Gson reads the JSON object's keys back as Integer so map.get(serviceType) can
                // match; a service type absent from the map gives null, and the legacy store is
                // used only when the whole value is empty.
                Map<Integer, WeCarContract> map = GsonUtils.fromJson(cachedJson,
                        new TypeToken<Map<Integer, WeCarContract>>() {
                        }.getType());
                if (map != null) {
                    weCarContract = map.get(serviceType);
                }
                AccountLog.debug("AccountCacheMgrImpl", "getWecarContract weCarContract=" + weCarContract);
            } catch (Exception e) {
                AccountLog.errorWithThrowable("AccountCacheMgrImpl",
                        "getWecarContract parse json error. json=" + cachedJson, e);
            }
        } else {
            // 新的缓存读取不到，从老的缓存读取，兼容老的逻辑
            weCarContract = readContractFromOldSp(serviceType);
            AccountLog.debug("AccountCacheMgrImpl", "getWecarContract readContractFromOldSP weCarContract="
                    + weCarContract);
        }
        return weCarContract;
    }

    /**
     * Legacy JSON is a CheckResponse.Contract turned into a WeCarContract; any exception, such as
     * one from a null parse result, is logged and gives null.
     */
    public final WeCarContract parseContract(int serviceType, String json) {
        WeCarContract weCarContract = null;
        try {
            CheckResponse.Contract contract = GsonUtils.fromJson(json, CheckResponse.Contract.class);
            weCarContract = contract.toWeCarContract();
        } catch (Exception e) {
            AccountLog.errorWithThrowable("AccountCacheMgrImpl", "toWeCarContract parse json failed: " + json, e);
        }
        return weCarContract;
    }

    @Override
    public synchronized void updateWecarContracts(Map<Integer, WeCarContract> contractMap) {
        String json = GsonUtils.toJson(contractMap);
        AccountLog.debug("AccountCacheMgrImpl", "updateWecarContract contractMap=" + contractMap);
        AccountLog.debug("AccountCacheMgrImpl", "updateWecarContract json=" + json);
        saveValue(contractSp, "wecar_contract_new", json);
        // 清除老的sp，更新之后应该不会再从老的sp读了
        clearContracts();
    }

    @Override
    public synchronized void updateSessionKey(String sessionKey) {
        saveValue(accountSp, "session_key_new", sessionKey);
        WeCarAccount account = getWecarAccount();
        if (account != null) {
            account.setSessionKey(sessionKey);
            updateWecarAccount(account);
        }
    }

    @Override
    public synchronized void updateNonce(long nonce) {
        currentNonce = nonce + 1;
        saveValue(accountSp, "nonce_new", currentNonce);
        nonceLimit = currentNonce;
    }

    @Override
    public synchronized void saveForceLogoutFlag(String wecarId, boolean flag) {
        saveValue(accountSp, knownWecarIdKey(wecarId), Boolean.valueOf(flag));
    }



}
