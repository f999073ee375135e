package com.torritra.reponsemodels;

/**
 * A survey.
 */
public class SurveyList {
}
