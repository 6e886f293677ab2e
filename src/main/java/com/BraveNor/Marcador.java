/*
 * Shows a panel with the ally and enemy reinforcement counts out of 150, moved every frame
 * relative to juego.myActor and the stage size so it follows the hero near the top-left.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Marcador extends Actor {
	Texture texture = new Texture(Gdx.files.internal("fondominimp.png"));
	
	TextureRegion region = new TextureRegion (texture);
	
	float actorX = 0,actorY= 0;
	public int vida;
	public int vidaMax;
	public boolean startedD = false, startedI = false;
	BraveNor juego;
	BitmapFont font1;
	BitmapFont font2;
	

	public Marcador(BraveNor braveNor){
		font1 = new BitmapFont();
		font1.setColor(Color.GREEN);
		font1.getData().setScale(2);
		
		font2 = new BitmapFont();
		font2.setColor(Color.RED);
		font2.getData().setScale(2);
		
		
		juego = braveNor;
		// juego.myActor and juego.stage must be set before construction; the extra 200 in y lasts
		// only until the first draw.
		setBounds(juego.myActor.getX()-juego.stage.getWidth()/2+50, juego.myActor.getY()+200+juego.stage.getHeight()/2, 320, 100);
		
		
}
	
	@Override
	public void draw(Batch batch, float alpha ){
		// The panel is drawn at the position set in the previous draw and the text at the new one,
		// and toFront keeps both above other actors.
		batch.draw(this.region,this.getX()-50,this.getY()-100,getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
		this.setX(juego.myActor.getX()-juego.stage.getWidth()/2 + 50);
		this.setY(juego.myActor.getY()+juego.stage.getHeight()/2);
		
		font1.draw(batch, juego.refuerzosA+"/150 ",this.getX()-30, this.getY() - 2);
		font2.draw(batch, juego.refuerzosE+"/150",this.getX()+110, this.getY() - 2);
		
		this.toFront();
		
	}
	
	
}
