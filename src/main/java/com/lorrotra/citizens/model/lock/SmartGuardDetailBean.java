/*
 * Serializable detail for one device: rkeId, an int supplier, seriesNo, grade and tempUpd, plus a
 * Manage object and a list of TempList entries nested as inner classes. toString chains into the
 * nested objects, so printing the bean also prints every Manage field and each TempList entry.
 * Manage holds three parallel groups of ints, one each for app, pwd and face.
 */
package com.lorrotra.citizens.model.lock;

import java.io.Serializable;
import java.util.List;

public class SmartGuardDetailBean implements Serializable {

    /**
     * Keep this fixed so that serialized instances, including their nested objects, stay readable.
     * Each nested class keeps its own value as well.
     */
    private static final long serialVersionUID = 5958098929834362235L;
    private int rkeId;
    /**
     * This is an int here, unlike the String supplier in SmartGuardBean.
     */
    private int supplier;
    private String seriesNo;
    /**
     * Stays null until set. toString then prints manage=null rather than failing.
     */
    private Manage manage;
    private int grade;
    private int tempUpd;
    /**
     * May be null or empty. toString prints it through the list's own toString, which calls
     * TempList.toString on each entry in order.
     */
    private List<TempList> tempList;

    public int getRkeId() {
        return rkeId;
    }

    public void setRkeId(int rkeId) {
        this.rkeId = rkeId;
    }

    public int getSupplier() {
        return supplier;
    }

    public void setSupplier(int supplier) {
        this.supplier = supplier;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public Manage getManage() {
        return manage;
    }

    public void setManage(Manage manage) {
        this.manage = manage;
    }

    public List<TempList> getTempList() {
        return tempList;
    }

    public void setTempList(List<TempList> tempList) {
        this.tempList = tempList;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getTempUpd() {
        return tempUpd;
    }

    public void setTempUpd(int tempUpd) {
        this.tempUpd = tempUpd;
    }

    @Override
    public String toString() {
        // Concatenating manage and tempList calls their toString methods, so the output nests, for
        // example manage=Manage{app=..., ...}.
        return "SmartGuardDetailBean{" +
                "rkeId=" + rkeId +
                ", supplier=" + supplier +
                ", seriesNo='" + seriesNo + '\'' +
                ", manage=" + manage +
                ", grade=" + grade +
                ", tempUpd=" + tempUpd +
                ", tempList=" + tempList +
                '}';
    }

    /**
     * As a non-static inner class, each Manage is tied to an enclosing SmartGuardDetailBean. Code
     * outside must create it with bean.new Manage(), and serializing a Manage also writes its
     * enclosing bean.
     */
    public class Manage implements Serializable{

        /**
         * This value is independent of the enclosing bean's, so the stream compatibility of each
         * class is tracked separately.
         */
        private static final long serialVersionUID = -4728483470671208617L;
        /**
         * app, pwd and face each pair with an Upd field and a ManageId field, giving three groups
         * with the same shape.
         */
        private int app;
        private int appUpd;
        /**
         * The ManageId values are ints, the same type as the manageId parameter of
         * CloseSmartGuardModel.deleteSmartGuardFace.
         */
        private int appManageId;
        private int pwd;
        private int pwdUpd;
        private int pwdManageId;
        private int face;
        private int faceUpd;
        private int faceManageId;

        public int getApp() {
            return app;
        }

        public void setApp(int app) {
            this.app = app;
        }

        public int getAppUpd() {
            return appUpd;
        }

        public void setAppUpd(int appUpd) {
            this.appUpd = appUpd;
        }

        public int getAppManageId() {
            return appManageId;
        }

        public void setAppManageId(int appManageId) {
            this.appManageId = appManageId;
        }

        public int getPwd() {
            return pwd;
        }

        public void setPwd(int pwd) {
            this.pwd = pwd;
        }

        public int getPwdUpd() {
            return pwdUpd;
        }

        public void setPwdUpd(int pwdUpd) {
            this.pwdUpd = pwdUpd;
        }

        public int getPwdManageId() {
            return pwdManageId;
        }

        public void setPwdManageId(int pwdManageId) {
            this.pwdManageId = pwdManageId;
        }

        public int getFace() {
            return face;
        }

        public void setFace(int face) {
            this.face = face;
        }

        public int getFaceUpd() {
            return faceUpd;
        }

        public void setFaceUpd(int faceUpd) {
            this.faceUpd = faceUpd;
        }

        public int getFaceManageId() {
            return faceManageId;
        }

        public void setFaceManageId(int faceManageId) {
            this.faceManageId = faceManageId;
        }

        @Override
        public String toString() {
            // Prints all nine ints in group order: app, then pwd, then face.
            return "Manage{" +
                    "app=" + app +
                    ", appUpd=" + appUpd +
                    ", appManageId=" + appManageId +
                    ", pwd=" + pwd +
                    ", pwdUpd=" + pwdUpd +
                    ", pwdManageId=" + pwdManageId +
                    ", face=" + face +
                    ", faceUpd=" + faceUpd +
                    ", faceManageId=" + faceManageId +
                    '}';
        }
    }

    /**
     * Also a non-static inner class, so each entry needs an enclosing SmartGuardDetailBean and is
     * serialized together with it.
     */
    public class TempList implements Serializable{
        private static final long serialVersionUID = 5017203320942574750L;
        private String tempName;
        private int tempStatus;
        /**
         * Shares its name and int type with the tempManageId parameter of
         * SmartGuardDetailModel.deleteSmallGuardTempId, which takes it together with rkeId.
         */
        private int tempManageId;

        public String getTempName() {
            return tempName;
        }

        public void setTempName(String tempName) {
            this.tempName = tempName;
        }

        public int getTempStatus() {
            return tempStatus;
        }

        public void setTempStatus(int tempStatus) {
            this.tempStatus = tempStatus;
        }

        public int getTempManageId() {
            return tempManageId;
        }

        public void setTempManageId(int tempManageId) {
            this.tempManageId = tempManageId;
        }

        @Override
        public String toString() {
            // Only tempName is quoted. tempStatus and tempManageId print as bare ints.
            return "TempList{" +
                    "tempName='" + tempName + '\'' +
                    ", tempStatus=" + tempStatus +
                    ", tempManageId=" + tempManageId +
                    '}';
        }
    }
}
