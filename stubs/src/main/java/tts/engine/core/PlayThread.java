/**
 * Stand-in for the TTS engine's play thread. No audio device is driven here: each queued task is
 * reported as speaking, then as played to the end, honouring pause and stop.
 */
package tts.engine.core;

import android.content.Context;

import java.util.LinkedList;

public class PlayThread extends Thread {
    private final CallbackHandler callbackHandler;
    private final boolean initialized;
    private final LinkedList<PlayTask> tasks = new LinkedList<>();
    private boolean paused;
    private boolean released;
    private float volume = 1.0F;
    private float speed = 1.0F;
    private int sleepTime;

    public PlayThread(Context context, CallbackHandler callbackHandler, int streamType) {
        super("PlayThread");
        this.callbackHandler = callbackHandler;
        this.initialized = context != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    synchronized void addTask(PlayTask task) {
        tasks.add(task);
        notifyAll();
    }

    public synchronized LinkedList<PlayTask> getPendingTasks() {
        return new LinkedList<>(tasks);
    }

    public synchronized void pausePlay() {
        paused = true;
    }

    public synchronized void resumePlay() {
        paused = false;
        notifyAll();
    }

    public synchronized void stopPlayback() {
        tasks.clear();
    }

    public synchronized void release() {
        released = true;
        tasks.clear();
        notifyAll();
    }

    public synchronized void setVolume(float volume) {
        this.volume = volume;
    }

    public synchronized void setSpeed(float speed) {
        this.speed = speed;
    }

    public synchronized boolean setSleepTime(int sleepTime) {
        if (sleepTime < 0) {
            return false;
        }
        this.sleepTime = sleepTime;
        return true;
    }

    @Override
    public void run() {
        while (true) {
            PlayTask task;
            synchronized (this) {
                while (!released && (paused || tasks.isEmpty())) {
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
            }
            callbackHandler.sendStatus(3001, task.getUserParam());
            callbackHandler.sendStatus(3004, task.getUserParam());
            callbackHandler.sendStatus(1002, task.getUserParam());
        }
    }
}
