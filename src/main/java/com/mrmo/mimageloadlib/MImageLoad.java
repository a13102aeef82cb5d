/*
 * Singleton facade over Universal Image Loader that initializes the global loader lazily, on the
 * first display call or cache query, so nothing needs setting up at startup. Display calls take
 * their context from the ImageView. Cache calls have no context and fall back to the current
 * Application, found by reflection. Paths starting with a slash become file URIs, and the cache
 * size is measured by walking the disk cache directory. The default options built here also become
 * the loader's defaults at initialization.
 */
package com.mrmo.mimageloadlib;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.Locale;

/**
 * 网络/本地图片加载(Universal Image Loader)。
 * 第一次使用时用应用的 Context 初始化, 不需要 Application 预先初始化。
 */
public class MImageLoad {

    /**
     * Created by the first getInstance call; the loader it drives is a separate global that init
     * sets up.
     */
    private static MImageLoad instance;

    /**
     * Options with no placeholder images set, used whenever a call passes no options.
     */
    private final DisplayImageOptions defaultOptions = new MImageOptions().toDisplayImageOptions();

    private MImageLoad() {
    }

    public static synchronized MImageLoad getInstance() {
        if (instance == null) {
            instance = new MImageLoad();
        }
        return instance;
    }

    /**
     * 用 context 初始化(已初始化则忽略)
     */
    private synchronized void init(Context context) {
        // The check runs under this method's lock, so concurrent first calls initialize only once;
        // a null context leaves the loader uninitialized.
        if (ImageLoader.getInstance().isInited() || context == null) {
            return;
        }
        // Lower thread priority, one cached size per image in memory, a 50 MB (52,428,800-byte)
        // disk cache, and the newest request loaded first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * 没有可用 Context 时, 取当前应用
     */
    private void ensureInit(Context context) {
        // Fast path without the lock once the loader is initialized.
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        if (context == null) {
            try {
                // ActivityThread.currentApplication is a hidden framework method reached by
                // reflection; any failure leaves context null, and init then does nothing.
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                context = null;
            }
        }
        init(context);
    }

    public void displayImage(ImageView imageView, String url) {
        displayImage(imageView, url, null);
    }

    public void displayImage(ImageView imageView, String url, MImageOptions options) {
        // Requires a non-null ImageView, whose context initializes the loader on first use.
        ensureInit(imageView.getContext());
        // Null options use the shared defaults; otherwise a new option set is built on every call.
        DisplayImageOptions displayOptions = options == null ? defaultOptions : options.toDisplayImageOptions();
        ImageLoader.getInstance().displayImage(toUri(url), imageView, displayOptions);
    }

    /**
     * 本地文件路径转为 file:// 地址, 其它原样
     */
    private static String toUri(String url) {
        if (url == null) {
            // Null becomes an empty string, so the loader receives an empty URI rather than null.
            return "";
        }
        url = url.trim();
        if (url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }

    /**
     * 磁盘缓存大小(字节)
     */
    private long getCacheSize() {
        ensureInit(null);
        // Initialization can still fail when no application is found, and the size is then
        // reported as 0.
        if (!ImageLoader.getInstance().isInited()) {
            return 0;
        }
        DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
        return diskCache == null ? 0 : sizeOf(diskCache.getDirectory());
    }

    /**
     * 磁盘缓存大小, 例如 "1.25MB"
     */
    public String getCacheSizeFormat() {
        return formatSize(getCacheSize());
    }

    /**
     * 清除内存和磁盘缓存
     */
    public void cleanCache() {
        ensureInit(null);
        // Nothing is cleared when the loader could not be initialized.
        if (!ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * Recursive sum of file lengths; directories add only their contents, and a directory whose
     * listing fails counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Binary units: 1536 gives "1.50KB" and 1,310,720 gives "1.25MB"; Locale.US fixes the dot as
     * the decimal separator.
     */
    static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
