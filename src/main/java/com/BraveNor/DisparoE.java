/*
 * Fires an enemy shot toward a target point, built like the ally shot: a linear MoveToAction
 * driven by draw calling act, hits against juego.rectangulosA and juego.rectangulosO, and removal
 * outside a 900 by 600 box around the start. A hit on an existing ally costs it 1 vida. A hit on
 * slot 0 with no ally there damages the player instead, also shrinking juego.barraVida by 1 and
 * calling matarActor once vida is 0 or less.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class DisparoE extends Actor {
	MoveByAction movimiento;
	Texture texture = new Texture(Gdx.files.internal("balaroja.png"));
	TextureRegion region = new TextureRegion(texture, 100, 100);
	
	float actorX = 0;
	float actorY = 0;
	
	public boolean terminado;

	Circle rectangulo;
	BraveNor juego;
	int puntero2;
	public float inicioX;
	public float inicioY;
	public float astax;
	public float astay;
	/**
	 * faccion values outside 1..4 keep the red texture created by the field initializer; 1..4
	 * release it.
	 */
	public DisparoE(float x, float y, float destinoX, float destinoY, Circle[] rectangulos, int puntero, BraveNor juego, Enemy enemigo,int faccion){
		if(faccion >= 1 && faccion <= 4){texture.dispose();}
		if(faccion==1){texture = new Texture(Gdx.files.internal("balaazul.png"));}
		if(faccion==2){texture = new Texture(Gdx.files.internal("balaroja.png"));}
		if(faccion==3){texture = new Texture(Gdx.files.internal("balaverde.png"));}
		if(faccion==4){texture = new Texture(Gdx.files.internal("balamorada.png"));}
		region = new TextureRegion(texture, 100, 100);
		this.juego=juego;
		terminado=false;
		rectangulo = new Circle(x,y,15);
		puntero2 = puntero;
		inicioX=x;
		inicioY=y;
		astax=destinoX;
		astay=destinoY;
		MoveToAction mov = new MoveToAction();
		mov.setPosition(destinoX, destinoY);
		mov.setInterpolation(Interpolation.linear);
		// Lasts 70 times the creating frame's delta, about 1.17 s at 60 fps.
		mov.setDuration(Gdx.graphics.getDeltaTime()*70);
		this.addAction(mov);
		this.setBounds(x, y, 30, 30);
		this.setOrigin(15, 15);
		this.setRotation(enemigo.getRotation());
		float distancia =(float) Math.sqrt(Math.pow(this.getX()-juego.myActor.getX(), 2) + Math.pow(this.getY()-juego.myActor.getY(), 2));
		// volume fades with distance to the player
		if(distancia<1000){
		// Uses disparo2; e.g. 300 away plays at 0.75, and nothing plays from 1000 on.
		juego.disparo2.play(1-distancia/1200);}
	}
	public void finalizar(){
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		this.act(Gdx.graphics.getDeltaTime());
		rectangulo.setPosition(this.getX(), this.getY());
		// Bounded by puntero2, fixed at construction, and reads juego.rectangulosA, not the passed
		// array.
		for( int i = 0; i < puntero2  ; i++){
			if(juego.rectangulosA[i]!=null){
				if(rectangulo.overlaps(juego.rectangulosA[i])){
					this.setWidth(0);
					this.remove();
					texture.dispose();
					finalizar();
					if(juego.unidadesA[i]!=null){
						juego.unidadesA[i].vida--;
						// Allies are killed only when vida reaches exactly 0.
						if(juego.unidadesA[i].vida==0){juego.KillAlly(i);}
					}
					else{
						// slot 0 is the player
						if(i==0){juego.myActor.vida--;juego.barraVida.modificar(-1);
						// The player check uses 0 or less, so overshooting below 0 still calls
						// matarActor.
						if(juego.myActor.vida<=0){juego.matarActor();}}
					}
					return;
				}
			}
		}
		for( int i = 0; i < juego.punteroO  ; i++){
			if(juego.rectangulosO[i]!=null){
				if(rectangulo.overlaps(juego.rectangulosO[i])){
					this.setWidth(0);
					this.remove();
					texture.dispose();
					finalizar();
					if(juego.unidadesO[i]!=null){
						juego.unidadesO[i].vida--;
						if(juego.unidadesO[i].vida==0){juego.KillPiedra(i);}
					}
					return;
				}
			}
		}
		// Same range rule as the ally shot; with no return, a removed shot is still drawn this
		// frame at width 0.
		if(this.getX()-inicioX>900 || this.getX()-inicioX<-900 || this.getY()-inicioY>600 || this.getY()-inicioY<-600){
			this.setWidth(0);
			this.remove();
			texture.dispose();
			finalizar();
		}
		// once the target is reached, keep flying in the same direction
		if(this.getX()>astax-10&&this.getX()<astax+10&&this.getY()>astay-10&&this.getY()<astay+10){terminado=true;}
		if(terminado){
			// E.g. from (100,100) to (250,100) the shot moves 10 px along x every frame.
			this.setX(this.getX()+(astax-inicioX)/15);
			this.setY(this.getY()+(astay-inicioY)/15);
		}
		batch.draw(region, this.getX()-15, this.getY()-15, this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());

	}
}
