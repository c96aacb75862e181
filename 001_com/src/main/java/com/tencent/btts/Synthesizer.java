/*
 * Runs a text-to-speech engine as a lazily created singleton that drives a synthesis worker, a
 * playback worker and a callback HandlerThread. initialize starts the callback thread, builds the
 * playback thread around its handler, then builds the synthesis thread with both the handler and
 * the playback thread, and starts the two workers only once both have set up. The speak and
 * synthesize methods turn text into SynthesizeTask objects under taskLock, which stop also holds
 * while it reports and clears pending work. Most calls need initialized to be true, while the
 * volume, speed, speed-control and app-info setters skip that check.
 */
package com.tencent.btts;

import tts.engine.core.CallbackHandler;
import tts.engine.core.PlayTask;
import tts.engine.core.PlayThread;
import tts.engine.core.SynthesizeTask;
import tts.engine.core.SynthesizeThread;
import tts.engine.core.common.info.AppInfo;
import tts.engine.core.speed.SpeedControl;

import android.content.Context;
import android.os.HandlerThread;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class Synthesizer
{
  /**
   * Created by getInstance on first call; LOCK serializes that creation.
   */
  public static Synthesizer instance;
  public static final Object LOCK = new Object();

  /**
   * Held while a task is queued and while stop reads the pending lists, so a new task cannot slip
   * in between stop's status callbacks and its halt calls.
   */
  public final Object taskLock = new Object();
  public PlayThread playThread;
  public SynthesizeThread synthesizeThread;
  public HandlerThread callbackThread;
  public CallbackHandler callbackHandler;
  /**
   * Set true only at the end of a successful initialize; it is cleared at the start of every
   * initialize and by destroy, and every guarded method checks it first.
   */
  public boolean initialized;

  public Synthesizer()
  {
    this.synthesizeThread = null;

    this.playThread = null;

    this.callbackThread = null;

    this.callbackHandler = null;

    this.initialized = false;

    Log.d("Synthesizer", "Synthesizer ");
  }

  /**
   * The outer null check avoids taking LOCK on later calls; the inner one stops two threads that
   * both saw null from building two instances.
   */
  public static Synthesizer getInstance()
  {
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new Synthesizer();
        }
      }
    }

    return instance;
  }

  /**
   * Fixed value; it does not depend on the loaded engine.
   */
  public int getVersion() {
    return 10001;
  }

  /**
   * Same as the five-argument form with an empty preferText.
   */
  public int initialize(Context context, String resPath, Listener listener, int streamType) {
    return initialize(context, resPath, "", listener, streamType);
  }

  /**
   * Returns 0 on success, -2 if the playback side failed to set up, or the synthesis thread's own
   * nonzero code. The callback thread must be started before getLooper is used, and the playback
   * thread must exist before the synthesis thread, which takes it as an argument.
   */
  public int initialize(Context context, String resPath, String preferText, Listener listener, int streamType)
  {
    this.initialized = false;

    this.callbackThread = new HandlerThread("CallbackThread");
    this.callbackThread.start();

    this.callbackHandler = new CallbackHandler(this.callbackThread.getLooper(), listener);

    this.playThread = new PlayThread(context, this.callbackHandler, streamType);

    // At this point only the callback thread and playback thread exist, which is what
    // releaseAfterFailedInit tears down.
    if (!this.playThread.isInitialized()) {
      Log.e("Synthesizer", "initialize: PlayThread isInitialize error,must reason is foud sound device failed");

      releaseAfterFailedInit();
      return -2;
    }

    this.synthesizeThread = new SynthesizeThread(this.callbackHandler, this.playThread);

    int ret = this.synthesizeThread.initialize(context, resPath, preferText);
    if (ret != 0) {
      Log.e("Synthesizer", "initialize: synthesizeThread.initialize erorr" + ret);

      releaseAfterFailedInit();
      return ret;
    }

    // Workers start only after both setup steps passed, so neither runs against a half-built
    // engine.
    this.playThread.start();
    this.synthesizeThread.start();

    this.initialized = true;

    return 0;
  }

  public int initialize(Context context, String resPath, String preferText, Listener listener)
  {
    // Uses stream type 3 when none is given.
    return initialize(context, resPath, preferText, listener, 3);
  }

  public int initialize(Context context, String resPath, Listener listener)
  {
    return initialize(context, resPath, listener, 3);
  }

  /**
   * Same sequence as the resource-path overload, but the synthesis thread is set up with the
   * context alone.
   */
  public int initialize(Context context, Listener listener)
  {
    this.initialized = false;

    this.callbackThread = new HandlerThread("CallbackThread");
    this.callbackThread.start();

    this.callbackHandler = new CallbackHandler(this.callbackThread.getLooper(), listener);

    this.playThread = new PlayThread(context, this.callbackHandler, 3);

    if (!this.playThread.isInitialized()) {
      Log.e("Synthesizer", "initialize: PlayThread isInitialize error,must reason is foud sound device failed");

      releaseAfterFailedInit();
      return -2;
    }

    this.synthesizeThread = new SynthesizeThread(this.callbackHandler, this.playThread);

    int ret = this.synthesizeThread.initialize(context);
    if (ret != 0) {
      Log.e("Synthesizer", "initialize: synthesizeThread.initialize erorr" + ret);

      releaseAfterFailedInit();
      return ret;
    }

    this.playThread.start();
    this.synthesizeThread.start();

    this.initialized = true;

    return 0;
  }

  /**
   * Undoes the callback and playback parts of initialize; both are assigned before either failure
   * path calls this.
   */
  private void releaseAfterFailedInit()
  {
    this.playThread.release();
    this.playThread = null;
    this.callbackThread.quit();
    this.callbackThread = null;
    this.callbackHandler = null;
  }

  /**
   * stop runs first while initialized is still true, so pending utterances get their status
   * callbacks before the workers are stopped and released. Each field is null-checked because
   * destroy may follow a failed initialize or an earlier destroy. Always returns 0.
   */
  public int destroy()
  {
    stop();

    if (this.playThread != null) {
      this.playThread.stopPlayback();
    }
    if (this.synthesizeThread != null) {
      this.synthesizeThread.stopSynthesizing();
    }
    if (this.playThread != null) {
      this.playThread.release();
      this.playThread = null;
    }
    if (this.synthesizeThread != null) {
      this.synthesizeThread.release();
      this.synthesizeThread = null;
    }
    if (this.callbackThread != null) {
      this.callbackThread.quit();
      this.callbackThread = null;
    }
    if (this.callbackHandler != null) {
      this.callbackHandler = null;
    }
    this.initialized = false;

    return 0;
  }

  /**
   * Replaces whatever is playing: stop ends current work with its callbacks, then the stop flag is
   * cleared so the synthesis thread accepts the new task. Returns -2 when not initialized,
   * otherwise 0.
   */
  public int speak(String text, int streamType, Object userParam)
  {
    if (!this.initialized) {
      Log.e("Synthesizer", "speak: engine initialized failed,you need check it first");
      return -2;
    }

    stop();

    this.synthesizeThread.setStopFlag(false);
    synchronized (this.taskLock) {
      // The third argument is true here and false in synthesize, the variant that returns early
      // when no listener is set.
      SynthesizeTask task = new SynthesizeTask(text, streamType, true, 0, userParam);
      // Undoes an earlier pause so the new utterance is heard.
      this.playThread.resumePlay();

      // STATUS_START is posted before the task is queued.
      this.callbackHandler.sendStatus(1001, userParam);
      this.synthesizeThread.addTask(task);
    }

    return 0;
  }

  public int synthesize(String text, int streamType, Object userParam)
  {
    if (!this.initialized) {
      Log.e("Synthesizer", "synthesize: engine initialized failed,you need check it first");
      return -2;
    }

    stop();

    this.synthesizeThread.setStopFlag(false);
    synchronized (this.taskLock) {
      // Returns -4 here, but stop has already run and the stop flag is already cleared by then.
      if (this.callbackHandler.getListener() == null) {
        Log.e("Synthesizer", "synthesize: listener is null,cannot output data");
        return -4;
      }

      SynthesizeTask task = new SynthesizeTask(text, streamType, false, 0, userParam);
      this.playThread.resumePlay();

      this.callbackHandler.sendStatus(1001, userParam);
      this.synthesizeThread.addTask(task);
    }

    return 0;
  }

  /**
   * Unlike speak, this neither calls stop nor resumes playback, so the text queues behind existing
   * tasks. Only mixMode 1 selects format 1 with spk and ctrl; any other value, for example 0 or 2,
   * selects format 0 and ignores spk and ctrl.
   */
  public int addSpeakText(String text, int streamType, int mixMode, String spk, String ctrl, Object userParam)
  {
    if (!this.initialized) {
      Log.e("Synthesizer", "speak: engine initialized failed,you need check it first");
      return -2;
    }

    this.synthesizeThread.setStopFlag(false);

    synchronized (this.taskLock) {
      int voiceformatPcm = 0;
      if (mixMode == 1) {
        voiceformatPcm = 1;
      }
      SynthesizeTask task;
      if (voiceformatPcm == 0)
        task = new SynthesizeTask(text, streamType, true, voiceformatPcm, userParam);
      else {
        task = new SynthesizeTask(text, streamType, spk, ctrl, true, voiceformatPcm, userParam);
      }

      this.callbackHandler.sendStatus(1001, userParam);
      this.synthesizeThread.addTask(task);
    }

    return 0;
  }

  /**
   * Always builds a format 1 task with spk and ctrl, with the same true flag as speak.
   */
  public int onlineSpeak(String text, int streamType, String spk, String ctrl, Object userParam)
  {
    if (!this.initialized) {
      Log.e("Synthesizer", "speak: engine initialized failed,you need check it first");
      return -2;
    }

    stop();

    this.synthesizeThread.setStopFlag(false);
    synchronized (this.taskLock) {
      SynthesizeTask task = new SynthesizeTask(text, streamType, spk, ctrl, true, 1, userParam);

      this.playThread.resumePlay();

      this.callbackHandler.sendStatus(1001, userParam);
      this.synthesizeThread.addTask(task);
    }

    return 0;
  }

  /**
   * The format 1 counterpart of synthesize, with the same -4 return when no listener is set.
   */
  public int onlineSynthesize(String text, int streamType, String spk, String ctrl, Object userParam)
  {
    if (!this.initialized) {
      Log.e("Synthesizer", "synthesize: engine initialized failed,you need check it first");
      return -2;
    }

    stop();

    this.synthesizeThread.setStopFlag(false);
    synchronized (this.taskLock) {
      if (this.callbackHandler.getListener() == null) {
        Log.e("Synthesizer", "synthesize: listener is null,cannot output data");
        return -4;
      }
      SynthesizeTask task = new SynthesizeTask(text, streamType, spk, ctrl, false, 1, userParam);

      this.playThread.resumePlay();

      this.callbackHandler.sendStatus(1001, userParam);
      this.synthesizeThread.addTask(task);
    }

    return 0;
  }

  /**
   * Does nothing but log when not initialized, which also makes destroy's call harmless after a
   * failed setup.
   */
  public void stop() {
    if (!this.initialized) {
      Log.e("Synthesizer", "stop: engine initialized failed,you need check it first");
      return;
    }

    // This posts status callbacks for pending work, then halts synthesis and playback. It runs
    // under taskLock so no task can be queued while the two pending lists are read.
    synchronized (this.taskLock) {
      LinkedList<SynthesizeTask> synthesizingTasks = this.synthesizeThread.getPendingTasks();
      LinkedList<PlayTask> playingTasks = this.playThread.getPendingTasks();

      // Each utterance reports its stop/end status only once, even if split over several tasks
      Set processedUtterIds = new HashSet();
      Set finishedUtterIds = new HashSet();
      // Playback tasks come first: each utterance gets PLAYING_STATUS_STOPPED then STATUS_END, and
      // its id goes into both sets.
      if (playingTasks != null && playingTasks.size() > 0)
      {
        for (PlayTask playingTask : playingTasks) {
          if (!processedUtterIds.contains(playingTask.getUtteranceId())) {
            this.callbackHandler.sendStatus(3003, playingTask.getUserParam());
            processedUtterIds.add(playingTask.getUtteranceId());
            this.callbackHandler.sendStatus(1002, playingTask.getUserParam());
            finishedUtterIds.add(playingTask.getUtteranceId());
          }
        }
      }
      // Synthesis tasks only get STATUS_END, skipped for ids already ended above. An utterance
      // with tasks in both lists therefore gets 3003 and 1002 once each, and one only awaiting
      // synthesis gets just 1002.
      if (synthesizingTasks != null && synthesizingTasks.size() > 0) {
        for (SynthesizeTask synthesizingTask : synthesizingTasks) {
          if (!finishedUtterIds.contains(synthesizingTask.getUtteranceId())) {
            this.callbackHandler.sendStatus(1002, synthesizingTask.getUserParam());
            finishedUtterIds.add(synthesizingTask.getUtteranceId());
          }
        }
      }
      // Workers are halted after the callbacks are posted, still inside taskLock.
      this.synthesizeThread.stopSynthesizing();
      this.playThread.stopPlayback();
    }
  }

  public void pause() {
    if (!this.initialized) {
      Log.e("Synthesizer", "pause: engine initialized failed,you need check it first");
      return;
    }

    // Only the playback thread is paused; the synthesis thread is not called.
    this.playThread.pausePlay();
  }

  public void resume() {
    if (!this.initialized) {
      Log.e("Synthesizer", "resume: engine initialized failed,you need check it first");
      return;
    }

    this.playThread.resumePlay();
  }

  public void setEngineCache(boolean enable) {
    if (!this.initialized) {
      Log.e("Synthesizer", "setEngineCache: engine initialized failed,you need check it first");
      return;
    }

    // Passed straight to the synthesis thread.
    this.synthesizeThread.setEngineCache(enable);
  }

  public void setArgs(int key, int value) {
    if (!this.initialized) {
      Log.e("Synthesizer", "setArgs: engine initialized failed,you need check it first");
      return;
    }

    Log.d("Synthesizer", "setArgs: args:" + key + ",value:" + value);

    this.synthesizeThread.setArgs(key, value);
  }

  public void setSpeaker(int speaker) {
    if (!this.initialized) {
      Log.e("Synthesizer", "setSpeaker: engine initialized failed,you need check it first");
      return;
    }

    // The speaker goes through setArgs as key 0.
    this.synthesizeThread.setArgs(0, speaker);
  }

  public void setOnlineSpeaker(String speaker) {
    if (!this.initialized) {
      Log.e("Synthesizer", "setSpeaker: engine initialized failed,you need check it first");
      return;
    }

    // Online speakers are set by name rather than through setArgs.
    this.synthesizeThread.setOnlineSpeaker(speaker);
  }

  public void setCpuPeak(boolean enable) {
    if (!this.initialized) {
      Log.e("Synthesizer", "setCpuPeak: engine initialized failed,you need check it first");
      return;
    }

    // Key 2, with the boolean sent as 1 or 0.
    this.synthesizeThread.setArgs(2, enable ? 1 : 0);
  }

  /**
   * Clamps to the range 0 to 1, so 1.5 becomes 1.0 and -0.2 becomes 0.0. There is no initialized
   * check; the value is dropped when no playback thread exists.
   */
  public void setPlayVolume(float gainNum) {
    if (gainNum > 1.0F) {
      gainNum = 1.0F;
    }
    if (gainNum < 0.0F) {
      gainNum = 0.0F;
    }

    if (this.playThread != null)
      this.playThread.setVolume(gainNum);
  }

  /**
   * Clamps to the range 0.5 to 2.0, so 3.0 becomes 2.0 and 0.25 becomes 0.5, and it is dropped
   * when no playback thread exists.
   */
  public void setPlaySpeed(float playSpeed)
  {
    if (playSpeed > 2.0F) {
      playSpeed = 2.0F;
    }
    if (playSpeed < 0.5F) {
      playSpeed = 0.5F;
    }

    if (this.playThread != null)
      this.playThread.setSpeed(playSpeed);
  }

  /**
   * Returns false when there is no playback thread, otherwise the playback thread's result.
   */
  public boolean setSleepTime(int sleeptime)
  {
    if (this.playThread != null) {
      return this.playThread.setSleepTime(sleeptime);
    }
    return false;
  }

  /**
   * Static and process-wide, so it works before initialize and outlives destroy.
   */
  public void setSpeedControl(boolean enable)
  {
    if (enable) {
      SpeedControl.enable();
      return;
    }

    SpeedControl.disable();
  }

  public boolean setSpeedControlMemoryLimit(int memoryLimit)
  {
    // The result comes from SpeedControl unchanged.
    return SpeedControl.setMemoryLimit(memoryLimit);
  }

  public void setGuid(String guid)
  {
    // Stored statically in AppInfo, independent of the engine's state.
    AppInfo.setGuid(guid);
  }

  public void setQua(String qua) {
    AppInfo.setQua(qua);
  }

  /**
   * The status codes are grouped by thousands: 1xxx for an utterance as a whole, 2xxx for
   * synthesis, 3xxx for playback, and 4001 for invalid content. This class posts 1001, 1002 and
   * 3003 itself.
   */
  public static abstract interface Listener
  {
    public static final int STATUS_START = 1001;
    public static final int STATUS_END = 1002;
    public static final int SYNTH_STATUS_START = 2001;
    public static final int SYNTH_STATUS_END = 2002;
    public static final int PLAYING_STATUS_SPEAKING = 3001;
    public static final int PLAYING_STATUS_PAUSED = 3002;
    public static final int PLAYING_STATUS_STOPPED = 3003;
    public static final int PLAYING_STATUS_END = 3004;
    public static final int INVALID_CONTENT = 4001;

    public abstract void onSynthProgress(int current, int total, Object userParam);

    public abstract void onPlayingProgress(int current, int total, Object userParam);

    public abstract void onData(byte[] data, boolean isEnd, Object userParam);

    /**
     * Receives the codes above along with the userParam given when the text was queued.
     */
    public abstract void onStatusChanged(int status, Object userParam);

    public abstract void onError(int errorCode, Object userParam);
  }
}
