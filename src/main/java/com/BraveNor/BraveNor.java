package com.BraveNor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Clase principal del juego, contiene la ejecución del juego, todo lo necesario para iniciarlo,
 * además de los métodos necesarios para añadir objetos, iniciar y terminar partida,
 * puntuación, mejoras...
 */
public class BraveNor extends ApplicationAdapter{
	
	//mis entidades
	public Stage stage;
	MyActor myActor;
	MyActor2 cabeza;
	public Minimapa minimapa;
	public boolean iniciado  = true; //indica si está en ejecución o pausa la dibujación
	public Vida barraVida;
	public Calentamiento barraCalen;
	public Ally[] unidadesA;
	public Enemy[] unidadesE;
	public Roca[] unidadesO;
	public Circle[] rectangulosA;
	public Circle[] rectangulosE;
	public Circle[] rectangulosO;
	public BotonArma botonArma;
	public BotonHumano botonHumano;
	public Marcador marcador;
	public Base[] bases;
	public int refuerzosA;
	public int refuerzosE;
	public int contadorMuertes = 0;
	public int contadorMatados = 0;
	public int contadorConquistas = 0;
	
	//sonido
	public Sound disparo1; //sonido disparo personal
	public Sound disparo2; //sonido disparo del enemigo
	public Sound explosion; //sonido de explosión según la facción
	public Sound explosionTanque; // sonido destrucción tanque
	public Sound inicio;
	
	//raton o joystick
	public Touchpad touchpad; // joystick de movimiento
	public Touchpad touchpad2; //joystick de disparo
	
	//fondo
	Fondo fondo; //imagen de fondo
	
	//otros
	SpriteBatch batch;
	OrthographicCamera cam;
	TextureRegion region;
	private Touchpad.TouchpadStyle touchpadStyle; //aspecto del joystick
	private Skin touchpadSkin; //otros aspectos del joystick
	private Drawable touchBackground; //fondo del joystick
	private Drawable touchKnob; //disco pequeño central del joystick
	public int punteroR = 0; //donde se añade el siguiente recuadro ally
	public int punteroE = 0; //donde se añade el siguiente recuadro enemigo
	public int punteroO = 0; //donde se añade el siguiente recuadro obstáculo
	public int punteroB = 0; //donde se añade la siguiente base
	public StretchViewport viewport; //Tamaño de la pantalla deseado
	float VIRTUAL_HEIGHT = 720; //altura de la pantalla lógica 
	float VIRTUAL_WIDTH = 1280; //anchura de la pantalla lógica
	float ASPECT_RATIO=0;
	
	//variables personalizadas
	int tiempoDisparo; //cuenta regresiva para poder volver a disparar
	public int faccion = 1; // facción del jugador
	public int faccionE = 2; // facción enemiga
	public int estado = 0;//0 en juego
	public int arma = 1; //1 metralleta, 2 lanzagranadas
	public boolean tanque = false; //si es un tanque
	public int mapa = 1; //mapa predefinido que se carga
	public int velocidad = 5; // velocidad del tanque, moto o humano
	public boolean moto = false; //si es una moto
	public boolean torreta = false; //si es una torreta
	
	/*
	 * @see com.badlogic.gdx.ApplicationAdapter#create()
	 * función que crea el juego con sus parámetros
	 */
	@Override
	public void create() {
		stage = new Stage(); //inicia la pantalla
		
		Gdx.input.setInputProcessor(stage); //añade a la pantalla el manejador de eventos
		cam = new OrthographicCamera(); //crea la cámara del juego
		cam.setToOrtho(false, stage.getWidth(), stage.getHeight()); //indica su tamaño

		// The stage is stretched to 1220x780 logical units whatever the window ratio.
		viewport = new StretchViewport(1220, 780, cam); 
		stage.setViewport(viewport); //lo añade a la pantalla
		// The match is built before the sounds are loaded. Sounds depend on faccion and faccionE,
		// which only cover the values 1 to 4.
		iniciarPartida(mapa); //inicia el mapa seleccionado
		if(faccion == 1){explosion = Gdx.audio.newSound(Gdx.files.internal("data/explosion1.mp3"));
		disparo1 = Gdx.audio.newSound(Gdx.files.internal("data/disparo1.mp3"));
		}
		if(faccion == 2){explosion = Gdx.audio.newSound(Gdx.files.internal("data/explosion2.mp3"));
		disparo1 = Gdx.audio.newSound(Gdx.files.internal("data/disparo2.wav"));
		}
		if(faccion == 3){explosion = Gdx.audio.newSound(Gdx.files.internal("data/explosion3.mp3"));
		disparo1 = Gdx.audio.newSound(Gdx.files.internal("data/disparo3.mp3"));
		}
		if(faccion == 4){explosion = Gdx.audio.newSound(Gdx.files.internal("data/explosion4.mp3"));
		disparo1 = Gdx.audio.newSound(Gdx.files.internal("data/disparo4.mp3"));
		}
		if(faccionE == 1){disparo2 = Gdx.audio.newSound(Gdx.files.internal("data/disparo1.mp3"));}
		if(faccionE == 2){disparo2 = Gdx.audio.newSound(Gdx.files.internal("data/disparo2.wav"));}
		if(faccionE == 3){disparo2 = Gdx.audio.newSound(Gdx.files.internal("data/disparo3.mp3"));}
		if(faccionE == 4){disparo2 = Gdx.audio.newSound(Gdx.files.internal("data/disparo4.mp3"));}
		explosionTanque = Gdx.audio.newSound(Gdx.files.internal("data/explosiontanque.mp3"));
	}
	
