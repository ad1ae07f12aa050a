/*
 * Lazily builds one shared ThreadPoolExecutor and runs each task on it, rebuilding the pool if it
 * was shut down.
 */
package com.melrivex.ysy.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {
	private static volatile ThreadPoolExecutor executor;
	/**
	 * The queue is static, so a rebuilt executor takes over the same 500-slot queue.
	 */
	private static BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(500);
	private ThreadPoolUtil() {            
	}
	private static void ensureExecutor() {
		if (executor == null || (executor != null && executor.isShutdown())) {
			synchronized (ThreadPoolUtil.class) {
				if (executor == null || (executor != null && executor.isShutdown())) {
					// Up to 4 threads run, then tasks queue up to 500, then up to 8 threads run;
					// beyond that, the oldest queued task is dropped. Threads above 4 end after 5
					// idle seconds.
					executor = new ThreadPoolExecutor(4, 8, 5, TimeUnit.SECONDS, taskQueue, new ThreadPoolExecutor.DiscardOldestPolicy());
				}
			}
		}
	}
	public static void execute(Runnable task) {
		ensureExecutor();
		executor.execute(task);
	}
}
