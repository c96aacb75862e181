/*
 * Bundles the network, storage factory, task runner and logger that the SDK's components receive
 * at construction time.
 */
package com.tencent.rdelivery

import com.tencent.raft.standard.log.IRLog
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.raft.standard.task.IRTask

class DependencyInjector(
        val netInterface: IRNetwork,
        val storageFactory: IRStorage.IRStorageFactory,
        val taskInterface: IRTask,
        val logInterface: IRLog
)