	public void menuFacA() {
		// The four buttons sit at the centres of four equal columns: width/4*k - width/8. For
		// example, a width of 1280 gives x = 160, 480, 800 and 1120.
		BotonSelecFac a1 = new BotonSelecFac(this, stage.getWidth()/4/2, stage.getHeight()/2, 1, 0);
		BotonSelecFac a2 = new BotonSelecFac(this, stage.getWidth()/4*2 - stage.getWidth()/4/2, stage.getHeight()/2, 2, 0);
		BotonSelecFac a3 = new BotonSelecFac(this, stage.getWidth()/4*3 - stage.getWidth()/4/2, stage.getHeight()/2, 3, 0);
		BotonSelecFac a4 = new BotonSelecFac(this, stage.getWidth()/4*4 - stage.getWidth()/4/2, stage.getHeight()/2, 4, 0);

		stage.addActor(a1);
		stage.addActor(a2);
		stage.addActor(a3);
		stage.addActor(a4);
	}
	public void menuFacE() {
		// The enemy faction row sits 200 units below the player faction row.
		BotonSelecFac e1 = new BotonSelecFac(this, stage.getWidth()/4/2, stage.getHeight()/2 - 200, 1, 1);
		BotonSelecFac e2 = new BotonSelecFac(this, stage.getWidth()/4*2 - stage.getWidth()/4/2, stage.getHeight()/2 - 200, 2, 1);
		BotonSelecFac e3 = new BotonSelecFac(this, stage.getWidth()/4*3 - stage.getWidth()/4/2, stage.getHeight()/2 - 200, 3, 1);
		BotonSelecFac e4 = new BotonSelecFac(this, stage.getWidth()/4*4 - stage.getWidth()/4/2, stage.getHeight()/2 - 200, 4, 1);
		
		stage.addActor(e1);
		stage.addActor(e2);
		stage.addActor(e3);
		stage.addActor(e4);
	}
	public void menuMapa() {
		BotonSelecMapa m1 = new BotonSelecMapa(this, stage.getWidth()/4/2, stage.getHeight()/2, 1);
		BotonSelecMapa m2 = new BotonSelecMapa(this, stage.getWidth()/4*2 - stage.getWidth()/4/2, stage.getHeight()/2, 2);
		BotonSelecMapa m3 = new BotonSelecMapa(this, stage.getWidth()/4*3 - stage.getWidth()/4/2, stage.getHeight()/2, 3);
		BotonSelecMapa m4 = new BotonSelecMapa(this, stage.getWidth()/4*4 - stage.getWidth()/4/2, stage.getHeight()/2, 4);
		stage.addActor(m1);
		stage.addActor(m2);
		stage.addActor(m3);
		stage.addActor(m4);
	}
	
	/**
	 * @param mapa en qué mapa se iniciará
	 */
	public void iniciarPartida(int mapa) {
		estado = 0; 
		// A map picked from the in-engine menu replaces the one create() built: empty stage, lists from slot 0.
		stage.clear();
		punteroR = punteroE = punteroO = punteroB = 0;
		// Both sides start with the same 150 reinforcements.
		refuerzosA = 150;
		refuerzosE = refuerzosA;
		// Each unit type gets a fixed 1000 slots. Slots are not reused after a death, and respawns
		// use up further slots.
		unidadesE = new Enemy[1000]; //inicializar vectores, podrá haber hasta mil de cada
		unidadesA = new Ally[1000];
		unidadesO = new Roca[1000];
		rectangulosA = new Circle[1000];
		rectangulosE = new Circle[1000];
		rectangulosO = new Circle[1000];
		bases = new Base[10];
		// Background offset by -1000 from the screen centre on each axis.
		fondo = new Fondo(stage.getWidth() / 2 - 1000, stage.getHeight() / 2 - 1000, mapa); //creo el fondo
		// The background and the visual-only actors are disabled for input, so touches reach the
		// joysticks and buttons.
		fondo.setTouchable(Touchable.disabled); // para que no le llegue ningún evento
		stage.addActor(fondo); //añadir el fondo
		//myactor es el actor relacionado con los controles del personaje jugador
        myActor = new MyActor(stage.getWidth() / 2, stage.getHeight() / 2, rectangulosA, punteroR, this, faccion);
        // The player owns slot 0 of rectangulosA. The pointer moves on so the first ally does not
        // overwrite it.
        punteroR++;
        myActor.setTouchable(Touchable.disabled); // para que no le llegue ningún evento
        //cabeza es un actor únicamente visual, el cañón
        cabeza = new MyActor2(stage.getWidth() / 2, stage.getHeight() / 2, faccion);
        //marcador de puntos
        marcador = new Marcador(this);
        //barra de vida
        barraVida = new Vida(myActor.vida, this);
        //barra de calor
        barraCalen = new Calentamiento(this);
        //minimapa
        minimapa = new Minimapa(this);
        //boton de cambiar de arma
        botonArma = new BotonArma(this);
        botonHumano = new BotonHumano(this);
        //se crea un mapa u otro dependiendo del indicado por parámetro
        if(mapa == 1) {crearMapa1();}
        if(mapa == 2) {crearMapa2();}
        if(mapa == 3) {crearMapa3();}
        if(mapa == 4) {crearMapa4();}
        if(mapa == 5) {crearMapa5();}
        if(mapa == 6) {crearMapa6();}
        //añadir los actores a la pantalla
        stage.addActor(myActor);
        stage.addActor(cabeza);
        stage.addActor(marcador);
        stage.addActor(barraVida);
        stage.addActor(minimapa);
        stage.addActor(barraCalen);
        stage.addActor(botonArma);
        stage.addActor(botonHumano);
        cabeza.setTouchable(Touchable.disabled); // para que no le llegue ningún evento
        
        //ahora creo el joystick, una vez por cada mano, para controlarlo
        batch = new SpriteBatch();

		touchpadSkin = new Skin();
		touchpadSkin.add("touchBackground", new Texture("fondojimp.png")); //esto es el fondo
		touchpadSkin.add("touchKnob", new Texture("jimp.png")); //esto el disco central
		touchpadStyle = new Touchpad.TouchpadStyle();
		touchBackground = touchpadSkin.getDrawable("touchBackground");
		touchKnob = touchpadSkin.getDrawable("touchKnob");
		touchpadStyle.background = touchBackground;
		touchpadStyle.knob = touchKnob;
		
		// 10 is the stick's dead zone radius in pixels. Both sticks share one style.
		touchpad = new Touchpad(10, touchpadStyle); //se crea una vez en el lado izquierdo de la pantalla
		touchpad2 = new Touchpad(10, touchpadStyle); //y otra en el derecho
		// The 5 and 10 margins and the 200 size here must match the offsets used in moverActor and
		// matarActor.
		touchpad.setBounds(5, 10, 200, 200);
		// The 215 offset is the 200 stick width plus a 15 unit margin from the right edge.
		touchpad2.setBounds(stage.getWidth() - 215, 10, 200, 200);
		stage.addActor(touchpad);
		stage.addActor(touchpad2);
		
		// This is the starting position of the player. It also places the sticks relative to it,
		// so it has to run after they are created.
		moverActor(900, -450);
	}

