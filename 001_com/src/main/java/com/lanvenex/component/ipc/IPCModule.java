/*
 * Contract for an object that other processes can call. It reports its name, its process, its
 * registering client and its methods, and receives the calling client through attachClient.
 * ModuleInfo snapshots those values and carries them across processes as a Bundle.
 */
package com.lanvenex.component.ipc;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * 代表一个对象可以被远程调用，运行者必须实现{@link IPCCall#call}方法
 */
public interface IPCModule extends IPCCall, IPCValue {
    /**
     * 这个方法是在跨进程调用本模块的时候设置的，并不是在本模块注册的时候调用的，
     * 本模块接口的实现者需要保留该Client对象的引用，这样的话本模块才能获取对方进
     * 程的一些信息，例如Client的进程名等
     *
     * @param client 本模块的调用者
     */
    void attachClient(@NonNull IIPCClient client);

    /**
     * 获取方法列表
     *
     * @return 方法列表
     */
    String[] methods();

    /**
     * 获取模块注册方的ClientName
     *
     * @return 注册方的ClientName
     */
    String clientName();

    String name();

    String process();

    /**
     * The Bundle constructor and toBundle both use the keys "name", "process", "client" and
     * "methods", so they must stay in step; a Bundle missing a key yields null for that field.
     */
    class ModuleInfo {
        public String name;
        public String process;
        public String client;
        String[] methods;

        /**
         * Reads each value from the module once, so later changes to the module are not reflected
         * here.
         */
        public ModuleInfo(IPCModule owner) {
            name = owner.name();
            process = owner.process();
            client = owner.clientName();
            methods = owner.methods();
        }

        public ModuleInfo(Bundle bundle) {
            name = bundle.getString("name");
            process = bundle.getString("process");
            client = bundle.getString("client");
            methods = bundle.getStringArray("methods");
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("process", process);
            bundle.putString("client", client);
            bundle.putStringArray("methods", methods);
            return bundle;
        }

        @Override
        public String toString() {
            return "ModuleInfo { name=" + name
                    + " process=" + process
                    + " client=" + client
                    + " methods=" + Arrays.toString(methods) + "}";
        }
    }
}
