/*
 * Each method is a one-way notice from the game to its host, and none returns a value.
 */
package com.creativadev.games.chickenworld;

/**
 * What the game asks of the platform that hosts it: requests sent as message codes, and analytics.
 */
public interface IHandler {

    void sendMessage(int code);

    void trackScreen(String screenName);

    void sendEvent(String event);
}