	/**
	 * Creo el mapa: se crean las bases en las posiciones indicadas, del tipo indicado,
	 * los enemigos en la parte superior, los aliados en la parte inferior
	 * y los objetos según su posición y tipo.
	 */
	public void crearMapa1() {
	    AddBase(1500,1000,1);
	    AddBase(500,1200,1);
	    AddBase(1200,500,1);
	    AddBase(800,1700,1);
	    
	    AddEnemy(1000  , 2000 );
	    AddEnemy(0   , 2000 );
	    AddEnemy(500  , 1500 );
	    AddEnemy(600 , 2000 );
	    AddEnemy(1400 , 1500 );
	    AddEnemy(2100 , 1500 );
	    AddEnemy(1800 , 2000 );
	    AddEnemy(800 , 1500 );
	    
	    AddAlly(500  , -500  );
	    AddAlly(0  , -500  );
	    AddAlly(1000 , -500 );
	    AddAlly(1500 , -500  );
	    AddAlly(2000 , -500  );
	    AddAlly(700 , -300  );
	    AddAlly(1000 , -300  );
	    
	    AddPiedra(100 ,  500 , 6) ;
	    AddPiedra(1850 ,  1200 , 6 ); 
	    AddPiedra(220 ,  1700 , 6 );
	    AddPiedra(1800 ,  613 , 6 );
	    
	    AddPiedra(400 ,  500 , 2);
	    AddPiedra(600 ,  300 , 1);
	    AddPiedra(900 ,  800 , 2);
	    AddPiedra(1300 ,  200 , 2);
	    AddPiedra(1100 ,  1200 , 2);
	    AddPiedra(1600 ,  -100 ,1);
	    AddPiedra(2100 ,  50 , 2);
	    AddPiedra(900 ,  458 , -2);
	    AddPiedra(1100 ,  50 , 0);
	    AddPiedra(260 ,  1050 , -1);
	    AddPiedra(1600 ,  1500 , -1);
	}

