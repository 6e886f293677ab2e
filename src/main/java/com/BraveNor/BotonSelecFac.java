/*
 * A faction choice button for the menu with juego.estado 2, labelled Aliado or Enemigo plus tipo.
 * With uso 0 a press stores tipo as the player's faction and opens the enemy faction menu. With
 * uso 1 it stores tipo as the enemy faction, switches estado to 1 and opens the map menu.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class BotonSelecFac extends Actor
{

	public int calentamiento;
	Texture texture = new Texture(Gdx.files.internal("botonprincimp.png"));
	Texture texture2 = new Texture(Gdx.files.internal("botonsegunimp.png"));
	TextureRegion region = new TextureRegion(texture);
	TextureRegion region2 = new TextureRegion(texture2);
	float actorX  = 0;
	float actorY = 0;
	public boolean actuar = false;
	int uso;
	BraveNor juego;
	int faccion;
	BitmapFont font1;
	String nombre;

	public BotonSelecFac(final BraveNor battle, float x, float y, int tipo, int uso)
	{
		this.uso=uso;
		juego = battle;
		faccion = tipo;
		font1 = new BitmapFont();
		font1.setColor(Color.WHITE);
		font1.getData().setScale(2);
		setOrigin(100,100);
		setBounds(x, y, 150, 150);
		setTouchable(Touchable.enabled);
		if(this.uso==0)
		{
			nombre = ("Aliado"+tipo);
		}
		else
		{
			nombre = ("Enemigo"+tipo);
		}
		addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{				
				cambiar();
				return true;
			}
		 
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){}
		});
	}
	
	public void cambiar()
	{
		// Touch stays enabled while the button is hidden, so this estado check is what makes
		// hidden buttons inert.
		if(juego.estado==2)
		{
			if(uso==0)
			{
				juego.faccion = faccion;
				juego.menuFacE();
			}
			if(uso==1)
			{
				juego.faccionE = faccion;
				// estado changes before menuMapa, so this button stops drawing and reacting, and
				// the map buttons that check estado 1 become active.
				juego.estado=1;
				juego.menuMapa();
			}
		}
	}

	@Override
	public void draw(Batch batch, float alpha)
	{
		if(juego.estado==2)
		{
			batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation()); 
			font1.draw(batch, nombre, getX(), getY()-55);
		}
	}

	@Override
	public void act(float delta)
	{
		// actuar lets other code trigger a press; it is handled once on the next act call and then
		// cleared.
		if(actuar)
		{
			cambiar();
			actuar = false;
		}
	}
}
