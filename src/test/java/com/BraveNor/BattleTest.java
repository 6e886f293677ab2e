/*
 * Runs whole BraveNor battles on libGDX's headless backend, feeding input straight into the stage
 * as a finger would and stepping frames by calling render. The backend is made once per class,
 * then before each test Gdx.graphics and the fake GL are replaced, and battle() builds a game in
 * the order create, resize, render. Touches use fixed pointer numbers: 0 for the left stick, 1 for
 * the right stick and 3 for button taps, so a held stick and a tap never share a pointer. The
 * public static helpers are reused by the Android launcher tests.
 */
package com.BraveNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.BraveNor.gpu.FakeGL;
import com.BraveNor.gpu.SizedGraphics;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The battle on libGDX's headless backend, driven through its sticks and buttons. */
public class BattleTest {
	// Screen points (y top-down) of the sticks' centres and the buttons on the left edge.
	public static final int LEFT_X = 105, RIGHT_X = 1105, STICK_Y = 670, PUSH = 70;
	// A corner of map 1 with no unit or obstacle in reach.
	public static final float QUIET_X = 2600, QUIET_Y = 700;

	/**
	 * Only one HeadlessApplication is made for the class; it fills Gdx.app, Gdx.files and the
	 * other statics the game reads, while its empty listener leaves all game logic to the tests.
	 */
	@BeforeClass
	public static void backend() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1; // the tests run the frames themselves
		new HeadlessApplication(new ApplicationAdapter() {}, config);
	}

	/**
	 * Runs before every test, after backend(), so each battle gets a fresh SizedGraphics, whose
	 * WIDTH and HEIGHT battle() passes to resize, and a freshly installed FakeGL.
	 */
	@Before
	public void screen() {
		Gdx.graphics = new SizedGraphics();
		FakeGL.install();
	}

	/**
	 * The map and both factions are stored before create() because create() reads them to build
	 * the map, bases and units; resize then fits the stage and one render runs the first frame.
	 */
	static BraveNor battle(int mapa, int faccion, int faccionE) {
		BraveNor juego = new BraveNor();
		juego.mapa = mapa;
		juego.faccion = faccion;
		juego.faccionE = faccionE;
		juego.create();
		juego.resize(SizedGraphics.WIDTH, SizedGraphics.HEIGHT);
		juego.render();
		return juego;
	}

	/**
	 * The extra render lets the move to the quiet corner take effect before a test adds its own
	 * units.
	 */
	static BraveNor quietBattle() {
		BraveNor juego = battle(1, 1, 2);
		juego.moverActor(QUIET_X, QUIET_Y);
		juego.render();
		return juego;
	}

	public static void frames(BraveNor juego, int n) {
		for (int i = 0; i < n; i++) juego.render();
	}

	/**
	 * Down and up in one call on pointer 3, so a stick held on pointer 0 or 1 is not released; x
	 * and y are screen points with y measured from the top.
	 */
	static void tap(BraveNor juego, int x, int y) {
		juego.stage.touchDown(x, y, 3, 0);
		juego.stage.touchUp(x, y, 3, 0);
	}

	/**
	 * Only presses the right stick, at an offset from its centre with y downward, so fire(-PUSH,
	 * 0) aims left and fire(0, -PUSH) aims up; the stick stays held until the test releases
	 * pointer 1 at the same point.
	 */
	public static void fire(BraveNor juego, int dx, int dy) {
		juego.stage.touchDown(RIGHT_X + dx, STICK_Y + dy, 1, 0);
	}

	/**
	 * Like fire but on pointer 0, the left stick; nothing releases it here, so the push keeps
	 * acting every frame until a touchUp.
	 */
	static void move(BraveNor juego, int dx, int dy) {
		juego.stage.touchDown(LEFT_X + dx, STICK_Y + dy, 0, 0);
	}

	/**
	 * AddEnemy appends the new enemy, so the last filled slot, punteroE - 1, is the one just
	 * added.
	 */
	public static Enemy enemy(BraveNor juego, float x, float y) {
		juego.AddEnemy(x, y);
		return juego.unidadesE[juego.punteroE - 1];
	}

	/** The player with one life left steps off the map. */
	public static void die(BraveNor juego) {
		// Off the map the player loses one life a frame, 50 down to 1 in 49 frames in
		// leavingTheMapKillsThePlayerWhoRespawns, so with one life left the single render below is
		// fatal.
		juego.myActor.vida = 1;
		juego.moverActor(QUIET_X, -800);
		juego.render();
	}

	/**
	 * Counts by isInstance, so subclasses of type are counted too.
	 */
	static int onStage(BraveNor juego, Class<?> type) {
		int n = 0;
		for (Actor a : juego.stage.getActors()) if (type.isInstance(a)) n++;
		return n;
	}

	/**
	 * Six maps, four player factions and four enemy factions give 96 battles, each run for 300
	 * frames; bases holds the expected base count per map, indexed by mapa - 1.
	 */
	@Test
	public void createBuildsEveryMapForEveryFactionPair() {
		int[] bases = {4, 4, 4, 3, 3, 5};
		for (int mapa = 1; mapa <= 6; mapa++) {
			for (int faccion = 1; faccion <= 4; faccion++) {
				for (int faccionE = 1; faccionE <= 4; faccionE++) {
					BraveNor juego = battle(mapa, faccion, faccionE);
					assertNotNull(juego.fondo.texture);
					assertEquals(bases[mapa - 1], juego.punteroB);
					assertEquals(8, juego.punteroR); // the player and seven allies
					assertEquals(8, juego.punteroE);
					assertTrue(juego.punteroO > 10);
					assertEquals(faccion, juego.unidadesA[1].facc);
					assertEquals(faccionE, juego.unidadesE[0].facc);
					assertTrue(juego.unidadesO[0].getZIndex() < juego.unidadesA[1].getZIndex()); // obstacles under units
					// Every HUD actor must sit on the same stage the game renders.
					for (Actor hud : new Actor[] {juego.marcador, juego.barraVida, juego.barraCalen, juego.minimapa,
							juego.botonArma, juego.botonHumano, juego.touchpad, juego.touchpad2}) {
						assertSame(juego.stage, hud.getStage());
					}
					frames(juego, 300);
					assertTrue(juego.iniciado);
				}
			}
		}
	}

	@Test
	public void leftStickMovesThePlayerAndTheViewFollows() {
		BraveNor juego = quietBattle();
		float x = juego.myActor.getX(), y = juego.myActor.getY(), stickX = juego.touchpad2.getX();
		move(juego, PUSH, 0);
		frames(juego, 10);
		juego.stage.touchUp(LEFT_X + PUSH, STICK_Y, 0, 0);
		juego.render();
		assertEquals(x + 50, juego.myActor.getX(), 0.01f); // 5 a frame on foot
		assertEquals(y, juego.myActor.getY(), 0.01f);
		assertEquals(juego.myActor.getX(), juego.stage.getCamera().position.x, 0.01f);
		assertEquals(stickX + 50, juego.touchpad2.getX(), 0.01f);
		// 610 is half the 1220-wide stage, so the health bar sits 60 in from the left edge of a
		// view centred on the player.
		assertEquals(juego.myActor.getX() - 610 + 60, juego.barraVida.getX(), 0.01f);
		// -90 is the rotation facing right, the way the stick was pushed.
		assertEquals(-90, juego.myActor.getRotation(), 0.01f);
	}

	@Test
	public void rightStickFiresShotsThatKillEnemies() {
		BraveNor juego = quietBattle();
		Enemy objetivo = enemy(juego, QUIET_X - 300, QUIET_Y);
		objetivo.vida = 6; // three hits
		fire(juego, -PUSH, 0);
		frames(juego, 40);
		assertTrue(objetivo.muriendo);
		assertEquals(1, juego.contadorMatados);
		// Each enemy killed costs its side one reinforcement, 150 down to 149.
		assertEquals(149, juego.refuerzosE);
		// calentamiento starts at 200 and falls with each shot, so any value under 200 proves the
		// gun fired.
		assertTrue(juego.barraCalen.calentamiento < 200);
	}

	@Test
	public void heatStopsFireUntilItCoolsAboveOneHundred() {
		BraveNor juego = quietBattle();
		juego.barraCalen.calentamiento = 20;
		fire(juego, 0, -PUSH);
		frames(juego, 2); // the second frame fires: 21 - 12 = 9, overheated
		assertTrue(juego.barraCalen.recalentado);
		int calor = juego.barraCalen.calentamiento;
		frames(juego, 60);
		assertEquals(calor + 60, juego.barraCalen.calentamiento); // one point a frame, no shot
		frames(juego, 50);
		assertFalse(juego.barraCalen.recalentado);
		// Above 100 the overheat flag clears and the next shot takes 12 off again, so the value
		// ends at least 12 below the unbroken climb of 110.
		assertTrue(juego.barraCalen.calentamiento <= calor + 110 - 12); // firing again
	}

	@Test
	public void shotsHurtObstaclesAndAlliesStopThem() {
		BraveNor juego = quietBattle();
		juego.AddPiedra(QUIET_X - 250, QUIET_Y, 1);
		Roca caja = juego.unidadesO[juego.punteroO - 1];
		fire(juego, -PUSH, 0);
		frames(juego, 30);
		assertTrue(caja.vida < 50);

		BraveNor otro = quietBattle();
		otro.AddAlly(QUIET_X - 300, QUIET_Y);
		Ally aliado = otro.unidadesA[otro.punteroR - 1];
		fire(otro, -PUSH, 0);
		frames(otro, 2);
		otro.stage.touchUp(RIGHT_X - PUSH, STICK_Y, 1, 0);
		assertEquals(1, onStage(otro, Disparo.class));
		frames(otro, 20); // a free shot flies 900 across, some 60 frames
		// Twenty frames is far short of a free flight, so the shot being gone already, with the
		// ally's 20 life untouched, shows the ally stopped it without harm.
		assertEquals(0, onStage(otro, Disparo.class));
		assertEquals(20, aliado.vida);
	}

	@Test
	public void weakPushAndOutOfRangeShotsDoNoHarm() {
		BraveNor juego = quietBattle();
		fire(juego, 0, -PUSH / 2); // 0.5 of the way
		frames(juego, 20);
		// Half a push does not fire: no shot appears and the heat stays at its full 200.
		assertEquals(0, onStage(juego, Disparo.class));
		assertEquals(200, juego.barraCalen.calentamiento);

		BraveNor lejos = quietBattle();
		fire(lejos, 0, PUSH); // down, into open ground
		frames(lejos, 2);
		lejos.stage.touchUp(RIGHT_X, STICK_Y + PUSH, 1, 0);
		// Grenades are picked directly on the field here, not through the weapon button.
		lejos.arma = 2;
		fire(lejos, PUSH, 0);
		frames(lejos, 8); // the counter left by the shot runs out first
		lejos.stage.touchUp(RIGHT_X + PUSH, STICK_Y, 1, 0);
		Granada granada = null;
		for (Actor a : lejos.stage.getActors()) if (a instanceof Granada) granada = (Granada) a;
		frames(lejos, 20);
		assertTrue(granada.explosionando); // at its range, 400 across
		frames(lejos, 60);
		assertEquals(0, onStage(lejos, Disparo.class) + onStage(lejos, Granada.class));
		assertEquals(0, lejos.contadorMatados);
		assertEquals(150, lejos.refuerzosE);
	}

	@Test
	public void weaponButtonSwitchesToGrenadesThatHurtTheWholeBlast() {
		BraveNor juego = quietBattle();
		// 75, 175 is the weapon button's centre: it spans x 0 to 150 and, 250 below the top and
		// 150 tall, screen y 100 to 250.
		tap(juego, 75, 175);
		assertEquals(2, juego.arma);
		tap(juego, 75, 175);
		assertEquals(1, juego.arma);
		// The third tap leaves grenades selected for the rest of the test.
		tap(juego, 75, 175);
		Enemy uno = enemy(juego, QUIET_X - 200, QUIET_Y);
		Enemy dos = enemy(juego, QUIET_X - 200, QUIET_Y + 100);
		fire(juego, -PUSH, 0);
		frames(juego, 10);
		assertEquals(1, onStage(juego, Granada.class));
		// Both enemies, 100 apart, lose the same 5 of their 20 life to one blast.
		assertEquals(15, uno.vida);
		assertEquals(15, dos.vida);
		assertTrue(juego.barraCalen.calentamiento < 130);
		Granada granada = null;
		for (Actor a : juego.stage.getActors()) if (a instanceof Granada) granada = (Granada) a;
		juego.stage.touchUp(RIGHT_X - PUSH, STICK_Y, 1, 0);
		frames(juego, 50);
		assertEquals(0, onStage(juego, Granada.class));
		// A disposed texture's handle reads 0, so a zero sum means both grenade textures were
		// released after the blast.
		assertEquals(0, granada.texture.getTextureObjectHandle() + granada.texture2.getTextureObjectHandle());
	}

	@Test
	public void vehiclesMountOnTouchFireTheCannonAndDismount() {
		BraveNor juego = battle(1, 1, 2);
		juego.moverActor(1100, -60); // next to map 1's tank at (1100, 50)
		juego.render();
		// Touching the tank mounts it and snaps the player onto the tank's x.
		assertTrue(juego.tanque);
		assertEquals(1100, juego.myActor.getX(), 0.01f);
		juego.render(); // the view follows to the tank
		fire(juego, 0, -PUSH);
		frames(juego, 2);
		juego.stage.touchUp(RIGHT_X, STICK_Y - PUSH, 1, 0);
		// The tank fires a Granada even though arma was never switched from the machine gun.
		assertEquals(1, onStage(juego, Granada.class));
		int obstaculos = juego.punteroO;
		// 75, 325 lies 150 below the weapon button's centre, on the button that dismounts.
		tap(juego, 75, 325);
		assertFalse(juego.tanque);
		// The tank is left behind as an obstacle in the next free slot, and the player stands 200
		// below the tank's y of 50.
		assertEquals(obstaculos + 1, juego.punteroO);
		assertTrue(juego.unidadesO[obstaculos].tanque);
		assertEquals(50 - 200, juego.myActor.getY(), 0.01f);
	}

	@Test
	public void vehicleSpeedsAndDroppingOnDeath() {
		// AddPiedra types 0, -1 and -2 each give a vehicle the player mounts by standing on it;
		// pasos holds the expected speed a frame for each, so ten frames move the player 20, 80 or
		// 0.
		int[] tipos = {0, -1, -2};
		float[] pasos = {2, 8, 0};
		for (int k = 0; k < 3; k++) {
			BraveNor juego = quietBattle();
			juego.AddPiedra(QUIET_X, QUIET_Y, tipos[k]);
			juego.render();
			assertTrue(juego.tanque || juego.moto || juego.torreta);
			move(juego, PUSH, 0);
			frames(juego, 10);
			assertEquals(QUIET_X + 10 * pasos[k], juego.myActor.getX(), 0.01f);
		}
		BraveNor juego = quietBattle();
		tap(juego, 75, 325); // where the dismount button hides on foot
		assertEquals(QUIET_Y, juego.myActor.getY(), 0.01f);
		juego.AddPiedra(QUIET_X, QUIET_Y, -1);
		juego.render();
		// The fall kills the rider, and the bike is left as the last obstacle at the death spot, y
		// -800.
		die(juego);
		assertFalse(juego.moto);
		assertTrue(juego.unidadesO[juego.punteroO - 1].moto);
		assertEquals(-800, juego.unidadesO[juego.punteroO - 1].getY(), 0.01f);
		juego.render();
		float y = juego.myActor.getY();
		tap(juego, 75, 325); // on foot again after the fall
		assertEquals(y, juego.myActor.getY(), 0.01f);
	}

	@Test
	public void alliesAndEnemiesFightAndKilledUnitsRespawn() {
		BraveNor juego = battle(1, 1, 2);
		Enemy enemigo = enemy(juego, 500, -200);
		frames(juego, 60);
		assertTrue(enemigo.vida < 20);
		boolean herido = false;
		for (int i = 1; i < juego.punteroR; i++) herido |= juego.unidadesA[i] != null && juego.unidadesA[i].vida < 20;
		// Either an ally is hurt or one already died and respawned, which cost the allies a
		// reinforcement.
		assertTrue(herido || juego.refuerzosA < 150);

		BraveNor otro = quietBattle();
		Enemy caido = enemy(otro, QUIET_X - 300, QUIET_Y);
		caido.vida = 2;
		fire(otro, -PUSH, 0);
		frames(otro, 20);
		assertTrue(caido.muriendo);
		assertEquals(149, otro.refuerzosE);
		assertTrue(otro.unidadesE[otro.punteroE - 1].getY() > 2250); // no enemy base: the top edge, 2300
	}

	@Test
	public void unitsMarchOnBasesAndPushApart() {
		BraveNor juego = battle(1, 1, 2);
		Enemy enemigo = enemy(juego, 2500, 2400);
		// With ai set to 1 the enemy heads down the map, more than 20 in 60 frames.
		enemigo.ai = 1;
		juego.AddAlly(QUIET_X, QUIET_Y);
		juego.AddAlly(QUIET_X + 20, QUIET_Y);
		Ally a = juego.unidadesA[juego.punteroR - 2], b = juego.unidadesA[juego.punteroR - 1];
		float lejos = enemigo.getY();
		frames(juego, 60);
		assertTrue(enemigo.getY() < lejos - 20);
		// Two allies placed 20 apart end up pushed more than 60 apart.
		assertTrue(Math.abs(a.getX() - b.getX()) > 60);
	}

	@Test
	public void unitsStepBackOnlyFromTargetsWithin200() {
		// An ally 150 right of its enemy and an enemy 150 right of its ally both step right, away
		// from them; a step toward the map's origin would take them left.
		BraveNor juego = quietBattle();
		juego.AddAlly(2000, 700);
		Ally aliado = juego.unidadesA[juego.punteroR - 1];
		Enemy derecha = enemy(juego, 2150, 700);
		enemy(juego, 1850, 700);
		// Enemies right of the player: 150 away one steps back, 500 away the other holds its ground.
		BraveNor otro = quietBattle();
		Enemy cerca = enemy(otro, QUIET_X + 150, QUIET_Y), lejos = enemy(otro, QUIET_X + 500, QUIET_Y);
		frames(juego, 10);
		frames(otro, 10);
		assertTrue(aliado.getX() > 2000);
		assertTrue(derecha.getX() > 2150);
		assertTrue(cerca.getX() > QUIET_X + 150);
		assertEquals(QUIET_X + 500, lejos.getX(), 0.01f);
	}

	@Test
	public void unitsAndShotsLoadOnlyTheTexturesTheyDrawAndReleaseThemOnDeath() {
		BraveNor juego = quietBattle();
		int antes = Texture.getNumManagedTextures(), a = juego.punteroR, e = juego.punteroE;
		juego.AddAlly(QUIET_X - 300, QUIET_Y + 300);
		Ally aliado = juego.unidadesA[a];
		Enemy enemigo = enemy(juego, QUIET_X + 300, QUIET_Y + 300);
		// Built only so their textures load; the objects are not kept.
		new DisparoA(QUIET_X, QUIET_Y, 0, 0, juego.rectangulosE, juego.punteroE, juego, aliado, 1);
		new DisparoE(QUIET_X, QUIET_Y, 0, 0, juego.rectangulosA, juego.punteroR, juego, enemigo, 2);
		assertEquals(antes + 2 + 3 + 1 + 1, Texture.getNumManagedTextures()); // walk, death, health bar, shots
		juego.KillAlly(a);
		juego.KillEnemy(e);
		frames(juego, 30);
		// The same zero-handle check: once the dying units are gone, their death and health bar
		// textures have been disposed.
		assertEquals(0, aliado.textureM.getTextureObjectHandle() + enemigo.textureM.getTextureObjectHandle()
				+ enemigo.textureV.getTextureObjectHandle());
	}

	@Test
	public void respawnPlaces() {
		BraveNor juego = quietBattle();
		juego.KillAlly(1);
		// With no base of their own, a killed ally respawns at y -500 and a killed enemy at y 2300
		// with x from 1 to 2001; each death costs its side one of 150 reinforcements.
		assertEquals(-500, juego.unidadesA[juego.punteroR - 1].getY(), 0.01f);
		juego.KillEnemy(0);
		Enemy nuevo = juego.unidadesE[juego.punteroE - 1];
		assertEquals(2300, nuevo.getY(), 0.01f);
		assertTrue(nuevo.getX() >= 1 && nuevo.getX() <= 2001);
		assertEquals(149, juego.refuerzosA);
		assertEquals(149, juego.refuerzosE);

		for (int i = 0; i < juego.punteroB; i++) {
			// Bases alternate sides: index 0 goes to faction 1, index 1 to faction 2, index 2 to
			// faction 1, and so on.
			juego.bases[i].faccion = i % 2 + 1;
		}
		boolean enBaseA = false, enBaseE = false;
		// Thirty rounds give each side chances to respawn on a base; any spawn off the fallback y
		// must be on a base of its own faction.
		for (int k = 0; k < 30; k++) {
			juego.KillAlly(juego.punteroR - 1);
			juego.KillEnemy(juego.punteroE - 1);
			Ally a = juego.unidadesA[juego.punteroR - 1];
			Enemy e = juego.unidadesE[juego.punteroE - 1];
			enBaseA |= a.getY() != -500;
			enBaseE |= e.getY() != 2300;
			if (a.getY() != -500) assertEquals(1, baseAt(juego, a).faccion);
			if (e.getY() != 2300) assertEquals(2, baseAt(juego, e).faccion);
		}
		assertTrue(enBaseA && enBaseE);
	}

	/**
	 * Matches exact position, since a unit respawned on a base takes the base's own coordinates;
	 * null when no base matches.
	 */
	static Base baseAt(BraveNor juego, Actor unidad) {
		for (int i = 0; i < juego.punteroB; i++) {
			if (juego.bases[i].getX() == unidad.getX() && juego.bases[i].getY() == unidad.getY()) return juego.bases[i];
		}
		return null;
	}

	@Test
	public void playerOnABaseCapturesItAndTheMinimapShowsIt() {
		BraveNor juego = quietBattle();
		juego.AddBase((int) QUIET_X, (int) QUIET_Y, 1);
		Base base = juego.bases[juego.punteroB - 1];
		// 149 frames on the base are not yet enough; 51 more bring conquista to its cap of 150 and
		// the base to faction 1.
		frames(juego, 149);
		assertEquals(0, base.faccion);
		frames(juego, 51);
		assertEquals(150, base.conquista);
		assertEquals(1, base.faccion);
		assertEquals(1, juego.contadorConquistas);

		final List<TextureRegion> marcas = new ArrayList<TextureRegion>();
		// A proxy Batch records the region of every five-argument draw, the minimap's marker
		// calls, and answers false to boolean methods and null to the rest.
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class}, (p, m, args) -> {
			if (m.getName().equals("draw") && args.length == 5) marcas.add((TextureRegion) args[0]);
			return m.getReturnType() == boolean.class ? false : null;
		});
		juego.minimapa.draw(batch, 1);
		assertEquals(7 + 8 + 5 + 1, marcas.size()); // allies, enemies, bases, the player
		assertEquals(1, marcas.stream().filter(r -> r == juego.minimapa.regionbasA).count());
		// The captured base gets regionbasA and map 1's other four bases regionbasB.
		assertEquals(4, marcas.stream().filter(r -> r == juego.minimapa.regionbasB).count());
		base.conquista = 149;
		base.conquistar(2); // an enemy pushing it back is no capture
		assertEquals(1, juego.contadorConquistas);
	}

	@Test
	public void captureMovesTowardEitherSideAndClampsAt150() {
		BraveNor juego = quietBattle();
		Base base = juego.bases[0];
		// Faction 1 steps conquista toward +150 and faction 2 toward -150; the 200 and 400 calls
		// overshoot to show the clamps.
		for (int i = 0; i < 200; i++) base.conquistar(1);
		assertEquals(150, base.conquista);
		assertEquals(1, base.faccion);
		base.conquistar(2);
		assertEquals(0, base.faccion); // white between
		for (int i = 0; i < 400; i++) base.conquistar(2);
		assertEquals(-150, base.conquista);
		assertEquals(2, base.faccion);
	}

	@Test
	public void leavingTheMapKillsThePlayerWhoRespawns() {
		BraveNor juego = battle(1, 1, 2);
		juego.moverActor(900, -800);
		frames(juego, 49);
		assertEquals(1, juego.myActor.vida);
		juego.render();
		assertEquals(1, juego.contadorMuertes);
		// A player death costs 20 reinforcements, 150 down to 130, where an ally's or enemy's
		// costs 1.
		assertEquals(130, juego.refuerzosA);
		assertEquals(50, juego.myActor.vida);
		assertEquals(50, juego.barraVida.vida);
		assertEquals(-500, juego.myActor.getY(), 0.01f); // no own base yet
	}

	@Test
	public void enemyShotsHurtThePlayer() {
		BraveNor juego = quietBattle();
		enemy(juego, QUIET_X - 300, QUIET_Y);
		frames(juego, 60);
		assertTrue(juego.myActor.vida < 50);
		// The health bar tracks the player's life.
		assertEquals(juego.myActor.vida, juego.barraVida.vida);
	}

	@Test
	public void battleStopsWhenASideRunsOutOfReinforcements() {
		BraveNor juego = quietBattle();
		// With one reinforcement left, a single kill empties the enemy side and stops the battle.
		juego.refuerzosE = 1;
		Enemy ultimo = enemy(juego, QUIET_X - 300, QUIET_Y);
		ultimo.vida = 2;
		fire(juego, -PUSH, 0);
		frames(juego, 20);
		assertEquals(0, juego.refuerzosE);
		assertFalse(juego.iniciado);

		BraveNor otro = quietBattle();
		// 20 is exactly one player death, so die() brings the allies to 0.
		otro.refuerzosA = 20;
		die(otro);
		assertEquals(0, otro.refuerzosA);
		assertFalse(otro.iniciado);
	}

	@Test
	public void resizeFitsTheStageToAnyWindow() {
		BraveNor juego = quietBattle();
		for (int[] ventana : new int[][] {{2440, 1560}, {800, 480}, {1000, 1000}}) {
			juego.resize(ventana[0], ventana[1]);
			assertEquals(ventana[0], juego.viewport.getScreenWidth());
			assertEquals(ventana[1], juego.viewport.getScreenHeight());
			// The stage keeps its 1220 by 780 world at any window size; only the viewport's screen
			// size follows the window.
			assertEquals(1220, juego.stage.getWidth(), 0.01f);
			assertEquals(780, juego.stage.getHeight(), 0.01f);
		}
	}

	@Test
	public void inEngineMenuPicksFactionsThenStartsTheMap() {
		BraveNor juego = new BraveNor();
		juego.create();
		juego.resize(SizedGraphics.WIDTH, SizedGraphics.HEIGHT);
		// estado 2 is the player-faction menu, 1 the map menu and 0 the battle, as the taps below
		// step through.
		juego.estado = 2;
		juego.menuFacA();
		juego.render();
		tap(juego, 532, 314); // faction 2, second column
		assertEquals(2, juego.faccion);
		juego.render();
		tap(juego, 837, 514); // enemy faction 3, third column of the lower row
		assertEquals(3, juego.faccionE);
		assertEquals(1, juego.estado);
		juego.render();
		tap(juego, 532, 314); // map 2
		assertEquals(0, juego.estado);
		assertEquals(4, juego.punteroB);
		assertNotNull(juego.bases[0]);
		assertEquals(2, juego.unidadesA[1].facc);
		assertEquals(3, juego.unidadesE[0].facc);
		frames(juego, 120);
		assertTrue(juego.iniciado);
		assertEquals(juego.myActor.getX(), juego.stage.getCamera().position.x, 0.01f);
	}

	@Test
	public void botonMovesFiveUnitsAFrame() {
		Boton boton = new Boton(10, 20);
		boton.startedD = true;
		// Each act moves 5 while startedD is set: 10 + 3 × 5 = 25; with startedI it moves back 5.
		for (int i = 0; i < 3; i++) boton.act(1 / 60f);
		assertEquals(25, boton.getX(), 0.01f);
		boton.startedD = false;
		boton.startedI = true;
		boton.act(1 / 60f);
		assertEquals(20, boton.getX(), 0.01f);
	}
}
