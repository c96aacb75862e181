/*
 * Wraps the WeChatMgr singleton: init11 initializes it with the application and app id and
 * registers a listener that sets connected on connect and clears it on failure or disconnect.
 * shareMiniProgram checks that flag and does nothing until a connection is reported, so init11
 * must run first; the login and availability checks query WeChatMgr directly.
 */
package wechat;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.car.export.wxshare.WXMiniProgrammDesc;
import com.tencent.car.wechatsdk.impl.WeChatMgr;
import com.tencent.car.wechatsdk.interfaces.IServerConnectListener;
import com.tencent.car.wechatsdk.utils.AppUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.navipartner.R;

/**
 * 微信SDK管理类
 */
public class WeChatSDKManager {

    public static WeChatSDKManager getInstance() {
        return instance;
    }

    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static final WeChatSDKManager instance = new WeChatSDKManager();

    public boolean connected;

    public void init11(Application application, String appId) {
        WeChatMgr.getInstance().init(application, appId);
        WeChatMgr.getInstance().registerServerConnectListener(new IServerConnectListener() {
            @Override
            public void onConnectFailed(int errorCode, String errorMsg) {
                connected = false;
                // 连接失败
            }

            @Override
            public void onConnected() {
                connected = true;
                // 连接成功
            }

            @Override
            public void onDisconnected() {
                connected = false;
                // 与微信断开连接
            }
        });
    }

    public boolean openWeChatIfNotLoggedIn(Context context) {
        boolean loginState = WeChatMgr.getInstance().getWeChatLoginState();
        TLog.d("WeChatSDKManager", "isOpenWechatIfNoLogin loginState=" + loginState);
        TLog.d("WeChatSDKManager", "isWeChatServiceAvailable isWeChatSDKConnect=" + connected);
        // Returns true only when WeChat was opened because the user is not logged in; false means
        // already logged in and nothing was launched.
        if (!loginState) {
            WeChatMgr.getInstance().openWeChat(context);
            return true;
        }
        return false;
    }

    public boolean isWeChatAvailable() {
        return WeChatMgr.getInstance().isWeChatServiceAvailable();
    }

    public boolean shareMiniProgram(Context context, String userName, String path, String endName, String estimatedTime) {
        if (!connected) {
            TLog.d("WeChatSDKManager", "launchWeChatShareMiniProgram isWeChatSDKConnect is false.");
            return false;
        }
        WXMiniProgrammDesc desc = new WXMiniProgrammDesc();
        // Title and description share one text, filled with the destination name and then the
        // estimated time.
        desc.description = String.format("我正开往%s，预计%s", endName, estimatedTime);
        desc.path = path;
        desc.extraInfoJson = "";
        desc.title = String.format("我正开往%s，预计%s", endName, estimatedTime);
        desc.username = userName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled false, the drawable resource is decoded at its stored pixel size, skipping
        // density scaling.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.partner_bg_wx_route_share, options);
        desc.thumbIcon = AppUtils.bitmapToString(bitmap);
        WeChatMgr.getInstance().launchWXShare(desc);
        // True means the share was handed to WeChatMgr, not that it completed.
        return true;
    }
}
