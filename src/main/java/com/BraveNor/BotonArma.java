/*
 * A touchable HUD actor that flips the shared weapon choice juego.arma between 1 and 2 on each
 * touch and keeps itself pinned to the view around the player. Its position comes from
 * juego.myActor and the stage size, once in the constructor and again on every draw, so BraveNor
 * must have created myActor and stage before this constructor runs.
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

public class BotonArma extends Actor {

    /**
     * The texture loads while the field initializes, so Gdx.files and a GL context must already
     * exist when the actor is built.
     */
    Texture texture = new Texture(Gdx.files.internal("botonarmaimp.png"));
    TextureRegion region = new TextureRegion(texture);
    BraveNor juego;

    public BotonArma(final BraveNor battle)
    {

        juego = battle;
        setOrigin(100, 100);
        setBounds(juego.myActor.getX() - (juego.stage.getWidth() / 2), juego.myActor.getY() + (juego.stage.getHeight() / 2) - 250, 150, 150);
        setTouchable(Touchable.enabled);
        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Tapping switches between the machine gun (1) and the grenades (2).
                if (juego.arma == 1)
                {
                    juego.arma = 2;
                }
                else
                {
                    juego.arma = 1;
                }
                // Returning true claims the touch, so the stage sends the matching touchUp to this
                // actor too.
                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float alpha)
    {
        // Follows the player so it stays at the screen's left edge, 250 below the top, above
        // BotonHumano.
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        setX(juego.myActor.getX() - (juego.stage.getWidth() / 2));
        setY(juego.myActor.getY() + (juego.stage.getHeight() / 2) - 250);
        toFront();
    }
}
