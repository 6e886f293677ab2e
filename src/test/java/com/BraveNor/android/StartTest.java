/*
 * Starts AndroidLauncher, lets the splash run, taps into the main menu and checks its PLAY button,
 * then opens a match and runs it for 120 frames before asserting that both the launcher and the
 * match report they started; the printed lines only log progress.
 */
package com.BraveNor.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.BraveNor.BattleTest;
import com.BraveNor.BraveNor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start here: AndroidLauncher from the splash to the main menu and into a match. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsAndGoesFromTheSplashIntoAMatch() {
		AndroidLauncher launcher = LauncherTest.start();
		System.out.println("AndroidLauncher started: splash screen");
		LauncherTest.idle(4000);
		System.out.println("start screen, main music playing");
		LauncherTest.tapScreen(launcher);
		assertNotNull(LauncherTest.button(LauncherTest.view(launcher, R.id.container), "PLAY"));
		// The cast throws ClassCastException if the container's first child is not a TextView, so
		// this also pins the menu's layout order.
		TextView tip = (TextView) LauncherTest.view(launcher, R.id.container).getChildAt(0);
		System.out.println("main menu: " + tip.getText() + ", stars: " + launcher.estrellas);
		BraveNor batalla = LauncherTest.match(launcher, 1, 2, 1);
		BattleTest.frames(batalla, 120);
		LauncherTest.idle(2000);
		assertTrue(launcher.empezado && batalla.iniciado);
		// mapa and faccion values count from 1, hence the minus one: mapa 2 names nombres2[1].
		System.out.println("match on " + launcher.nombres2[batalla.mapa - 1] + ", " + launcher.nombres1[batalla.faccion - 1]
				+ " against " + launcher.nombres1[batalla.faccionE - 1] + ", reinforcements " + batalla.refuerzosA + "/" + batalla.refuerzosE);
	}
}
