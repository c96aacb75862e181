package com.tencent.rdelivery.reshub.batch;

import java.util.Set;

/**
 * The ids of one batch load, handed to the loader when batch tasks go first in the download queue.
 */
public class BatchContext {
    private final Set<String> resIds;

    public BatchContext(Set<String> resIds) {
        this.resIds = resIds;
    }
}
