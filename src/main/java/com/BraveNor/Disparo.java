/*
 * Moves a shot in a fixed direction and resolves its hits, all inside draw since act is empty, so
 * it only advances while drawn. Each frame it steps 15 times (astax, astay) and checks its
 * radius-15 circle against the given enemy circles, then juego.rectangulosA, then
 * juego.rectangulosO. It removes itself on the first overlap, or once it strays past a 900 by 600
 * box around its start.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;

public class Disparo extends Actor {
	MoveByAction movimiento;
	Texture texture;
	TextureRegion region;
	float actorX = 0;
	float actorY = 0;
	
	Circle rectangulo;
	Circle[] rectangulos;
	BraveNor juego;
	int puntero2;
	public float inicioX;
	public float inicioY;
	public float astax;
	public float astay;
	public Disparo(float x, float y, float direccionX, float direccionY, Circle[] rectangulos, int puntero, BraveNor juego,int faccion){
		if(faccion==1){texture = new Texture(Gdx.files.internal("balaazul.png"));}
		if(faccion==2){texture = new Texture(Gdx.files.internal("balaroja.png"));}
		if(faccion==3){texture = new Texture(Gdx.files.internal("balaverde.png"));}
		if(faccion==4){texture = new Texture(Gdx.files.internal("balamorada.png"));}
		if(faccion==5){texture = new Texture(Gdx.files.internal("balaaamarilla.png"));}
		// Only the top-left 100x100 of the texture is used, drawn scaled into the 30x30 bounds.
		region = new TextureRegion(texture, 100, 100);
		this.rectangulos=rectangulos;
		rectangulo = new Circle(x,y,15);
		this.juego=juego;
		puntero2 = puntero;
		inicioX=x;
		inicioY=y;
		astax=direccionX;
		astay=direccionY;
		
		this.setBounds(x, y, 30, 30);
		this.setOrigin(15, 15);
		this.setRotation(juego.cabeza.getRotation());
		juego.disparo1.play();
		
		
		
	}
	public void finalizar(){
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	@Override
	public void act(float delta) {

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// astax/astay hold the direction of travel here
		this.setX(this.getX()+(astax*15));
		this.setY(this.getY()+(astay*15));
		rectangulo.setPosition(this.getX(), this.getY());
		// puntero2 is fixed at construction, so slots filled later above it are never checked.
		for( int i = 0; i < puntero2  ; i++){
			if(rectangulos[i]!=null){
				if(rectangulo.overlaps(rectangulos[i])){
					// Each hit costs 2 vida and sets verVida to 40; at 0 or below the enemy is
					// killed and contadorMatados rises.
					juego.unidadesE[i].vida-=2;
					juego.unidadesE[i].verVida= 40;
					if(juego.unidadesE[i].vida<=0){juego.KillEnemy(i);juego.contadorMatados++;}
					this.setWidth(0);
					this.remove();
					texture.dispose();
					finalizar();
					return;
				}
			}
		}
		// Starts at 1, skipping slot 0; any other overlap here only stops the shot, with no
		// damage.
		for( int i = 1; i < juego.punteroR  ; i++){
			if(juego.rectangulosA[i]!=null){
				if(juego.rectangulosA[i].overlaps(rectangulo)){
					this.setWidth(0);
					this.remove();
					texture.dispose();
					finalizar();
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
						// Obstacles lose 1 vida and are killed only when it lands exactly on 0.
						if(juego.unidadesO[i].vida==0){juego.KillPiedra(i);}
					}
					return;
				}
			}
		}
		// E.g. a shot starting at x=100 is removed once x exceeds 1000; this branch does not
		// return, so the frame still draws it at width 0.
		if(this.getX()-inicioX>900 || this.getX()-inicioX<-900 || this.getY()-inicioY>600 || this.getY()-inicioY<-600){
			this.setWidth(0);
			this.remove();
			texture.dispose();
			finalizar();
		}
		
		batch.draw(region, this.getX()-15, this.getY()-15, this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());

	}
}
