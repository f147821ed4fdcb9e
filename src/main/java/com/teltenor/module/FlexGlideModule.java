package com.teltenor.module;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates com.teltenor.module.GlideApp
 * from it; the default options are kept.
 */
@GlideModule
public final class FlexGlideModule extends AppGlideModule {
}
