/*
 * Clears the screen to the same colour on every frame, and keeps the host's IHandler, passed to
 * the constructor, in a final field.
 */
package com.creativadev.games.chickenworld;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * The game, built with the platform's IHandler. Its screens are not part of this project yet: it
 * clears the screen to one solid colour as a placeholder.
 */
public class ChickenWorld extends ApplicationAdapter {

    private final IHandler handler;

    public ChickenWorld(IHandler handler) {
        this.handler = handler;
    }

    @Override
    public void render() {
        // RGBA values run from 0 to 1, and an alpha of 1 makes the clear opaque.
        Gdx.gl.glClearColor(0.9f, 0.2f, 0.2f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }
}
