package com.lanvenex.component.ipc;

/**
 * 定向访问的接口，可以是客户端的接口，也可以是服务端接口。
 * 如果是定向访问本地模块，所有接口类必须实现该接口，否则会出编译时期错误
 */
public interface RPCInterface {

}
