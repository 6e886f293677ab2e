/*
 * Moves a projectile a fixed step per drawn frame and blows it up on first contact with an enemy
 * or obstacle circle, or once it leaves a 400 by 250 box around its launch point. explosion deals
 * area damage once, then draw switches to a five-frame blast animation and removes the actor when
 * it ends. The grenade reads and changes the enemy and obstacle arrays held by juego.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;

public class Granada extends Actor {
	Texture texture,texture2;
	TextureRegion region1;
	TextureRegion[] region2;
	
	float actorX = 0,actorY= 0;
	Animation<TextureRegion> animandando;
	Circle rectangulo;
	float tiempo;
	TextureRegion frame;
	MoveByAction movimiento;
	public boolean explosionando = false;
	BraveNor juego;
	int puntero2;
	
	public float inicioX, inicioY, astax, astay;
	/**
	 * tipo 0 to 4 picks the projectile and blast sheets; direccionX and direccionY are multiplied
	 * by 25 each frame, and the rotation is copied from juego.cabeza at launch.
	 */
	public Granada(float x, float y, float direccionX, float direccionY, Circle[] rectangulos,int puntero, BraveNor juego, int tipo){
		this.juego = juego;
		if(tipo == 0){
			texture = new Texture(Gdx.files.internal("bomba.png"));
			texture2 = new Texture(Gdx.files.internal("explosion.png"));
		}
		if(tipo == 1){
			texture = new Texture(Gdx.files.internal("bomba2.png"));
			texture2 = new Texture(Gdx.files.internal("explosion2.png"));
		}
		if(tipo == 2){
			texture = new Texture(Gdx.files.internal("balasonica.png"));
			texture2 = new Texture(Gdx.files.internal("sonico.png"));
		}
		if(tipo == 3){
			texture = new Texture(Gdx.files.internal("balaelectrica.png"));
			texture2 = new Texture(Gdx.files.internal("electricidad.png"));
		}
		if(tipo == 4){
			texture = new Texture(Gdx.files.internal("balaexm.png"));
			texture2 = new Texture(Gdx.files.internal("exmorada.png"));
		}
		
		region1 = new TextureRegion(texture,100,100);
		this.region2 = new TextureRegion[] {new TextureRegion(texture2, 0, 0, 100, 100),new TextureRegion(texture2, 100, 0, 100, 100),new TextureRegion(texture2, 200, 0, 100, 100),new TextureRegion(texture2, 300, 0, 100, 100),new TextureRegion(texture2, 400, 0, 100, 100)};
		animandando = new Animation<TextureRegion>(0.15f,region2);
		
		rectangulo = new Circle(x,y,25);
		puntero2 = puntero;
		
		inicioX = x;
		inicioY = y;
	
		astax = direccionX;
		astay = direccionY;
		
		setBounds(x,y, 50,50);
		setOrigin(25,25);
		setRotation(juego.cabeza.getRotation());
}
	
	public void explosion(){
		// One blast per grenade, however many things it touches in the frame it goes off.
		if(explosionando){return;}
		if(juego.tanque)juego.explosionTanque.play();
		if(!juego.tanque)juego.explosion.play();
		explosionando = true;
		// The circle grows from radius 25 to 90 at the current position; each enemy it overlaps
		// loses 5 vida and shows its bar for 40 frames, and at 0 or below is killed and counted.
		rectangulo.set(this.getX(), this.getY(), 90);
		for(int i=0;i<juego.punteroE;i++){
		if(juego.rectangulosE[i] != null)
			if(rectangulo.overlaps(juego.rectangulosE[i])){
				juego.unidadesE[i].vida -= 5;
				juego.unidadesE[i].verVida = 40;
				if(juego.unidadesE[i].vida <= 0){
					juego.KillEnemy(i);
					juego.contadorMatados++;
				}
			}
		}
	
	}
	
	
	@Override
	public void draw(Batch batch, float alpha ){
		
		if(!explosionando){
			this.setX(this.getX() + astax * 25);
			this.setY(this.getY() + astay * 25);
			
			
			this.rectangulo.setPosition(this.getX(), this.getY());
			
			
			// This loop is bounded by puntero, the count given at launch, while explosion scans up
			// to the current juego.punteroE.
			for(int i=0;i<puntero2;i++){
				if(juego.rectangulosE[i] != null)
					if(rectangulo.overlaps(juego.rectangulosE[i])){
							explosion();
					}
			
		}
			// Each overlapping obstacle loses one vida even after the blast has started this
			// frame, and is removed only when its vida reaches exactly 0.
			for(int i=0;i<juego.punteroO;i++){
				if(juego.rectangulosO[i] != null)
					if(rectangulo.overlaps(juego.rectangulosO[i])){
							explosion();
							if(juego.unidadesO[i] != null){
								juego.unidadesO[i].vida--;
							
							
								if(juego.unidadesO[i].vida == 0 ){
									juego.KillPiedra(i);
						
								}
							}
					}
			
		}
			// With astax of 1 the step is 25, so the x limit is passed on the 17th frame, at 425.
			if(getX()-inicioX > 400 || getX()-inicioX < -400 || getY()-inicioY > 250 || getY()-inicioY < -250)explosion();
			
			
			batch.draw(this.region1,this.getX()-25,this.getY()-25,getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
		}
			else{
				
				tiempo+=Gdx.graphics.getDeltaTime();
				// Five frames of 0.15 s give a 0.75 s blast, drawn 200 px wide around the center
				// and unrotated.
				frame = animandando.getKeyFrame(tiempo,false);		
				batch.draw(this.frame,this.getX()-100,this.getY()-100,getOriginX(),getOriginY(),200,200,getScaleX(),getScaleY(),0);
				if(animandando.isAnimationFinished(tiempo)){
					this.remove();
					// Both textures are released once the last frame is drawn.
					batch.flush();
					texture.dispose();
					texture2.dispose();
				}
			}

	}
	
	@Override
	public void act(float delta){
	}
}
