// Stand-in for the phone's GPU, compiled with the tests: a GL20 that draws nothing. Shaders
// compile and link, every handle and location is 1, other queries read 0, strings are empty.
package com.BraveNor.gpu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class FakeGL {
	private FakeGL() {
	}

	public static GL20 create() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			// Writes only index 0 of the buffer; real GL may fill several values.
			if (name.startsWith("glGet") && name.endsWith("iv") && args[args.length - 1] instanceof IntBuffer) {
				int pname = (Integer) args[args.length - 2];
				boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
				((IntBuffer) args[args.length - 1]).put(0, ok ? 1 : 0);
				return null;
			}
			if (type == int.class) return name.equals("glGetError") ? 0 : 1;
			if (type == boolean.class) return false;
			if (type == float.class) return 0f;
			if (type == String.class) return "";
			return null;
		});
	}

	/** Does the part of libGDX's GPU thread that sets the GL before the game is created. */
	public static void install() {
		GL20 gl = create();
		Gdx.gl = gl;
		Gdx.gl20 = gl;
	}
}
