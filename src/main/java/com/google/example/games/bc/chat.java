/*
 * Empty subclass of IstoNetworkManager, adding no members of its own.
 */
package com.google.example.games.bc;

public class chat extends IstoNetworkManager {
}
