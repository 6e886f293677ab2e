/*
 * An AI-driven soldier actor for the player's side whose whole behaviour runs inside draw, once
 * per rendered frame. The constructor loads a two-frame walk sheet and a two-frame death sheet
 * chosen by faction, and stores its collision circle in the caller's array at indice. Each live
 * frame it pushes itself off overlapping circles registered in the shared game arrays and picks an
 * enemy within range. It then retreats, shoots, approaches or follows its ai mode. After morir the
 * death frames play, then the actor removes itself and releases its textures.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class Ally extends Actor
{
   TextureRegion frame;
   float tiempo;
	/**
	 * Draw calls left before the next shot; the int default 0 means the second live frame with a
	 * target in range fires.
	 */
	int tiempoDisparo;
	float tiempoM;
	
   Texture texture = new Texture(Gdx.files.internal("animscout.png"));
	Texture textureM = new Texture(Gdx.files.internal("muerteimp.png"));
   float actorX  = 0;
   float actorY = 0;
	
	public boolean startedD = false;
	public boolean startedI = false;
	public int vida = 20;
	/**
	 * Behaviour when no enemy is in range: 1 heads for bases, 2 and 3 walk straight up; the
	 * constructor overwrites it randomly.
	 */
	public int ai = 1;
	
	
	TextureRegion[] region = {
    new TextureRegion(texture, 0, 0, 100,100),
	 new TextureRegion(texture, 100, 0, 100,100)
	 };
	 
	TextureRegion[] regionM = {
    new TextureRegion(textureM, 0, 0, 100,100),
	 new TextureRegion(textureM, 100, 0, 100,100)
	 };
	 

	public boolean andando = false;
	public boolean muriendo = false;
	
	
	
	public int facc;
	Animation<TextureRegion> animandando;
	Animation<TextureRegion> animMuerte;
	Stage stage;
	Actor personaje;
   BraveNor juego;
   int numero;
	Circle rectangulo;
	 
	public Ally(float x, float y, Circle[] rectangulos, int indice, Actor heroe, Stage escenario, BraveNor battle, int faccion)
   {
		// Math.random() is in [0,1), so the sum is in [1,4) and the cast truncates it to 1, 2 or 3
		// with equal chance.
		ai = (int)((Math.random() * 3)+1);
		facc = faccion;
		// faccion picks the sprite sheets; any value outside 1 to 4 keeps the field-initialiser
		// textures loaded from animscout.png and muerteimp.png, else those are released.
		if(faccion >= 1 && faccion <= 4){texture.dispose(); textureM.dispose();}
		if(faccion == 1)
		{
			texture = new Texture(Gdx.files.internal("animscout.png"));
			textureM = new Texture(Gdx.files.internal("muerteimp.png"));
		}
		if(faccion == 2)
		{
			texture = new Texture(Gdx.files.internal("animrobot.png"));
			textureM = new Texture(Gdx.files.internal("muerterobot.png"));
		}
		if(faccion == 3)
		{
			texture = new Texture(Gdx.files.internal("animcy.png"));
			textureM = new Texture(Gdx.files.internal("muertecy.png"));
		}
		if(faccion == 4)
		{
			texture = new Texture(Gdx.files.internal("animalien.png"));
			textureM = new Texture(Gdx.files.internal("muertealien.png"));
		}
		// Rebuilt because the field initialisers ran first and built the regions from the field
		// textures, which the faction branch may have just released; the new regions use the
		// textures chosen above.
		region = new TextureRegion[] {
	    new TextureRegion(texture, 0, 0, 100,100),
		 new TextureRegion(texture, 100, 0, 100,100)
		 };
		 
		regionM = new TextureRegion[] {
	    new TextureRegion(textureM, 0, 0, 100,100),
		 new TextureRegion(textureM, 100, 0, 100,100)
		 };
   	// 0.2 seconds per frame over two frames, so the death animation counts as finished once
   	// tiempoM reaches 0.4 seconds.
   	animandando = new Animation<TextureRegion>(0.2f, region);
		animMuerte = new Animation<TextureRegion>(0.2f, regionM);
		
      actorX=x;
      actorY=y;
		stage = escenario;
		personaje = heroe;
		juego = battle;
		numero = indice;
		// Radius-50 circle centred on the actor position; draw offsets the 100x100 sprite by -50
		// on both axes so the picture is centred on the same point, and origin 50,50 rotates it
		// about that centre.
		rectangulo = new Circle(actorX, actorY, 50);
		// The circle is stored by reference, so the caller's array sees every later setPosition;
		// numero keeps the slot for KillAlly.
		rectangulos[indice] = rectangulo;
      setOrigin(50, 50);
      setBounds(actorX,actorY,100,100); 
		toBack();
		
		
	}
	
   public void finalizar()
	{
		try 
		{
    		finalize();
		} 
	   catch (Throwable e) 
		{
			e.printStackTrace();
		}
	}
	
	public void morir()
	{
		muriendo = true;
		andando = false;
	}

   /**
    * Returns whether the circle overlaps any circle in rectangulosA, rectangulosE or rectangulosO,
    * and for each overlap cancels queued moves and steps a tenth of the offset away from that
    * unit; slot 0 of rectangulosA is measured against juego.myActor instead. Example: at (100,0)
    * against a unit at (60,0), x becomes 100 + 40/10 = 104. Several overlaps in one call add up.
    */
   public boolean colisionAliados()
   {
      boolean colision;
      colision = false;
      for(int i = 0; i<juego.punteroR; i++)
      {
   		if(juego.rectangulosA[i] != null && juego.rectangulosA[i].overlaps(rectangulo))
   		{
   			colision = true;
				if(i != 0)
				{
					clearActions();
					setX(getX()+((getX() - juego.unidadesA[i].getX())/10));
					setY(getY()+((getY() - juego.unidadesA[i].getY())/10));
				}
				else
				{
					clearActions();
					setX(getX()+((getX() - juego.myActor.getX())/10));
					setY(getY()+((getY() - juego.myActor.getY())/10));
				}
   		}
      }
		for(int i = 0; i<juego.punteroE; i++)
      {
   		if(juego.rectangulosE[i] != null && juego.rectangulosE[i].overlaps(rectangulo))
   		{
   			colision = true;		
				clearActions();		
				setX(getX()+((getX() - juego.unidadesE[i].getX())/10));
				setY(getY()+((getY() - juego.unidadesE[i].getY())/10));
   		}
      }
		for(int i = 0; i<juego.punteroO; i++)
      {
   		if(juego.rectangulosO[i] != null && juego.rectangulosO[i].overlaps(rectangulo))
   		{
   			colision = true;
				clearActions();
				setX(getX()+((getX() - juego.unidadesO[i].getX())/10));
				setY(getY()+((getY() - juego.unidadesO[i].getY())/10));
   		}
      }		
   	
   	return colision;
   }	

   public void draw(Batch batch, float alpha)
   {
		Enemy objetivo;
		// Past y 2000 the unit switches to base-seeking, so ai 2 and 3 units stop walking straight
		// up there.
		if(getY()>2000)
		{
			ai = 1;

		}
		if(!muriendo)
		{
			// Past y 2500 a live unit asks the game to remove it through its slot number; the rest
			// of this frame still runs.
			if(getY()>2500)
			{
				juego.KillAlly(numero);
			}
			colisionAliados();
		   if(andando)
		   {
		   	tiempo += Gdx.graphics.getDeltaTime();
		      frame = animandando.getKeyFrame(tiempo, true);
		      batch.draw(frame, getX()-50, getY()-50, getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
		   }
		   else
		   {
		      batch.draw(region[1], getX()-50, getY()-50, getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
		   }
		   rectangulo.setPosition(getX(), getY());
			
			objetivo = null;
			boolean tieneOb = false;
			// Keeps the last enemy in index order within 800 horizontally and 600 vertically, not
			// the nearest.
			for(int i = 0; i<juego.punteroE; i++)
		   {
				if(juego.unidadesE[i] != null && juego.unidadesE[i].getX() - getX() < 800 &&  juego.unidadesE[i].getX() - getX() > -800 &&  juego.unidadesE[i].getY() - getY() < 600 &&  juego.unidadesE[i].getY() - getY() > -600)
				{
					objetivo = juego.unidadesE[i];
					tieneOb = true;
				}
		   }
			
			if(tieneOb && objetivo != null && objetivo.getX() - getX() < 700 &&  objetivo.getX() - getX() > -700 &&  objetivo.getY() - getY() < 400 &&  objetivo.getY() - getY() > -400)
			{
				// Within 200 on both axes it steps back a tenth of the gap.
				if(objetivo.getX() - getX() < 200 &&  objetivo.getX() - getX() > -200 &&  objetivo.getY() - getY() < 200 &&  objetivo.getY() - getY() > -200)
				{
					andando = true;
					MoveToAction mov = new MoveToAction();
					mov.setPosition(getX() + (getX() - objetivo.getX())/10, getY() + (getY() - objetivo.getY())/10);
					mov.setDuration(Gdx.graphics.getDeltaTime()+20f);

					if(getActions() != null)
					{
						addAction(mov);
					}
					
					act(Gdx.graphics.getDeltaTime());
				}
				else
				{
					andando = false;
				}
				// atan2 gives the heading in degrees with 0 along +x; subtracting 90 makes
				// rotation 0 point along +y, the heading ai 2 and 3 use while walking up.
				setRotation((float)(Math.atan2(objetivo.getY() - getY(), objetivo.getX() - getX())*(180f/Math.PI)-90));
				if(tiempoDisparo < 0)
				{
					// The shot starts a sixth of the way toward the target: from (0,0) at a target
					// at (600,300) it spawns at (100,50). The enemy circles and their current
					// count are passed along.
					DisparoA disparo = new DisparoA(getX() + ((objetivo.getX() - getX())/6), getY() + ((objetivo.getY() - getY())/6), objetivo.getX(), objetivo.getY(), juego.rectangulosE, juego.punteroE, juego, this, facc);
					stage.addActor(disparo);
					// Reset to 10, the counter needs 11 decrements to drop below zero, so a unit
					// fires once every 12 draw calls while in range.
					tiempoDisparo = 10;
				}
				else
				{
					tiempoDisparo--;
				}
			}
			else if(tieneOb && objetivo != null)
			{	
				if(objetivo.getX() - getX() < 800 &&  objetivo.getX() - getX() > -800 &&  objetivo.getY() - getY() < 600 &&  objetivo.getY() - getY() > -600)
				{
					if(objetivo.getX() - getX() > 350 || objetivo.getY() - getY() > 350 || objetivo.getX() - getX() < -350 || objetivo.getY() - getY() < -350)
					{
						MoveToAction mov = new MoveToAction();
						mov.setPosition(objetivo.getX(), objetivo.getY());
						mov.setDuration(Gdx.graphics.getDeltaTime()+20f);
						
						if(getActions()!=null)
						{
							addAction(mov);
							andando = true;
						}
						
						act(Gdx.graphics.getDeltaTime());
					}
				}
				else
				{
					andando = false;
				}
			}
			else if(ai == 1)
			{
				// Every draw call queues a fresh 50-second move toward each base whose faccion is
				// not 1, and the rotation ends facing the last such base in index order.
				for(int i = 0; i<juego.punteroB; i++)
				{
					if(juego.bases[i].faccion != 1)
					{
						MoveToAction mov = new MoveToAction();
						mov.setPosition(juego.bases[i].getX(), juego.bases[i].getY());
						mov.setDuration(Gdx.graphics.getDeltaTime()+50f);

						if(getActions() != null)
						{
							addAction(mov);
							setRotation((float)(Math.atan2(juego.bases[i].getY() - getY(), juego.bases[i].getX() - getX())*(180f/Math.PI)-90));
							andando = true;
						}						
					}
				}
			}
			else if(ai == 2 || ai == 3)
			{
				setY(getY()+1);
				andando = true;
				setRotation(0);
			}
		}
		else
		{
			tiempoM += Gdx.graphics.getDeltaTime();
			frame = animMuerte.getKeyFrame(tiempoM, false);
			batch.draw(frame, getX()-50, getY()-50, getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
			
			// Once the death frames end, the actor is taken off the stage and both sheets
			// released, after the last frame is drawn.
			if(animMuerte.isAnimationFinished(tiempoM))
			{
				setWidth(0);
				remove();
				// Flushes so sprites already batched with these textures are rendered before the
				// textures are disposed.
				batch.flush();
				texture.dispose();
				textureM.dispose();
				finalizar();
			}
		}
   }
}
