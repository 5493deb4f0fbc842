/*
 * Models a JSON response for Gson: a top-level object with success, msg, code and total, whose
 * result key holds an object whose resultList key holds one record. Each @SerializedName fixes the
 * JSON key to the same text as the field name, so renaming a Java field leaves the key Gson reads
 * unchanged. Data reaches the record by calling getResult() and then getResultList(), and either
 * step returns null when its key is absent.
 */
package com.evlaVan.appmodule.ui.bean;

import com.google.gson.annotations.SerializedName;

public class CurveDataBean {

    /**
     * Primitive, so a response without this key leaves it false rather than null.
     */
    @SerializedName("success")
    private boolean success;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON value: a string becomes a String,
     * a JSON object becomes a Map, and null stays null. Callers test the type before casting.
     */
    @SerializedName("msg")
    private Object msg;
    @SerializedName("code")
    private String code;
    /**
     * An int, so a missing key leaves 0, and a JSON number beyond 2147483647 makes parsing fail.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("result")
    private ResultDTO result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        /**
         * Holds a single object, not a collection. If the JSON gives an array under this key, Gson
         * throws because it expects an object for this type.
         */
        @SerializedName("resultList")
        private ResultListDTO resultList;

        public ResultListDTO getResultList() {
            return resultList;
        }

        public void setResultList(ResultListDTO resultList) {
            this.resultList = resultList;
        }

        /**
         * Static and nested inside the static ResultDTO, so instances need no enclosing object and
         * Gson can create them directly.
         */
        public static class ResultListDTO {

            @SerializedName("curveId")
            private int curveId;
            @SerializedName("orderId")
            private String orderId;
            /**
             * The change fields are Strings, so Gson keeps a JSON number here as its text.
             * Arithmetic needs parsing first; for example, Double.parseDouble("12.5") gives 12.5.
             */
            @SerializedName("changeSoc")
            private String changeSoc;
            @SerializedName("changePrice")
            private String changePrice;
            @SerializedName("changeMeter")
            private String changeMeter;
            @SerializedName("changeCurrent")
            private String changeCurrent;
            @SerializedName("changeVoltage")
            private String changeVoltage;
            @SerializedName("changePower")
            private String changePower;
            /**
             * createTime and updateTime are longs, unlike the String times in
             * CodeLoginResult.MyUsersBean, and a missing key leaves 0.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("updateTime")
            private long updateTime;
            @SerializedName("saasAppid")
            private String saasAppid;
            @SerializedName("memo")
            private String memo;

            public int getCurveId() {
                return curveId;
            }

            public void setCurveId(int curveId) {
                this.curveId = curveId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getChangeSoc() {
                return changeSoc;
            }

            public void setChangeSoc(String changeSoc) {
                this.changeSoc = changeSoc;
            }

            public String getChangePrice() {
                return changePrice;
            }

            public void setChangePrice(String changePrice) {
                this.changePrice = changePrice;
            }

            public String getChangeMeter() {
                return changeMeter;
            }

            public void setChangeMeter(String changeMeter) {
                this.changeMeter = changeMeter;
            }

            public String getChangeCurrent() {
                return changeCurrent;
            }

            public void setChangeCurrent(String changeCurrent) {
                this.changeCurrent = changeCurrent;
            }

            public String getChangeVoltage() {
                return changeVoltage;
            }

            public void setChangeVoltage(String changeVoltage) {
                this.changeVoltage = changeVoltage;
            }

            public String getChangePower() {
                return changePower;
            }

            public void setChangePower(String changePower) {
                this.changePower = changePower;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getSaasAppid() {
                return saasAppid;
            }

            public void setSaasAppid(String saasAppid) {
                this.saasAppid = saasAppid;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }
        }
    }
}
