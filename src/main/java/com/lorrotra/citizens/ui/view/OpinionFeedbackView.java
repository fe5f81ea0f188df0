package com.lorrotra.citizens.ui.view;

/**
 * Reports whether the feedback (suggestion) was sent, with a message or an error code.
 */
public interface OpinionFeedbackView {

    void suggestionSuccess(String successMessage);

    void suggestionFailed(int error,String failMessage);
}
