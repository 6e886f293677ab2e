/*
 * Wraps a libGDX BraveNor battle in an Android activity whose native views provide the splash
 * screen, title screen, main menu, tutorial, pickers for faction, enemy and map, and the result
 * screen. The menus write the player's choices straight into the shared batalla object (faccion,
 * faccionE, mapa), and empezarPartida then embeds that object's view with initializeForView.
 * During a match a one-second timer polls batalla's counters and awards stars through pausing
 * dialogs. When batalla.iniciado goes false, the results are shown and batalla is replaced by a
 * fresh instance. The star total estrellas decides which factions and maps are enabled, and it is
 * loaded from and saved to a file on external storage.
 */
package com.BraveNor.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.BraveNor.BraveNor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class AndroidLauncher extends AndroidApplication {
	AdView banner;
	public InterstitialAd interstitial;
	/**
	 * Loop counters for mostrarMenu1, mostrarMenu2 and mostrarMenu3 respectively, each reset to 1
	 * before its loop and left at one past the last button afterwards.
	 */
	public int contador1=1;
	public int contador2=1;
	public int contador3=1;
	public SoundManager sound;
	/**
	 * Sound IDs returned by SoundManager.load in onCreate and later passed to sound.play.
	 */
	int sonidoInicio;
	int sonidoBoton1;
	int sonidoBoton2;
	int sonidoPrincipal;
	/**
	 * True from empezarPartida until the timer sees the match end; onBackPressed uses it to choose
	 * between ending the match and closing the app.
	 */
	public boolean empezado=false;
	public boolean fin=false;
	public int tiempo=0;
	/**
	 * Persistent star total, read by cargarDatos, written by guardarDatos and compared against
	 * unlock thresholds in the three pickers.
	 */
	public int estrellas=0;
	/**
	 * Stars confirmed with Ok during the current match; ponerPuntuacion adds them to estrellas
	 * only on victory and then zeroes this.
	 */
	public int estrellasAganar=0;
	/**
	 * Per-match flags that stop the timer from awarding the same star twice; ponerPuntuacion
	 * clears all four.
	 */
	public boolean estrellaMuertes=false;
	public boolean estrellaMatados1=false;
	public boolean estrellaMatados2=false;
	public boolean estrellaBases=false;
	/**
	 * When true, Back asks whether to exit; when false, which it is after leaving the title
	 * screen, Back returns to the title screen instead.
	 */
	public boolean aSalir=true;
	public BraveNor batalla;
	public AndroidApplicationConfiguration config;
	/**
	 * Indexed by number minus one: entries 1 to 4 are the factions named in nombres1, and 5 and 6
	 * are the prompts shown by mostrarMenu1 and mostrarMenu2.
	 */
	public int[] imagenesSol=new int[]{R.drawable.imperial,R.drawable.robot,R.drawable.rebelde,R.drawable.alien,R.drawable.seleccionalado,R.drawable.seleccionaenemigo};
	/**
	 * Entries 1 to 6 match the maps in nombres2; the seventh is the prompt that mostrarMenu3
	 * shows.
	 */
	public int[] imagenesPlaneta=new int[]{R.drawable.planeta1,R.drawable.planeta2,R.drawable.planeta3,R.drawable.planeta4,R.drawable.planeta5,R.drawable.planeta6,R.drawable.seleccionamapa};
	public String[]nombres1=new String[]{"Human Empire","Droid Nation","Planet League","Kohan Federation"};
	public String[]nombres2=new String[]{"Wasted Planet","Vesta Prime","CJ-45","New Europe","Centaury B","Martha System"};
	public int[] tutorialImg=new int[]{R.drawable.tutorial1,R.drawable.tutorial2,R.drawable.tutorial3,R.drawable.tutorial4,R.drawable.tutorial5,R.drawable.tutorial6,R.drawable.tutorial7,R.drawable.tutorial8,R.drawable.tutorial9,R.drawable.tutorial10};
	/**
	 * Index of the next tutorial page to show, from 0 to 10; reaching 10 means all ten pages have
	 * been seen.
	 */
	int contadorTut=0;
	/**
	 * Set while tutorial pages are on screen, so that Back does nothing when aSalir is false.
	 */
	public boolean tutorial=false;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = new AndroidApplicationConfiguration();
		batalla = new BraveNor();
		// Sets up the libGDX backend for batalla; the setContentView below swaps its view for the
		// menu layout, and the game view is only built later by empezarPartida.
		initialize(batalla, config);
		// While this activity is in front, the hardware volume keys adjust the voice-call stream.
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		sound = new SoundManager(getApplicationContext());
		sonidoInicio = sound.load(R.raw.inicio);
		sonidoBoton1 = sound.load(R.raw.boton1);
		sonidoBoton2 = sound.load(R.raw.boton2);
		sonidoPrincipal = sound.load(R.raw.principal);
		// menuinicio must be the content view before ponerPresentacion, which looks up laysup in
		// it.
		setContentView(R.layout.menuinicio);
		ponerPresentacion() ;
		// Stars are loaded before any menu reads estrellas; the main menu only appears after the
		// four-second splash.
		cargarDatos();
		// The interstitial is requested once here and shown later by the START button in
		// mostrarMenu3 if it has loaded.
		ponerBanerFinal();
	}
	// Checks the match every second to award stars and detect when it has ended
	public void controlarTiempo(){
		sound.play(sonidoInicio);
		// A 480-second timer ticking every second; onFinish restarts it, so polling goes on until
		// onTick cancels it at the end of the match.
		new CountDownTimer(480*1000, 1000){
			public void onTick(long millisUntilFinished){
				// iniciado false means the match is over, either ended by the game or set by the
				// Ok in the exit dialog.
				if(batalla.iniciado==false){
					// The no-death star is checked only here, at the end, because deaths can still
					// happen at any point before it. It needs zero deaths and enemy reinforcements
					// at or below zero; its Ok then opens the end screen, so the star is counted.
					if(batalla.contadorMuertes==0 && batalla.refuerzosE<=0){ponerEstrella(3);estrellaMuertes=true;}
					else{terminarPartida();}
					empezado=false;
					// Cancelling makes the end-of-match handling run exactly once per timer.
					this.cancel();
				}else{
					// Each kill star has its own flag, so if kills jump from below 40 to 80 or
					// more between ticks, both dialogs open on the same tick, each pausing the
					// game.
					if (estrellaMatados1==false && batalla.contadorMatados>=40){ponerEstrella(1); estrellaMatados1=true;}
					if (estrellaMatados2==false && batalla.contadorMatados>=80){ponerEstrella(4); estrellaMatados2=true;}
					// The base star needs at least one base and every entry in
					// bases[0..punteroB-1] owned by faction 1; for example, with punteroB 3 and
					// factions 1, 1, 2, todas becomes false.
					if(estrellaBases==false && batalla.punteroB>0){
						boolean todas=true;
						for(int i=0;i<batalla.punteroB;i++){if(batalla.bases[i].faccion!=1){todas=false;}}
						if(todas==true){ponerEstrella(2); estrellaBases=true;}
					}}
			}
			public void onFinish(){
				this.start();
			}
		}.start();
	}
	/**
	 * The match is paused while the dialog is up and resumed by Ok. The star is counted in
	 * estrellasAganar only when Ok is pressed, and it becomes permanent only on victory in
	 * ponerPuntuacion.
	 */
	public void ponerEstrella(int i){
		batalla.pause();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// i selects the message: 1 is 40 kills, 4 is 80 kills, 2 is all bases and 3 is no deaths.
		if(i==1){builder.setMessage("You have KILLED OVER 40 enemies!");}
		if(i==4){builder.setMessage("You have KILLED OVER 80 enemies!");}
		if(i==2){builder.setMessage("You have CONQUERED ALL THE BASES!");}
		if(i==3){builder.setMessage("You have WON THE BATTLE WITHOUT DYING!");}
		builder.setIcon(R.drawable.estrella);
		// Not cancelable, so the only way out is Ok, which is where the game resumes and the star
		// is counted.
		builder.setTitle("You have won 1 Star!").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
				estrellasAganar++;
				batalla.resume();
				if(estrellaMuertes){terminarPartida();}
			}});
		AlertDialog alert = builder.create();
		alert.show();
	}
	@Override
	public void onBackPressed() {
		if(aSalir==true){
			batalla.pause();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure you want to exit?");
			builder.setTitle("Warning").setCancelable(false).setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					batalla.resume();
				}
			}).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Outside a match Ok closes the activity; inside one, clearing iniciado lets
					// the next timer tick end the match and show the result screen.
					if(empezado==false){finalizar();}
					if(empezado==true){batalla.iniciado=false;empezado=false;}
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}else{
			// In the menus Back returns to the title screen and re-arms the exit dialog; while the
			// tutorial is showing it is ignored.
			if(tutorial==false){aSalir=true;ponerInicio();}
		}
	}
	public void finalizar(){
		finish();
	}
	/**
	 * The old game instance is disposed and a fresh one built, so the next start passes a new
	 * BraveNor to initializeForView with no state left from this match. ponerPuntuacion must
	 * run before dispose because it reads this match's counters.
	 */
	public void terminarPartida(){
		sound.play(sonidoInicio);
		setContentView(R.layout.menuinicio);
		ponerPuntuacion();
		batalla.dispose();
		batalla=null;
		// A new config and game object are needed for the next initializeForView call in
		// empezarPartida.
		config = new AndroidApplicationConfiguration();
		batalla = new BraveNor();
	}
	public void ponerPuntuacion(){
		setContentView(R.layout.menufin);
		LinearLayout lay=(LinearLayout)findViewById(R.id.containerfin);
		TextView texto1=new TextView(getApplicationContext());
		TextView espacio=new TextView(getApplicationContext());
		TextView espacio2=new TextView(getApplicationContext());
		Button boton=new Button(getApplicationContext());
		TextView estat=new TextView(getApplicationContext());
		ScrollView scroll=new ScrollView(getApplicationContext());
		estat.setGravity(Gravity.CENTER);
		espacio.setHeight(4);
		espacio2.setHeight(2);
		// Victory means enemy reinforcements at or below zero; the total is saved in both
		// branches, but only a victory adds this match's stars.
		if(batalla.refuerzosE<=0){
			texto1.setText("VICTORY");
			texto1.setTextColor(Color.GREEN);
			estrellas+=estrellasAganar;
			guardarDatos();
		}else{
			texto1.setText("DEFEAT");
			texto1.setTextColor(Color.RED);
			// Zeroing before the summary is built means a defeat always shows Stars: 0.
			estrellasAganar=0;
			guardarDatos();}
		texto1.setTextSize(40);
		texto1.setGravity(Gravity.CENTER);
		boton.setText(" Continue ");
		boton.setBackgroundResource(R.drawable.boton2);
		boton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Continue goes back through esperaInicio, which restores menuinicio before the
				// title screen is drawn.
				esperaInicio();
			}
		});
		estat.setText("RESUME\n\n"+"Kills: "+String.valueOf(batalla.contadorMatados)+"\n"+ "Deaths: "+String.valueOf(batalla.contadorMuertes)+"\n"+"Stars: "+String.valueOf(estrellasAganar));
		estat.setTextColor(Color.WHITE);
		estat.setTextSize(20);
		lay.addView(texto1);
		lay.addView(espacio);
		lay.addView(boton);
		lay.addView(espacio2);
		lay.addView(scroll);
		{scroll.addView(estat);}
		// Clearing the match state lets the next controlarTiempo run award every star again.
		estrellasAganar=0;
		estrellaMatados1=false;
		estrellaMatados2=false;
		estrellaMuertes=false;
		estrellaBases=false;
	}
	public void ponerPresentacion(){
		RelativeLayout laySup=(RelativeLayout)findViewById(R.id.laysup);
		laySup.setBackgroundResource(R.drawable.fondomp);
		// Four-second splash on fondomp; onTick does nothing, and onFinish shows the title screen
		// and plays the main sound.
		new CountDownTimer(4000,100){
			public void onTick(long end){
			}
			public void onFinish(){
				ponerInicio();
				sound.play(sonidoPrincipal);
			}
		}.start();
	}
	public void esperaInicio(){
		// ponerInicio looks up laysup, container and container2, so the menu layout must be
		// restored first; the title then appears after one second.
		setContentView(R.layout.menuinicio);
		new CountDownTimer(1000,1000){
			public void onTick(long end){
			}
			public void onFinish(){
				ponerInicio();
			}
		}.start();
	}
	public void ponerTutorial(){
		sound.play(sonidoInicio);
		// Pages are indices 0 to 9; the call after the tenth page, with contadorTut at 10, returns
		// to the title screen and resets the counter for next time.
		if(contadorTut>9){
			ponerInicio();
			tutorial=false;
			contadorTut=0;
		}else{
			tutorial=true;
			final RelativeLayout laySup=(RelativeLayout)findViewById(R.id.laysup);
			final LinearLayout lay=(LinearLayout)findViewById(R.id.container2);
			final LinearLayout lay2=(LinearLayout)findViewById(R.id.container);
			lay.removeAllViews();
			lay2.removeAllViews();
			laySup.setBackgroundResource(tutorialImg[contadorTut]);
			contadorTut++;
			// An invisible button sized to laySup makes a tap anywhere advance the page; the
			// listener first lets the next page add its own overlay, then removes this one, so one
			// overlay stays.
			final Button boton=new Button(getApplicationContext());
			boton.setWidth(laySup.getWidth());
			boton.setHeight(laySup.getHeight());
			boton.setBackgroundResource(0);
			boton.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					ponerTutorial();
					laySup.removeView(boton);
				}
			});
			laySup.addView(boton);
		}
	}
	public void ponerInicio(){
		final RelativeLayout laySup=(RelativeLayout)findViewById(R.id.laysup);
		final LinearLayout lay=(LinearLayout)findViewById(R.id.container2);
		final LinearLayout lay2=(LinearLayout)findViewById(R.id.container);
		lay.removeAllViews();
		lay2.removeAllViews();
		laySup.setBackgroundResource(R.drawable.fondoinicio);
		// A tap anywhere on the title screen opens the main menu, removes this overlay and sets
		// aSalir false, so Back returns here instead of asking to exit.
		final Button boton=new Button(getApplicationContext());
		boton.setWidth(laySup.getWidth());
		boton.setHeight(laySup.getHeight());
		boton.setBackgroundResource(0);
		boton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				ponerPrincipal();
				laySup.removeView(boton);
				aSalir=false;
			}
		});
		laySup.addView(boton);
	}
	public void ponerImagen1(int i){
		LinearLayout lay=(LinearLayout)findViewById(R.id.container2);
		lay.removeAllViews();
		RelativeLayout laySup=(RelativeLayout)findViewById(R.id.laysup);
		TextView estat=new TextView(getApplicationContext());
		// i is 1-based; clearing container2 first keeps a single picture, a square one third of
		// laySup's width on each side.
		estat.setBackgroundResource(imagenesSol[i-1]);
		estat.setWidth(laySup.getWidth()/3);
		estat.setHeight(laySup.getWidth()/3);
		lay.addView(estat);
	}
	public void ponerImagen2(int i){
		LinearLayout lay=(LinearLayout)findViewById(R.id.container2);
		lay.removeAllViews();
		RelativeLayout laySup=(RelativeLayout)findViewById(R.id.laysup);
		TextView estat=new TextView(getApplicationContext());
		// Same as ponerImagen1 but for maps: i from 1 to 6 is a map, and 7 is the prompt.
		estat.setBackgroundResource(imagenesPlaneta[i-1]);
		estat.setWidth(laySup.getWidth()/3);
		estat.setHeight(laySup.getWidth()/3);
		lay.addView(estat);
	}
	public void ponerConsejo(TextView t){
		// Math.random() lies in [0, 1), so the result is 1 to 6; for example, 0.99 * 6 + 1 = 6.94
		// truncates to 6.
		int numero=(int)(Math.random()*(6)+1);
		if (numero == 1){
			t.setText("\"Win stars to get new maps and civilizations\"");
		}
		if (numero == 2){
			t.setText("\"You can conquer bases from inside the vehicles\"");
		}
		if (numero == 3){
			t.setText("\"Cover yourself with the obstacles to reduce damage\"");
		}
		if (numero == 4){
			t.setText("\"Your secondary weapon has more power and less range\"");
		}
		if (numero == 5){
			t.setText("\"To conquer a base you need to kill every enemy around\"");
		}
		if (numero == 6){
			t.setText("\"When you die your reinforcements drop dramatically\"");
		}
	}
	public void ponerPrincipal(){
		RelativeLayout laySup=(RelativeLayout)findViewById(R.id.laysup);
		laySup.setBackgroundResource(R.drawable.fondoeclipse);
		// container holds the menu controls and container2 the picture area; PLAY clears both
		// before the faction picker fills container.
		final LinearLayout lay=(LinearLayout)findViewById(R.id.container);
		final LinearLayout lay2=(LinearLayout)findViewById(R.id.container2);
		LinearLayout lay3=new LinearLayout(getApplicationContext());
		lay3.setGravity(Gravity.CENTER);
		TextView espacio1=new TextView(getApplicationContext());
		espacio1.setWidth(laySup.getWidth());
		espacio1.setHeight(20);
		TextView espacio2=new TextView(getApplicationContext());
		espacio2.setWidth(laySup.getWidth());
		espacio2.setHeight(20);
		TextView espacio3=new TextView(getApplicationContext());
		espacio3.setWidth(laySup.getWidth());
		espacio3.setHeight(10);
		TextView consejo=new TextView(getApplicationContext());
		consejo.setGravity(Gravity.CENTER);
		consejo.setTextColor(Color.WHITE);
		consejo.setTextSize(20);
		ponerConsejo(consejo);
		Button botonIni=new Button(getApplicationContext());
		botonIni.setText("PLAY");
		botonIni.setBackgroundResource(R.drawable.boton2);
		botonIni.setTextSize(30);
		botonIni.setWidth(400);
		botonIni.setTextColor(Color.WHITE);
		botonIni.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				{lay.removeAllViews();
					lay2.removeAllViews();
					mostrarMenu1();
					sound.play(sonidoBoton2);
				}
			}
		});
		Button botoTuto=new Button(getApplicationContext());
		botoTuto.setBackgroundResource(R.drawable.boton1);
		botoTuto.setText("How to play");
		botoTuto.setWidth(200);
		botoTuto.setTextColor(Color.WHITE);
		botoTuto.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				ponerTutorial();
			}
		});
		TextView estrella=new TextView(getApplicationContext());
		estrella.setWidth(25);
		estrella.setHeight(25);
		estrella.setBackgroundResource(R.drawable.estrella);
		TextView numero=new TextView(getApplicationContext());
		numero.setTextSize(20);
		numero.setGravity(Gravity.CENTER);
		numero.setBackgroundResource(R.drawable.marcador);
		numero.setTextColor(Color.WHITE);
		// The marcador box shows the saved star total.
		numero.setText(String.valueOf(estrellas));
		lay.addView(consejo);
		lay.addView(espacio1);
		lay.addView(lay3);
		lay3.addView(numero);
		lay.addView(espacio2);
		lay.addView(botonIni);
		lay.addView(espacio3);
		lay.addView(botoTuto);
	}
	public void mostrarMenu1(){
		AlphaAnimation anim=new AlphaAnimation(0.0f,1.0f);
		anim.setDuration(1000);
		RelativeLayout laySup=(RelativeLayout)findViewById(R.id.laysup);
		laySup.setBackgroundResource(R.drawable.fondoeclipse);
		final LinearLayout lay=(LinearLayout)findViewById(R.id.container);
		lay.removeAllViews();
		// Image 5 is the prompt to choose your side, replaced by the faction picture once one is
		// tapped.
		ponerImagen1(5);
		contador1=1;
		while(contador1<=4){
			// The listener runs after the loop has pushed contador1 to 5, so it must capture this
			// final copy.
			final int i=contador1;
			final Button boton=new Button(getApplicationContext());
			// Unlock thresholds: faction 2 needs 2 stars, 3 needs 5 and 4 needs 10, while faction
			// 1 is always open; with estrellas at 5, factions 1 to 3 are enabled.
			if((contador1==3 && estrellas<5) || (contador1==4 && estrellas<10) || (contador1==2 && estrellas<2)){
				boton.setBackgroundResource(R.drawable.boton3);
				boton.setEnabled(false);
			}else{
				boton.setBackgroundResource(R.drawable.boton1);}
			boton.setWidth(laySup.getWidth()/2);
			boton.startAnimation(anim);
			boton.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					batalla.faccion=i;
					ponerImagen1(i);
					AlphaAnimation o=new AlphaAnimation(0.3f,1.0f);
					o.setDuration(500);
					boton.startAnimation(o);
					sound.play(sonidoBoton1);
				}
			});
			boton.setText(nombres1[i-1]);
			lay.addView(boton);
			contador1++;
		}
		Button boton2=new Button(getApplicationContext());
		boton2.setBackgroundResource(R.drawable.boton2);
		boton2.setWidth(laySup.getWidth()/3);
		boton2.startAnimation(anim);
		boton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				mostrarMenu2();
				sound.play(sonidoBoton2);
			}
		});
		boton2.setText("OK");
		lay.addView(boton2);
	}
	public void mostrarMenu2(){
		AlphaAnimation o=new AlphaAnimation(0.0f,1.0f);
		o.setDuration(1000);
		RelativeLayout laySup=(RelativeLayout)findViewById(R.id.laysup);
		final LinearLayout lay=(LinearLayout)findViewById(R.id.container);
		lay.removeAllViews();
		ponerImagen1(6);
		contador2=1;
		while(contador2<=4){
			final int i=contador2;
			final Button boton=new Button(getApplicationContext());
			// The enemy picker uses the same thresholds for factions 3 and 4, sets none for
			// faction 2, and disables the player's own faction; for example, faccion 1 with 0
			// stars leaves only faction 2 enabled.
			if((contador2==3 && estrellas<5) || (contador2==4 && estrellas<10) || contador2==batalla.faccion){
				boton.setBackgroundResource(R.drawable.boton3);
				boton.setEnabled(false);
			}else{
				boton.setBackgroundResource(R.drawable.boton1);}
			boton.setWidth(laySup.getWidth()/2);
			boton.startAnimation(o);
			boton.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					// The enemy choice goes straight into batalla, just as the side choice did in
					// mostrarMenu1.
					batalla.faccionE=i;
					AlphaAnimation o=new AlphaAnimation(0.3f,1.0f);
					o.setDuration(500);
					boton.startAnimation(o);
					ponerImagen1(i);
					sound.play(sonidoBoton1);
				}
			});
			boton.setText(nombres1[i-1]);
			lay.addView(boton);
			contador2++;
		}
		Button boton2=new Button(getApplicationContext());
		boton2.setBackgroundResource(R.drawable.boton2);
		boton2.setWidth(laySup.getWidth()/3);
		boton2.startAnimation(o);
		boton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				mostrarMenu3();
				sound.play(sonidoBoton2);
			}
		});
		boton2.setText("OK");
		lay.addView(boton2);
	}
	public void mostrarMenu3(){
		// imagenesPlaneta.length is 7, so this shows the last entry, the map prompt.
		ponerImagen2(imagenesPlaneta.length);
		RelativeLayout laySup=(RelativeLayout)findViewById(R.id.laysup);
		final LinearLayout lay=(LinearLayout)findViewById(R.id.container);
		ScrollView scroll=new ScrollView(getApplicationContext());
		LinearLayout lay2=new LinearLayout(getApplicationContext());
		lay2.setOrientation(LinearLayout.VERTICAL);
		AlphaAnimation o=new AlphaAnimation(0.0f,1.0f);
		o.setDuration(1000);
		lay.removeAllViews();
		Button boton2=new Button(getApplicationContext());
		boton2.setBackgroundResource(R.drawable.boton2);
		boton2.setWidth(laySup.getWidth()/2);
		boton2.startAnimation(o);
		boton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// The interstitial is shown only if it has finished loading; the match starts
				// either way.
				if (interstitial.isLoaded()) {interstitial.show();}
				empezarPartida(v);
			}
		});
		boton2.setText("START");
		lay.addView(boton2);
		lay.addView(scroll);
		// A ScrollView holds one child, so the six map buttons go into a vertical LinearLayout
		// inside it.
		scroll.addView(lay2);
		contador3=1;
		while(contador3<=6){
			final int i=contador3;
			final Button boton=new Button(getApplicationContext());
			// Map thresholds: map 2 needs 1 star, 3 needs 3, 4 needs 5, 5 needs 8 and 6 needs 10,
			// while map 1 is always open; with 4 stars, maps 1 to 3 are enabled.
			if((contador3==3 && estrellas<3) || (contador3==4 && estrellas<5) || (contador3==2 && estrellas<1)|| (contador3==5 && estrellas<8) || (contador3==6 && estrellas<10)){
				boton.setBackgroundResource(R.drawable.boton3);
				boton.setEnabled(false);
			}else{boton.setBackgroundResource(R.drawable.boton1);}
			boton.setWidth(laySup.getWidth()/2);
			boton.startAnimation(o);
			boton.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					AlphaAnimation o=new AlphaAnimation(0.3f,1.0f);
					o.setDuration(500);
					batalla.mapa=i;
					ponerImagen2(i);
					boton.startAnimation(o);
					sound.play(sonidoBoton1);
				}
			});
			boton.setText(nombres2[i-1]);
			lay2.addView(boton);
			contador3++;
		}
	}
	public void empezarPartida(View v){
		// Back during the match brings up the exit dialog, and empezado makes its Ok end the match
		// rather than close the app.
		aSalir=true;
		empezado=true;
		RelativeLayout laySup=(RelativeLayout)findViewById(R.id.laysup);
		RelativeLayout layout = new RelativeLayout(this);
		// Builds the game view from the current batalla and config, which terminarPartida replaces
		// after each match.
		View gameView = initializeForView(batalla, config);
		layout.addView(gameView);
		TextView texto=new TextView(this);
		texto.setWidth(laySup.getWidth());
		banner = new AdView(this);
		banner.setAdSize(AdSize.BANNER);
		banner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// An empty spacer 100 pixels shorter than laySup, stacked above the banner in a vertical
		// layout over the game view.
		texto.setHeight(laySup.getHeight()-100);
		LinearLayout lyBanner = new LinearLayout(getApplicationContext());
		lyBanner.setGravity(Gravity.BOTTOM);
		lyBanner.setGravity(Gravity.CENTER_HORIZONTAL);
		lyBanner.setOrientation(LinearLayout.VERTICAL);
		AdRequest adRequest = new AdRequest.Builder().build();
		layout.addView(lyBanner);
		lyBanner.addView(texto);
		lyBanner.addView(banner);
		banner.loadAd(adRequest);
		setContentView(layout);
		// Polling starts only once the game view is on screen.
		controlarTiempo();
	}
	public void guardarDatos() {
		// Stores estrellas as decimal text, for example "7", in RisingStar/Profile under the
		// external storage root, creating the folder if needed; write errors are swallowed and
		// play continues.
		File tarjeta = Environment.getExternalStorageDirectory();
		File carpeta=new File(tarjeta.getAbsolutePath(),"RisingStar");
		if (!carpeta.exists()) {
			carpeta.mkdir();
		}
		File registro = new File(carpeta.getAbsolutePath(),"Profile");
		String datos=String.valueOf(estrellas);
		// try-with-resources closes the writer and its stream after the flush.
		try (OutputStreamWriter escribir = new OutputStreamWriter(new FileOutputStream(registro))) {
			escribir.write(datos);
			escribir.flush();
		} catch (IOException e) {
		}
	}
	/**
	 * If the file is missing or holds no number, estrellas stays 0. The first line is read as the
	 * star total written by guardarDatos.
	 */
	public void cargarDatos() {
		File tarjeta = Environment.getExternalStorageDirectory();
		File carpeta=new File(tarjeta.getAbsolutePath(),"RisingStar");
		// The folder is created here too, so it exists after the first launch even before any
		// save.
		if (!carpeta.exists()) {
			carpeta.mkdir();
		}
		File registro=new File(carpeta.getAbsolutePath(),"Profile");
		try(FileInputStream fin=new FileInputStream(registro)){
			InputStreamReader archivo=new InputStreamReader(fin);
			BufferedReader br=new BufferedReader(archivo);
			// On an empty file readLine returns null, parseInt then throws NumberFormatException,
			// and that is caught along with IOException.
			String linea=br.readLine();
			estrellas=Integer .parseInt(linea);
		}catch(IOException | NumberFormatException ex){
		}
	}
	public void ponerBanerFinal(){ 
		// A single request made at startup; mostrarMenu3 checks isLoaded before showing it.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}
}
