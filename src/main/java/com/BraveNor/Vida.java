/*
 * Health bar actor whose width shows vida as a share of vidaMax. modificar changes vida and
 * resizes the bar, and draw re-anchors the bar near the top-left of a view centered on
 * juego.myActor, then brings it to the front.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Vida extends Actor{
	 Texture texture =new Texture(Gdx.files.internal("vida.png")); 
	 TextureRegion region=new TextureRegion(texture);
	 float actorX = 0; 
	 float actorY = 0;
	 public boolean startedD=false;
	 public boolean startedI=false;
	BraveNor juego;
	public int vida;
	public int vidaMax;

	 
	public Vida(int vidaInicial,BraveNor juego){
		this.juego=juego;
		vida=vidaInicial;
		vidaMax=vidaInicial;

		setBounds(juego.myActor.getX()-(juego.stage.getWidth()/2)+10, juego.myActor.getY()+(juego.stage.getHeight()/2)-10, 300, 30);
	}
	public void modificar(int num){
		vida=vida+num;
		// Integer arithmetic: with vidaMax 50 and vida 49, the width becomes 294. A vidaInicial of
		// 0 makes this divide by zero.
		setWidth((vida*300)/vidaMax);
	}
	

	 @Override
	 public void draw(Batch batch, float alpha){
		// The bar is drawn at the position set on the previous frame, shifted by -50, before setX
		// and setY update it.
		batch.draw(region, getX()-(50), getY()-(50), getOriginX(), getOriginY(), getWidth(),
				 getHeight(), getScaleX(), getScaleY(), getRotation()); 
 
		 setX(juego.myActor.getX()-(juego.stage.getWidth()/2)+60);
		 setY(juego.myActor.getY()+(juego.stage.getHeight()/2)-15);
		 toFront();


	 }

}