	public void crearMapa2() {
		AddBase(750,400,2);
	    AddBase(1800,1000,2);
	    AddBase(200,1200,2);
	    AddBase(1300,1700,2);
	    
		AddEnemy(1000  , 2000 );
	    AddEnemy(0   , 2000 );
	    AddEnemy(500  , 1500 );
	    AddEnemy(600 , 2000 );
	    AddEnemy(1400 , 1500 );
	    AddEnemy(2100 , 1500 );
	    AddEnemy(1800 , 2000 );
	    AddEnemy(800 , 1500 );
	    
	    AddAlly(500  , -500  );
	    AddAlly(0  , -500  );
	    AddAlly(1000 , -500 );
	    AddAlly(1500 , -500  );
	    AddAlly(2000 , -500  );
	    AddAlly(700 , -300  );
	    AddAlly(1000 , -300  );
	    
		AddPiedra(100 ,  500 , 1) ;
	    AddPiedra(1500 ,  700 , 5) ;
	    AddPiedra(400 ,  500 , 5);
	    AddPiedra(845 ,  -46 , 5);
	    AddPiedra(600 ,  300 , 1);
	    AddPiedra(900 ,  800 , 5 );
	    AddPiedra(1300 ,  200 , 1 );
	    AddPiedra(1100 ,  1200 , 5 );
	    AddPiedra(400 ,  1580 , 5 );
	    AddPiedra(2300 ,  800 , 5 );
	    AddPiedra(1900 ,  1450 , 5);
	    AddPiedra(1380 ,  520 , 1 );
	    AddPiedra(2127 ,  982 , 1 );
	    AddPiedra(40 ,  1080 , 1 );
	    AddPiedra(2100 ,  50 , 5 );
	    AddPiedra(440 ,  1015 , 0);
	    AddPiedra(1800 ,  340 , 0);
	}
	public void crearMapa3() {
		 AddBase(364,-104,3);
		 AddBase(1650,-104,3);
		 AddBase(1650,1763,3);
		 AddBase(364,1763,3);
		 
			AddEnemy(1000  , 2000 );
		    AddEnemy(0   , 2000 );
		    AddEnemy(500  , 1500 );
		    AddEnemy(600 , 2000 );
		    AddEnemy(1400 , 1500 );
		    AddEnemy(2100 , 1500 );
		    AddEnemy(1800 , 2000 );
		    AddEnemy(800 , 1500 );
		    
		    AddAlly(500  , -500  );
		    AddAlly(0  , -500  );
		    AddAlly(1000 , -500 );
		    AddAlly(1500 , -500  );
		    AddAlly(2000 , -500  );
		    AddAlly(700 , -300  );
		    AddAlly(1000 , -300  );
		 
		 AddPiedra(100 ,  500 , 3) ;
		 AddPiedra(400 ,  500 , 4);
		 AddPiedra(600 ,  300 , 3);
		 AddPiedra(900 ,  800 , 4);
		 AddPiedra(1517 ,  439 , 3);
		 AddPiedra(1100 ,  1200 , 7 );
		 AddPiedra(1705 ,  883 , 7 );
		 AddPiedra(540 ,  912 , 7 );
		 AddPiedra(142 ,  1225 , 7 );
		 AddPiedra(2000 ,  402 , 7 );
		 AddPiedra(1400 ,  0 , 3 );	    
		 AddPiedra(2100 ,  50 , 4 );	 		 
		 AddPiedra(630 ,  0 , -1);
		 AddPiedra(1808 ,  277 , -1);	    
		 AddPiedra(1160 ,  290 , -2);
		 
	}
	public void crearMapa4() {
		AddBase(356,850,4);
		AddBase(1873,850,4);
		AddBase(1100,900,4);
		
		AddEnemy(1000  , 2000 );
	    AddEnemy(0   , 2000 );
	    AddEnemy(500  , 1500 );
	    AddEnemy(600 , 2000 );
	    AddEnemy(1400 , 1500 );
	    AddEnemy(2100 , 1500 );
	    AddEnemy(1800 , 2000 );
	    AddEnemy(800 , 1500 );
	    
	    AddAlly(500  , -500  );
	    AddAlly(0  , -500  );
	    AddAlly(1000 , -500 );
	    AddAlly(1500 , -500  );
	    AddAlly(2000 , -500  );
	    AddAlly(700 , -300  );
	    AddAlly(1000 , -300  );
			    	
		AddPiedra(100 ,  500 , 2 ) ;
		AddPiedra(1697 ,  470 , 2 ) ;
		AddPiedra(1960 ,  610 , 2 ) ;
		AddPiedra(1633 ,  1532 , 2 ) ;
		
		AddPiedra(400 ,  500 , 1) ;
		AddPiedra(358 ,  1225 , 1 ) ;
		AddPiedra(539 ,  1450 , 1 ) ;
		AddPiedra(252 ,  1680 , 2 ) ;
		AddPiedra(1878 ,  1232 , 1 ) ;
		
		AddPiedra(1350 ,  0 , 8 ) ;
		AddPiedra(1350 ,  600 , 8 ) ;
		AddPiedra(1350 ,  1200 , 8 ) ;
		AddPiedra(1350 ,  1700 , 8 ) ;
		
		AddPiedra(850 ,  0 , 8 );
		AddPiedra(850 ,  600 , 8 );
		AddPiedra(850 ,  1200 , 8 );
		AddPiedra(850 ,  1700 , 8 );
		
		AddPiedra(350 ,  140 , 0 ) ;
		AddPiedra(1860 ,  1666 , 0 ) ;
		AddPiedra(1870 ,  80 , -1 ) ;
		AddPiedra(1118 ,  309 , -2 ) ;
		
	}
	
