package com.bumptech.glide.load.resource.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for converting resources of one type to resources of another.
 *
 * @param <Z> The type of the resource this class can convert to a {@link R}.
 * @param <R> The type of resource this class can convert a {@link Z} to.
 */
public interface ResourceTranscoder<Z, R> {
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull com.bumptech.glide.load.Options options);
}
