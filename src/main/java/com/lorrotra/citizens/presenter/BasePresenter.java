/*
 * Lets a presenter ask whether its view is still alive, treating a missing view as not alive.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.ui.view.BPresView;

public class BasePresenter {

    private BPresView bPresView = null;

    public BasePresenter(BPresView bPresView) {
        this.bPresView = bPresView;
    }

    public boolean isAlive() {
        // A null view short-circuits to false, so isAlive is never called on null.
        if (bPresView == null) {
            return false;
        }
        return bPresView.isAlive();
    }
}
