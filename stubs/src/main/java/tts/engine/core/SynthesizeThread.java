/**
 * Stand-in for the TTS engine's synthesis thread. No synthesis engine exists here: each queued
 * task is reported as synthesized (without audio data) and handed to the play thread when it is
 * to be spoken, or ends at once when it was only to be synthesized.
 */
package tts.engine.core;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class SynthesizeThread extends Thread {
    private final CallbackHandler callbackHandler;
    private final PlayThread playThread;
    private final LinkedList<SynthesizeTask> tasks = new LinkedList<>();
    private final Map<Integer, Integer> args = new HashMap<>();
    private boolean stopFlag;
    private boolean released;
    private boolean engineCache;
    private String onlineSpeaker;

    public SynthesizeThread(CallbackHandler callbackHandler, PlayThread playThread) {
        super("SynthesizeThread");
        this.callbackHandler = callbackHandler;
        this.playThread = playThread;
    }

    public int initialize(Context context, String resPath, String preferText) {
        return (context == null || resPath == null) ? -4 : 0;
    }

    public int initialize(Context context) {
        return context == null ? -4 : 0;
    }

    public synchronized void setStopFlag(boolean stop) {
        stopFlag = stop;
    }

    public synchronized void addTask(SynthesizeTask task) {
        tasks.add(task);
        notifyAll();
    }

    public synchronized LinkedList<SynthesizeTask> getPendingTasks() {
        return new LinkedList<>(tasks);
    }

    public synchronized void stopSynthesizing() {
        stopFlag = true;
        tasks.clear();
    }

    public synchronized void release() {
        released = true;
        tasks.clear();
        notifyAll();
    }

    public synchronized void setEngineCache(boolean enable) {
        engineCache = enable;
    }

    public synchronized void setArgs(int key, int value) {
        args.put(key, value);
    }

    public synchronized void setOnlineSpeaker(String speaker) {
        onlineSpeaker = speaker;
    }

    @Override
    public void run() {
        while (true) {
            SynthesizeTask task;
            synchronized (this) {
                while (!released && tasks.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (released) {
                    return;
                }
                task = tasks.removeFirst();
                if (stopFlag) {
                    continue;
                }
            }
            callbackHandler.sendStatus(2001, task.getUserParam());
            callbackHandler.sendStatus(2002, task.getUserParam());
            if (task.play) {
                playThread.addTask(new PlayTask(task.getUtteranceId(), task.getUserParam()));
            } else {
                callbackHandler.sendStatus(1002, task.getUserParam());
            }
        }
    }
}
