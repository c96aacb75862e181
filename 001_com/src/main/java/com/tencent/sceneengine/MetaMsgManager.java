/*
 * Keeps at most one pending scene message per message type in memory and mirrors the whole list
 * into a private preferences file. SceneEngine hands it messages that are still active but not yet
 * triggered. addMessage first upserts under the instance lock, then rewrites the stored JSON list
 * only when the upsert changed something. The in-memory list is the only source for each write, so
 * every stored snapshot reflects all accepted messages at that point.
 */
package com.tencent.sceneengine;

import app.display.GsonUtil;
import app.util5.AppContextHolder;

import com.tencent.sceneengine.model.SceneMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息管理容器，维护了一个只存储最新元消息的集合
 */
public class MetaMsgManager {
    /**
     * volatile so the double-checked locking in getInstance cannot publish a partly built instance
     * to another thread.
     */
    private volatile static MetaMsgManager instance;

    public static MetaMsgManager getInstance() {
        if (instance == null) {
            synchronized (MetaMsgManager.class) {
                if (instance == null) {
                    instance = new MetaMsgManager();
                }
            }
        }
        return instance;
    }

    private PreferenceStore store;

    private List<SceneMessage> messages;

    private MetaMsgManager() {
        // Copy-on-write list: iteration walks a snapshot, so serializing it cannot throw
        // ConcurrentModificationException while another thread reads it.
        messages = new CopyOnWriteArrayList<>();
        store = PreferenceStore.create(AppContextHolder.getContext(), "scene_meta_msg");
    }


    /**
     * 处理接收的消息
     */
    public void addMessage(SceneMessage msg) {
        //判断是否有相同类型的元消息，且新的元消息时间比老的大

        boolean work = upsertMessage(msg);
        // Persisting only on change avoids rewriting preferences for stale or duplicate messages.
        if (work) {
            persist();
        }

    }

    /**
     * 当消息列表里面没有相同类型的消息或者时间戳比较大 才会进行更新
     *
     * @return 消息列表是否发生变化
     */
    private synchronized boolean upsertMessage(SceneMessage msg) {
        if (msg == null) {
            return false;
        }
        for (int i = 0, size = messages.size(); i < size; i++) {
            SceneMessage old = messages.get(i);
            // The search stops at the first same-type entry, which holds because upsert never lets
            // two entries of one type into the list.
            if (msg.isSameType(old)) {
                //只替换时间戳更新的消息
                if (msg.getMsgTime() > old.getMsgTime()) {
                    //有则替换
                    messages.set(i, msg);
                    // The comparison is strict: stored time 100 and incoming 101 replaces in
                    // place, keeping the list position.
                    return true;
                }
                // An equal or older message of a known type is dropped: stored 100 and incoming
                // 100 returns false and nothing is persisted.
                return false;
            }
        }

        //没有在List里面找到相同类型的消息就添加
        messages.add(msg);
        // A type seen for the first time is appended, so list order follows first arrival per
        // type.
        return true;
    }

    private synchronized void persist() {
        if (store == null) {
            // store is made in the constructor from the application context, so it is set here
            // whenever the application has started.
            throw new IllegalStateException("MetaMsgManager has not been initiated");
        }
        // The whole list is written under one key each time, replacing the previous snapshot
        // rather than adding to it.
        String json = GsonUtil.toJson(messages);
        store.put("key_meta_msg_list", json);
    }

}
