package com.minoto.lib.imageloader;

import okhttp3.OkHttpClient;

/** Holds the OkHttp client that ImageLoader.init hands to Glide for image downloads. */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    private OkHttpClient imageHttpClient;

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    /** Call before ImageLoader.init. */
    public void initImageHttp(OkHttpClient.Builder builder) {
        imageHttpClient = builder.build();
    }

    OkHttpClient getImageHttpClient() {
        return imageHttpClient;
    }
}
