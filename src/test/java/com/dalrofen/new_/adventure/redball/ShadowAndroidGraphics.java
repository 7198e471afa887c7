// Stands in for the device's OpenGL ES, which Robolectric lacks: libGDX's EGL probe answers that
// GL ES 2.0 is there, and destroy() does not wait for a frame that never comes.
package com.dalrofen.new_.adventure.redball;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    /**
     * The body is empty, so none of the real teardown runs.
     */
    @Implementation
    protected void destroy() {
    }
}
