package com.torritra.reponsemodels;

/**
 * Departure travel details.
 */
public class DepartureDetails {
}
