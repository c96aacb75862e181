package com.tencent.taes.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the calling thread; tasks pushed under the same id run one after another.
 */
public class BackgroundTasks {
    private static final BackgroundTasks INSTANCE = new BackgroundTasks();

    private final Map<Integer, ExecutorService> executors = new ConcurrentHashMap<>();

    public static BackgroundTasks getInstance() {
        return INSTANCE;
    }

    public void push(int taskId, Runnable task) {
        executors.computeIfAbsent(taskId, id -> Executors.newSingleThreadExecutor()).execute(task);
    }
}
