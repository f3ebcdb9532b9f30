/*
 * Empty AppGlideModule that lets Glide's annotation processor generate its API with default
 * settings.
 */
package com.valrotor.lib.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideModule extends AppGlideModule {
}
