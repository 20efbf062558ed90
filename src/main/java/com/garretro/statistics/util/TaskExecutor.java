/*
 * Process-wide lazy singleton around one daemon thread. SDK tasks therefore run strictly in
 * submission order and never keep the process alive.
 */
package com.garretro.statistics.util;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the SDK's tasks (init, uploads) one after another on a single background thread.
 */
public class TaskExecutor {

	private static TaskExecutor instance;

	private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "statistics-task");
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * Synchronized so that racing first calls share one executor; the context is not used.
	 */
	public static synchronized TaskExecutor getInstance(Context context) {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
