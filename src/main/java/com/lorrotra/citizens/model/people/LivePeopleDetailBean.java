package com.lorrotra.citizens.model.people;

/**
 * Answer of the co-resident detail request. authFlag 0: not real-name verified yet.
 */
public class LivePeopleDetailBean {

    private String realName;
    private String phone;
    private int authFlag;

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public int getAuthFlag() {
        return authFlag;
    }
}
