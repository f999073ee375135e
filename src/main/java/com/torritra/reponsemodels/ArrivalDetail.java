package com.torritra.reponsemodels;

/**
 * Arrival travel details.
 */
public class ArrivalDetail {
}
