package com.lanvenex.component.ipc;

/**
 * Router service that also serves its own process: modules registered through
 * {@link #getIPCRegistry()} go straight into this service's server.
 */
public class IPCBaseService extends IPCRouterService {

    private IPCCompanionClient mIPCCompanionClient;

    @Override
    public void onCreate() {
        super.onCreate();
        mIPCCompanionClient = new IPCCompanionClient(this, mIPCServer);
        mIPCCompanionClient.connect(null, null);
    }

    @Override
    public void onDestroy() {
        mIPCCompanionClient.destroy();
        super.onDestroy();
    }

    public IIPCClient getIPCCompanionClient() {
        return mIPCCompanionClient;
    }

    public IPCRegistry getIPCRegistry() {
        return mIPCCompanionClient;
    }
}
