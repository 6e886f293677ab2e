/*
 * Draws a 300-by-300 minimap actor that follows the player, re-anchored each frame from
 * juego.myActor's position and the stage size. draw paints the background, moves the actor, then
 * añadirUds plots friendly units, enemy units, bases and finally the player at a tenth of their
 * world coordinates. It reads the arrays unidadesA, unidadesE and bases, bounded by the counters
 * punteroR, punteroE and punteroB, straight from juego. toFront at the end of each draw keeps the
 * minimap above the other stage actors.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Minimapa extends Actor{
	 Texture texture =new Texture(Gdx.files.internal("fondominimp.png")); 
	 Texture texA =new Texture(Gdx.files.internal("botonverde1.png")); 
	 Texture texE =new Texture(Gdx.files.internal("botonverde2.png")); 
	 
	 Texture basE =new Texture(Gdx.files.internal("baseminroja.png")); 
	 Texture basA =new Texture(Gdx.files.internal("baseminverde.png")); 
	 Texture basB =new Texture(Gdx.files.internal("baseminblanca.png")); 
	 
	 TextureRegion region=new TextureRegion(texture);
	 TextureRegion regionA=new TextureRegion(texA);
	 TextureRegion regionE=new TextureRegion(texE);
	 
	 TextureRegion regionbasE=new TextureRegion(basE);
	 TextureRegion regionbasA=new TextureRegion(basA);
	 TextureRegion regionbasB=new TextureRegion(basB);
	 float actorX = 0; 
	 float actorY = 0;
	 public boolean startedD=false;
	 public boolean startedI=false;
	 BraveNor juego;
	public Minimapa(BraveNor game){
		juego=game;
		// The starting bounds are only a placeholder, because draw resets x and y on every frame
		// with an extra -250 offset.
		setBounds(juego.myActor.getX()+(juego.stage.getWidth()/2), juego.myActor.getY()+(juego.stage.getHeight()/2), 300, 300);
	}
	public void añadirUds(Batch batch){
	
			// The loops run up to the counters rather than the array lengths, and they skip null
			// slots. Each position is divided by 10, so a unit at (800, 400) is drawn at
			// getX()+80, getY()+40.
			for(int i=0;i<juego.punteroR;i++){
				if(juego.unidadesA[i]!=null){
					batch.draw(regionA,getX()+((juego.unidadesA[i].getX())/10),getY()+(juego.unidadesA[i].getY()/10),10,10);
				}
			}
			for(int i=0;i<juego.punteroE;i++){
				if(juego.unidadesE[i]!=null){
					batch.draw(regionE,getX()+(juego.unidadesE[i].getX()/10),getY()+(juego.unidadesE[i].getY()/10),10,10);
				}
			}
			// Base markers are 20 pixels wide, twice the size of unit markers. faccion 1, 2 and 0
			// select regionbasA, regionbasE and regionbasB, and any other value draws no marker.
			for(int i=0;i<juego.punteroB;i++){
				if(juego.bases[i]!=null){
					if(juego.bases[i].faccion==1){
						batch.draw(regionbasA,getX()+(juego.bases[i].getX()/10),getY()+(juego.bases[i].getY()/10),20,20);
					}
					if(juego.bases[i].faccion==2){
						batch.draw(regionbasE,getX()+(juego.bases[i].getX()/10),getY()+(juego.bases[i].getY()/10),20,20);
					}
					if(juego.bases[i].faccion==0){
						batch.draw(regionbasB,getX()+(juego.bases[i].getX()/10),getY()+(juego.bases[i].getY()/10),20,20);
					}
				}
			}
			
			// The player is drawn last and at 20x20, so it sits on top of the unit markers.
			batch.draw(regionA,getX()+(juego.myActor.getX()/10),getY()+(juego.myActor.getY()/10),20,20);

	}
	 @Override
	 public void draw(Batch batch, float alpha){
		 // The background uses the position stored before the setX/setY below, so it is placed one
		 // frame behind the markers.
		 batch.draw(region, getX()-(50), getY()-(50), getOriginX(), getOriginY(), getWidth(),
				 getHeight(), getScaleX(), getScaleY(), getRotation()); 
 
		 // With a stage 800 wide, this puts the minimap 400-250 = 150 units to the right of the
		 // player.
		 setX(juego.myActor.getX()+(juego.stage.getWidth()/2)-250);
		 setY(juego.myActor.getY()+(juego.stage.getHeight()/2)-250);
		 añadirUds(batch);
		 toFront();
	 }
	

}
