/*
 * Holds the tenant's contract details as parsed: identity, address, rent period, the rentFee and
 * antecedentMoney amounts, the due day and a list of extra costs. It has getters only.
 */
package com.lorrotra.citizens.model.stayinfo;

import java.util.List;

/**
 * Answer of the tenant's contract info request. sex 2: female; payDate: day of the month the
 * rent is due.
 */
public class MyStayInfoBean {

    private String realName;
    private String phone;
    private String identityCard;
    private int sex;
    private String address;
    private String beginTime;
    private String endTime;
    /**
     * Money values are strings, so a caller must parse them before doing any arithmetic.
     */
    private String rentFee;
    private String antecedentMoney;
    /**
     * A day number within the month, not a date string like beginTime and endTime.
     */
    private int payDate;
    /**
     * One entry per extra cost. Each gives a name and a price per unit.
     */
    private List<CostList> costList;

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public int getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRentFee() {
        return rentFee;
    }

    public String getAntecedentMoney() {
        return antecedentMoney;
    }

    public int getPayDate() {
        return payDate;
    }

    public List<CostList> getCostList() {
        return costList;
    }

    /**
     * One extra cost: cfgValue yuan per units (e.g. 3 per 度).
     */
    public static class CostList {

        private String name;
        /**
         * A string like the other amounts, shown together with units.
         */
        private String cfgValue;
        private String units;

        public String getName() {
            return name;
        }

        public String getCfgValue() {
            return cfgValue;
        }

        public String getUnits() {
            return units;
        }
    }
}
