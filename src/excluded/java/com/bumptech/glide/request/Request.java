package com.bumptech.glide.request;

/**
 * A request to load a resource that can be started, paused or cleared.
 */
public interface Request {
  /** Starts the request. */
  void begin();

  /** Clears this request. */
  void clear();

  /** Pauses this request. */
  void pause();

  /** Returns whether this request is currently running. */
  boolean isRunning();

  boolean oO0o0ooo();

  boolean oOooooOo();

  /** Returns true if this request is equivalent to the given request. */
  boolean isEquivalentTo(Request other);
}
