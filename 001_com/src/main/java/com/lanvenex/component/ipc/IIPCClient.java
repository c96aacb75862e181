package com.lanvenex.component.ipc;

/**
 * A client of the IPC service: registers local modules and objects, looks up remote ones and
 * publishes or subscribes to events.
 */
public interface IIPCClient extends IPCConnection, IPCRegistry, IPCEventPublisher, IPCEventSubscriber {

    void destroy();

    IPCModule getLocalModule(String moduleName);

    <T extends RPCInterface> T getLocalObject(Class<T> interfaceClass);

    IPCResult<IPCModule> getRemoteModule(String moduleName);

    <T extends RPCInterface> IPCResult<T> getRemoteObject(String processName, Class<T> interfaceClass);

    <T extends RPCInterface> IPCResult<T> getRemoteObject(String processName, Class<T> interfaceClass,
            boolean isAsyncPolicy);

    String name();
}
