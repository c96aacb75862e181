/*
 * Contract for registering and removing modules by name and RPCInterface objects by their
 * interface class.
 */
package com.lanvenex.component.ipc;

public interface IPCRegistry {

  public void registerModule(IPCModule module);

  public <T extends RPCInterface> void registerObject(Class<T> anInterface, T obj);

  public void unregisterModule(String moduleName);

  public <T extends RPCInterface> void unregisterObject(Class<T> anInterface);

}
