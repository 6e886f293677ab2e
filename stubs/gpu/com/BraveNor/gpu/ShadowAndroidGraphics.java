// Stand-in for the phone's GPU, compiled with the tests: Robolectric has no EGL, so libGDX's
// check for OpenGL ES 2.0 answers yes here and AndroidApplication can build its game view.
package com.BraveNor.gpu;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
