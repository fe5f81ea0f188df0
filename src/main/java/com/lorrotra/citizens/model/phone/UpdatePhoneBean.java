/*
 * Serializable reply of the phone update call, holding a single count, zgRkePwdCount, which stays
 * 0 unless set.
 */
package com.lorrotra.citizens.model.phone;

import java.io.Serializable;

public class UpdatePhoneBean implements Serializable {

    /**
     * Fixed serial id for stable serialization.
     */
    private static final long serialVersionUID = 120084284631361631L;

    private int zgRkePwdCount;

    public int getZgRkePwdCount() {
        return zgRkePwdCount;
    }

    public void setZgRkePwdCount(int zgRkePwdCount) {
        this.zgRkePwdCount = zgRkePwdCount;
    }

    @Override
    public String toString() {
        return "UpdatePhoneBean{" +
                "zgRkePwdCount=" + zgRkePwdCount +
                '}';
    }
}
