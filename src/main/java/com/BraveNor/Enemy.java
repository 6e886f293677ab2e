/*
 * Drives one enemy unit from inside its draw call: each frame it picks a target, moves, turns,
 * fires DisparoE shots, pushes itself off overlapping units and draws itself, switching to a
 * one-shot death animation once morir has set muriendo. The constructor loads sprite sheets for
 * faccion 1 to 4 and stores the hit circle in the caller's array at index puntero. draw keeps that
 * circle on the actor's position so other code sees where the unit is now. Nearby allies in
 * juego.unidadesA are preferred as targets over the hero, and with neither in range the random ai
 * value decides the movement.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class Enemy extends Actor {
	Texture texture, textureM;
	TextureRegion[] region;
	TextureRegion[] regionM;
	Rectangle barravida;
	TextureRegion frame;
	
	float tiempo;
	float tiempoM;
	
	float actorX = 0,actorY= 0;
	public boolean startedD = false, startedI = false;
	
	public boolean andando = false, muriendo = false;
	
	/**
	 * Frames left until the next shot; it starts at 0, so the first attack call only drops it to
	 * -1 and the second fires.
	 */
	int tiempoDisparo;
	Ally objetivo = null;
	
	Stage stage;
	int ai;
	Actor personaje;
	BraveNor juego;
	public int facc; 
	/**
	 * Index of this enemy's circle in the caller's array, passed back to juego.KillEnemy when the
	 * unit falls too far down.
	 */
	int numero;
	Circle rectangulo;
	
	

	public Enemy(float x,float y,Circle[] rectangulos,int puntero, Actor heroe, Stage escenario, BraveNor battle, int faccion ){
		
		facc = faccion;
		
		// Math.random() is in [0,1), so the cast yields 1, 2 or 3; only 1 sends an idle enemy
		// toward bases, while 2 and 3 drift downward.
		ai = (int)(Math.random()*3+1);
		
		
		// faccion must be 1 to 4: any other value leaves both textures null when the regions below
		// are cut from them.
		if(faccion == 1){
			texture = new Texture(Gdx.files.internal("animscout.png"));
			textureM = new Texture(Gdx.files.internal("muerteimp.png"));
		}
		if(faccion == 2){
			texture = new Texture(Gdx.files.internal("animrobot.png"));
			textureM = new Texture(Gdx.files.internal("muerterobot.png"));
		}
		if(faccion == 3){
			texture = new Texture(Gdx.files.internal("animcy.png"));
			textureM = new Texture(Gdx.files.internal("muertecy.png"));
		}
		if(faccion == 4){
			texture = new Texture(Gdx.files.internal("animalien.png"));
			textureM = new Texture(Gdx.files.internal("muertealien.png"));
		}
		
		

		// Each sheet holds two 100x100 frames side by side in its top row.
		this.region = new TextureRegion[] {new TextureRegion(texture, 0, 0, 100, 100),new TextureRegion(texture, 100, 0, 100, 100)};
		this.regionM = new TextureRegion[] {new TextureRegion(textureM, 0, 0, 100, 100),new TextureRegion(textureM, 100, 0, 100, 100)};
		
		// Both animations show each frame for 0.2 s; draw loops the walk and plays the death once,
		// so the death ends after 0.4 s.
		animandando = new Animation<TextureRegion>(0.2f,region);
		animMuerte = new Animation<TextureRegion>(0.2f,regionM);

		actorX = x;
		actorY = y;
		stage = escenario;
		
		this.personaje = heroe;
		this.juego = battle;
		
		this.numero = puntero;
		
		// Radius 50 is half the 100 px sprite; the same Circle object goes into the shared array,
		// so later setPosition calls move the entry other units test against.
		rectangulo = new Circle(actorX,actorY,50);
		rectangulos[puntero] = rectangulo;
		
		// The origin is the sprite's center, and draw subtracts 50 from the position, so getX and
		// getY denote the center, as the circle does.
		setOrigin(50, 50);
		
		setBounds(actorX,actorY, 100, 100);
		setRotation(180);
	
		toBack();
		
}
	public void finalizar(){
		
		try {
			finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
	public void morir(){
		muriendo = true;
		andando = false;
	}
	
	public boolean colisionAliados(){
		boolean colision = false;
		
			
			// For each overlapping circle the enemy drops its queued moves and steps away by a
			// tenth of the offset: at x 100 against a unit at 60 it moves to 104, repeated every
			// frame until the circles part.
			for(int i=0;i<juego.punteroE;i++){
			if(juego.rectangulosE[i] != null)
				if(juego.rectangulosE[i].overlaps(rectangulo)){
					colision = true;
					this.clearActions();
					this.setX(this.getX() + (this.getX()-juego.unidadesE[i].getX())/10);
					this.setY(this.getY() + (this.getY()-juego.unidadesE[i].getY())/10);
			}
			
		}
			
			for(int i=0;i<juego.punteroR;i++){
				if(juego.rectangulosA[i] != null)
					if(juego.rectangulosA[i].overlaps(rectangulo)){
						colision = true;
						// Slot 0 of the ally circles is paired with juego.myActor instead of
						// unidadesA[0].
						if(i!=0){
							this.clearActions();
							this.setX(this.getX() + (this.getX()-juego.unidadesA[i].getX())/10);
							this.setY(this.getY() + (this.getY()-juego.unidadesA[i].getY())/10);
					}
						else{
							this.clearActions();
							this.setX(this.getX() + (this.getX()-juego.myActor.getX())/10);
							this.setY(this.getY() + (this.getY()-juego.myActor.getY())/10);
						}
					}
				
			}
				
				for(int i=0;i<juego.punteroO;i++){
				if(juego.rectangulosO[i] != null)
					if(juego.rectangulosO[i].overlaps(rectangulo)){
						
					
						colision = true;
						this.clearActions();
						this.setX(this.getX() + (this.getX()-juego.unidadesO[i].getX())/10);
						this.setY(this.getY() + (this.getY()-juego.unidadesO[i].getY())/10);
					
			}
				
	
		}
	    
		return colision;
		
		}
	
	/**
	 * Engages the hero when draw finds it in range: within 700 by 600 the enemy turns toward it,
	 * backs off when closer than 200 and fires on the tiempoDisparo cadence; otherwise it may walk
	 * to the hero's position.
	 */
	public void ataquePersonaje(){
	
		// si esta cerca del myActor y rotacion
	if ((personaje.getX()-this.getX() < 700 && personaje.getX()-this.getX() > -700)&&(personaje.getY()-this.getY() < 600 && personaje.getY()-this.getY() > -600)){
		
			// Within 200 on both axes it steps back a tenth of the gap; MoveToAction takes
			// absolute coordinates, so the step is added to its own position.
			if((personaje.getX()-this.getX() < 200 && personaje.getX()-this.getX() > -200 && personaje.getY()-this.getY() < 200 && personaje.getY()-this.getY() > -200)){
							this.andando = true;
							MoveToAction mov = new MoveToAction();
							mov.setPosition(this.getX() + (this.getX() - personaje.getX())/10, this.getY() + (this.getY() - personaje.getY())/10);
							// The move is given about 20 seconds, so each frame covers only a
							// small share of the distance, and colisionAliados clears it on any
							// overlap.
							mov.setDuration(Gdx.graphics.getDeltaTime()+20);
							if(this.getActions()!=null)this.addAction(mov);
							this.act(Gdx.graphics.getDeltaTime());
			}
			else andando = false;
			
			// Radians to degrees, minus 90 because the sprite faces up at rotation 0.
			this.setRotation((float)((Math.atan2(personaje.getY()-this.getY(), personaje.getX()-this.getX())*(180/Math.PI) - 90)));
			
			// After a shot the counter is 10 and counts down through 0 to -1, so a shot comes
			// every 12 calls.
			if(this.tiempoDisparo < 0){
				// The shot starts a sixth of the way toward the target: a hero 600 to the right
				// gives a spawn point 100 right of center, just outside this enemy's 50 radius.
				DisparoE disparo = new DisparoE(this.getX()+(personaje.getX()-this.getX())/6,this.getY()+(personaje.getY()-this.getY())/6,personaje.getX(),personaje.getY() , juego.rectangulosA , juego.punteroR, juego, this, this.facc);
				stage.addActor(disparo);
				this.tiempoDisparo = 10;
			}
			else this.tiempoDisparo--;
			
		}
	
	
	else
		// si esta el ataque cerca
	if ((personaje.getX()-this.getX() < 800 && personaje.getX()-this.getX() > -800)&&(personaje.getY()-this.getY() < 400 && personaje.getY()-this.getY() > -400)){	
		
		// When called from draw the hero is inside 800 by 600, and the first branch takes
		// everything under 700 by 600, so this branch sees a horizontal gap of at least 700 and
		// always walks.
		if(	(personaje.getX()-this.getX() > 350 || personaje.getY()-this.getY() >350 )||
			(personaje.getX()-this.getX() < -400 || personaje.getY()-this.getY() < -400)){
				this.andando = true;
				MoveToAction mov = new MoveToAction();
				mov.setPosition((personaje.getX()),(personaje.getY()));
				mov.setDuration(Gdx.graphics.getDeltaTime()+20);
				if(this.getActions()!=null)this.addAction(mov);
				this.act(Gdx.graphics.getDeltaTime());
		}
		else andando = false;
	
	}
	}
	
	/**
	 * Same pattern against an ally, with a 700 by 400 engage box, an 800 by 600 approach box, and
	 * walking past 450 up or right or 350 down or left; a null objetivo skips both branches.
	 */
	public void ataqueObjetivo( Ally objetivo){
		
		
		// si esta cerca del myActor y rotacion
	if (((objetivo != null && objetivo.getX()-this.getX() < 700) && objetivo.getX()-this.getX() > -700)&&(objetivo.getY()-this.getY() < 400 && objetivo.getY()-this.getY() > -400)){
		if((objetivo.getX()-this.getX() < 200 && objetivo.getX()-this.getX() > -200 && objetivo.getY()-this.getY() < 200 && objetivo.getY()-this.getY() > -200)){
							this.andando = true;
							MoveToAction mov = new MoveToAction();
							mov.setPosition(this.getX() + (this.getX() - objetivo.getX())/10, this.getY() + (this.getY() - objetivo.getY())/10);
							mov.setDuration(Gdx.graphics.getDeltaTime()+20);
							if(this.getActions()!=null)this.addAction(mov);
							this.act(Gdx.graphics.getDeltaTime());
			}
			else andando = false;
			
			this.setRotation((float)((Math.atan2(objetivo.getY()-this.getY(), objetivo.getX()-this.getX())*(180/Math.PI) - 90)));
			
			if(this.tiempoDisparo < 0){
				DisparoE disparo = new DisparoE(this.getX()+(objetivo.getX()-this.getX())/6,this.getY()+(objetivo.getY()-this.getY())/6, objetivo.getX(),objetivo.getY(), juego.rectangulosA , juego.punteroR,juego, this, this.facc);
				stage.addActor(disparo);
				this.tiempoDisparo = 10;
			}
			else this.tiempoDisparo--;
			
		}
	else
		// si esta el ataque cerca
	if (((objetivo != null && objetivo.getX()-this.getX() < 800) && objetivo.getX()-this.getX() > -800)&&(objetivo.getY()-this.getY() < 600 && objetivo.getY()-this.getY() > -600)){	
		
		if(	(objetivo.getX()-this.getX() > 450 || objetivo.getY()-this.getY() > 450 )||
			(objetivo.getX()-this.getX() < -350 || objetivo.getY()-this.getY() < -350)){
				this.andando = true;
				MoveToAction mov = new MoveToAction();
				mov.setPosition((objetivo.getX()),(objetivo.getY()));
				mov.setDuration(Gdx.graphics.getDeltaTime()+20);
				if(this.getActions()!=null)this.addAction(mov);
				this.act(Gdx.graphics.getDeltaTime());
		}
		else andando = false;
	
	}

	
	}	

	Animation<TextureRegion> animandando;
	Animation<TextureRegion> animMuerte;
	@Override
	public void draw(Batch batch, float alpha ){
		
		// ai becomes 1 whenever the enemy is below y -300, so from there it seeks bases when idle.
		if(getY()< -300)ai = 1;
		
		if(!muriendo){
			// Below -600 the enemy is handed to juego.KillEnemy with its own index; the rest of
			// this frame still runs.
			if(getY()< -600)	this.juego.KillEnemy(this.numero);
			 
			if(andando){
							
			this.tiempo+=Gdx.graphics.getDeltaTime();
			this.frame = animandando.getKeyFrame(tiempo,true);		
			batch.draw(this.frame,this.getX()-50,this.getY()-50,getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());	
			}
			else{
				batch.draw(this.region[1],this.getX()-50,this.getY()-50,getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());	
			}
			// Overlap pushes run before the circle is moved, so they test the circle where it was
			// left last frame.
			this.colisionAliados();
			
			
			
			this.rectangulo.setPosition(this.getX(),this.getY());
			
			boolean tieneOb = false;
			
			// Every ally within 800 by 600 overwrites objetivo, so the highest index in range
			// wins; objetivo keeps its value across frames but is used only when tieneOb is set
			// this frame.
			for(int i = 0;i<juego.punteroR; i++){
				
				if(juego.unidadesA[i] != null){
					if(juego.unidadesA[i].getX() - this.getX()<800 && juego.unidadesA[i].getX() - this.getX()>-800){
						if(juego.unidadesA[i].getY() - this.getY()<600 && juego.unidadesA[i].getY() - this.getY()>-600){
							
							
							 objetivo = juego.unidadesA[i];
							 tieneOb = true;
							 
						}
					}
				}
			}
			// An ally in range comes before the hero, the hero before idle movement, and an ally
			// is still attacked when the hero is out of range.
			if(personaje.getX()-this.getX() < 800 && personaje.getX()-this.getX() > -800 && personaje.getY()-this.getY() < 600 && personaje.getY()-this.getY() > -600){
				if(tieneOb && objetivo!=null) this.ataqueObjetivo(objetivo);
				else this.ataquePersonaje();
			}
			else if(tieneOb && objetivo!=null) this.ataqueObjetivo(objetivo);
			else{ 
				if(this.ai == 1){
				// Scanning from the last base down, a move is queued toward every base whose
				// faccion is not 2, and the rotation is left facing the last one handled, the
				// lowest index.
				for(int i = juego.punteroB - 1;i >= 0; i--){
					if(juego.bases[i].faccion != 2){
						MoveToAction mov = new MoveToAction();
						mov.setPosition(juego.bases[i].getX(),juego.bases[i].getY());
						mov.setDuration(Gdx.graphics.getDeltaTime()+50);
						
					if(this.getActions()!=null){
						this.addAction(mov);
						this.setRotation((float)((Math.atan2(juego.bases[i].getY()-this.getY(), juego.bases[i].getX()-this.getX())*(180/Math.PI) - 90)));
						andando = true;
					}
					
				}	
				}	
				}
				if(this.ai == 2 || this.ai == 3){
					// Types 2 and 3 drift down one unit per drawn frame, so their speed follows
					// the frame rate.
					this.setY(this.getY() - 1);
					this.andando = true;
					this.setRotation(0);
				}
			  }
			}
		
			else{
				// tiempoM grows only inside this branch, so the death animation starts from its
				// first frame whenever morir is called.
				tiempoM+=Gdx.graphics.getDeltaTime();
				this.frame = animMuerte.getKeyFrame(tiempoM,false);		
				batch.draw(this.frame,this.getX()-50,this.getY()-50,getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());	
				// After the death animation ends, width is set to 0 and the actor leaves the
				// stage. Its textures are released once the last frame is drawn.
				if(animMuerte.isAnimationFinished(tiempoM)){
					this.setWidth(0);
					this.remove();
					// flush sends the queued sprites that still use these textures before they are
					// disposed.
					batch.flush();
					texture.dispose();
					textureM.dispose();
					textureV.dispose();
					this.finalizar();
				}
			}
			
		// verVida counts the frames the bar stays visible, and Granada sets it to 40 on a hit; the
		// width is vida*5, so full health of 20 draws 100 px, the sprite's width.
		if(this.verVida > 0 && this.vida > 0){
		batch.draw(this.regionV,this.getX()-50,this.getY()-50,this.getOriginX(),this.getOriginY(),this.vida*5,15,this.getScaleX(),this.getScaleY(),this.getRotation());
		this.verVida--;
		}
		}
		
		
	
	/**
	 * Field initializers run before the constructor body, so every enemy loads its own copy of
	 * vida.png.
	 */
	Texture textureV = new Texture(Gdx.files.internal("vida.png"));
	
	/**
	 * Starting health; a Granada blast takes 5, so four blasts kill.
	 */
	public int vida = 20;
	public int verVida = 0;
	
	
	TextureRegion regionV = new TextureRegion (textureV);

}
