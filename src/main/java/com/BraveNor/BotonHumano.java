/*
 * An on-screen button for leaving a vehicle. Touching it calls the matching quitar method for
 * whichever of juego.tanque, moto and torreta are set, moves the player 200 units down through
 * moverActor and disables touch. Draw re-enables touch on the next frame if any flag is still
 * true. Each frame it repositions itself from the player's position and the stage size and moves
 * to the front of its parent's children.
 */
package com.BraveNor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class BotonHumano extends Actor {

    public int calentamiento;
    Texture texture = new Texture(Gdx.files.internal("botonhumanoimp.png"));
    TextureRegion region = new TextureRegion(texture);
    float actorX = 0;
    float actorY = 0;
    public boolean actuar = false;
    BraveNor juego;

    public BotonHumano(final BraveNor battle)
    {

        juego = battle;
        setOrigin(100, 100);
        // Needs juego.myActor and juego.stage set before construction; the button starts
        // untouchable until draw sees an active vehicle.
        setBounds(juego.myActor.getX() - (juego.stage.getWidth() / 2), juego.myActor.getY() + (juego.stage.getHeight() / 2), 150, 150);
        setTouchable(Touchable.disabled);
        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (juego.tanque == true)
                {
                    juego.quitarTanque();
                }
                if (juego.moto == true)
                {
                    juego.quitarMoto();
                }
                if (juego.torreta == true)
                {
                    juego.quitarTorreta();
                }
                juego.moverActor(juego.myActor.getX(), juego.myActor.getY() - 200);
                // Works on juego.botonHumano, not this, so it disables this button only when that
                // field holds it.
                juego.botonHumano.setTouchable(Touchable.disabled);
                // Returning true claims the touch, which scene2d needs before it sends touchUp to
                // this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
            }
        });
    }

    @Override
    public void draw(Batch batch, float alpha)
    {
        // Only drawn and touchable while a vehicle is active, yet it still follows the player so it
        // stays at the screen's left edge, 400 below the top.
        if (juego.tanque == true || juego.moto == true || juego.torreta == true)
        {

            setTouchable(Touchable.enabled);
            batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
        else
        {
            setTouchable(Touchable.disabled);
        }
        setX(juego.myActor.getX() - (juego.stage.getWidth() / 2));
        setY(juego.myActor.getY() + (juego.stage.getHeight() / 2) - 400);
        // Called every frame so actors added later still draw beneath the button.
        toFront();


    }

    @Override
    public void act(float delta)
    {
        if (actuar == true)
        {

            actuar = false;
        }
    }
}