	public void crearMapa5() {
		AddBase(266,1388,2);
		AddBase(1809,224,2);
		AddBase(1100,900,2);

		AddEnemy(1000  , 2000 );
	    AddEnemy(0   , 2000 );
	    AddEnemy(500  , 1500 );
	    AddEnemy(600 , 2000 );
	    AddEnemy(1400 , 1500 );
	    AddEnemy(2100 , 1500 );
	    AddEnemy(1800 , 2000 );
	    AddEnemy(800 , 1500 );
	    
	    AddAlly(500  , -500  );
	    AddAlly(0  , -500  );
	    AddAlly(1000 , -500 );
	    AddAlly(1500 , -500  );
	    AddAlly(2000 , -500  );
	    AddAlly(700 , -300  );
	    AddAlly(1000 , -300  );
			    	
		AddPiedra(100 ,  500 , 11 ) ;
		AddPiedra(690 ,  389 , 11 ) ;
		AddPiedra(184 ,  994 , 11 ) ;
		AddPiedra(1761 ,  1444 , 11 ) ;
		
		AddPiedra(1697 ,  470 , 1) ;
		AddPiedra(1060 ,  16 , 11) ;
		AddPiedra(443 ,  1647 , 1) ;
		
		AddPiedra(2000 ,  402 , 9 ) ;
		AddPiedra(1509 ,  1111 , 9) ;
		AddPiedra(825 ,  1531 , 9 ) ;
		AddPiedra(2165 ,  1604 , 9 ) ;
		AddPiedra(1945 ,  950 , 9 ) ;
		AddPiedra(1210 ,  455 ,9) ;
		AddPiedra(583 ,  739 , 9 ) ;
		
		
	}
	public void crearMapa6() {
		AddBase(364,-104,5);
		AddBase(1650,-104,5);
		AddBase(1650,1763,5);
		AddBase(364,1763,5);
		AddBase(1026,896,5);
	
		AddEnemy(1000  , 2000 );
	    AddEnemy(0   , 2000 );
	    AddEnemy(500  , 1500 );
	    AddEnemy(600 , 2000 );
	    AddEnemy(1400 , 1500 );
	    AddEnemy(2100 , 1500 );
	    AddEnemy(1800 , 2000 );
	    AddEnemy(800 , 1500 );
	    
	    AddAlly(500  , -500  );
	    AddAlly(0  , -500  );
	    AddAlly(1000 , -500 );
	    AddAlly(1500 , -500  );
	    AddAlly(2000 , -500  );
	    AddAlly(700 , -300  );
	    AddAlly(1000 , -300  );
	    
		AddPiedra(100 ,  500 , 12) ;
		AddPiedra(1125 ,  532 , 12) ;
		AddPiedra(1795 ,  901 , 12 ) ;
		AddPiedra(1226 ,  1339 , 12 ) ;
		AddPiedra(607 ,  1097 , 12 ) ;
		AddPiedra(2092 ,  316 , 12 ) ;
		
		AddPiedra(1316 ,  988 , 2) ;
		AddPiedra(1256 ,  -20 , 2) ;
		AddPiedra(679 ,  1629 , 2) ;
		
		AddPiedra(600 ,  300 , 13) ;
		AddPiedra(873 ,  1393 , 13) ;
		AddPiedra(1893 ,  1347 , 13) ;
		AddPiedra(1772 ,  377 , 13) ;
		
		AddPiedra(2047 ,  1320 , 0) ;
		AddPiedra(-4 ,  996 , 0) ;
		AddPiedra(1400 ,  916 , -2 ) ;
		
	}
	/**
	 * Cuando finaliza la partida se libera de memoria todo lo cargado
	 * @see com.badlogic.gdx.ApplicationAdapter#dispose()
	 * 
	 */
	@Override
	public void dispose() {
		disparo1.dispose();
		disparo2.dispose();
		explosionTanque.dispose();
		explosion.dispose();
		super.dispose();
	}
	
	/**
	 * Cuando el jugador muere reaparece en otra posición,
	 * además se le borran las mejoras que tenga y se resetean las variables
	 */
	public void matarActor() {
		contadorMuertes++;
		System.gc(); //llamada al recolector de basura para que libere memoria
		// Leaving a vehicle drops a wreck obstacle at the player's position, so it must happen
		// before the player is moved to the spawn point.
		if(tanque) {
			quitarTanque();
		}
		if(moto) {
			quitarMoto();
		}
		if(torreta) {
			quitarTorreta();
		}
		// Each player death costs 20 reinforcements, while an allied unit costs 1.
		refuerzosA -= 20;
		//Los soldados potenciales se respawnean a partir de las bases, o en su ausencia, de la parte inferior
		//se respawnean en un sitio aleatorio para probar suerte
		int numero = (int)(Math.random()*2000+1);
		// Player spawns check the bases in array order. Each faction 1 base has a 1 in 2 chance,
		// since nu is 1 or 2, so the first bases are favoured. If no base is picked, the player
		// appears at a random x from 1 to 2000 and y -500.
		boolean hayBase = false;
		for(int i = 0; i < punteroB; i++) {
			if(!hayBase) {
				if(bases[i].faccion == 1) {
					int nu = (int)(Math.random()*2+1);
					if(nu == 2) {
						myActor.setPosition(bases[i].getX(), bases[i].getY());
						hayBase = true;
					}
				}
			}
		}
		if(!hayBase) {myActor.setPosition(numero, -500);}
		// Health 50 must match the value given to barraVida, or the bar and real health disagree.
		myActor.vida = 50;
		// Same corner offsets as in moverActor. They use the new position so the sticks stay on
		// screen after the jump.
		touchpad.setPosition(myActor.getX() - stage.getWidth() / 2 + 5, myActor.getY() - stage.getHeight() / 2 + 10);
		touchpad2.setPosition(myActor.getX() + stage.getWidth() / 2 - 215, myActor.getY() - stage.getHeight() / 2 + 10);

		barraVida.modificar(50);
	}
	
	/**
	 * se pone el tanque si no se lleva ya un tanque o una moto
	 */
	public void ponerTanque(){
		// Only one vehicle at a time. A tank or motorbike already in use blocks the others.
		if(!tanque && !moto) {
			myActor.tanque = true;
			cabeza.tanque = true;
			tanque = true;
		}
	}
	/**
	 * ponemos la torreta si no se lleva un tanque o una moto, y se fija la rotación a 0
	 */
	public void ponerTorreta(){
		if(!tanque && !moto) {
			myActor.torreta = true;
			cabeza.torreta = true;
			torreta = true;	
			// A turret is fixed and faces rotation 0 when it is mounted.
			myActor.setRotation(0);
		}
	}
	public void quitarTanque(){
			myActor.tanque = false;
			cabeza.tanque = false;
			tanque = false;	
			// The tank wreck is type 0, laid parallel to the player's current heading.
			AddPiedra(myActor.getX(),myActor.getY(), 0);
	}
	public void quitarTorreta() {
			myActor.torreta = false;
			cabeza.torreta = false;
			torreta = false;		
			AddPiedra(myActor.getX(),myActor.getY(), -2);
	}
	
