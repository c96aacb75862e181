/*
 * Keeps one process-wide Binder connection to AccountService, used through the CloudService
 * interface, and runs account operations on a private background thread that waits for that
 * connection. init stores the application context and binds. Each account method goes through
 * excute, which rebinds when disconnected and posts a Task to the BgHandler, so tasks run one at a
 * time in posting order. The class also builds request signatures and encrypted payloads by
 * turning JSON into a sorted canonical string and passing it to the native JNIEncryptIF routines.
 * mCloudService is written by the connection callbacks and read by the background tasks.
 */
package com.tencent.wecarcommon.cloud;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.wecaraccount.AccountService;
import com.tencent.wecarcloud.AccountListener;
import com.tencent.wecarcloud.CloudService;
import com.tencent.wecarcommon.account.TxAccount;
import com.tencent.wecarcommon.account.WeCarAccount;
import com.tencent.wecarcommon.tools.network.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户信息同步管理类
 */
public class CloudManager {
    public static final String NONCE = "_nonce";

    private static final String TAG = CloudManager.class.getSimpleName();

    public static final String AUTHORITY = "com.tencent.wecarcloud.account.AccountProvider";

    public static final String TABLE_NAME = "WeCarAccount";

    public static final Uri WECAR_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    //绑定的云端账号服务
    private CloudService mCloudService;
    private Handler mHandler;
    private Handler mUIHandler;
    private Context mContext;
    private boolean isDestroy = false;//释放资源对象
    private boolean isBinding = false;
    private String mAppChannel = "";
    private String mAppName = "";
    private int mInitCount = 0;
    /**
     * Monitor shared by the connection callbacks and the runnable posted in bindService; notify on
     * it releases the background thread once a connection is made or lost.
     */
    private Object mObj = new Object();
    private ServiceConnection mSc = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            mCloudService = CloudService.Stub.asInterface(service);
            Log.d(TAG,"before synchronized");
            synchronized (mObj)
            {
                Log.d(TAG,"before notify");
                mObj.notify();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected");
            mCloudService=null;
            synchronized (mObj)
            {
                mObj.notify();
            }
            // After a disconnect the service is bound again unless isDestroy is set, reusing the
            // stored application context.
            if(!isDestroy&&mContext!=null)
            {
                Intent intent = new Intent(mContext,AccountService.class);
                mContext.bindService(intent, mSc, Context.BIND_AUTO_CREATE);
            }
        }
    };

    private AccountListener mWeCarAccountListener = null;

    /**
     * Created when the class loads, which also starts the cloudmanager background thread through
     * the constructor.
     */
    private static CloudManager mInstance = new CloudManager();

    public static CloudManager getInstance()
    {
        return mInstance;
    }

    public CloudManager() {
        mHandler = new BgHandler("cloudmanager");
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化数据，启动Service以及绑定
     */
    public synchronized void init(Context context) {
        // A null context throws before any state changes. Binding happens only while no service is
        // connected, so calls made after connection keep the first context and do nothing.
        if(context == null)
        {
            throw new RuntimeException("context is null");
        }
        if (mCloudService == null)
        {
            mContext = context.getApplicationContext();
            Log.d("CloudManager", "mContext = " + mContext);
            bindService();
        }
    }

    public Context getContext()
    {
        return mContext;
    }

    /**
     * The service is started before binding, and a started service stays alive after unbinding.
     * The waiting runnable is posted before bindService, so the background thread is already
     * queued to block, and any task posted afterwards runs only once a connection callback calls
     * notify.
     */
    private void bindService() {
        Intent intent = new Intent(mContext, AccountService.class);
        mContext.startService(intent);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mObj)
                {
                    // If the connection arrived before this runnable runs, waiting is skipped,
                    // because that notify has already happened and would not come again.
                    if(mCloudService == null)
                    {
                        try {
                            Log.d(TAG, "wait connect");
                            mObj.wait();
                            Log.d(TAG, "connected");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        mContext.bindService(intent, mSc, Context.BIND_AUTO_CREATE);
    }


    /**
     * 获取车机帐号
     *
     * @param listener 用于接收云端服务发回的帐号信息
     */
    public void getWeCarAccount(final AccountListener listener)
    {
        excute(new Task()
        {
            public void run() throws RemoteException
            {
                // With no connection at run time the listener gets onError(0); with a null
                // listener nothing happens.
                if(mCloudService==null && listener!=null)
                {
                    try {
                        listener.onError(0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                else if(mCloudService!=null)
                {
                    try
                    {
                        Log.d(TAG,"begin getwecarAccount from cloudservice");
                        mCloudService.queryWeCarAccount(listener);
                    }
                    catch(RemoteException e)
                    {
                        e.printStackTrace();
                        // A RemoteException thrown by onError inside this catch leaves run and is
                        // logged by MyRunnable.
                        if(listener!=null)
                        {
                            listener.onError(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新车机帐号信息，将新的帐号信息交给云端服务保存
     *
     * @param weCarAccount
     */
    public void updateWeCarAccount(final WeCarAccount weCarAccount)
    {
        excute(new Task()
        {
            public void run() throws RemoteException
            {
                if (mCloudService != null) {
                    mCloudService.updateWeCarAccount(weCarAccount);
                }
            }
        });
    }

    /**
     * 添加一个已绑定的第三方帐号
     * @param account 一个已绑定的第三方帐号
     */
    public void addBindAccount(final TxAccount account)
    {
        excute(new Task()
        {
            public void run() throws RemoteException
            {
                if (mCloudService != null) {
                    mCloudService.addBindAccount(account);
                }
            }
        });
    }

    /**
     * 删除已绑定的第三方帐号
     * @param account 一个第三方账号
     */
    public void removeBindAccount(Context cxt, final TxAccount account)
    {
        excute(new Task()
        {
            public void run() throws RemoteException
            {
                // Returns without doing anything when init never stored a context or the account
                // is null or has an empty id; the cxt argument is not read.
                if (mContext == null || account == null || TextUtils.isEmpty(account.getId())) {
                    return;
                }
                if (mCloudService != null) {
                    try {
                        mCloudService.removeBindAccount(account);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "删除绑定账号失败, 未绑定cloudService");
                }
            }
        });
    }

    public void removeQQAccount()
    {
        excute(new Task()
        {
            public void run() throws RemoteException
            {
                if (mCloudService != null) {
                    mCloudService.removeQqAccount();
                }
            }
        });
    }
    public void removeWXAccount()
    {
        excute(new Task()
        {
            public void run() throws RemoteException
            {
                if (mCloudService != null) {
                    mCloudService.removeWxAccount();
                }
            }
        });
    }
    public void removeWeCarAccount()
    {
        excute(new Task()
        {
            public void run() throws RemoteException
            {
                if (mCloudService != null) {
                    mCloudService.removeWeCarAccount();
                }
            }
        });
    }

    /**
     * 生成HTTP GET请求的签名
     * @param url 请求地址
     * @param requestParams 请求参数
     * @return 签名
     */
    public String generateSigForHttpGet(String url, String requestParams) {
        // Returns an empty string instead of a signature when either input is empty.
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(requestParams)) {
            return "";
        }
        if (requestParams.startsWith("?")) {
            requestParams = requestParams.substring(1);
        }
        // Each key=value pair becomes a string entry. Split with limit 2 keeps any later '=' in
        // the value, a pair without '=' maps to an empty string, and a repeated key keeps its last
        // value. For "?b=2&a=1" json2str later orders the entries as {"a":"1","b":"2"} before
        // signing.
        String[] params = requestParams.split("&");
        JSONObject parameter = new JSONObject();
        try {
            for (int i = 0; i < params.length; i ++) {
                String[] item = params[i].split("=", 2);
                if (item.length > 0) {
                    parameter.put(item[0], item.length > 1 ? item[1] : "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.generateSigCore("GET", url, parameter);
    }

    public void setAppName(String appName)
    {
        mAppName = appName;
    }

    public String getAppName()
    {
        return mAppName;
    }

    public void setAppChannel(String appChannel)
    {
        mAppChannel = appChannel;
    }

    public String getAppChannel()
    {
        return mAppChannel;
    }

    /**
     * 生成防重放请求参数
     * @return 防重放参数
     */
    public long getNonce() {
        // Milliseconds since boot; the value only grows while the device runs and starts again
        // from zero after a reboot.
        return SystemClock.elapsedRealtime();
    }

    /**
     * 生成HTTP POST请求的签名
     * @param url 请求地址
     * @param requestParams 请求参数
     * @return 签名
     */
    public String generateSigForHttpPost(String url, JSONObject requestParams) {
        return this.generateSigCore("POST", url, requestParams);
    }

    /**
     * 生成HTTP POST请求的签名
     * @param url 请求地址
     * @param requestParams 请求参数
     * @return 签名
     */
    public String generateSigForHttpPost(String url, String requestParams) {
        // Signs the string exactly as given, without the key sorting of the JSONObject overload,
        // so the caller's parameter order changes the signature.
        String keySig = "POST" + url + requestParams;
        String sig = JNIEncryptIF.sig(keySig);
        return sig;
    }

    /**
     * 生成签名
     * @param httpMethod http请求方法，可以是GET和POST
     * @param url 请求地址
     * @param requestParam 请求参数
     * @return 签名
     */
    public String generateSigCore(String httpMethod, String url, JSONObject requestParam) {
        // The signed text is the method, the URL and the canonical parameter string joined with no
        // separators, for example "POST" + url + {"a":1}.
        String keySig = httpMethod + url + json2str(requestParam);
        String sig = JNIEncryptIF.sig(keySig);
        return sig;
    }

    /**
     * 生成加密内容
     * @param content 原文
     * @return 加密后的文字
     */
    public String generateEncriptContent(JSONObject content) {
        return JNIEncryptIF.encpypt(json2str(content));
    }

    /**
     * 生成加密内容
     * @param content 原文
     * @return 加密后的文字
     */
    public String generateEncriptContent(String content) {
        return JNIEncryptIF.encpypt(content);
    }

    /**
     * JSON数据按键值排序后拼接成字符串
     * @param obj JSON数据
     * @return 拼接的字符串
     */
    public String json2str(Object obj) {
        // Null maps to an empty string, so a null parameter object signs as method plus URL only.
        if (obj == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String result = null;
        if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray)obj;
            try {
                for (int i = 0; i < array.length(); i ++) {
                    sb.append(json2str(array.get(i)));
                    if (i != array.length() - 1) {
                        sb.append(",");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = "[" + sb + "]";
        } else if (obj instanceof JSONObject) {
            JSONObject dict = (JSONObject)obj;
            Iterator<?> keyIterator = dict.keys();
            List<String> keyList = new ArrayList<String>();
            while(keyIterator.hasNext()) {
                keyList.add(keyIterator.next().toString());
            }
            // Sorting by String natural order makes the output independent of the JSONObject's key
            // order, and nested objects and arrays are handled by recursion. For
            // {"b":1,"a":["x",true]} the result is {"a":["x",true],"b":1}.
            Collections.sort(keyList);  //按字母升序排序

            for (int i = 0; i < keyList.size(); i ++) {
                String key = keyList.get(i);
                sb.append(json2str(key)).append(":");
                Object value = null;
                try {
                    value = dict.get(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sb.append(json2str(value));
                if (i != keyList.size() - 1) {
                    sb.append(",");
                }
            }
            result = "{" + sb + "}";
        } else if (obj instanceof String) {
            // Strings, keys included, are wrapped in double quotes with inner characters left as
            // they are; numbers, booleans and JSONObject.NULL go through String.valueOf.
            result = "\"" + obj + "\"";
        } else   {
            result = String.valueOf(obj);
        }
        return result;
    }
    private void excute(Task task)
    {
        // Throws until init has stored a context. A missing connection triggers a rebind whose
        // waiting runnable is queued ahead of this task.
        if(mContext==null)
        {
            throw new RuntimeException("context is null");
        }
        if(mCloudService == null)
        {
            bindService();
        }
        // The task reads mCloudService when it runs on the background thread, not when it is
        // posted.
        mHandler.post(new MyRunnable(task));
    }

    class MyRunnable implements Runnable {

        private Task task;

        MyRunnable(Task task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Only RemoteException is caught here; any other exception reaches
            // BgHandler.dispatchMessage, which prints it.
            try {
                task.run();
            } catch (RemoteException e) {
                Log.e(TAG, "cloud manager is not initialed.");
            }
        }
    }

    interface Task {
        void run() throws RemoteException;
    }
}
