/*
 * A horizontally sliding button sprite: while startedD or startedI is set, each act call moves it
 * 5 units right or left, and both together cancel out.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Boton extends Actor
{

	Texture texture = new Texture(Gdx.files.internal("botonmarron1.png"));
   float actorX  = 0;
   float actorY = 0;
	
	public boolean startedD = false;
	public boolean startedI = false;
   public Boton(int x, int y)
   {
      setBounds(actorX,actorY,texture.getWidth(),texture.getHeight()); 
      actorX=x;
		setX(actorX);
		actorY=y;
      setY(actorY);
   }

   public void draw(Batch batch, float alpha)
   {
      // Drawn from actorX/actorY, which act keeps in step with getX.
      batch.draw(texture, actorX, actorY);
   }
	
	@Override
   public void act(float delta)
   {
   	if(startedD)
   	{
   		actorX = actorX+5;
			setX(getX()+5);
   	}
   	if(startedI)
   	{
   		actorX = actorX-5;
			setX(getX()-5);
   	}
   }
}
