/*
 * Sends user feedback through OpinionFeedbackImpl with a single call, suggestion. The callback
 * sends the server's String reply, or the error code and message, to OpinionFeedbackView, and only
 * when the view is not null.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.opinion.OpinionFeedbackImpl;
import com.lorrotra.citizens.model.opinion.OpinionFeedbackModel;
import com.lorrotra.citizens.ui.view.OpinionFeedbackView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

/**
 * 功能描述：OpinionPresenter
 */

public class OpinionPresenter {
    private OpinionFeedbackView mView;
    private OpinionFeedbackModel mModel;

    public OpinionPresenter(OpinionFeedbackView view) {
        mView = view;
        mModel = new OpinionFeedbackImpl();
    }

    /**
     * 功能描述：意见反馈
     * @param type
     * @param content
     * */
    public void suggestion(int type, String content){
        // type is an int and content is a String, and both are passed on unchanged. Empty content
        // is not checked here.
        mModel.suggestion(type, content, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.suggestionFailed(ex.getCode(), ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String callBackModel) {
                if (null != mView) {
                    mView.suggestionSuccess(callBackModel);
                }
            }
        });
    }
}
