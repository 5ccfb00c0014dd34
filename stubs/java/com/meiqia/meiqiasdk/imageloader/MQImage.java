package com.meiqia.meiqiasdk.imageloader;

/**
 * Stand-in for the Meiqia chat SDK's MQImage (not served): holds the image loader the app sets.
 */
public class MQImage {
    /**
     * The loader is only stored here; the SDK's MQImage also offers static display and download
     * calls that go through it.
     */
    private static MQImageLoader sImageLoader;

    public static void setImageLoader(MQImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }
}
