/*
 * A map choice button labelled Planeta plus tipo, drawn and active only while juego.estado is 1; a
 * touch, or setting actuar, starts a match on map tipo through iniciarPartida.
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

public class BotonSelecMapa extends Actor {

    public int calentamiento;
    Texture texture = new Texture(Gdx.files.internal("botonprincimp.png"));
    Texture texture2 = new Texture(Gdx.files.internal("botonsegunimp.png"));
    TextureRegion region = new TextureRegion(texture);
    TextureRegion region2 = new TextureRegion(texture2);
    float actorX = 0;
    float actorY = 0;
    public boolean actuar = false;
    BraveNor juego;
    int mapa;
    BitmapFont font1;
    String nombre;

    public BotonSelecMapa(final BraveNor battle, float x, float y, int tipo)
    {
        juego = battle;
        mapa = tipo;
        font1 = new BitmapFont();
        font1.setColor(Color.WHITE);
        font1.getData().setScale(2);
        setOrigin(100, 100);
        setBounds(x, y, 150, 150);
        // Touch is always enabled; the estado check in cambiar keeps the button inert while it is
        // hidden in other menu states.
        setTouchable(Touchable.enabled);
        nombre = ("Planeta" + tipo);
        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // touchDown returns true to claim the touch, so scene2d later delivers touchUp to
                // this listener.
                cambiar();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
            }
        });
    }

    public void cambiar()
    {
        if (juego.estado == 1) {
            juego.iniciarPartida(mapa);
        }
    }

    @Override
    public void draw(Batch batch, float alpha)
    {
        if (juego.estado == 1) {
            batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            // The label is drawn 55 units below the button's lower-left corner, at font scale 2.
            font1.draw(batch, nombre, getX(), getY() - 55);
        }
    }

    @Override
    public void act(float delta)
    {
        // The flag is consumed on the next act call, so one set flag triggers at most one start.
        if (actuar) {
            cambiar();
            actuar = false;
        }
    }
}
