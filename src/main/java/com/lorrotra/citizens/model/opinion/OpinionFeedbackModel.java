/*
 * Contract for submitting a feedback entry whose result comes back through a callback.
 */
package com.lorrotra.citizens.model.opinion;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface OpinionFeedbackModel {

    void suggestion(int type, String content, CallBack<String> callBack);
}
