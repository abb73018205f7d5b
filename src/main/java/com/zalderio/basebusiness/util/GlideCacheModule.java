/*
 * Configures Glide through its GlideModule hooks. It sets up a 100 MB disk cache in the app's
 * cache path, ARGB_8888 decoding and a memory cache sized from the heap limit, and it routes
 * network image loads through the shared OkHttp client. Glide calls applyOptions and
 * registerComponents itself once the module is registered.
 */
package com.zalderio.basebusiness.util;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.common.basecomponent.http.HttpClientProvider;
import com.common.basecomponent.util.StorageUtils;

import java.io.InputStream;

/**
 * Description : 为Glide配置缓存及网络请求的类
 */

public class GlideCacheModule implements GlideModule {
    @Override
    public void applyOptions(Context mContext, GlideBuilder builder) {
        builder.setDiskCache(new DiskLruCacheFactory(StorageUtils.getInstance().getCachePath(), 100 * 1024 * 1024));
        // 单位字节，磁盘缓存大小为100MB
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // maxMemory returns a long, so the int cast holds only for heap limits under 2 GB.
        int MAXMEMORY = (int) Runtime.getRuntime().maxMemory();// 获得应用最大可用内存
        // One sixteenth of the heap, e.g. a 256 MB limit gives a 16 MB memory cache.
        builder.setMemoryCache(new LruResourceCache(MAXMEMORY / 16));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // 使用自定义网络客户端加载图片
        OkHttpClient client = HttpClientProvider.getClient();
        // Image URL loads go through Glide's OkHttp URL loader, which uses the shared client from
        // HttpClientProvider.
        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(client));
    }
}
