/*
 * Player body actor that walks with a two-frame animation or is drawn as a tank, motorbike or
 * turret body, depending on its public flags. The constructor stores its collision circle in a
 * caller-supplied Circle array, and each draw moves and resizes that same object. After drawing,
 * draw checks the circle against juego.rectangulosO: a vehicle or turret pickup calls juego's
 * ponerTanque, ponerMoto or ponerTorreta, and any other obstacle pushes the actor away. draw then
 * calls controlarLimites, which drains vida while the actor is outside the map. act spins the
 * actor and moves it sideways while startedD or startedI is set.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MyActor extends Actor {
	 Texture texture =new Texture(Gdx.files.internal("animandar.png")); 
	 Texture textureT=new Texture(Gdx.files.internal("cuerpotanque.png"));
	 Texture textureM=new Texture(Gdx.files.internal("motocuerpo.png"));
	 Texture textureTo=new Texture(Gdx.files.internal("torretabase.png"));
	 TextureRegion regionTanque=new TextureRegion(textureT);
	 TextureRegion regionMoto=new TextureRegion(textureM);
	 TextureRegion regionTorre=new TextureRegion(textureTo);
	 float actorX = 0; 
	 float actorY = 0;
	 public boolean startedD=false;
	 public boolean startedI=false;
	 public int vida=50; 
	 public boolean tanque=false;
	 public boolean andando=false;
	 public boolean moto=false;
	 public boolean torreta=false;
	 TextureRegion []region;
	 TextureRegion frame;
	 Animation<TextureRegion> animandando;
	 float tiempo;
	 Circle rectangulo;
	 BraveNor juego;
	/**
	 * faccion picks the walk sheet (1 to 4); any other value keeps the default texture loaded by
	 * the field initializer, else that one is released.
	 */
	public MyActor(float x, float y,Circle []rectangulos,int puntero,BraveNor game,int faccion){
		
		if(faccion>=1 && faccion<=4){texture.dispose();}
		//CAMBIO ANIMACION
		if(faccion==1){
			texture =new Texture(Gdx.files.internal("animandar.png"));
		}
		if(faccion==2){
			texture =new Texture(Gdx.files.internal("animrobotandar.png"));
		}
		if(faccion==3){
			texture =new Texture(Gdx.files.internal("animcyandar.png"));
		}
		if(faccion==4){
			texture =new Texture(Gdx.files.internal("animalienandar.png"));
		}
		// Both frames are 100x100 cells from the top row of the sheet, and region[1] doubles as
		// the idle pose.
		region=new TextureRegion[]{
					new TextureRegion(texture,0,0,100,100),
					new TextureRegion(texture,100,0,100,100)
			};
		// At 0.2 seconds per frame and in looped mode, one walk cycle lasts 0.4 seconds.
		animandando=new Animation<TextureRegion>(0.2f,region);
		actorX = x;
		actorY = y;
		juego=game;
		// The radius of 50 is half of the 100x100 bounds. Storing the reference in rectangulos
		// lets the array's owner see every later setPosition and setRadius.
		rectangulo= new Circle(actorX,actorY,50);
		rectangulos[puntero]=rectangulo;
	    setOrigin(50,50);
		setBounds(actorX, actorY, 100, 100);
	
	}
/**
 * Because draw calls this once per frame, the actor loses 1 vida per frame while it is out of
 * bounds. Starting from 50, it takes 50 frames outside before matarActor runs.
 */
