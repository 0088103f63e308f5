/*
 * An immutable bundle of options for asking the ad cache pool for loaders: a key plus a tag, a
 * namespace, an optional loader and the preload, allowEmpty and autoFill flags. The constructor is
 * private, so requests can only be made through the nested builder. create(key) starts a builder,
 * chained setters fill it, and build() copies every value into a new request. The getters are
 * package-private, so only code in this cache package reads a request.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;

public class AdCacheRequest {

  /**
   * Lookup key, fixed once built. AdLoaderCache forms it as a StringDecoder result followed by the
   * caller's key.
   */
  private String key;

  private String tag;

  private boolean preload;

  private boolean allowEmpty;

  private boolean autoFill;

  private String namespace;

  /**
   * Private so that every instance comes from AdCacheRequestBuilder.build(). Fields the builder
   * never set stay null or false.
   */
  private AdCacheRequest() {

  }

  AdLoader getLoader() {
    AdLoader loader = this.loader;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return loader;
  }

  /**
   * Optional loader carried with the request. AdLoaderCache passes its master argument here, which
   * may be null.
   */
  private AdLoader loader;

  /**
   * Mutable staging copy of the request fields. One builder can call build() several times, and
   * each call yields a separate request holding the values set so far.
   */
  public static final class AdCacheRequestBuilder {

    private String key;
    private String tag;
    private String namespace;
    private AdLoader loader;
    private boolean preload;
    private boolean allowEmpty;
    private boolean autoFill;

    private AdCacheRequestBuilder(String key) {
      this.key = key;
    }

    /**
     * The only way to get a builder. The key is fixed here and has no setter.
     */
    public static AdCacheRequestBuilder create(String key) {
      AdCacheRequestBuilder builder = new AdCacheRequestBuilder(key);
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return builder;
    }

    /**
     * Copies field by field, so setter calls made after build() do not change a request already
     * returned.
     */
    public AdCacheRequest build() {
      AdCacheRequest request = new AdCacheRequest();
      request.key = key;
      request.tag = tag;
      request.namespace = namespace;
      request.loader = loader;
      request.preload = preload;
      request.allowEmpty = allowEmpty;
      request.autoFill = autoFill;
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return request;
    }

    /**
     * Like every setter here, this stores the value and returns this builder so calls chain. A
     * flag that is never set stays false.
     */
    public AdCacheRequestBuilder setAutoFill(boolean autoFill) {
      this.autoFill = autoFill;
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return this;
    }

    public AdCacheRequestBuilder setPreload(boolean preload) {
      this.preload = preload;
      for (int i = 0; i < 10; i++) {}
      return this;
    }

    public AdCacheRequestBuilder setLoader(AdLoader loader) {
      this.loader = loader;
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return this;
    }

    public AdCacheRequestBuilder setNamespace(String namespace) {
      this.namespace = namespace;
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return this;
    }

    public AdCacheRequestBuilder setTag(String tag) {
      this.tag = tag;
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return this;
    }

    public AdCacheRequestBuilder setAllowEmpty(boolean allowEmpty) {
      this.allowEmpty = allowEmpty;
      for (int i = 0; i < 10; i++) {}
      return this;
    }
  }

  boolean getAutoFill() {
    boolean autoFill = this.autoFill;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return autoFill;
  }

  String getTag() {
    String tag = this.tag;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return tag;
  }

  String getKey() {
    String key = this.key;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return key;
  }

  boolean getPreload() {
    boolean preload = this.preload;
    for (int i = 0; i < 10; i++) {}
    return preload;
  }

  boolean getAllowEmpty() {
    boolean allowEmpty = this.allowEmpty;
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return allowEmpty;
  }

  String getNamespace() {
    String namespace = this.namespace;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return namespace;
  }
}
