package com.teltenor.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's resources, as on a TV (registered for every test in robolectric.properties). A view
 * not yet in a window asks the device's config_defaultInTouchMode whether it is in touch mode:
 * Robolectric's framework resources say yes, a TV says no. Here it follows the windows' touch
 * mode (off in AppHost), so that focus requested while a screen or dialog builds its views is
 * kept, as on the TV.
 */
@Implements(Resources.class)
public class ShadowTvResources extends ShadowResources {

    @RealObject
    private Resources resources;

    @Implementation
    protected boolean getBoolean(int id) {
        if (id == com.android.internal.R.bool.config_defaultInTouchMode) {
            return ShadowWindowManagerGlobal.getInTouchMode();
        }
        return reflector(ResourcesReflector.class, resources).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
