// Stand-in for the phone's screen, compiled with the tests: libGDX's headless graphics with the
// game's 1220x780 size and a fixed 60 frames a second, so the stage takes touches.
package com.BraveNor.gpu;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;

public class SizedGraphics extends MockGraphics {
	public static final int WIDTH = 1220;
	public static final int HEIGHT = 780;

	@Override
	public int getWidth() {
		return WIDTH;
	}

	@Override
	public int getHeight() {
		return HEIGHT;
	}

	@Override
	public int getBackBufferWidth() {
		return WIDTH;
	}

	@Override
	public int getBackBufferHeight() {
		return HEIGHT;
	}

	@Override
	public float getDeltaTime() {
		// Fixed, where the phone's graphics measure time between frames.
		return 1 / 60f;
	}
}
