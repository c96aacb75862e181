/*
 * Creates each thread for its Runnable under the fixed name LocalRecord.
 */
package ao;

import java.util.concurrent.ThreadFactory;

public class LocalRecordThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "LocalRecord");
    }
}
