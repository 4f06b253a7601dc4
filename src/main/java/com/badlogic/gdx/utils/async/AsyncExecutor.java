/*
 * Runs submitted tasks on a fixed-size pool of daemon threads and returns each task's pending
 * result wrapped in an AsyncResult. The constructor creates the pool, submit feeds it, and dispose
 * shuts it down and blocks until queued work ends.
 */
package com.badlogic.gdx.utils.async;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** A {@link Disposable} implementation that queues tasks on a thread pool. */
public class AsyncExecutor implements Disposable {
    private final ExecutorService executor;

    public AsyncExecutor (int maxConcurrentTasks, final String name) {
        // newFixedThreadPool rejects a maxConcurrentTasks of zero or less with
        // IllegalArgumentException.
        executor = Executors.newFixedThreadPool(maxConcurrentTasks, new ThreadFactory() {
            @Override
            public Thread newThread (Runnable r) {
                Thread thread = new Thread(r, name);
                // Daemon threads do not keep the JVM alive, and every pool thread gets the same
                // name.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @Override
    public void dispose () {
        executor.shutdown();
        try {
            // Long.MAX_VALUE seconds makes the wait effectively unbounded, so dispose returns only
            // after every queued and running task finishes.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new GdxRuntimeException("Couldn't shutdown loading thread", e);
        }
    }

    /** @return
     * a {@link AsyncResult} representing the task */
    public <T> AsyncResult<T> submit (final AsyncTask<T> task) {
        if (executor.isShutdown()) throw new GdxRuntimeException("Cannot run tasks on an executor that has been shutdown (disposed)");
        return new AsyncResult<T>(executor.submit(new Callable<T>() {
            @Override
            public T call () throws Exception {
                return task.call();
            }
        }));
    }
}
