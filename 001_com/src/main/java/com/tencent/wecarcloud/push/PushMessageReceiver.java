/*
 * Listens for push broadcasts and acts on only one kind of message: a WeChat "unbind" event. When
 * that event's open_id matches the WeChat account in AccountStorage, the account is cleared and
 * saved, and an unbind broadcast goes out. Gson first reads only the type field. Only when that
 * field is "weixin" is the payload parsed a second time with JSONObject to get the event and the
 * open_id. The two static senders build the unbind and bound broadcasts from WeCarAccount's action
 * and extra names.
 */
package com.tencent.wecarcloud.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.tencent.wecaraccount.AccountStorage;
import com.tencent.wecarcommon.account.TxAccount;
import com.tencent.wecarcommon.account.WeCarAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理推送消息的广播接收器
 */
public class PushMessageReceiver extends BroadcastReceiver {

    private String tag = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is compared first, so a null action also just returns; any other action is
        // ignored.
        if (!"com.tencent.wecarnavi.wecarcloud.PUSH".equals(intent.getAction())) {
            return;
        }

        // Without the push_content extra, nothing happens.
        if (intent.hasExtra("push_content")) {
            String pushContent = intent.getStringExtra("push_content");

            try {
                // Gson maps only the type field. A null or empty payload yields null, and
                // malformed JSON throws JsonSyntaxException, which is caught below.
                PushMessage pushMessage = new Gson().fromJson(pushContent, PushMessage.class);
                if (pushMessage != null && pushMessage.type != null) {

                    if (pushMessage.type.equals("weixin")) {
                        try {
                            // getString throws JSONException when type, event or open_id is
                            // missing, so processing stops and storage is left unchanged.
                            JSONObject jsonObject = new JSONObject(pushContent);
                            String type = jsonObject.getString("type");
                            if (!TextUtils.isEmpty(type) && type.equals("weixin")) {
                                String event = jsonObject.getString("event");
                                if (!TextUtils.isEmpty(event) && event.equals("unbind")) {
                                    String openId = jsonObject.getString("open_id");
                                    if (!TextUtils.isEmpty(openId)) {
                                        WeCarAccount accountInfo = AccountStorage.getAccount();
                                        TxAccount txAccount = accountInfo.getWxAccount();
                                        new StringBuilder("wxAccount = ").append(txAccount);
                                        // Example: for payload
                                        // {"type":"weixin","event":"unbind","open_id":"abc"} and a
                                        // stored WeChat account with id "abc", the account is
                                        // cleared, saved and broadcast. Any other id, or no stored
                                        // WeChat account, leaves storage untouched.
                                        if (txAccount != null && !TextUtils.isEmpty(txAccount.getId()) && openId.equals(txAccount.getId())) {
                                            //解绑
                                            accountInfo.setWxAccount(null);

                                            // The save comes before the broadcast, so storage is
                                            // already updated when the unbind broadcast is sent.
                                            AccountStorage.saveAccount(accountInfo);
                                            sendUnbindBroadcast(context, openId);
                                        }
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The Gson target holds only the type field, so this mapping ignores every other JSON key.
     */
    private static class PushMessage {

        @SerializedName("type")
        public String type;

        @Override
        public String toString() {
            return "PushMessage, type = " + type;
        }
    }

    /**
     * Sends an unbind broadcast under WeCarAccount's extra names, with the account type fixed to
     * weixin and the given open id.
     */
    public static void sendUnbindBroadcast(Context context, String openId) {
        Intent intent = new Intent();
        intent.setAction(WeCarAccount.ACTION_TXACCOUNT_UNBIND);
        intent.putExtra(WeCarAccount.EXTRAL_TXACCOUNT_TYPE, "weixin");
        intent.putExtra(WeCarAccount.EXTRAL_TXACCOUNT_OPEN_ID, openId);

        new StringBuilder("send broadcast, intent = ").append(intent);
        context.sendBroadcast(intent);
    }

    /**
     * Sends the whole TxAccount as a Parcelable extra, so receivers get the type, id, nick name
     * and avatar URL that TxAccount.writeToParcel writes.
     */
    public static void sendBoundBroadcast(Context context, TxAccount txAccount) {
        Intent intent = new Intent();
        intent.setAction(WeCarAccount.ACTION_TXACCOUNT_BOUND);
        intent.putExtra(WeCarAccount.EXTRAL_TXACCOUNT, txAccount);

        new StringBuilder("send broadcast, intent = ").append(intent);
        context.sendBroadcast(intent);
    }
}
