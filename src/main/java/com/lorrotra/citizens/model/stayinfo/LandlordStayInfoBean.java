package com.lorrotra.citizens.model.stayinfo;

/**
 * Answer of the operator (landlord) info request.
 */
public class LandlordStayInfoBean {

    private String realName;
    private String phone;

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }
}
