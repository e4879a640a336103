package com.example.isogameManager;

/**
 * The game's settings holder, made once by IstoNetworkManager; no setting is read from it yet.
 */
public class IstoSettings {
}