	/**
	 * Con la moto se anda más rápido
	 */
	public void ponerMoto(){
		if(!tanque && !moto) {
			myActor.moto = true;
			cabeza.moto = true;
			moto = true;	
		}
	}
	public void quitarMoto(){
			myActor.moto = false;
			cabeza.moto = false;
			moto = false;	
			AddPiedra(myActor.getX(),myActor.getY(), -1);
	}
	
	/**
	 * Mueve el personaje y los joysticks a una nueva posición
	 * @param x nueva componente x
	 * @param y nueva componente y
	 */
	public void moverActor(float x, float y) {
		// The cannon sprite is moved together with the body so the two stay on top of each other.
		myActor.setPosition(x, y);
		cabeza.setPosition(x, y);
		touchpad.setPosition(myActor.getX() - stage.getWidth() / 2 + 5, myActor.getY() - stage.getHeight() / 2 + 10);
		touchpad2.setPosition(myActor.getX() + stage.getWidth() / 2 - 215, myActor.getY() - stage.getHeight() / 2 + 10);
	}
	
	/**
	 * Al morir un enemigo, se quita de la matriz y se respawnea a partir de una base propia,
	 * o de no tenerla, en la parte superior.
	 * @param i el indicador del enemigo que muere
	 */
	public void KillEnemy(int i) {
		refuerzosE--;
		unidadesE[i].morir();
		// The dead slot stays null and the respawn goes to a new slot at the end, because the
		// pointers never go down. Code that walks these arrays must skip nulls, and the total of
		// all spawns over a match is limited to 1000 per array.
		unidadesE[i] = null;
		rectangulosE[i] = null;
		int numero = (int)(Math.random()*2000+1);
		boolean hayBase = false;
		// Enemy spawns check the bases from last to first, so later bases are favoured. Allies
		// check from first to last. Each matching base has a 1 in 2 chance. Otherwise the enemy
		// appears at a random x from 1 to 2000 at y 2300, above the map.
		for(int j = punteroB - 1; j >= 0; j--) {
			if(!hayBase) {
				if(bases[j].faccion == 2) {
					int nu = (int)(Math.random()*2+1);
					if(nu == 2) {
						// The respawn counts against the same 1000 slot limit as the units created
						// at the start.
						AddEnemy(bases[j].getX(), bases[j].getY());
						hayBase = true;
					}
				}
			}
		}
		if(!hayBase) {this.AddEnemy(numero, 2300);}
		
	}
	
	/**
	 * Al morir un aliado, se quita de la matriz y se respawnea a partir de una base propia,
	 * o de no tenerla, en la parte inferior.
	 * @param i el indicador del aliado que ha muerto
	 */
	public void KillAlly(int i) {
		refuerzosA--;
		unidadesA[i].morir();
		unidadesA[i] = null;
		rectangulosA[i] = null;
		int numero = (int)(Math.random()*2000+1);
		boolean hayBase = false;
		for(int h = 0; h < punteroB; h++) {
			if(!hayBase) {
				if(bases[h].faccion == 1) {
					int nu = (int)(Math.random()*2+1);
					if(nu == 2) {
						AddAlly(bases[h].getX(), bases[h].getY());
						hayBase = true;
					}
				}
			}
		}
		if(!hayBase) {AddAlly(numero, -500);}
	}
	
	/**
	 * Al morir un obstaculo, se quita de la matriz
	 * @param i el indicador del obstáculo que ha muerto
	 */
	public void KillPiedra(int i) {
		unidadesO[i].remove();
		unidadesO[i] = null;
		rectangulosO[i] = null;
	}
	
	/**
	 * Creación de un enemigo en una posición x, y
	 * @param x posición de pantalla en x
	 * @param y posición de pantalla en y
	 */
	public void AddEnemy(float x, float y) {
        Enemy enemigo = new Enemy(x, y, rectangulosE, punteroE, myActor, stage, this, faccionE);
        // The enemy is stored at the same index it received for rectangulosE. Changing this order
        // would separate a unit from its collision circle.
        unidadesE[punteroE] = enemigo;
        punteroE++;
        stage.addActor(enemigo);
	}
	
	/**
	 * Crear un aliado en una posición x, y
	 * @param x posicion en x
	 * @param y posicion en y
	 */
	public void AddAlly(float x, float y) {
        // Allies share rectangulosA with the player, who takes slot 0 in iniciarPartida, so allied
        // units start at index 1.
        Ally aliado = new Ally(x, y, rectangulosA, punteroR, myActor, stage, this, faccion);
        unidadesA[punteroR] = aliado;
        punteroR++;
        stage.addActor(aliado);
	}
	
	/**
	 * crear una piedra en pantalla, dependiendo de su tipo.
	 * @param x posición x
	 * @param y posición y
	 * @param tip su tipo, del que depende su rotación
	 */
	public void AddPiedra(float x, float y, int tip) {
		Roca piedra = new Roca(x, y, rectangulosO, punteroO, myActor, stage, this, tip);
		stage.addActor(piedra);
		// Types 0 and -1 are the wrecks left by the tank and the motorbike. They keep the player's
		// heading and are not sent behind other actors. Type -2, the turret wreck, keeps rotation
		// 0.
		if(tip == 0 || tip == -1) { //para que la piedra se situe paralela al myActor si es un tanque o una moto
			piedra.setRotation(myActor.getRotation());
		}
		else {
			if(tip != -2) { //para que si no es una torreta sea una rotation aleatoria la de la piedra
				piedra.setRotation((float)(Math.random()*180));
			}
		// Every type except 0 and -1 is sent to the back of the stage, behind the units; Fondo
		// goes back behind it on its next draw.
		piedra.toBack(); //para colocarla al fondo y que se vea bien
		}
        // The obstacle takes the slot given by punteroO to its constructor, so the array slot and
        // the collision circle index are the same.
        unidadesO[punteroO] = piedra;
        punteroO++;
	}
	
