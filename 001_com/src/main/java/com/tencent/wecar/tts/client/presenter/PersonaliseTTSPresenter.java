/*
 * Drives the personalised voice package screen. It shows either a login prompt or the package list
 * depending on login state, loads the user's local packages first and then merges in the server
 * list, and for recording fetches a QR code URL and then its image. Network and login callbacks
 * post their view changes to the UI thread. Both server requests share mNetCallBack, which tells
 * them apart by URL, and mIsCurrentRequestPicture keeps a failing list request from overwriting
 * the QR screen. Pair init with onDestroy.
 */
package com.tencent.wecar.tts.client.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.tencent.wecar.tts.client.TtsManagerInner;
import com.tencent.wecar.tts.client.login.ILoginStateListener;
import com.tencent.wecar.tts.client.login.TtsLogin;
import com.tencent.wecar.tts.client.net.INetWorkCallBack;
import com.tencent.wecar.tts.client.net.INetWorkPicCallBack;
import com.tencent.wecar.tts.client.net.TtsNetWork;
import com.tencent.wecar.tts.client.ttslist.beans.TtsData;
import com.tencent.wecar.tts.client.ttslist.dao.TtsRecordDao;
import com.tencent.wecar.tts.client.view.IPersonaliseView;
import com.tencent.tai.pal.util.ThreadUtils;
import com.tencent.wecar.tts.log.TtsLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonaliseTTSPresenter {

    public static final String TAG = "PersonaliseTTSPresenter";

    /**
     * Request URLs are this base plus QRCODE_URL or LIST_DATA_URL; the callback tells responses
     * apart by the LIST_DATA_URL suffix.
     */
    public static final String BASIC_URL = "https://gateway.example/personaltts";

    public static final String QRCODE_URL = "/qrcode";

    public static final String LIST_DATA_URL = "/getCarTTSList";

    /**
     * Initial capacity of the map built after the QR code is shown.
     */
    public static final int ACTION_DATA_SIZE = 48;

    public IPersonaliseView mView;

    // 标识当前是否是发出的获取小程序二维码请求
    public boolean mIsCurrentRequestPicture = false;

    /**
     * Login events reshape the view. Success switches to the logged-in layout and loads the list,
     * failure is only logged, and logout restores the not-logged-in layout.
     */
    public ILoginStateListener mLoginStateListener = new ILoginStateListener() {

        @Override
        public void onLoginSuccess() {
            // 已登录，可以进行自制语音包
            TtsLog.d(TAG, "onLoginSuccess");

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.showLoginButton(false);
                    mView.showAttentionPicture(false);
                    mView.setInfo("正在加载");
                    mView.showRecordButton(true);

                    // 本地数据库中已选中的语音包，重新设置为当前选中
                    TtsData data = new TtsRecordDao()
                            .queryByInChose(true, TtsLogin.getUserId());
                    // Only a record with a non-empty model name and nickname is passed to
                    // setChooseTts.
                    if (data != null
                            && !data.getModelname().isEmpty()
                            && !data.getNickname().isEmpty()) {
                        TtsManagerInner.getInstance()
                                .getITtsApi()
                                .setChooseTts(data.getModelname(), data.getNickname());
                    }

                    // This runs on the UI thread here because listDataRequest updates the view
                    // directly.
                    listDataRequest();
                }
            });
        }

        @Override
        public void onLoginFail(int errCode, String msg) {
            TtsLog.d(TAG, "onLoginFail errorCode=" + errCode + ",msg=" + msg);
        }

        @Override
        public void onLogout() {
            // 退出登录后恢复未登录界面
            TtsLog.d(TAG, "onLogout");

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides everything from the logged-in flow, including any QR code and list
                    // that are shown.
                    mView.showAppletQRCode(false);
                    mView.showRecordButton(false);
                    // 显示未登录的状态
                    mView.showLoginButton(true);
                    mView.showAttentionPicture(true);
                    mView.setInfo("无自制语音包，录制语音包需先登录");
                    mView.showTtsList(false);
                }
            });
        }
    };

    /**
     * Handles both the list and the QR requests. A result of -1, or a non-zero errcode in the
     * "data" object, means failure; a missing errcode counts as 0, i.e. success. A response
     * without a "data" object throws JSONException and takes the same failure path.
     */
    public INetWorkCallBack mNetCallBack = new INetWorkCallBack() {
        @Override
        public void onResult(int result, String response, String url) {
            TtsLog.d(TAG, "INetWorkCallBack onResult ret=" + result
                    + "，url=" + url + "response =" + response);

            if(result == -1) {
                showErrorMsgByUrl(url);
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(response).getJSONObject("data");

                int errcode = jsonObject.optInt("errcode", 0);
                String errmsg = jsonObject.optString("errmsg", "成功");

                if(errcode != 0) {

                    showErrorMsgByUrl(url);
                    return;
                }

                //解析数据
                if(url.contains(LIST_DATA_URL)) {
                    TtsLog.d(TAG, jsonObject.toString());
                    // makeList returns only server items not already stored locally, so local rows
                    // stay first and new ones are appended after them. It also renames matching
                    // local rows as a side effect.
                    mTtsDataList.addAll(makeList(jsonObject.getJSONArray("ttsDataList")));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showLoadLinearLayout(false);
                            mView.showInfoView(mTtsDataList);
                        }
                    });
                } else {
                    // For the QR response, the returned URL is fetched as an image through
                    // mNetPicCallBack. A missing field gives an empty string, which is still
                    // passed to requestPicture.
                    String wechatAppQrcodeTicket = jsonObject.optString("qrcodeUrl");

                    TtsNetWork.requestPicture(wechatAppQrcodeTicket, mNetPicCallBack);
                }

            } catch (JSONException e) {
                e.printStackTrace();

                showErrorMsgByUrl(url);
            }

        }
    };

    /**
     * A list failure gets a retry button unless a QR request has started since then, so a late
     * list error does not replace the QR screen. For example, tapping record while the list loads
     * sets the flag, and the later list failure is dropped. Any other URL is treated as a QR
     * failure.
     */
    public void showErrorMsgByUrl(String url) {
        if(url.contains(LIST_DATA_URL)) {
            // 请求自制语音列表失败
            if(!mIsCurrentRequestPicture) {
                showErrMsg("加载失败", true);
            }
        } else {
            // 请求小程序二维码图片失败
            showErrMsg("加载失败", false);
        }
    }

    /**
     * Treats -1, null or empty bytes, and bytes BitmapFactory cannot decode all as QR failures.
     * Decoding runs on the callback's thread, and only the view work is posted.
     */
    public INetWorkPicCallBack mNetPicCallBack = new INetWorkPicCallBack() {
        @Override
        public void onResult(int result, byte[] picture) {
            TtsLog.d(TAG, "INetWorkPicCallBack onResult ret=" + result);

            if(result == -1
                    || picture == null
                    || picture.length < 1) {
                showErrMsg("加载失败", false);
                return;
            }

            Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            if(bitmap == null) {

                showErrMsg("加载失败", false);

                return;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.showLoadingView(false);
                    mView.setAppletQRCode(bitmap);
                    mView.showInfoView(null);
                    mView.setInfo("微信扫码，手机录制语音包");
                    mView.showAttentionPicture(false);

                    ArrayMap<String, String> actionData = new ArrayMap<>(ACTION_DATA_SIZE);
                    actionData.put("userid", TtsLogin.getUserId());
                }
            });

        }
    };

    // 本地已加载数据的任务id列表
    public ArrayList<String> mLocalDbData = new ArrayList<>();

    /**
     * Holds the packages shown in the list: local records first, then server items appended by
     * mNetCallBack. listDataRequest clears and reloads it.
     */
    public ArrayList<TtsData> mTtsDataList = new ArrayList<>();

    public PersonaliseTTSPresenter(IPersonaliseView view) {
        mView = view;
    }

    /**
     * Resets the QR flag, registers the login listener and lays out the view for the current login
     * state. Call it from the UI thread, since it touches the view directly.
     */
    public void init() {
        TtsLog.d(TAG, "init");
        mIsCurrentRequestPicture = false;
        // 注册登录状态监听器
        TtsLogin.registerLoginStateListener(mLoginStateListener);
        // 设置显示UI
        showUI();
    }

    /**
     * Counterpart of init: removes the listener that init registered.
     */
    public void onDestroy() {
        TtsLog.d(TAG, "onDestroy");
        TtsLogin.unregisterLoginStateListener(mLoginStateListener);
    }

    public void login() {
        TtsLog.d(TAG, "Login");
        TtsLogin.login();
    }

    /**
     * Clears the QR flag, so a new failure shows the retry button again, then re-sends the list
     * request without reloading local records or clearing mTtsDataList. With local records the
     * small load bar is shown; otherwise the full loading view is shown.
     */
    public void retry() {
        mIsCurrentRequestPicture = false;
        mView.showRetryButton(false);
        if(mLocalDbData.size() > 0) {
            mView.showLoadLinearLayout(true);
        } else {
            mView.setInfo("正在加载");
            mView.showLoadingView(true);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("seqId", "listData");
        params.put("ver", "0");
        params.put("userid", TtsLogin.getUserId());
        params.put("wecarid", TtsLogin.getWeCarId());
        TtsNetWork.request(BASIC_URL + LIST_DATA_URL, params, mNetCallBack);
    }

    public void recordVoice() {
        // The flag is set before the request, so any list failure that arrives meanwhile is
        // suppressed by showErrorMsgByUrl.
        mIsCurrentRequestPicture = true;
        mView.showRecordButton(false);
        mView.showLoadLinearLayout(false);
        mView.showRetryButton(false);
        mView.showAppletQRCode(false);
        mView.showTtsList(false);
        mView.showLoadingView(true);
        mView.setInfo("正在加载二维码");
        mView.showLoginButton(false);
        mView.showAttentionPicture(false);

        // 录制语音请求小程序二维码
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("seqId", "QRCode");
        params.put("ver", "0");
        params.put("userid", TtsLogin.getUserId());
        params.put("wecarid", TtsLogin.getWeCarId());
        TtsNetWork.request(BASIC_URL + QRCODE_URL, params, mNetCallBack);

    }

    /**
     * Shared failure display, posted to the UI thread: it clears the loading state and shows a
     * toast. A list failure offers retry and, when there are no local records, an offline message;
     * a QR failure shows the refresh view instead.
     */
    private void showErrMsg(String errMsg, boolean isListRequest) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.showLoadingView(false);
                mView.showLoadLinearLayout(false);
                mView.setInfo("");
                mView.showToast(errMsg);

                if(isListRequest){
                    mView.showRetryButton(true);
                    if(mLocalDbData.size() < 1) {
                        mView.setInfo("网络不佳，未能同步录音");
                    }
                } else {
                    mView.showRetryButton(false);
                    mView.showQRCodeRefreshView();
                    mView.setInfo("二维码加载失败");

                }
            }

        });

    }

    /**
     * Reloads the user's stored packages and records their task ids, then asks the server for the
     * full list; the view calls assume the UI thread.
     */
    private void listDataRequest() {
        TtsRecordDao ttsRecordDao = new TtsRecordDao();

        // Both lists are rebuilt from the database so task ids from a previous user or load do not
        // linger. mLocalDbData later filters server items in makeList.
        mTtsDataList.clear();
        mLocalDbData.clear();
        mTtsDataList.addAll(ttsRecordDao.queryByUserId(TtsLogin.getUserId()));

        if(mTtsDataList != null && mTtsDataList.size() > 0) {
            for(TtsData item : mTtsDataList){
                mLocalDbData.add(item.getTaskid());
            }

            // With local records the list appears at once and only the small load bar signals the
            // server request. With none, the full loading view is shown.
            mView.showInfoView(mTtsDataList);
            mView.showLoadLinearLayout(true);

        } else {
            mView.showLoadingView(true);
        }

        // Uses the same parameters as retry, so both refresh the same server list.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("seqId", "listData");
        params.put("ver", "0");
        params.put("userid", TtsLogin.getUserId());
        params.put("wecarid", TtsLogin.getWeCarId());
        TtsNetWork.request(BASIC_URL + LIST_DATA_URL, params, mNetCallBack);

    }

    /**
     * For each server item, renames matching local records whose nickname changed, and returns the
     * items whose taskid is not local and whose nickname is non-empty. Example: local t1 'A',
     * server t1 'B' and t2 'C': t1 is renamed to B in memory and in the database and is not
     * returned, while t2 is returned.
     */
    private ArrayList<TtsData> makeList(JSONArray ttsDataArray) {
        ArrayList<TtsData> ttsDataArrayList = new ArrayList<>();
        try {
            for(int index = 0; index < ttsDataArray.length(); ++index){
                JSONObject item = ttsDataArray.getJSONObject(index);

                // 如果线上更改了昵称，则需要更新本地数据
                for(TtsData data : mTtsDataList){
                    if(data.getTaskid().equals(item.optString("taskid"))) {
                        // Local records with an empty nickname are never renamed here.
                        if(!TextUtils.isEmpty(data.getNickname())
                                && !data.getNickname().equals(item.optString("nickname"))) {
                            data.setNickname(item.optString("nickname"));
                            TtsRecordDao dao = new TtsRecordDao();
                            dao.update(data);

                            // Re-chooses the updated package with its new nickname, only when
                            // it is the chosen one.
                            TtsData chosen = dao.queryByInChose(true, TtsLogin.getUserId());
                            if (chosen != null && data.getTaskid().equals(chosen.getTaskid())) {
                                TtsManagerInner.getInstance()
                                        .getITtsApi()
                                        .setChooseTts(data.getModelname(), data.getNickname());
                            }
                        }
                    }
                }

                // 线上数据在本地不存在，且已有昵称展示，才加入展示列表
                if(!mLocalDbData.contains(item.optString("taskid"))
                        && !TextUtils.isEmpty(item.optString("nickname"))) {
                    ttsDataArrayList.add(new TtsData(item.optString("demoWavPath"),
                            item.optString("modelPath"),
                            item.getInt("modelSize"),
                            item.optString("modelname"),
                            item.optString("nickname"),
                            item.optString("status"),
                            item.optString("taskid"),
                            item.getInt("trainProgress"),
                            item.getInt("voiceType"),
                            TtsLogin.getUserId()
                            ));

                }
            }

        } catch (Exception e) {
            TtsLog.d(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            return ttsDataArrayList;
        }
    }

    /**
     * When logged in, shows the record button and loads the list. Otherwise shows the login prompt
     * and makes no list request.
     */
    private void showUI() {
        // 根据登录状态显示界面
        if (TtsLogin.isLogged()) {
            mView.showLoginButton(false);
            mView.setInfo("正在加载");
            mView.showRecordButton(true);
            listDataRequest();
        } else {
            mView.showAttentionPicture(true);
            mView.setInfo("无自制语音包，录制语音包需先登录");
            mView.showLoginButton(true);
            mView.showRecordButton(false);
        }
    }
}
