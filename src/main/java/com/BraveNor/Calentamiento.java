/*
 * Keeps a meter from 0 to 200, shown as a bar that follows juego.myActor near the top-left of the
 * stage view. Every draw refills it by 1 through modificar, which also takes outside changes.
 * modificar clamps the value, sets recalentado with hysteresis and resizes the bar.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Calentamiento extends Actor {
	Texture texture;
	TextureRegion region;
	float actorX = 0;
	float actorY = 0;
	public boolean recalentado;
	BraveNor juego;
	public int calentamiento;
	public Calentamiento(BraveNor juego){
		texture = new Texture(Gdx.files.internal("calentamiento.png"));
		region = new TextureRegion(texture);
		recalentado=false;
		this.juego =juego;
		calentamiento=200;
		setBounds(juego.myActor.getX()-juego.stage.getWidth()/2+10,juego.myActor.getY()+juego.stage.getHeight()/2-40,300,20);
	}
	public void modificar(int num){
		calentamiento+=num;
		if(calentamiento>=200){calentamiento=200;}
		// overheated below 10, cooled down again only above 100
		if(calentamiento<=0){calentamiento=0;recalentado=true;}
		if(calentamiento<10){recalentado=true;}
		if(calentamiento>100){recalentado=false;}
		// Maps 0..200 onto 0..300 px with integer math, e.g. 100 gives 150.
		setWidth((calentamiento*300)/200);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, getX()-50, getY()-50, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		setX(juego.myActor.getX()-juego.stage.getWidth()/2+60);
		setY(juego.myActor.getY()+juego.stage.getHeight()/2-40);
		// From 0, the flag clears after 101 frames, when the value passes 100.
		modificar(1);
		toFront();
		
	}
	

}