public void controlarLimites(){
	if(getX()>juego.fondo.getWidth()-100 || getX()<-400 || getY()>juego.fondo.getHeight()-400 || getY()<-700){
		vida=vida-1;
		juego.barraVida.modificar(-1);
	}
	if(vida<=0){
		juego.matarActor();
	}
}
 public void draw(Batch batch, float alpha){
	 // The radius is reset to 50 here on every walking frame, which undoes the larger radii set by
	 // the vehicle branches.
	 if(!tanque && !moto){
		 rectangulo.setRadius(50);
		 //CAMINANDO O NO
		if(andando){
			tiempo=tiempo+Gdx.graphics.getDeltaTime();
			frame=animandando.getKeyFrame(tiempo,true);
			batch.draw(frame, getX()-(50), getY()-(50), getOriginX(), getOriginY(), getWidth(),
					getHeight(), getScaleX(), getScaleY(), getRotation());
	}else{
			batch.draw(region[1], getX()-(50), getY()-(50), getOriginX(), getOriginY(), getWidth(),
					getHeight(), getScaleX(), getScaleY(), getRotation());
	}
		rectangulo.setPosition(getX(),getY());
}
	// tanque, moto and torreta are checked independently. With torreta set and no vehicle, the
	// walker is drawn first, then the turret body, and the radius ends at 60.
	if(tanque){
		 batch.draw(regionTanque, getX()-(100), getY()-(100), 100, 100, 200,200,getScaleX(), getScaleY(), getRotation());
		 rectangulo.setPosition(getX(),getY());
		 rectangulo.setRadius(100);
	 }
	if(moto){
		 batch.draw(regionMoto, getX()-(75), getY()-(75), 75, 75, 150,150,getScaleX(), getScaleY(), getRotation());
		 rectangulo.setPosition(getX(),getY());
		 rectangulo.setRadius(75);
	 }
	if(torreta){
		 batch.draw(regionTorre, getX()-(60), getY()-(60), 60, 60, 120,120,getScaleX(), getScaleY(), getRotation());
		 rectangulo.setPosition(getX(),getY());
		 rectangulo.setRadius(60);
	 }
	//comprobar colisiones
	
	for(int i=0;i<juego.punteroO;i++){
		if(juego.rectangulosO[i]!=null){
			if(juego.rectangulosO[i].overlaps(rectangulo)){
				// O QUE PASA SI COJO UN TANQUE O MOTO
				if(juego.unidadesO[i].tanque && !moto && !tanque){
					juego.ponerTanque();
					juego.moverActor(juego.unidadesO[i].getX(), juego.unidadesO[i].getY());
					juego.unidadesO[i].remove();
					juego.rectangulosO[i]=null;
				}else if (!tanque && juego.unidadesO[i].moto && !moto) {
					juego.ponerMoto();
					juego.moverActor(juego.unidadesO[i].getX(), juego.unidadesO[i].getY());
					juego.unidadesO[i].remove();
					juego.rectangulosO[i]=null;
				}else{
					if (!tanque && !moto &&juego.unidadesO[i].torreta  ) {
						juego.ponerTorreta();
						juego.moverActor(juego.unidadesO[i].getX(), juego.unidadesO[i].getY());
						juego.unidadesO[i].remove();
						juego.rectangulosO[i]=null;
					}else{
						clearActions();
						// The actor is pushed away by a tenth of its offset from the obstacle. For
						// example, at x=500 against an obstacle at 400, x becomes 510.
						setX(getX()+((getX()-juego.unidadesO[i].getX())/10));
						setY(getY()+((getY()-juego.unidadesO[i].getY())/10));
					}
					// This line is reached only after a turret pickup or a push. It keeps the two
					// touchpads 5 units in from the left corner and 215 units in from the right
					// corner of a view centered on the actor.
					juego.touchpad.setPosition(getX()-(juego.stage.getWidth()/2)+5 , getY()-(juego.stage.getHeight()/2)+10);
					juego.touchpad2.setPosition(getX()+(juego.stage.getWidth()/2) - 215, getY()-(juego.stage.getHeight()/2)+ 10);
				}

				
			}
		}
	}controlarLimites();
	}

@Override
public Actor hit(float x, float y, boolean touchable){
	// The actor is returned only when it is touchable. super.hit can be evaluated up to three
	// times here.
	if(super.hit(x, y, touchable)!=null && super.hit(x, y, touchable).isTouchable()){
		return super.hit(x, y, touchable);
	}else{
		return null;
	}
}
	 @Override
	    public void act(float delta) {
	        // Each act moves the actor 5 units and rotates it 50 degrees to the right, or 150
	        // degrees to the left. If both flags are set, the x moves cancel out. actorX changes,
	        // but drawing uses getX.
	        if (startedD) {
	        	actorX= actorX+5;
	        	setRotation(getRotation() + 50);
	        	
	            setX(getX() + 5);
	        } 
	        
	    	if (startedI) {
	    		actorX= actorX-5;
	    		setRotation(getRotation() - 150);
	            setX(getX() - 5);
	        } 
	    }
	

}
