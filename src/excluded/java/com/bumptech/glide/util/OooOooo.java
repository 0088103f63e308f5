package com.bumptech.glide.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class OooOooo {
  private static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override public void execute(@NonNull Runnable command) {
      handler.post(command);
    }
  };

  private static final Executor DIRECT_EXECUTOR = new Executor() {
    @Override
    public void execute(@NonNull Runnable command) {
      command.run();
    }
  };

  public static Executor mainThreadExecutor() {
    return MAIN_THREAD_EXECUTOR;
  }

  public static Executor directExecutor() {
    return DIRECT_EXECUTOR;
  }

  /** Shuts down an {@link ExecutorService}, waiting up to five seconds twice for it to terminate. */
  @VisibleForTesting
  public static void shutdownAndAwaitTermination(ExecutorService pool) {
    pool.shutdownNow();
    try {
      // Wait a while for tasks to respond to being cancelled
      if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
        // Cancel again if timed out
        pool.shutdownNow();
        if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
          throw new RuntimeException("Failed to shutdown");
        }
      }
    } catch (InterruptedException ie) {
      // (Re-)Cancel if current thread also interrupted
      pool.shutdownNow();
      // Preserve interrupt status
      Thread.currentThread().interrupt();
      throw new RuntimeException(ie);
    }
  }
}
