/*
 * Holds commands that arrive before an IRemoteProcess is registered and replays them later in
 * arrival order. A single instance is created when the class loads.
 */
package com.tencent.wecarintraspeech.fusionadapter.service;

import com.tencent.wecarspeech.fusionsdk.inner.process.IRemoteProcess;

import app.registry.ServiceRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

// 远程进程未就绪时暂存命令的队列
public class PendingCommandQueue {
    public static PendingCommandQueue INSTANCE;
    public static PendingCommandQueue getInstance(){
        return INSTANCE;
    }
    static {
        INSTANCE = new PendingCommandQueue();
    }

    public CopyOnWriteArrayList<PendingCommand> commands = new CopyOnWriteArrayList<>();

    /**
     * Runs the command at once only when a remote process exists and nothing is queued, so a new
     * command never overtakes older pending ones.
     */
    public synchronized void enqueue(String pkg, String cmd, byte[] data){
        IRemoteProcess remoteProcess = ServiceRegistry.get(IRemoteProcess.class);
        if (remoteProcess != null && commands.isEmpty()){
            remoteProcess.procRemote(pkg, cmd, data);
        }else{
            PendingCommand cmdObj = new PendingCommand(pkg, cmd, data);
            commands.add(cmdObj);
        }
    }
    public synchronized void dispatchPending(IRemoteProcess remoteProcess){
        // Removing inside the loop is allowed because the CopyOnWriteArrayList iterator walks a
        // snapshot. remove drops that same object, since PendingCommand does not override equals.
        for (PendingCommand command : commands){
            remoteProcess.procRemote(command.pkgName, command.command, command.data);
            commands.remove(command);
        }
    }
    public static class PendingCommand{
        public PendingCommand(String pkg, String cmd, byte[] data){
            pkgName = pkg;
            command = cmd;
            this.data = data;
        }
        public String pkgName;
        public String command;
        public byte[] data;
    }
}
