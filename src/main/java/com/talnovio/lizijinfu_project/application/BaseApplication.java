package com.talnovio.lizijinfu_project.application;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talnovio.lizijinfu_project.common.NetStateReceiver;

import org.xutils.x;

import java.io.File;

/**
 * The application: the global setup that every screen relies on (xUtils, the image loader and
 * the network-state broadcast).
 */
public class BaseApplication extends Application {

    /** 图片缓存目录, set in onCreate. */
    private static String imageCachePath;

    @Override
    public void onCreate() {
        super.onCreate();
        // xUtils: x.http(), x.view().inject() and x.getDb() need it.
        x.Ext.init(this);
        File cacheDir = new File(getCacheDir(), "images");
        imageCachePath = cacheDir.getAbsolutePath();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .build();
        ImageLoader.getInstance().init(config);
        // The Base* screens add listeners to this receiver; it only hears broadcasts once registered.
        NetStateReceiver.register(this);
    }

    /**
     * The directory of the image cache (measured and cleared in the settings screen).
     */
    public static String getImageCachePath() {
        return imageCachePath;
    }
}
