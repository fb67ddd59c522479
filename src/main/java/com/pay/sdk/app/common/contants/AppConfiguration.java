/*
 * Holds SDK-wide settings in one shared instance, created on the first getInstance call and reused
 * after that. The settings are fixed SDK version strings, the resource package and APK names, a
 * device id and an Alipay-only flag. getDeviceId returns null until init has run with a Context.
 * init also configures the global ImageLoader.
 */
package com.pay.sdk.app.common.contants;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pay.sdk.app.util.DeviceUtils;

/**
 *
 * 配置参数
 */
public class AppConfiguration {
    private static AppConfiguration config;
    public final static String RES_PACKAGE_NAME = "com.jinfu.pay.resource";
    // sdk version
    private static String JINFU_SDK_VERSION = "sdk_version_code_v1.3.5";
    private static String SDK_VERSION_CODE = "135";
    public static String RES_APK_NAME = "JFPayResource.apk";

    private boolean isOnlyAlipay = false;
    private String deviceId;

    private AppConfiguration() {
    }

    /**
     * There is no locking, so two threads calling this for the first time at once could each
     * create an instance.
     */
    public static AppConfiguration getInstance() {
        if (config == null) {
            config = new AppConfiguration();
        }
        return config;
    }

    public static String getSDKVersion() {
        return JINFU_SDK_VERSION;
    }

    public static String getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Reads the device id first and then configures ImageLoader, so after init both the id and
     * image loading are ready.
     */
    public void init(Context context){
        deviceId = DeviceUtils.getDeviceId(context);
        initImageLoaderConfiguration(context);
    }

    /**
     * ImageLoader ImageLoaderConfiguration初始化配置
     */
    public void initImageLoaderConfiguration(Context context) {
        // Uses three worker threads at below-normal priority and a weak-reference memory cache.
        // With LIFO order, the most recently queued image load runs first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache())
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Returns the flag, which starts as false.
     */
    public boolean onlyAlipay() {
        return this.isOnlyAlipay;
    }

}
