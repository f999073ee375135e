/*
 * Reports a submitted survey answer with its screen, survey list, survey id, code, answer and
 * question ids.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.SurveyList;

public interface SurveyCallback {
    void onSurveySubmitted(String screenName, SurveyList surveyList, String surveyId, int code, String answer, String answerId, String questionId);
}
