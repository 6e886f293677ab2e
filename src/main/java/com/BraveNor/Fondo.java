/*
 * Draws one of six background images, picked by tipo 1 to 6, at a fixed position, and does nothing
 * in act.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Fondo extends Actor {
	Texture texture;
	float actorX = 0,actorY= 0;
	
	public Fondo(float x,float y, int tipo){
		if(tipo == 1)
		texture = new Texture(Gdx.files.internal("fondo.png"));
		if(tipo == 2)
			texture = new Texture(Gdx.files.internal("fondo2.png"));
		if(tipo == 3)
			texture = new Texture(Gdx.files.internal("fondo3.png"));
		if(tipo == 4)
			texture = new Texture(Gdx.files.internal("fondo4.png"));	
		if(tipo == 5)
			texture = new Texture(Gdx.files.internal("fondo5.png"));
		if(tipo == 6)
			texture = new Texture(Gdx.files.internal("fondo6.png"));
		
		actorX = x;
		actorY = y;
		setBounds(actorX,actorY,3000,3000);
}
	@Override
	public void draw(Batch batch, float alpha ){
		// The texture is drawn at its own size from actorX, actorY rather than at the 3000 by 3000
		// bounds, and toBack puts it behind every other actor from the next frame on.
		batch.draw(texture, actorX, actorY);
		this.toBack();
	}
	
	@Override
	public void act(float delta){
	}
	
}