	public void AddBase(int x, int y, int tipo) {
		Base base = new Base(x, y, this, tipo);
		// Only 10 bases fit. The maps create at most 5.
		bases[punteroB] = base;
		punteroB++;
        stage.addActor(base);
	}
	/**
	 * Este metodo es llamado repetidamente mientras el juego esté en ejecución;
	 * cada frame en pantalla comprobamos las variables que se pueden cambiar durante el juego,
	 * movemos al jugador, disparamos y actualizamos la pantalla.
	 * @see com.badlogic.gdx.ApplicationAdapter#render()
	 * 
	 */
	@Override
	public void render() {
		// Runs once per frame. While iniciado is true the game is updated and drawn; once it turns
		// false, each later frame only calls dispose().
		if(iniciado){
			//iniciado indica si el juego sigue en ejecución
			if(tanque) {velocidad = 2;}
			else if(moto) {velocidad = 8;}
			else {velocidad = 5;}
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			if(estado == 0) { //estado normal de la partida en juego
				
	            // The shooting stick is raised above every actor so units added later do not cover
	            // it.
	            touchpad2.setZIndex(10000);
	         
	            // The movement stick is placed above the current actor count, which puts it over
	            // any actor added before this frame.
	            touchpad.setZIndex(stage.getActors().size + 10);
	            // The camera follows the player, so anything that must stay fixed on screen has to
	            // be moved by the same step each frame.
	            stage.getCamera().position.set(myActor.getX(), myActor.getY(), 0); //indicar posicion de la camara
	            
				// A turret never moves. It can only rotate and fire through the second stick.
				if(!torreta) {//si no es torreta se mueve alrededor de...
					// The knob percent is in -1..1, so the step is at most velocidad units per
					// axis. For example, knob 0.5 on foot gives 2.5 units.
					myActor.setX(myActor.getX() + touchpad.getKnobPercentX() * velocidad);
	                
					myActor.actorX = myActor.actorX + touchpad.getKnobPercentX() * velocidad;//...donde se puede mover
					
					
					myActor.setY(myActor.getY() + touchpad.getKnobPercentY() * velocidad);
					myActor.actorY = myActor.actorY + touchpad.getKnobPercentY() * velocidad;
					
					// The body has already moved, so the cannon takes its position as it is.
					cabeza.setX(myActor.getX());
					
					cabeza.actorX = myActor.actorX;//...donde se puede mover
					
					cabeza.setY(myActor.getY());
					cabeza.actorY = myActor.actorY;
					
										
					// Both sticks shift by the same step as the player, so they stay in the screen
					// corners while the camera follows.
					touchpad.setX(touchpad.getX() + touchpad.getKnobPercentX() * velocidad);
	                touchpad.setY(touchpad.getY() + touchpad.getKnobPercentY() * velocidad);
	                touchpad2.setX(touchpad2.getX() + touchpad.getKnobPercentX() * velocidad);
	                touchpad2.setY(touchpad2.getY() + touchpad.getKnobPercentY() * velocidad);
	                
	                if(touchpad.isTouched()) {
	                	myActor.andando = true;
	                	// atan2 gives the angle from the +x axis. Subtracting 90 turns it into a
	                	// sprite rotation where 0 points up. For example, a knob at (0,1) gives 90
	                	// - 90 = 0, and (1,0) gives -90.
	                	myActor.setRotation((float)(Math.atan2(touchpad.getKnobPercentY(), touchpad.getKnobPercentX()) * 180 / Math.PI - 90));
	                	// The cannon follows the walking direction only while nobody is aiming
	                	// with the second stick. A tank keeps its cannon aim separate from its
	                	// hull.
	                	if(!touchpad2.isTouched() && !tanque) {cabeza.setRotation((float)(Math.atan2(touchpad.getKnobPercentY(), touchpad.getKnobPercentX()) * 180 / Math.PI - 90));}
	                }
	                else {
	                	myActor.andando = false;
	                	// When standing still on foot or on the motorbike, the body turns to where
	                	// the cannon points. A tank hull keeps its last heading.
	                	if(!tanque) {myActor.setRotation(cabeza.getRotation());}
	                }
				}
                // Firing needs the second stick pushed past 0.6 on at least one axis, which
                // ignores small touches near the centre. Nothing fires while the heat bar is
                // overheated.
                if (touchpad2.isTouched() == true && ( Math.abs(touchpad2.getKnobPercentX()) > 0.6 || Math.abs(touchpad2.getKnobPercentY()) > 0.6) && !barraCalen.recalentado) {
                    cabeza.setRotation((float)(Math.atan2(touchpad2.getKnobPercentY(), touchpad2.getKnobPercentX()) * 180 / Math.PI - 90)); //rotar logica con los ejes al reves
                    cabeza.Disparar();//se llama a disparar por cada frame que dispara, para tener una animación de disparo continua
                    //tiempoDisparo sirve para que cada tipo de arma puede disparar una vez cada x frames
                    //y se disminuye en cada frame
                    if(!tanque) {
	                    // A shot leaves only when the counter is below zero. The counter goes down
	                    // only on frames where the trigger is held, so releasing the stick pauses
	                    // the cooldown.
	                    if(tiempoDisparo < 0) {
	                    	//se añade dependiendo del tipo de arma
	                    	if(arma == 1) {
	                    		Disparo disparo;
	                    		if(moto || torreta) {
	                    			// Each shot costs heat: motorbike 10, turret 8, on foot 12.
	                    			// The grenade costs 80 and the tank cannon 40.
	                    			if(moto) {barraCalen.modificar(-10);}
	                    			if(torreta) {barraCalen.modificar(-8);}
	                    			// The bullet starts 50 units from the player along the aim
	                    			// direction, so it does not spawn on top of the shooter.
	                    			// Motorbike and turret bullets pass 5 as the last argument
	                    			// instead of the faction.
	                    			disparo = new Disparo(myActor.getX() + touchpad2.getKnobPercentX() * 50, myActor.getY() + touchpad2.getKnobPercentY() * 50, touchpad2.getKnobPercentX(), touchpad2.getKnobPercentY(), rectangulosE, punteroE, this, 5);
	                    		}
		                    	else {
		                    		barraCalen.modificar(-12);
		                    		disparo = new Disparo(myActor.getX() + touchpad2.getKnobPercentX() * 50, myActor.getY() + touchpad2.getKnobPercentY() * 50, touchpad2.getKnobPercentX(), touchpad2.getKnobPercentY(), rectangulosE, punteroE, this, faccion);
		                    	}
		                    	stage.addActor(disparo);    
		                    	// Setting the counter to 5 gives one shot every 7 held frames: 5
		                    	// down to -1 takes six frames, and the seventh fires. A turret
		                    	// sets it to 0, so it fires every 2nd frame.
		                    	tiempoDisparo = 5;
		                    	if(torreta) {
		                    		tiempoDisparo = 0;
		                    	}
	                    	}
		                    if(arma == 2 && !moto && !torreta) { //la moto y la torreta no disparan granadas
		                    	barraCalen.modificar(-80);
		                    	Granada disparo = new Granada(myActor.getX() + touchpad2.getKnobPercentX() * 50, myActor.getY() + touchpad2.getKnobPercentY() * 50, touchpad2.getKnobPercentX(), touchpad2.getKnobPercentY(), rectangulosE, punteroE, this, faccion);
		                    	stage.addActor(disparo);    
		                    	// A counter of 40 means one grenade every 42 held frames.
		                    	tiempoDisparo = 40;
		                    }
	                    }
	                    else {
	                    	tiempoDisparo--;
	                    }
	                }
	                else if(tiempoDisparo < 0) { //el tanque siempre tiene otro tipo de arma, un cañón
	                    barraCalen.modificar(-40);
	                    Granada disparo = new Granada(myActor.getX() + touchpad2.getKnobPercentX() * 50, myActor.getY() + touchpad2.getKnobPercentY() * 50, touchpad2.getKnobPercentX(), touchpad2.getKnobPercentY(), rectangulosE, punteroE, this, 0);
	                    stage.addActor(disparo);    
	                    tiempoDisparo = 30;
	                }
	                else {
	                	tiempoDisparo--;
	                }
                }
                else {cabeza.disparando = false;}
			//actualizar la pantalla
                stage.act(Gdx.graphics.getDeltaTime());
                stage.draw();
			
                batch.setProjectionMatrix(cam.combined);
                batch.begin();
                batch.end();
			}
			else {
				stage.act(Gdx.graphics.getDeltaTime());
                stage.draw();
			}
			//se comprueba el fin de la partida para acabar con la ejecución posteriormente
			if(refuerzosA < 1 || refuerzosE < 1) {
				iniciado = false;
			}
			
		}
		else{
			this.dispose();
		}

	}
	@Override
	public void resize (int width, int height) 
	{
	    //probar si se necesitan bandas negras en cualquier lado, en horizontal o vertical
	    float aspectRatio = (float)width/height;
	    Vector2 crop = new Vector2(0f, 0f);
	    float scaleA = 1f;
	    
	    // ASPECT_RATIO is 0, so any positive window ratio takes this branch. The scale then comes
	    // from the height, and the side bands split the leftover width. For example, a 1920x1080
	    // window gives scale 1.5, a content width of 1920 and crop.x 0.
	    if(aspectRatio > ASPECT_RATIO) {
	        scaleA = height/VIRTUAL_HEIGHT;
	        crop.x = (width - VIRTUAL_WIDTH*scaleA)/2f;
	    }
	    else if(aspectRatio < ASPECT_RATIO) {
	        scaleA = width/VIRTUAL_WIDTH;
	        crop.y = (height - VIRTUAL_HEIGHT*scaleA)/2f;
	    }
	    else {
	        scaleA = width/VIRTUAL_WIDTH;
	    }
	    // w and h are the 1280x720 logical size scaled to the window. They are passed to
	    // glViewport together with the band offset.
	    float w = VIRTUAL_WIDTH * scaleA;
	    float h = VIRTUAL_HEIGHT * scaleA;
	    Gdx.gl.glViewport ((int) crop.x, (int) crop.y, (int) w, (int) h);
	    viewport.update(width, height);
	    stage.getCamera().update();
	}
	@Override
	public void pause() {
	    super.pause();
	}

	@Override
	public void resume() {
	    super.resume();
	}
}
