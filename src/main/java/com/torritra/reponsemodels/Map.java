package com.torritra.reponsemodels;

/**
 * A map of the event (venue, hall).
 */
public class Map {
}
