/*
 * Runs AndroidLauncher under Robolectric and steps it as a user would, from the splash through the
 * menus into a match and on to the end screen. Helpers find views by resource id and buttons by
 * their text, advance the main looper's clock so delayed tasks run, and read or answer the latest
 * AlertDialog. As no GL thread runs, match() installs SizedGraphics and FakeGL and calls the
 * game's create, resize and render itself, then BattleTest's helpers play it. Stars persist as
 * plain text in a Profile file under external storage, which some tests write before starting.
 */
package com.BraveNor.android;

import static com.BraveNor.BattleTest.PUSH;
import static com.BraveNor.BattleTest.QUIET_X;
import static com.BraveNor.BattleTest.QUIET_Y;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.BraveNor.BattleTest;
import com.BraveNor.BraveNor;
import com.BraveNor.gpu.FakeGL;
import com.BraveNor.gpu.SizedGraphics;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher as Android starts it, driven by taps, the back key, dialogs and time. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * setup() takes the activity through creation, start and resume, so the splash is up when it
	 * returns.
	 */
	static AndroidLauncher start() {
		return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	/**
	 * Moves the main looper's clock on by ms and runs each task that comes due, so idle(0) runs
	 * only what is already pending.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static ViewGroup view(AndroidLauncher launcher, int id) {
		return (ViewGroup) launcher.findViewById(id);
	}

	/**
	 * The resource id the background drawable was loaded from, compared in the tests with
	 * R.drawable ids.
	 */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The picture the faction and map menus show in container2: the menu's title, then the pick. */
	static int picture(AndroidLauncher launcher) {
		return background(view(launcher, R.id.container2).getChildAt(0));
	}

	/** Taps the full-screen invisible button that the start screen and the tutorial lay on top. */
	static void tapScreen(AndroidLauncher launcher) {
		ViewGroup sup = view(launcher, R.id.laysup);
		sup.getChildAt(sup.getChildCount() - 1).performClick();
		idle(0);
	}

	/**
	 * Depth-first in child order; the first button whose text matches exactly wins, and when none
	 * matches it returns null, so tap() throws a NullPointerException.
	 */
	static Button button(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button && ((Button) child).getText().toString().equals(text)) return (Button) child;
			if (child instanceof ViewGroup && button((ViewGroup) child, text) != null) return button((ViewGroup) child, text);
		}
		return null;
	}

	static void tap(AndroidLauncher launcher, String text) {
		// Searching from the content root reaches any menu layer; idle(0) then runs whatever the
		// click posted.
		button(view(launcher, android.R.id.content), text).performClick();
		idle(0);
	}

	static boolean[] enabled(AndroidLauncher launcher, String[] names) {
		boolean[] on = new boolean[names.length];
		for (int i = 0; i < names.length; i++) on[i] = button(view(launcher, android.R.id.content), names[i]).isEnabled();
		return on;
	}

	/**
	 * RisingStar/Profile under external storage, where the launcher reads its star count at start.
	 */
	static File profile() {
		return new File(new File(Environment.getExternalStorageDirectory(), "RisingStar"), "Profile");
	}

	static void saveProfile(String stars) throws IOException {
		// Creates the folder if needed and overwrites the file with the text as given.
		profile().getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(profile())) {
			out.write(stars);
		}
	}

	static AndroidLauncher mainMenu() {
		AndroidLauncher launcher = start();
		// 4000 ms outlasts the splash, which gives way to the start screen between 3900 and 4100
		// ms.
		idle(4000);
		tapScreen(launcher);
		return launcher;
	}

	/** From the main menu through both faction pickers to the map picker. */
	static void toMaps(AndroidLauncher launcher, int faccion, int faccionE) {
		tap(launcher, "PLAY");
		tap(launcher, launcher.nombres1[faccion - 1]);
		tap(launcher, "OK");
		tap(launcher, launcher.nombres1[faccionE - 1]);
		tap(launcher, "OK");
	}

	/** From the main menu to START, then the GPU thread's part: the GL, create, resize, a frame. */
	static BraveNor match(AndroidLauncher launcher, int faccion, int faccionE, int mapa) {
		toMaps(launcher, faccion, faccionE);
		tap(launcher, launcher.nombres2[mapa - 1]);
		tap(launcher, "START");
		Gdx.graphics = new SizedGraphics();
		FakeGL.install();
		// launcher.batalla is the game whose faction and map fields the menus have just set.
		BraveNor batalla = launcher.batalla;
		batalla.create();
		batalla.resize(SizedGraphics.WIDTH, SizedGraphics.HEIGHT);
		batalla.render();
		return batalla;
	}

	/** The player kills one enemy with the machine gun, from a quiet corner of the map. */
	static void kill(BraveNor batalla) {
		batalla.moverActor(QUIET_X, QUIET_Y);
		batalla.render();
		// Two life is one machine-gun hit, at 2 damage a hit.
		BattleTest.enemy(batalla, QUIET_X - 300, QUIET_Y).vida = 2;
		BattleTest.fire(batalla, -PUSH, 0);
		BattleTest.frames(batalla, 20);
		// Releasing the right stick stops the firing, so later frames add no shots.
		batalla.stage.touchUp(BattleTest.RIGHT_X - PUSH, BattleTest.STICK_Y, 1, 0);
	}

	static AlertDialog dialog() {
		// The most recently shown dialog, or null when none has been shown.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	static void answer(int which) {
		dialog().getButton(which).performClick();
		idle(0);
	}

	static String endScreen(AndroidLauncher launcher) {
		ViewGroup fin = view(launcher, R.id.containerfin);
		StringBuilder text = new StringBuilder(((TextView) fin.getChildAt(0)).getText());
		// Child 0 holds the title and child 4 a group whose first TextView holds the summary;
		// joined with a newline they read, for example, VICTORY, then RESUME, a blank line and the
		// counts.
		text.append('\n').append(((TextView) ((ViewGroup) fin.getChildAt(4)).getChildAt(0)).getText());
		return text.toString();
	}

	@Test
	public void splashThenStartScreenThenATapOpensTheMainMenu() {
		AndroidLauncher launcher = start();
		ViewGroup sup = view(launcher, R.id.laysup);
		assertEquals(R.drawable.fondomp, background(sup));
		// The splash background still holds at 3900 ms and has switched to the start screen by
		// 4100.
		idle(3900);
		assertEquals(R.drawable.fondomp, background(sup));
		idle(200);
		assertEquals(R.drawable.fondoinicio, background(sup));
		assertTrue(shadowOf(launcher.sound.sndPool).wasResourcePlayed(R.raw.principal));
		// The tap target is the last child of laysup and covers its full width.
		assertEquals(sup.getWidth(), sup.getChildAt(sup.getChildCount() - 1).getWidth());
		tapScreen(launcher);
		assertNotNull(button(sup, "PLAY"));
		assertFalse(launcher.aSalir);
	}

	@Test
	public void mainMenuShowsOneOfSixTipsTheStarsPlayAndHowToPlay() {
		AndroidLauncher launcher = mainMenu();
		ViewGroup menu = view(launcher, R.id.container);
		String tip = ((TextView) menu.getChildAt(0)).getText().toString();
		assertTrue(tip.startsWith("\"") && tip.endsWith("\""));
		assertEquals("0", ((TextView) ((ViewGroup) menu.getChildAt(2)).getChildAt(0)).getText().toString());
		assertNotNull(button(menu, "PLAY"));
		assertNotNull(button(menu, "How to play"));
		Set<String> tips = new HashSet<String>();
		TextView t = new TextView(launcher);
		// Three hundred calls are enough for all six tips to show up, none of them empty.
		for (int i = 0; i < 300; i++) {
			launcher.ponerConsejo(t);
			tips.add(t.getText().toString());
		}
		assertEquals(6, tips.size());
		assertFalse(tips.contains(""));
	}

	@Test
	public void tutorialShowsTenImagesThenReturnsAndBackDoesNothing() {
		AndroidLauncher launcher = mainMenu();
		ViewGroup sup = view(launcher, R.id.laysup);
		tap(launcher, "How to play");
		assertEquals(R.drawable.tutorial1, background(sup));
		// Back during the tutorial opens no exit dialog and keeps the page.
		launcher.onBackPressed();
		assertNull(dialog());
		assertEquals(R.drawable.tutorial1, background(sup));
		for (int i = 2; i <= 10; i++) {
			tapScreen(launcher);
			// Each tap turns one page, pages 2 to 10 coming from tutorialImg; the tap after the
			// tenth ends the tutorial.
			assertEquals(launcher.tutorialImg[i - 1], background(sup));
		}
		tapScreen(launcher);
		assertEquals(R.drawable.fondoinicio, background(sup));
		assertFalse(launcher.tutorial);
		tapScreen(launcher);
		tap(launcher, "How to play");
		assertEquals(R.drawable.tutorial1, background(sup)); // replays from the first
	}

	@Test
	public void playerFactionPickSetsTheFactionAndShowsItsPicture() {
		AndroidLauncher launcher = mainMenu();
		tap(launcher, "PLAY");
		assertEquals(R.drawable.seleccionalado, picture(launcher));
		// With no stars only the first faction is open.
		assertArrayEquals(new boolean[] {true, false, false, false}, enabled(launcher, launcher.nombres1));
		tap(launcher, "Human Empire");
		assertEquals(1, launcher.batalla.faccion);
		assertEquals(R.drawable.imperial, picture(launcher));
	}

	@Test
	public void enemyFactionPickOpensFactionTwoAndLocksThePlayers() {
		AndroidLauncher launcher = mainMenu();
		tap(launcher, "PLAY");
		tap(launcher, "Human Empire");
		tap(launcher, "OK");
		assertEquals(R.drawable.seleccionaenemigo, picture(launcher));
		// The enemy picker locks the player's faction 1 and opens faction 2 even at zero stars.
		assertArrayEquals(new boolean[] {false, true, false, false}, enabled(launcher, launcher.nombres1));
		tap(launcher, "Droid Nation");
		assertEquals(2, launcher.batalla.faccionE);
		assertEquals(R.drawable.robot, picture(launcher));
	}

	@Test
	public void mapPickSetsTheMapAndStartShowsTheGameWithTheBanner() {
		AndroidLauncher launcher = mainMenu();
		toMaps(launcher, 1, 2);
		assertEquals(R.drawable.seleccionamapa, picture(launcher));
		assertArrayEquals(new boolean[] {true, false, false, false, false, false}, enabled(launcher, launcher.nombres2));
		tap(launcher, "Wasted Planet");
		assertEquals(1, launcher.batalla.mapa);
		assertEquals(R.drawable.planeta1, picture(launcher));
		tap(launcher, "START");
		assertTrue(launcher.empezado);
		// START removes the menu layer and shows the game's GLSurfaceView, beside a group whose
		// second child is the banner AdView.
		assertNull(launcher.findViewById(R.id.laysup));
		ViewGroup game = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(game.getChildAt(0) instanceof android.opengl.GLSurfaceView);
		assertTrue(((ViewGroup) game.getChildAt(1)).getChildAt(1) instanceof AdView);
		assertFalse(launcher.interstitial.isLoaded()); // no ad server here, so no interstitial
	}

	@Test
	public void killStarsComeOnceEachAndOkCountsThem() {
		AndroidLauncher launcher = mainMenu();
		BraveNor batalla = match(launcher, 1, 2, 1);
		batalla.contadorMatados = 39;
		kill(batalla);
		// The star dialog is posted; a second of looper time lets it show.
		idle(1000);
		assertEquals("You have KILLED OVER 40 enemies!", message());
		answer(AlertDialog.BUTTON_POSITIVE);
		// Each OK adds one pending star.
		assertEquals(1, launcher.estrellasAganar);
		// More frames past 40 kills raise no second dialog for the same threshold.
		int dialogs = ShadowAlertDialog.getShownDialogs().size();
		BattleTest.frames(batalla, 60);
		idle(1000);
		assertEquals(dialogs, ShadowAlertDialog.getShownDialogs().size());
		batalla.contadorMatados = 79;
		kill(batalla);
		idle(1000);
		assertEquals("You have KILLED OVER 80 enemies!", message());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, launcher.estrellasAganar);
	}

	@Test
	public void holdingEveryBaseWinsAStar() throws IOException {
		// Five stars open map 4, whose limit in mapLimits is 5.
		saveProfile("5");
		AndroidLauncher launcher = mainMenu();
		BraveNor batalla = match(launcher, 1, 2, 4); // bases far from the enemy's start
		// Every base but the first goes to the player, so capturing base 0 completes the set.
		for (int i = 1; i < batalla.punteroB; i++) {
			batalla.bases[i].conquista = 150;
			batalla.bases[i].faccion = 1;
		}
		batalla.moverActor(batalla.bases[0].getX(), batalla.bases[0].getY());
		idle(1000);
		// No dialog appears before the capture finishes.
		assertTrue(ShadowAlertDialog.getShownDialogs().isEmpty());
		BattleTest.frames(batalla, 151); // the player's circle follows one frame later
		assertEquals(1, batalla.bases[0].faccion);
		idle(1000);
		assertEquals("You have CONQUERED ALL THE BASES!", message());
	}

	@Test
	public void victoryWithoutDyingShowsAndSavesTheStarAndUnlocksMapTwo() throws IOException {
		AndroidLauncher launcher = mainMenu();
		BraveNor batalla = match(launcher, 1, 2, 1);
		// With one reinforcement left, this kill wins the battle before the player has died.
		batalla.refuerzosE = 1;
		kill(batalla);
		assertFalse(batalla.iniciado);
		idle(1000);
		assertEquals("You have WON THE BATTLE WITHOUT DYING!", message());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("VICTORY\nRESUME\n\nKills: 1\nDeaths: 0\nStars: 1", endScreen(launcher));
		assertEquals(1, launcher.estrellas);
		// The profile now holds the saved star as the text 1.
		assertEquals("1", new String(Files.readAllBytes(profile().toPath())));
		tap(launcher, " Continue ");
		idle(1000);
		assertEquals(R.drawable.fondoinicio, background(view(launcher, R.id.laysup)));

		AndroidLauncher next = mainMenu();
		toMaps(next, 1, 2);
		// One star opens the second map.
		assertArrayEquals(new boolean[] {true, true, false, false, false, false}, enabled(next, next.nombres2));
	}

	@Test
	public void defeatDropsThePendingStars() {
		AndroidLauncher launcher = mainMenu();
		BraveNor batalla = match(launcher, 1, 2, 1);
		batalla.contadorMatados = 39;
		kill(batalla);
		idle(1000);
		answer(AlertDialog.BUTTON_POSITIVE);
		// 20 is one player death's worth, so die() loses the battle.
		batalla.refuerzosA = 20;
		BattleTest.die(batalla);
		assertFalse(batalla.iniciado);
		idle(1000);
		assertEquals("DEFEAT\nRESUME\n\nKills: 40\nDeaths: 1\nStars: 0", endScreen(launcher));
		// Defeat discards the pending kill star, so nothing is added to estrellas.
		assertEquals(0, launcher.estrellas);
		assertEquals(0, launcher.estrellasAganar);
	}

	@Test
	public void backAsksOnTheSplashAndInAMatchAndReturnsFromMenus() {
		// On the splash, back asks to exit: NEGATIVE stays, POSITIVE finishes the activity.
		AndroidLauncher launcher = start();
		launcher.onBackPressed();
		assertEquals("Are you sure you want to exit?", message());
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(launcher.isFinishing());
		launcher.onBackPressed();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(launcher.isFinishing());

		AndroidLauncher menus = mainMenu();
		tap(menus, "PLAY");
		// From a menu, back returns to the start screen.
		menus.onBackPressed();
		assertEquals(R.drawable.fondoinicio, background(view(menus, R.id.laysup)));
		assertNull(button(view(menus, R.id.laysup), "Human Empire"));
		tapScreen(menus);
		BraveNor batalla = match(menus, 1, 2, 1);
		// In a match, confirming back ends the battle as a defeat instead of closing the activity.
		menus.onBackPressed();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(menus.isFinishing());
		assertFalse(batalla.iniciado);
		idle(1000);
		assertTrue(endScreen(menus).startsWith("DEFEAT"));
	}

	@Test
	public void profileIsReadAtStartAndNoFileMeansNoStars() throws IOException {
		assertFalse(profile().exists());
		assertEquals(0, mainMenu().estrellas);
		saveProfile("7");
		AndroidLauncher launcher = mainMenu();
		assertEquals(7, launcher.estrellas);
		ViewGroup menu = view(launcher, R.id.container);
		assertEquals("7", ((TextView) ((ViewGroup) menu.getChildAt(2)).getChildAt(0)).getText().toString());
		saveProfile(""); // an interrupted write
		assertEquals(0, mainMenu().estrellas);
	}

	@Test
	public void soundsPlayWhereTheLauncherSays() {
		AndroidLauncher launcher = mainMenu();
		assertTrue(shadowOf(launcher.sound.sndPool).wasResourcePlayed(R.raw.principal));
		tap(launcher, "PLAY");
		assertTrue(shadowOf(launcher.sound.sndPool).wasResourcePlayed(R.raw.boton2));
		tap(launcher, "Human Empire");
		assertTrue(shadowOf(launcher.sound.sndPool).wasResourcePlayed(R.raw.boton1));
		// The start sound plays on START, not on menu picks.
		assertFalse(shadowOf(launcher.sound.sndPool).wasResourcePlayed(R.raw.inicio));
		tap(launcher, "OK");
		tap(launcher, "OK");
		tap(launcher, "START");
		assertTrue(shadowOf(launcher.sound.sndPool).wasResourcePlayed(R.raw.inicio));
	}

	@Test
	public void starsUnlockFactionsAndMapsAtTheirLimits() throws IOException {
		// For s = 3: factions true, true, false, false; enemies false, true, false, false, as
		// faction 1 is the player's; maps true, true, true, false, false, false.
		int[] stars = {0, 1, 2, 3, 5, 8, 10};
		int[] factionLimits = {0, 2, 5, 10};
		int[] enemyLimits = {0, 0, 5, 10};
		int[] mapLimits = {0, 1, 3, 5, 8, 10};
		for (int s : stars) {
			saveProfile(String.valueOf(s));
			AndroidLauncher launcher = mainMenu();
			tap(launcher, "PLAY");
			assertArrayEquals("stars " + s, open(s, factionLimits, 0), enabled(launcher, launcher.nombres1));
			tap(launcher, "Human Empire");
			tap(launcher, "OK");
			assertArrayEquals("stars " + s, open(s, enemyLimits, 1), enabled(launcher, launcher.nombres1));
			tap(launcher, "OK");
			assertArrayEquals("stars " + s, open(s, mapLimits, 0), enabled(launcher, launcher.nombres2));
		}
	}

	/**
	 * A slot is open when stars reach its limit, except slot players, the 1-based faction the
	 * player holds; 0 locks none.
	 */
	static boolean[] open(int stars, int[] limits, int players) {
		boolean[] on = new boolean[limits.length];
		for (int i = 0; i < limits.length; i++) on[i] = stars >= limits[i] && i + 1 != players;
		return on;
	}
}
