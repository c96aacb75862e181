package com.tencent.map.paas.threads;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs submitted actions one at a time on the given executor without owning a dedicated thread.
 */
public class VirtualSerialExecutor implements Executor {
	private final LinkedBlockingDeque<Runnable> actions = new LinkedBlockingDeque<>();

	private final Executor executor;

	private final AtomicBoolean isRunning = new AtomicBoolean(false);

	/**
	 * 虚假串行回调
	 */
	private final Runnable wrapper = () -> {
		try {
			while (!actions.isEmpty()) {
				var action = actions.poll();
				if (action != null) {
					action.run();
				}
			}
		} finally {
			// Clearing the flag under the same lock as execute; an action still queued at this point
			// gets a new drain run instead of waiting for the next submission.
			synchronized (isRunning) {
				if (actions.isEmpty()) {
					isRunning.set(false);
				} else {
					VirtualSerialExecutor.this.executor.execute(this.wrapper);
				}
			}
		}
	};

	public VirtualSerialExecutor(@NonNull Executor executor) {
		this.executor = executor;
	}

	@Override
	public void execute(@NonNull Runnable action) {
		actions.offer(action);
		// Only the first submitter starts the drain loop; later ones just enqueue.
		synchronized (isRunning) {
			if (isRunning.get()) {
				return;
			}
			isRunning.set(true);
			executor.execute(wrapper);
		}

	}

	/**
	 * Succeeds only if the action is still queued and has not been picked up.
	 */
	public boolean removeTask(@NonNull Runnable action) {
		return actions.remove(action);
	}
}
