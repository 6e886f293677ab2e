/*
 * A capture point that renders a ground tile chosen by tipo and a white, green or red base sprite
 * for faccion 0, 1 or 2. Each draw call moves the capture counter once per overlapping circle, up
 * for each circle in rectangulosA and down for each in rectangulosE. conquista is clamped to
 * [-150, 150]; reaching 150 sets faccion 1, reaching -150 sets faccion 2, and anything between
 * resets it to 0.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Base extends Actor
{
	Actor personaje;
	Stage stage;
	
	Texture textureB = new Texture(Gdx.files.internal("baseblanca.png"));
	Texture textureR = new Texture(Gdx.files.internal("baseroja.png"));
	Texture textureV = new Texture(Gdx.files.internal("baseverde.png"));
   
	
	TextureRegion regionB = new TextureRegion(textureB);
	TextureRegion regionR = new TextureRegion(textureR);
	TextureRegion regionV = new TextureRegion(textureV);
	TextureRegion region = regionB;

   float actorX = 0;
   float actorY = 0;
	
	public int faccion = 0;
	public int conquista = 0;
	Texture baseSuelo;
	TextureRegion regionS;
	BraveNor juego;
	Circle rectangulo;
 
	public Base(float x, float y, BraveNor battle, int tipo)
   {
		// tipo must be 1 to 5 so baseSuelo is loaded before regionS wraps it.
		if(tipo == 1)
			baseSuelo = new Texture(Gdx.files.internal("basesuelo.png"));
		if(tipo == 2)	
		baseSuelo = new Texture(Gdx.files.internal("basesuelo2.png"));
		if(tipo == 3)	
		baseSuelo = new Texture(Gdx.files.internal("basesuelo3.png"));
		if(tipo == 4)	
		baseSuelo = new Texture(Gdx.files.internal("basesuelo4.png"));
		if(tipo == 5)	
		baseSuelo = new Texture(Gdx.files.internal("basesuelo5.png"));
		regionS = new TextureRegion(baseSuelo);
			
		actorX=x;
      actorY=y;
      juego = battle;
		// The offset centre holds only until the first draw, which recentres the radius-150 circle
		// on the actor position.
		rectangulo = new Circle(actorX-100, actorY-100, 150);
      setOrigin(textureB.getWidth()/2,textureB.getHeight()/2);
      setBounds(actorX,actorY,textureB.getWidth(),textureB.getHeight());
	}
	
	public void conquistar(int direccion)
	{
		// Checked before the increment, so the counter rises once when a capture step with the
		// player on the base moves conquista from 149 to 150, though it can rise again if
		// conquista drops back and returns.
		if(direccion == 1 && rectangulo.overlaps(juego.rectangulosA[0]) && conquista == 149)
		{
			juego.contadorConquistas++;
		}
		if(direccion == 1)
		{
			conquista++;
		}
		if(direccion == 2)
		{
			conquista--;
		}
		
		if(conquista >= 150)
		{
			conquista = 150;
			faccion = 1;
		}
		if(conquista <= -150)
		{
			conquista = -150;
			faccion = 2;
		}
		if(conquista > -150 && conquista < 150)
		{
			faccion = 0;
		}
	}
	
	@Override
   public void draw(Batch batch, float alpha)
   {
		// The ground tile is drawn 300x300 centred on the actor position, under the base sprite.
		batch.draw(regionS, getX()-150,getY()-150,getOriginX(),getOriginY(),300,300,getScaleX(),getScaleY(),getRotation());
		
		if(faccion == 0)
		region = regionB;
		if(faccion == 1)
		region = regionV;
		if(faccion == 2)
		region = regionR;
		
      batch.draw(region,getX()-50,getY()-50,getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
		rectangulo.setPosition(getX(), getY());
		// Example: two allies and one enemy overlapping give a net +1 per frame, so from 0 the
		// base turns faccion 1 after 150 such frames; equal numbers on each side leave it
		// unchanged.
		for(int i = 0; i<juego.punteroR; i++)
		{
			if(juego.rectangulosA[i] != null && rectangulo.overlaps(juego.rectangulosA[i]))
			{
				conquistar(1);
			}
		}
		for(int i = 0; i<juego.punteroE; i++)
		{
			if(juego.rectangulosE[i] != null && rectangulo.overlaps(juego.rectangulosE[i]))
			{
				conquistar(2);
			}
		}

   }
}
