/*
 * Lazily created singleton around Universal Image Loader. initImageLoader configures the library
 * once, with memory and disk caching as the default display options. The displayImage overloads
 * delegate to the library, using either those defaults or options passed in, such as ones built by
 * getOptions.
 */
package com.zalvolin.cdh.projectbase.manager;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载管理
 */

public class ImageLoadManager {
    private static ImageLoadManager instance;

    /**
     * synchronized ensures only one instance is created even when several threads call first.
     */
    public static synchronized ImageLoadManager getInstance() {
        if (instance == null) {
            instance = new ImageLoadManager();
        }
        return instance;
    }

    public void initImageLoader(Context context) {
        // The isInited check makes repeated calls harmless, and the first configuration stays in
        // force.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
                    .build());
        }
    }

    public void displayImage(String url, ImageView view) {
        // Needs initImageLoader to have run before the first call.
        ImageLoader.getInstance().displayImage(url, view);
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /**
     * 加载中、失败和地址为空时显示默认图
     */
    public DisplayImageOptions getOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageOnFail(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
