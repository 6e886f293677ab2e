/*
 * Places a map object whose texture and flags come from tipo: crates and barrels, trees and lamps
 * (arbol), indestructible props (inmor), and tank, motorbike and turret pickups. The constructor
 * registers a collision circle in the shared array at index puntero. Every draw renders the object
 * centered on its position and moves the circle with it. vida is set back to 50 on each draw for
 * the tank, motorbike, arbol and inmor kinds, so only tipo 1 to 4 keep any vida lost between
 * frames.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Roca extends Actor{
	 Texture texture; 
	 TextureRegion region;
	 float actorX = 0; 
	 float actorY = 0;
	 public boolean startedD=false;
	 public boolean startedI=false;
	 public int vida=50;
	 public boolean moto=false;
	 public boolean tanque=false;
	 public boolean arbol=false;
	 public boolean inmor=false;
	 public boolean torreta=false;

	 Stage stage;
	 Actor personaje;
	 Circle rectangulo;
	BraveNor juego;

	public Roca(float x, float y,Circle []rectangulos,int puntero, Actor heroe,Stage escenario,BraveNor battle,int tipo){
		// tipo must be between -2 and 13, because each branch is the only place texture is
		// assigned.
		if(tipo==1){
			texture= new Texture(Gdx.files.internal("cajamadera.png"));
		}
		if(tipo==2){
			texture=new Texture(Gdx.files.internal("barril.png"));
		}
		if(tipo==3){
			texture=new Texture(Gdx.files.internal("barrilnieve.png"));
		}
		if(tipo==4){
			texture=new Texture(Gdx.files.internal("cajamaderanieve.png"));
		}
		if(tipo==5){
			texture=new Texture(Gdx.files.internal("arbol.png"));
			arbol=true;
		}
		if(tipo==6){
			texture=new Texture(Gdx.files.internal("tienda.png"));
			inmor=true;
		}
		if(tipo==7){
			texture=new Texture(Gdx.files.internal("antena.png"));
			inmor=true;
		}
		if(tipo==8){
			texture=new Texture(Gdx.files.internal("farol.png"));
			arbol=true;
		}
		if(tipo==9){
			texture=new Texture(Gdx.files.internal("pino.png"));
			arbol=true;
		}
		if(tipo==10){
			texture=new Texture(Gdx.files.internal("charco.png"));
			inmor=true;
		}
		if(tipo==11){
			texture=new Texture(Gdx.files.internal("piedra1.png"));
			inmor=true;
		}
		if(tipo==12){
			texture=new Texture(Gdx.files.internal("cristal.png"));
			inmor=true;
		}
		if(tipo==13){
			texture=new Texture(Gdx.files.internal("cristal2.png"));
			inmor=true;
		}
		if(tipo==0){
			texture=new Texture(Gdx.files.internal("tanque.png"));
			tanque=true;
		}if(tipo==-1){
			texture=new Texture(Gdx.files.internal("moto.png"));
			moto=true;
		}if(tipo==-2){
			// The turret pickup is also marked inmor, so draw handles it in the generic branch
			// with a half-width offset, not a fixed one.
			texture=new Texture(Gdx.files.internal("torreta.png"));
			inmor=true;
			torreta=true;
		}
		region= new TextureRegion(texture);
		actorX = x;
		actorY = y;
		stage=escenario;
		personaje=heroe;
		juego=battle;
		// The tree kinds collide only near the trunk: a texture 400 wide gives a radius of 400/8 =
		// 50 using integer division. Every other kind uses half its width.
		if(arbol){
			rectangulo=new Circle(actorX,actorY,texture.getWidth()/8);

		}else{
			rectangulo=new Circle(actorX,actorY,texture.getWidth()/2);

		}
		rectangulos[puntero]=rectangulo;

	    // The origin at the texture's center makes rotation and scaling pivot around the middle of
	    // the object.
	    setOrigin(texture.getWidth()/2,texture.getHeight()/2);
		setBounds(actorX, actorY, texture.getWidth(), texture.getHeight());
	
		
	}
	 @Override
	 public void draw(Batch batch, float alpha){
		 // Each kind is offset by a fixed amount so its image is centered on the circle's
		 // position: 100 for the tank, 75 for the motorbike, 150 for trees.
		 if(tanque){
			 batch.draw(region, getX()-(100), getY()-(100), getOriginX(), getOriginY(), getWidth(),
					 getHeight(), getScaleX(), getScaleY(), getRotation());
			 rectangulo.setPosition(getX(), getY());

			 vida=50;

		 }else if(moto){
			 batch.draw(region, getX()-(75), getY()-(75), getOriginX(), getOriginY(), getWidth(),
					 getHeight(), getScaleX(), getScaleY(), getRotation());	
			 rectangulo.setPosition(getX(), getY());

			 vida=50;

		 }else if(arbol){
			 batch.draw(region, getX()-(150), getY()-(150), getOriginX(), getOriginY(), getWidth(),
					 getHeight(), getScaleX(), getScaleY(), getRotation());	
			 vida=50;
			 rectangulo.setPosition(getX(),getY());
			 // Each frame, this puts trees five slots below the top of the stage's draw order, so
			 // they draw above most other actors.
			 setZIndex(stage.getActors().size-5);
		 }else{
			 if(inmor){
				 vida=50;
			 }
		 // The vertical offset also uses the texture's width, so a texture that is not square is
		 // not centered vertically.
		 batch.draw(region, getX()-(texture.getWidth()/2), getY()-(texture.getWidth()/2), getOriginX(), getOriginY(), getWidth(),
		 getHeight(), getScaleX(), getScaleY(), getRotation());
		 rectangulo.setPosition(getX(),getY());
		 }

	 }
	
	 
}
