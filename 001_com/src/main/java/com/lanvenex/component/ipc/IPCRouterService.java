/*
 * A bound Android service that hosts one IPCServer for its lifetime and hands each binding client
 * its own IPCServerInterfaceStub. Clients bind with an intent from makeConnectIntent, whose data
 * URI carries the action and client name. onBind and onUnbind parse that same URI to learn which
 * client is arriving or leaving. The server is created in onCreate, before any onBind, and cleared
 * in onDestroy.
 */
package com.lanvenex.component.ipc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import logging.Logger2;

/**
 * 里面有IPCServer，封装了IPCServer的具体实现和逻辑
 */
public class IPCRouterService extends Service {

  public static final String URI_SCHEME = "txaiagent";

  public static final String URI_AUTHORITY = "ktcp.ipc.server";

  public static final String KEY_ACTION = "action";

  public static final String ACTION_CONNECT_SERVER = "connectServer";

  public static final String KEY_CLIENT_NAME = "clientName";

  protected String mTag = "IPCServerService";

  /**
   * Created in onCreate and shared by every stub returned from onBind.
   */
  IPCServer mIPCServer;

  /**
   * Builds an explicit intent for this class in the caller's own package. Its data URI is what
   * onBind and onUnbind parse, so the client name travels only through it.
   */
  public static Intent makeConnectIntent(Context context, String clientName) {
    Intent intent = new Intent();
    intent.setClass(context, IPCRouterService.class);
    intent.setPackage(context.getPackageName());
    intent.setData(Uri.parse(getConnectServerUriString(clientName)));
    return intent;
  }

  public static String getConnectServerUriString(String clientName) {
    return URI_SCHEME + "://" + URI_AUTHORITY + "?" + KEY_ACTION + "=" + ACTION_CONNECT_SERVER +
        "&" + KEY_CLIENT_NAME + "=" + clientName;
  }

  /**
   * Returns null for a missing intent or URI, or for a wrong scheme, authority or action.
   * Otherwise it returns the clientName parameter, which is itself null when absent.
   */
  private String parseClientName(Intent intent) {
    if (intent == null || intent.getData() == null) {
      Logger2.warn(mTag, "intent is invalid: " + intent);
      return null;
    }
    Uri uri = intent.getData();
    if (!URI_SCHEME.equals(uri.getScheme())) {
      Logger2.warn(mTag, "scheme is invalid: " + uri.getScheme());
      return null;
    }
    if (!URI_AUTHORITY.equals(uri.getAuthority())) {
      Logger2.warn(mTag, "authority is invalid: " + uri.getAuthority());
      return null;
    }
    String action = uri.getQueryParameter(KEY_ACTION);
    if (!ACTION_CONNECT_SERVER.equals(action)) {
      Logger2.warn(mTag, "action is invalid: " + uri.getQueryParameter(KEY_ACTION));
      return null;
    }
    return uri.getQueryParameter(KEY_CLIENT_NAME);
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    Logger2.info(mTag, "onBind intent: " + intent);
    // The access filter runs first, and a refused intent gets a null binder.
    if (!ServiceAccessFilterHolder.getInstance().isLegalAccess(intent)) {
      Logger2.error(mTag, "onBind, illegal access.");
      return null;
    }

    if (intent == null) { return null; }
    String clientName = parseClientName(intent);
    if (TextUtils.isEmpty(clientName)) {
      Logger2.warn(mTag, "parseClientName error, return interface stub null");
      return null;
    }

    // The stub is tied to the parsed name and rejects attach or register calls that name any other
    // client.
    IBinder interfaceStub = new IPCServerInterfaceStub(mIPCServer, clientName);

    Logger2.info(mTag, "create interface stub for client: " + clientName);

    return interfaceStub;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Logger2.info(mTag, "onCreate");
    mIPCServer = new IPCServer();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger2.info(mTag, "onDestroy");
    mIPCServer.destroy();
  }

  /**
   * Each client name yields its own data URI, so the intent here identifies whose records to
   * release.
   */
  @Override
  public boolean onUnbind(Intent intent) {
    Logger2.info(mTag, "onUnbind intent: " + intent);
    String clientName = parseClientName(intent);
    if (TextUtils.isEmpty(clientName)) {
      Logger2.warn(mTag, "parseClientName error");
      return super.onUnbind(intent);
    }

    Logger2.info(mTag, "release client record for client: " + clientName);
    mIPCServer.releaseClientRecord(clientName);

    // Returns Service's default result.
    return super.onUnbind(intent);
  }

}
