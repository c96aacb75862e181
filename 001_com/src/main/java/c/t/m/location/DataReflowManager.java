/*
 * Process-wide registry of named upload channels that share one worker thread, "tx_loc_reflow",
 * and one connectivity receiver. init must supply a LocationRecord before any registration
 * succeeds. The first successful registration starts the shared thread and registers the receiver.
 * When the last channel is unregistered, both are stopped, and the next registration starts them
 * again. Data, forced uploads and network changes are routed to channels by name, and "All" stands
 * for every registered channel in unregisterReflow2 and forceUpload.
 */
package c.t.m.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class DataReflowManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    public static volatile DataReflowManager instance = null;

    
    /**
     * Set by init and required by registration; its Context is used to register and unregister the
     * network receiver.
     */
    public LocationRecord contextProvider = null;

    
    /**
     * Keyed by the config name; each value is started on the shared looper when it is registered.
     */
    public final Map<String, FileNameGenerator> reflows = new Hashtable();

    
    /**
     * Guards startInner2 and stopInner so the receiver is registered and unregistered at most once
     * per start/stop cycle.
     */
    public volatile boolean running = false;

    
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         // A change to NETWORK_NONE is not forwarded, so channels only hear about a connection
         // that is present.
         if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            try {
               DeviceIdProvider.NetworkType networkType = DeviceIdProvider.getNetworkType();
               if (networkType == DeviceIdProvider.NetworkType.NETWORK_NONE) {
                  return;
               }

               if (ReflowLogUtil.isEnabled()) {
                  ReflowLogUtil.log("DataReflowMgr", "onNetworkConnectChanged:" + networkType);
               }

               // The keys are copied under the Hashtable's lock, so a concurrent register or
               // unregister cannot disturb this loop; a key removed meanwhile is skipped below.
               Iterator iterator = new ArrayList<String>(DataReflowManager.this.reflows.keySet()).iterator();

               while(iterator.hasNext()) {
                  String key = (String)iterator.next();
                  ReflowChannel reflow = (ReflowChannel)DataReflowManager.this.reflows.get(key);
                  if (reflow != null) {
                     reflow.onNetworkChanged(networkType);
                  }
               }
            } catch (Throwable e) {
               if (ReflowLogUtil.isEnabled()) {
                  ReflowLogUtil.logError("DataReflowMgr", "mNetworkMonitorReceiver onReceive error.", e);
               }
            }
         }

      }
   };

    /**
     * The lock is taken only while the instance is still null, so later calls return without
     * synchronizing.
     */
    public static DataReflowManager getInstance() {
        if (instance == null) {
            synchronized(DataReflowManager.class) {
                if (instance == null) {
                    instance = new DataReflowManager();
                }
            }
        }

        return instance;
    }

    public synchronized void init(LocationRecord provider) {
        this.contextProvider = provider;
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log("DataReflowMgr", "init()");
        }

    }

    /**
     * Synchronized, so the name check and the map insert in registerInternal happen as one step
     * relative to the other synchronized methods.
     */
    public synchronized int registerReflow(UploadConfig2 config) {
        int code = this.registerInternal(config);

        String key = new StringBuilder().append("registerReflow:").append((config == null ? "null" : config.getName())).append(", regCode=").append(code).append(", mapSize=").append(this.reflows.size()).toString();

        Logger2.info("Reflow", key);
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log("DataReflowMgr", key);
        }

        return code;
    }

    // Returns 0 on success, 1 if not initialized, 2 for an invalid name, 3 if the config is not ready,
    // 4 if the name is already registered and 5 on error.
    public final int registerInternal(UploadConfig2 config) {
        if (this.contextProvider == null) {
            return 1;
        } else {
            String name = config == null ? "" : config.getName();
            // The name must be an uppercase ASCII letter followed by letters or digits: "Gps2"
            // passes, while "gps" and "Gps_1" return 2. A null config gives "", which fails the
            // pattern, so config is non-null past this test. "All" is reserved for addressing
            // every channel.
            if (!StringUtils2.isEmpty(name) && !"All".equals(name) && name.matches("^[A-Z][a-zA-Z0-9]*$")) {
                if (!config.isReady()) {
                    return 3;
                } else if (this.reflows.containsKey(config.getName())) {
                    return 4;
                } else {
                    try {
                        // Only the first registration starts the shared thread and receiver, and
                        // startInner2 returns early if they are already running.
                        if (this.reflows.isEmpty()) {
                            this.startInner2();
                        }

                        config.fileName = null;
                        FileNameGenerator writer = new FileNameGenerator(config);
                        // Reuses the existing worker thread and falls back to getThread only when
                        // none is found.
                        HandlerThread thread = WorkerThreads.get("tx_loc_reflow");
                        if (thread == null) {
                            thread = WorkerThreads.getThread("tx_loc_reflow");
                        }

                        writer.start(thread.getLooper());
                        // Gives the new channel the current network type at once, because the
                        // receiver reports only later changes.
                        writer.onNetworkChanged(DeviceIdProvider.getNetworkType());
                        // Inserted only after start succeeded, so an exception before this point
                        // returns 5 and leaves the map without this name.
                        this.reflows.put(config.getName(), writer);
                        return 0;
                    } catch (Throwable e) {
                       if (ReflowLogUtil.isEnabled()) {
                          ReflowLogUtil.logError("DataReflowMgr", ("register " + config.getName() + " error."), e);
                       }
                       return 5;
                    }
                }
            } else {
                return 2;
            }
        }
    }
    
    /**
     * Returns null for a name that is not registered.
     */
    @Nullable
    public synchronized ReflowChannel getReflow(String name) {
      return this.reflows.get(name);
    }

    /**
     * Does nothing for a null name or before init. With "All", every channel is stopped and
     * removed through the iterator.
     */
    public synchronized void unregisterReflow2(String name) {
      if (name != null && this.contextProvider != null) {
          try {
            BaseProvider provider;
            if ("All".equals(name)) {
               Iterator iterator = this.reflows.entrySet().iterator();

               while(iterator.hasNext()) {
                  provider = (BaseProvider)((Map.Entry)iterator.next()).getValue();
                  if (provider != null) {
                     provider.stop();
                  }

                  iterator.remove();
               }
            } else {
               provider = (BaseProvider)this.reflows.get(name);
               if (provider != null) {
                  provider.stop();
               }

               this.reflows.remove(name);
            }

            // Removing the last channel shuts down the shared thread and receiver.
            if (this.reflows.isEmpty()) {
               this.stopInner();
            }
         } catch (Throwable e) {
            if (ReflowLogUtil.isEnabled()) {
               ReflowLogUtil.logError("DataReflowMgr", "unregisterReflow() error.", e);
            }
         }

         // Logged even when the block above failed, so the map size shows what is actually left
         // registered.
         String message = "unregisterReflow:" + name + ", mapSize=" + this.reflows.size();
         Logger2.info("Reflow", message);
         if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log("DataReflowMgr", message);
         }
      }

   }

    /**
     * Data for a null name, null data or an unregistered name is dropped silently; "All" is not
     * handled here and is treated as an ordinary name.
     */
    public synchronized void pushData(String name, String data) {
        if (name != null && data != null) {
            ReflowChannel reflow = this.getReflow(name);
            if (reflow != null) {
                reflow.write(data);
            }

        }
    }

    public synchronized void forceUpload(String name, LocationRecord.LogRecord record) {
      if (ReflowLogUtil.isEnabled()) {
         ReflowLogUtil.log("DataReflowMgr", ("forceUpload:" + name + ", " + record));
      }

      Iterator iterator;
      String key;
      ReflowChannel reflow;
      // "All" forwards the same record to every registered channel, and any other name reaches at
      // most one channel.
      if ("All".equals(name)) {
         iterator = this.reflows.keySet().iterator();

         while(iterator.hasNext()) {
            key = (String)iterator.next();
            reflow = this.reflows.get(key);
            if (reflow != null) {
               reflow.forceUpload(record);
            }
         }
      } else {
         reflow = this.getReflow(name);
         if (reflow != null) {
            reflow.forceUpload(record);
         }
      }

   }

    /**
     * Has no lock of its own; it is reached from registerInternal while registerReflow holds the
     * manager lock. It registers the looper thread with ThreadUtils2, then listens for
     * connectivity changes.
     */
    public final void startInner2() {
        if (running) {
            return;
        }

        this.running = true;
        try {
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.log("DataReflowMgr", "startInner()");
            }

            HandlerThread thread = WorkerThreads.getThread("tx_loc_reflow");
            ThreadUtils2.register(thread.getLooper().getThread());

            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            contextProvider.getContext().registerReceiver(this.networkReceiver, intentFilter);
        } catch (Throwable e) {
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.logError("DataReflowMgr", "startInner() error.", e);
            }
        }
    }

    /**
     * Undoes startInner2: it unregisters the looper thread, quits the worker thread and removes
     * the receiver.
     */
    public final void stopInner() {
        if (!this.running) {
            return;
        }

        this.running = false;
        try {
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.log("DataReflowMgr", "shutdownInner()");
            }

            // Uses get rather than getThread, so a thread that is already gone is skipped instead
            // of being looked up anew.
            HandlerThread thread = WorkerThreads.get("tx_loc_reflow");
            if (thread != null) {
                ThreadUtils2.unregister(thread.getLooper().getThread());
            }

            WorkerThreads.quitThread("tx_loc_reflow");
            this.contextProvider.getContext().unregisterReceiver(this.networkReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.logError("DataReflowMgr", "shutdownInner() error.", e);
            }
        }
    }


   /**
    * Returns null until init has been called.
    */
   public synchronized LocationRecord getInitContext() {
      return this.contextProvider;
   }
}
