/*
 * Holds shared thread pools and gives static helpers that hand a runnable to one of them, to the
 * bolts task executor, or to a bolts delay; the pools are built once when the class loads.
 */
package app.display;

import bolts.Task;

import bolts.Continuation;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtil {

    public static ExecutorService cachedPool;
    public static java.util.concurrent.ExecutorService scheduledPool;
    /**
     * Because its queue is unbounded, no more than its two core threads run, and extra tasks wait
     * in the queue.
     */
    public static ThreadPoolExecutor workerPool;
    public static ExecutorService defaultExecutor = Task.BACKGROUND_EXECUTOR;

    static{
        workerPool = new ThreadPoolExecutor(2, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        scheduledPool = Executors.newSingleThreadScheduledExecutor();
        // Keeps five idle threads; the synchronous queue holds nothing, so each task that finds no
        // idle thread starts a new one.
        cachedPool = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }


    public static void execute(final Runnable runnable){
        cachedPool.execute(runnable);
    }


    public static void executeOnWorkerPool(final Runnable runnable){
        // A null runnable is skipped, and anything it throws is held by the returned Task, which
        // is not kept here.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if(runnable!=null){
                    runnable.run();
                }
                return null;
            }
        },workerPool);
    }


    public static void executeOnTaskExecutor(final Runnable runnable){
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if(runnable!=null){
                    runnable.run();
                }
                return null;
            }
        });
    }


    public static void executeDelayed(final Runnable runnable,long delay){
        // The delay is in milliseconds; the runnable runs in the continuation once the delay task
        // completes.
        Task.delay(delay).continueWith(new Continuation<Void,Object>(){

            @Override
            public Object then(Task<Void> task) throws Exception {
                if(runnable!=null){
                    runnable.run();
                }

                return null;
            }
        });
    }


}
