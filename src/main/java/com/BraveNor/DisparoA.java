/*
 * Fires an ally shot toward a target point: the constructor queues a linear MoveToAction to
 * (destinoX, destinoY), and draw calls act itself, so movement and collision happen together each
 * frame. Overlap with juego.rectangulosE (where the unit exists) or juego.rectangulosO costs that
 * unit 1 vida and ends the shot, as does leaving a 900 by 600 box around the start. Near the
 * target the shot switches to stepping along the start-to-target vector.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class DisparoA extends Actor {
	MoveByAction movimiento;
	Texture texture = new Texture(Gdx.files.internal("balaazul.png"));
	TextureRegion region = new TextureRegion(texture, 100, 100);
	
	float actorX = 0;
	float actorY = 0;
	
	public boolean terminado;

	Circle rectangulo;
	BraveNor juego;
	int puntero2;
	public float inicioX;
	public float inicioY;
	public float astax;
	public float astay;
	public DisparoA(float x, float y, float destinoX, float destinoY, Circle[] rectangulos, int puntero, BraveNor juego, Ally aliado,int faccion){
		// A faction 1 to 4 replaces the field-initialised texture, which is released.
		if(faccion >= 1 && faccion <= 4){texture.dispose();}
		if(faccion==1){texture = new Texture(Gdx.files.internal("balaazul.png"));}
		if(faccion==2){texture = new Texture(Gdx.files.internal("balaroja.png"));}
		if(faccion==3){texture = new Texture(Gdx.files.internal("balaverde.png"));}
		if(faccion==4){texture = new Texture(Gdx.files.internal("balamorada.png"));}
		region = new TextureRegion(texture, 100, 100);
		this.juego=juego;
		terminado=false;
		rectangulo = new Circle(x,y,15);
		puntero2 = puntero;
		inicioX=x;
		inicioY=y;
		astax=destinoX;
		astay=destinoY;
		MoveToAction mov = new MoveToAction();
		mov.setPosition(destinoX, destinoY);
		mov.setInterpolation(Interpolation.linear);
		// Duration follows the delta of the creating frame; at 60 fps, 0.0167 s times 70 is about
		// 1.17 s.
		mov.setDuration(Gdx.graphics.getDeltaTime()*70);
		this.addAction(mov);
		this.setBounds(x, y, 30, 30);
		this.setOrigin(15, 15);
		// Rotation is copied from the firing Ally for the sprite only; it does not affect the
		// path.
		this.setRotation(aliado.getRotation());
		float distancia =(float) Math.sqrt(Math.pow(this.getX()-juego.myActor.getX(), 2) + Math.pow(this.getY()-juego.myActor.getY(), 2));
		// volume fades with distance to the player
		if(distancia<1000){
		// E.g. 600 away plays at 0.5; from 1000 on it is silent, so the quietest sound is about
		// 0.17.
		juego.disparo1.play(1-distancia/1200);}
	}
	public void finalizar(){
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		this.act(Gdx.graphics.getDeltaTime());
		rectangulo.setPosition(this.getX(), this.getY());
		// Uses juego.rectangulosE rather than the passed array, bounded by puntero2 from
		// construction.
		for( int i = 0; i < puntero2  ; i++){
			if(juego.rectangulosE[i]!=null){
				if(juego.unidadesE[i]!=null){
					if(rectangulo.overlaps(juego.rectangulosE[i])){
						juego.unidadesE[i].vida--;
						juego.unidadesE[i].verVida =40;
						// Enemies are killed only when vida reaches exactly 0.
						if(juego.unidadesE[i].vida==0){juego.KillEnemy(i);}
						this.setWidth(0);
						this.remove();
						texture.dispose();
						finalizar();
						return;
					}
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
						if(juego.unidadesO[i].vida==0){juego.KillPiedra(i);}
					}
					return;
				}
			}
		}
		if(this.getX()-inicioX>900 || this.getX()-inicioX<-900 || this.getY()-inicioY>600 || this.getY()-inicioY<-600){
			this.setWidth(0);
			this.remove();
			texture.dispose();
			finalizar();
		}
		// once the target is reached, keep flying in the same direction
		if(this.getX()>astax-10&&this.getX()<astax+10&&this.getY()>astay-10&&this.getY()<astay+10){terminado=true;}
		if(terminado){
			// Each frame adds a fifteenth of the start-to-target vector, e.g. (0,0) to (300,150)
			// gives steps of 20 and 10; terminado never resets.
			this.setX(this.getX()+(astax-inicioX)/15);
			this.setY(this.getY()+(astay-inicioY)/15);
		}
		batch.draw(region, this.getX()-15, this.getY()-15, this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());

	}
}
