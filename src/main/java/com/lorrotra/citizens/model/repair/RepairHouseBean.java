package com.lorrotra.citizens.model.repair;

import java.util.List;

/**
 * Answer of the repair room list: the user's rooms, each with the repair types it offers.
 */
public class RepairHouseBean {

    private List<HouseList> list;

    public List<HouseList> getList() {
        return list;
    }

    public static class HouseList {

        private int buildId;
        private String buildName;
        private int roomId;
        private String roomName;
        private List<RepairTypes> repairTypes;

        public int getBuildId() {
            return buildId;
        }

        public String getBuildName() {
            return buildName;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public List<RepairTypes> getRepairTypes() {
            return repairTypes;
        }

        /**
         * One repair type: key is sent as repairType, value is shown.
         */
        public static class RepairTypes {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
