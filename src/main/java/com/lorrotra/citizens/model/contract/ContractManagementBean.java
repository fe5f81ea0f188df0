/*
 * Holds one page of contracts read from the answer, each with its room, address, dates, status,
 * pay countdown and viewed flag.
 */
package com.lorrotra.citizens.model.contract;

import java.util.List;

/**
 * One page of contract/getContractList.
 */
public class ContractManagementBean {

    private List<ContractList> list;

    /**
     * The page's entries in the order the answer lists them.
     */
    public List<ContractList> getList() {
        return list;
    }

    /**
     * One contract. status: 0 to sign, 1 in effect, 2 terminated, 3 expired, 4 cancelled,
     * 5 to pay (paySecond seconds left), 6 effective. noCheck 1: not viewed yet.
     */
    public static class ContractList {

        /**
         * Contract fields have no setters except paySecond, so their values come only from the
         * parsed answer.
         */
        private String contractId;
        private String contractNo;
        private String roomName;
        private String address;
        private String beginTime;
        private String endTime;
        private int status;
        /**
         * Seconds left to pay, kept as a long so a large countdown fits.
         */
        private long paySecond;
        private int noCheck;

        public String getContractId() {
            return contractId;
        }

        public String getContractNo() {
            return contractNo;
        }

        public String getRoomName() {
            return roomName;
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

        public int getStatus() {
            return status;
        }

        public long getPaySecond() {
            return paySecond;
        }

        /**
         * The only setter, so a caller can change the remaining seconds held in an entry after
         * parsing.
         */
        public void setPaySecond(long paySecond) {
            this.paySecond = paySecond;
        }

        public int getNoCheck() {
            return noCheck;
        }
    }
}
