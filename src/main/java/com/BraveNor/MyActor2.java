/*
 * Draws a second unit sprite chosen by faccion, with an idle frame and a looping two-frame firing
 * animation. The tanque, moto and torreta flags swap in fixed regions, checked in that order of
 * priority. Disparar switches on firing, and nothing in this class switches it off. A touch
 * listener sets startedD while the actor is pressed, but act is empty, so that flag has no effect
 * inside this class.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class MyActor2 extends Actor{
	 Texture texture;
	 Texture textureAnim; 

	 Texture textureAnimTanque =new Texture(Gdx.files.internal("tanquecabeza.png"));
	 TextureRegion regionTanque=new TextureRegion(textureAnimTanque);
	 Texture textureAnimMoto =new Texture(Gdx.files.internal("motocabeza.png"));	 
	 Texture textureAnimTorre =new Texture(Gdx.files.internal("torretacabeza.png"));

	 TextureRegion regionMoto=new TextureRegion(textureAnimMoto);
	 TextureRegion regionTorre=new TextureRegion(textureAnimTorre);

	 TextureRegion region;	 
	 TextureRegion frame;
	 TextureRegion[]animDisp;
	 Animation<TextureRegion> animdisp;
	
	public float tiempo;
	float actorX = 0; 
	 float actorY = 300;
	 public boolean startedD=false;
	 public boolean startedI=false;
	 boolean disparando=false;
	 boolean tanque=false;
	 public boolean moto=false;
	 public boolean torreta=false;
	/**
	 * faccion must be 1 to 4; otherwise texture stays null and building the regions fails.
	 */
	public MyActor2(float x, float y,int faccion){
		
		//CAMBIO CUERPO
		if (faccion==1){
			texture =new Texture(Gdx.files.internal("eximp.png"));
			textureAnim =new Texture(Gdx.files.internal("animdispexipm.png"));
		}if (faccion==2){
			texture =new Texture(Gdx.files.internal("robotquieto.png"));
			textureAnim =new Texture(Gdx.files.internal("animrobotdisparar.png"));
		}if (faccion==3){
			texture =new Texture(Gdx.files.internal("cyquieto.png"));
			textureAnim =new Texture(Gdx.files.internal("animcydisparar.png"));
		}if (faccion==4){
			texture =new Texture(Gdx.files.internal("alienquieto.png"));
			textureAnim =new Texture(Gdx.files.internal("animaliendisparar.png"));
		}
	 	// This takes the top-left 100x100 cell of the texture as the idle frame.
	 	region=new TextureRegion(texture,100,100);
		animDisp=new TextureRegion[]{
					new TextureRegion(textureAnim,0,0,100,100),
					new TextureRegion(textureAnim,100,0,100,100)
			};
		// Each firing frame lasts 0.2 seconds, and the loop repeats every 0.4 seconds.
		animdisp=new Animation<TextureRegion>(0.2f,animDisp);
		actorX = x;
		actorY = y;
		tiempo=0;
	    setOrigin(50,50);
		setBounds(actorX, actorY, 100, 100);
		// Returning true from touchDown makes this listener also receive the matching touchUp, so
		// startedD is cleared on release. The cast relies on the event target being a MyActor2.
		addListener(new InputListener() { 
			public boolean touchDown(InputEvent event,float x,float y,int pointer,int button) { 
				((MyActor2) event.getTarget()).startedD=true;
		
				return true; 
			}
			public void touchUp(InputEvent event,float x,float y,int pointer,int button) { 
				((MyActor2) event.getTarget()).startedD=false;
				
			}
		});
	
	}
	public void Disparar(){
		disparando=true;
	
	}

	
 public void draw(Batch batch, float alpha){

	
		// Only the first matching flag is drawn. A tank hides moto or torreta, and any vehicle
		// hides the firing animation.
		if(tanque){
			 batch.draw(regionTanque,getX()-(50), getY()-(50), getOriginX(), getOriginY(), getWidth(),
					 getHeight(), getScaleX(), getScaleY(), getRotation());
		}else if(moto){
			 // The motorbike and turret use fixed 150 and 100 sizes instead of the actor's bounds,
			 // so setSize does not affect them.
			 batch.draw(regionMoto, getX()-(75), getY()-(75), 75, 75, 150,150,getScaleX(), getScaleY(), getRotation());

		}else if(torreta){
			 batch.draw(regionTorre, getX()-(50), getY()-(50), 50, 50, 100,100,getScaleX(), getScaleY(), getRotation());

		}else{
			 if(disparando){
			 // tiempo advances only while firing, and it is never reset here, so the animation
			 // continues from where the previous burst stopped.
			 tiempo=tiempo+Gdx.graphics.getDeltaTime();
			 frame=animdisp.getKeyFrame(tiempo,true);
			 batch.draw(frame, getX()-(50), getY()-(50), getOriginX(), getOriginY(), getWidth(),
					 getHeight(), getScaleX(), getScaleY(), getRotation()); 
			 }else{
				 batch.draw(region, getX()-(50), getY()-(50), getOriginX(), getOriginY(), getWidth(),
						 getHeight(), getScaleX(), getScaleY(), getRotation()); 
			 }
	
			 
			 
		}
			 
	

	 }
	 @Override
	 public void act(float delta) {
  
	    }
}
