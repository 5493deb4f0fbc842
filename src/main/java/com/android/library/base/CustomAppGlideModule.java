/*
 * Configures the app-wide Glide instance with a 20 MiB memory LRU cache and a 100 MiB disk cache
 * in the app's internal cache directory.
 */
package com.android.library.base;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class CustomAppGlideModule extends AppGlideModule {

  @Override
  public boolean isManifestParsingEnabled() {
    // Glide modules declared in the manifest are not loaded.
    return false;
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024))
            .setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
  }

}
