/*
 * Models a JSON reply that Gson fills by reflection, matching each field to the key named in its
 * @SerializedName annotation rather than to the Java field name. The top level carries a success
 * flag, a message, a code, a total count and a nested result, and that result holds a user id, a
 * token and a list of user records. Nothing here checks or converts values beyond what Gson itself
 * does. A key that is absent or null in the reply leaves a reference field null and a primitive
 * field at zero or false. Getters hand back the stored references unchanged, and setters replace
 * them without copying.
 */
package com.an.anble.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer envelope of the reply. A caller reads isSuccess(), getMsg() and getCode() first, and goes
 * on to getResult() only when it needs the payload.
 */
public class CodeLoginResult {

    /**
     * A missing or null "success" key leaves this false. Gson skips null values for primitive
     * fields, so a reply that omits the flag reads as a failure to any check on isSuccess().
     */
    @SerializedName("success")
    private boolean success;
    /**
     * Held exactly as sent. A missing key gives null, not an empty string, so show it only after a
     * null check.
     */
    @SerializedName("msg")
    private String msg;
    /**
     * Declared as String, so a numeric code in the JSON still reads in, as text: 200 becomes
     * "200". Comparisons must therefore use equals on strings, not ==, and not int values.
     */
    @SerializedName("code")
    private String code;
    /**
     * Read as an int. A JSON value of 3 or 3.0 gives 3, and a numeric string such as "3" is also
     * accepted. A value with a fraction, such as 3.5, makes Gson throw instead of truncating it.
     */
    @SerializedName("total")
    private int total;
    /**
     * Null when the reply lacks "result" or sends it as null, so a chained call such as
     * getResult().getToken() needs a null check on the first step.
     */
    @SerializedName("result")
    private ResultDTO result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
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

    /**
     * Returns the same ResultDTO instance that Gson built, so setters called on it change this
     * reply as well.
     */
    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Payload of the reply. It is a static nested class, which lets Gson create it without an
     * enclosing CodeLoginResult object; a non-static inner class could not be built that way.
     */
    public static class ResultDTO {
        /**
         * A String here, whereas MyUsersDTO has its own "userId" typed Object. A numeric id in the
         * JSON therefore reads as text at this level ("7") but as a Double inside a user record
         * (7.0).
         */
        @SerializedName("userId")
        private String userId;
        /**
         * Kept exactly as the JSON supplied it. Nothing in this class checks its format or length,
         * and a missing key leaves it null.
         */
        @SerializedName("token")
        private String token;
        /**
         * Gson builds this list from a JSON array, one MyUsersDTO per element. An empty array
         * gives an empty list, but a missing key leaves the field null, so loops over getMyUsers()
         * need a null check first.
         */
        @SerializedName("myUsers")
        private List<MyUsersDTO> myUsers;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to it or removing from it changes
         * this result.
         */
        public List<MyUsersDTO> getMyUsers() {
            return myUsers;
        }

        public void setMyUsers(List<MyUsersDTO> myUsers) {
            this.myUsers = myUsers;
        }

        /**
         * One entry of myUsers as a flat record. Each field typed Object holds whatever Gson makes
         * of the JSON value: a String, a Double for any number, a Boolean, a List for an array, a
         * LinkedTreeMap for a nested object, or null. Callers must check the runtime type with
         * instanceof before casting.
         */
        public static class MyUsersDTO {
            /**
             * limit and offset are plain ints. A missing key leaves 0, which cannot be told apart
             * from an explicit 0 in the reply.
             */
            @SerializedName("limit")
            private int limit;
            @SerializedName("offset")
            private int offset;
            /**
             * Typed Object, so a text value stays a String, while a number such as 5 arrives as
             * the Double 5.0. Casting that value to Integer throws ClassCastException.
             */
            @SerializedName("queryBeginDate")
            private Object queryBeginDate;
            @SerializedName("queryEndDate")
            private Object queryEndDate;
            @SerializedName("querykey")
            private Object querykey;
            @SerializedName("orderBy")
            private Object orderBy;
            @SerializedName("sortingRules")
            private Object sortingRules;
            @SerializedName("groupBy")
            private Object groupBy;
            @SerializedName("extendStr")
            private Object extendStr;
            /**
             * extendInt is a primitive int while its neighbours extendStr and extendBig are
             * Object. A missing "extendInt" reads as 0, whereas the other two read as null.
             */
            @SerializedName("extendInt")
            private int extendInt;
            @SerializedName("extendBig")
            private Object extendBig;
            @SerializedName("bizIds")
            private Object bizIds;
            @SerializedName("saasAppid")
            private String saasAppid;
            /**
             * A long holds values beyond int range, for example 3000000000. A JSON value with a
             * fraction, such as 12.5, makes Gson throw instead of rounding it.
             */
            @SerializedName("sysUserId")
            private long sysUserId;
            /**
             * A numeric id in the JSON reads in as its text: 42 becomes "42". Note that this key
             * is "id", and "ids" further down maps to a separate Object field.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("userType")
            private String userType;
            @SerializedName("userName")
            private String userName;
            @SerializedName("passWord")
            private Object passWord;
            @SerializedName("nickName")
            private String nickName;
            @SerializedName("openid")
            private String openid;
            @SerializedName("authCode")
            private Object authCode;
            /**
             * lat and lng are doubles. A missing key leaves 0.0, which is itself a valid
             * coordinate, so a record without a position cannot be told apart from one at 0,0.
             * Gson also accepts numeric strings here, so "31.5" reads as 31.5.
             */
            @SerializedName("lat")
            private double lat;
            @SerializedName("lng")
            private double lng;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("bizId")
            private String bizId;
            @SerializedName("itypeOper")
            private String itypeOper;
            /**
             * Stored as text. A numeric status in the JSON, such as 1, becomes "1", so compare it
             * with equals.
             */
            @SerializedName("status")
            private String status;
            @SerializedName("idnum")
            private Object idnum;
            @SerializedName("userAvail")
            private Object userAvail;
            @SerializedName("email")
            private Object email;
            @SerializedName("imgTop")
            private Object imgTop;
            @SerializedName("stationIds")
            private Object stationIds;
            @SerializedName("userIds")
            private Object userIds;
            @SerializedName("idtype")
            private Object idtype;
            @SerializedName("itypeReg")
            private Object itypeReg;
            @SerializedName("sexType")
            private Object sexType;
            /**
             * Kept as the raw text from the reply. Nothing here parses it, so any ordering by this
             * value is an ordering of strings.
             */
            @SerializedName("lastLogin")
            private String lastLogin;
            @SerializedName("birthday")
            private Object birthday;
            @SerializedName("areaid")
            private Object areaid;
            @SerializedName("areaCode")
            private String areaCode;
            @SerializedName("addr")
            private Object addr;
            @SerializedName("carbrand")
            private Object carbrand;
            @SerializedName("carType")
            private Object carType;
            @SerializedName("carbrandNum")
            private Object carbrandNum;
            @SerializedName("account")
            private Object account;
            @SerializedName("chargecardId")
            private Object chargecardId;
            @SerializedName("line")
            private Object line;
            @SerializedName("selfNumber")
            private Object selfNumber;
            @SerializedName("carNo")
            private String carNo;
            @SerializedName("carVin")
            private String carVin;
            /**
             * premain and giftmain are binary doubles, so a decimal such as 0.1 is stored only
             * approximately. Adding several of them can show small rounding errors, for example
             * 0.1 + 0.2 gives 0.30000000000000004.
             */
            @SerializedName("premain")
            private double premain;
            @SerializedName("giftmain")
            private double giftmain;
            @SerializedName("realname")
            private String realname;
            @SerializedName("resetNumber")
            private String resetNumber;
            @SerializedName("arrears")
            private Object arrears;
            @SerializedName("accountNumber")
            private Object accountNumber;
            @SerializedName("subaccount")
            private Object subaccount;
            /**
             * accountStatus and authStatus are Strings, so a numeric value arrives as text: 0
             * reads as "0".
             */
            @SerializedName("accountStatus")
            private String accountStatus;
            @SerializedName("totalInvoiced")
            private Object totalInvoiced;
            @SerializedName("phoneType")
            private Object phoneType;
            @SerializedName("authStatus")
            private String authStatus;
            @SerializedName("frozenFlag")
            private Object frozenFlag;
            /**
             * createTime and updateTime stay as text. Nothing in this class turns them into time
             * values.
             */
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("updateTime")
            private String updateTime;
            @SerializedName("memo")
            private Object memo;
            @SerializedName("sthcs")
            private Object sthcs;
            @SerializedName("accessId")
            private Object accessId;
            @SerializedName("alipayId")
            private String alipayId;
            @SerializedName("alipayAuth")
            private String alipayAuth;
            @SerializedName("alipayAuthCode")
            private String alipayAuthCode;
            @SerializedName("belong")
            private Object belong;
            /**
             * start1, start2, end1 and end2 are untyped. A number in any of them arrives as a
             * Double and text arrives as a String, so read them only after checking their type.
             */
            @SerializedName("start1")
            private Object start1;
            @SerializedName("start2")
            private Object start2;
            @SerializedName("end1")
            private Object end1;
            @SerializedName("end2")
            private Object end2;
            @SerializedName("invoiceMoney")
            private Object invoiceMoney;
            @SerializedName("bizNum")
            private Object bizNum;
            @SerializedName("dayBizNum")
            private Object dayBizNum;
            @SerializedName("groupNum")
            private Object groupNum;
            @SerializedName("comNum")
            private Object comNum;
            @SerializedName("manNum")
            private Object manNum;
            @SerializedName("checkUserName")
            private Object checkUserName;
            @SerializedName("count")
            private Object count;
            @SerializedName("provinceCity")
            private Object provinceCity;
            @SerializedName("cardNumber")
            private Object cardNumber;
            @SerializedName("wechatNum")
            private Object wechatNum;
            @SerializedName("dayRegisterNum")
            private Object dayRegisterNum;
            @SerializedName("dayVisitorsNum")
            private Object dayVisitorsNum;
            @SerializedName("dayOrderNum")
            private Object dayOrderNum;
            @SerializedName("isNotAccount")
            private Object isNotAccount;
            /**
             * Unlike ResultDTO.userId, this field is typed Object. A numeric value arrives as a
             * Double such as 7.0, and String.valueOf on it gives "7.0", not "7"; a text value
             * arrives as a String.
             */
            @SerializedName("userId")
            private Object userId;
            /**
             * Typed Object, so an amount such as 12 arrives as the Double 12.0, and a quoted
             * amount "12.00" stays a String. Arithmetic needs a type check and a conversion first.
             */
            @SerializedName("balance")
            private Object balance;
            @SerializedName("addTime")
            private Object addTime;
            @SerializedName("bizaccount")
            private Object bizaccount;
            /**
             * Typed Object, so a JSON array here becomes a List of untyped elements: numbers as
             * Double and strings as String. Neither the list nor its elements are converted
             * further.
             */
            @SerializedName("mobileList")
            private Object mobileList;
            @SerializedName("payPrice")
            private Object payPrice;
            @SerializedName("emount")
            private Object emount;
            @SerializedName("stationName")
            private Object stationName;
            @SerializedName("monthNumber")
            private Object monthNumber;
            @SerializedName("inMobile")
            private Object inMobile;
            /**
             * The "ids" key, kept apart from "id" above. A JSON array here becomes a List whose
             * number elements are Doubles.
             */
            @SerializedName("ids")
            private Object ids;
            /**
             * The last mapped key of the record. Keys in the reply that match no field in this
             * class are ignored by Gson.
             */
            @SerializedName("groupOrder")
            private Object groupOrder;

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public int getOffset() {
                return offset;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            /**
             * Returns the raw value Gson stored, which may be a String, a Double or null; test it
             * with instanceof before casting.
             */
            public Object getQueryBeginDate() {
                return queryBeginDate;
            }

            public void setQueryBeginDate(Object queryBeginDate) {
                this.queryBeginDate = queryBeginDate;
            }

            public Object getQueryEndDate() {
                return queryEndDate;
            }

            public void setQueryEndDate(Object queryEndDate) {
                this.queryEndDate = queryEndDate;
            }

            public Object getQuerykey() {
                return querykey;
            }

            public void setQuerykey(Object querykey) {
                this.querykey = querykey;
            }

            public Object getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(Object orderBy) {
                this.orderBy = orderBy;
            }

            public Object getSortingRules() {
                return sortingRules;
            }

            public void setSortingRules(Object sortingRules) {
                this.sortingRules = sortingRules;
            }

            public Object getGroupBy() {
                return groupBy;
            }

            public void setGroupBy(Object groupBy) {
                this.groupBy = groupBy;
            }

            public Object getExtendStr() {
                return extendStr;
            }

            public void setExtendStr(Object extendStr) {
                this.extendStr = extendStr;
            }

            public int getExtendInt() {
                return extendInt;
            }

            public void setExtendInt(int extendInt) {
                this.extendInt = extendInt;
            }

            public Object getExtendBig() {
                return extendBig;
            }

            public void setExtendBig(Object extendBig) {
                this.extendBig = extendBig;
            }

            public Object getBizIds() {
                return bizIds;
            }

            public void setBizIds(Object bizIds) {
                this.bizIds = bizIds;
            }

            public String getSaasAppid() {
                return saasAppid;
            }

            public void setSaasAppid(String saasAppid) {
                this.saasAppid = saasAppid;
            }

            /**
             * Returns 0 when the reply had no "sysUserId", the same as an explicit 0.
             */
            public long getSysUserId() {
                return sysUserId;
            }

            public void setSysUserId(long sysUserId) {
                this.sysUserId = sysUserId;
            }

            /**
             * Returns text even when the JSON held a number.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Object getPassWord() {
                return passWord;
            }

            public void setPassWord(Object passWord) {
                this.passWord = passWord;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public Object getAuthCode() {
                return authCode;
            }

            public void setAuthCode(Object authCode) {
                this.authCode = authCode;
            }

            /**
             * Returns 0.0 when the key was missing. See the note on the field about telling that
             * apart from a real position.
             */
            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getBizId() {
                return bizId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public String getItypeOper() {
                return itypeOper;
            }

            public void setItypeOper(String itypeOper) {
                this.itypeOper = itypeOper;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Object getIdnum() {
                return idnum;
            }

            public void setIdnum(Object idnum) {
                this.idnum = idnum;
            }

            public Object getUserAvail() {
                return userAvail;
            }

            public void setUserAvail(Object userAvail) {
                this.userAvail = userAvail;
            }

            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public Object getImgTop() {
                return imgTop;
            }

            public void setImgTop(Object imgTop) {
                this.imgTop = imgTop;
            }

            public Object getStationIds() {
                return stationIds;
            }

            public void setStationIds(Object stationIds) {
                this.stationIds = stationIds;
            }

            public Object getUserIds() {
                return userIds;
            }

            public void setUserIds(Object userIds) {
                this.userIds = userIds;
            }

            public Object getIdtype() {
                return idtype;
            }

            public void setIdtype(Object idtype) {
                this.idtype = idtype;
            }

            public Object getItypeReg() {
                return itypeReg;
            }

            public void setItypeReg(Object itypeReg) {
                this.itypeReg = itypeReg;
            }

            public Object getSexType() {
                return sexType;
            }

            public void setSexType(Object sexType) {
                this.sexType = sexType;
            }

            public String getLastLogin() {
                return lastLogin;
            }

            public void setLastLogin(String lastLogin) {
                this.lastLogin = lastLogin;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getAreaid() {
                return areaid;
            }

            public void setAreaid(Object areaid) {
                this.areaid = areaid;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public Object getAddr() {
                return addr;
            }

            public void setAddr(Object addr) {
                this.addr = addr;
            }

            public Object getCarbrand() {
                return carbrand;
            }

            public void setCarbrand(Object carbrand) {
                this.carbrand = carbrand;
            }

            public Object getCarType() {
                return carType;
            }

            public void setCarType(Object carType) {
                this.carType = carType;
            }

            public Object getCarbrandNum() {
                return carbrandNum;
            }

            public void setCarbrandNum(Object carbrandNum) {
                this.carbrandNum = carbrandNum;
            }

            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public Object getChargecardId() {
                return chargecardId;
            }

            public void setChargecardId(Object chargecardId) {
                this.chargecardId = chargecardId;
            }

            public Object getLine() {
                return line;
            }

            public void setLine(Object line) {
                this.line = line;
            }

            public Object getSelfNumber() {
                return selfNumber;
            }

            public void setSelfNumber(Object selfNumber) {
                this.selfNumber = selfNumber;
            }

            public String getCarNo() {
                return carNo;
            }

            public void setCarNo(String carNo) {
                this.carNo = carNo;
            }

            public String getCarVin() {
                return carVin;
            }

            public void setCarVin(String carVin) {
                this.carVin = carVin;
            }

            /**
             * The value is the nearest double to what the reply sent, so round it before showing
             * it as a decimal.
             */
            public double getPremain() {
                return premain;
            }

            public void setPremain(double premain) {
                this.premain = premain;
            }

            public double getGiftmain() {
                return giftmain;
            }

            public void setGiftmain(double giftmain) {
                this.giftmain = giftmain;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getResetNumber() {
                return resetNumber;
            }

            public void setResetNumber(String resetNumber) {
                this.resetNumber = resetNumber;
            }

            public Object getArrears() {
                return arrears;
            }

            public void setArrears(Object arrears) {
                this.arrears = arrears;
            }

            public Object getAccountNumber() {
                return accountNumber;
            }

            public void setAccountNumber(Object accountNumber) {
                this.accountNumber = accountNumber;
            }

            public Object getSubaccount() {
                return subaccount;
            }

            public void setSubaccount(Object subaccount) {
                this.subaccount = subaccount;
            }

            public String getAccountStatus() {
                return accountStatus;
            }

            public void setAccountStatus(String accountStatus) {
                this.accountStatus = accountStatus;
            }

            public Object getTotalInvoiced() {
                return totalInvoiced;
            }

            public void setTotalInvoiced(Object totalInvoiced) {
                this.totalInvoiced = totalInvoiced;
            }

            public Object getPhoneType() {
                return phoneType;
            }

            public void setPhoneType(Object phoneType) {
                this.phoneType = phoneType;
            }

            public String getAuthStatus() {
                return authStatus;
            }

            public void setAuthStatus(String authStatus) {
                this.authStatus = authStatus;
            }

            public Object getFrozenFlag() {
                return frozenFlag;
            }

            public void setFrozenFlag(Object frozenFlag) {
                this.frozenFlag = frozenFlag;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public Object getMemo() {
                return memo;
            }

            public void setMemo(Object memo) {
                this.memo = memo;
            }

            public Object getSthcs() {
                return sthcs;
            }

            public void setSthcs(Object sthcs) {
                this.sthcs = sthcs;
            }

            public Object getAccessId() {
                return accessId;
            }

            public void setAccessId(Object accessId) {
                this.accessId = accessId;
            }

            public String getAlipayId() {
                return alipayId;
            }

            public void setAlipayId(String alipayId) {
                this.alipayId = alipayId;
            }

            public String getAlipayAuth() {
                return alipayAuth;
            }

            public void setAlipayAuth(String alipayAuth) {
                this.alipayAuth = alipayAuth;
            }

            public String getAlipayAuthCode() {
                return alipayAuthCode;
            }

            public void setAlipayAuthCode(String alipayAuthCode) {
                this.alipayAuthCode = alipayAuthCode;
            }

            public Object getBelong() {
                return belong;
            }

            public void setBelong(Object belong) {
                this.belong = belong;
            }

            public Object getStart1() {
                return start1;
            }

            public void setStart1(Object start1) {
                this.start1 = start1;
            }

            public Object getStart2() {
                return start2;
            }

            public void setStart2(Object start2) {
                this.start2 = start2;
            }

            public Object getEnd1() {
                return end1;
            }

            public void setEnd1(Object end1) {
                this.end1 = end1;
            }

            public Object getEnd2() {
                return end2;
            }

            public void setEnd2(Object end2) {
                this.end2 = end2;
            }

            public Object getInvoiceMoney() {
                return invoiceMoney;
            }

            public void setInvoiceMoney(Object invoiceMoney) {
                this.invoiceMoney = invoiceMoney;
            }

            public Object getBizNum() {
                return bizNum;
            }

            public void setBizNum(Object bizNum) {
                this.bizNum = bizNum;
            }

            public Object getDayBizNum() {
                return dayBizNum;
            }

            public void setDayBizNum(Object dayBizNum) {
                this.dayBizNum = dayBizNum;
            }

            public Object getGroupNum() {
                return groupNum;
            }

            public void setGroupNum(Object groupNum) {
                this.groupNum = groupNum;
            }

            public Object getComNum() {
                return comNum;
            }

            public void setComNum(Object comNum) {
                this.comNum = comNum;
            }

            public Object getManNum() {
                return manNum;
            }

            public void setManNum(Object manNum) {
                this.manNum = manNum;
            }

            public Object getCheckUserName() {
                return checkUserName;
            }

            public void setCheckUserName(Object checkUserName) {
                this.checkUserName = checkUserName;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public Object getProvinceCity() {
                return provinceCity;
            }

            public void setProvinceCity(Object provinceCity) {
                this.provinceCity = provinceCity;
            }

            public Object getCardNumber() {
                return cardNumber;
            }

            public void setCardNumber(Object cardNumber) {
                this.cardNumber = cardNumber;
            }

            public Object getWechatNum() {
                return wechatNum;
            }

            public void setWechatNum(Object wechatNum) {
                this.wechatNum = wechatNum;
            }

            public Object getDayRegisterNum() {
                return dayRegisterNum;
            }

            public void setDayRegisterNum(Object dayRegisterNum) {
                this.dayRegisterNum = dayRegisterNum;
            }

            public Object getDayVisitorsNum() {
                return dayVisitorsNum;
            }

            public void setDayVisitorsNum(Object dayVisitorsNum) {
                this.dayVisitorsNum = dayVisitorsNum;
            }

            public Object getDayOrderNum() {
                return dayOrderNum;
            }

            public void setDayOrderNum(Object dayOrderNum) {
                this.dayOrderNum = dayOrderNum;
            }

            public Object getIsNotAccount() {
                return isNotAccount;
            }

            public void setIsNotAccount(Object isNotAccount) {
                this.isNotAccount = isNotAccount;
            }

            /**
             * May return a Double, a String or null, depending on how the reply encoded this key.
             */
            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            /**
             * Casting straight to Integer fails for a numeric balance, because Gson stores numbers
             * in Object fields as Double.
             */
            public Object getBalance() {
                return balance;
            }

            public void setBalance(Object balance) {
                this.balance = balance;
            }

            public Object getAddTime() {
                return addTime;
            }

            public void setAddTime(Object addTime) {
                this.addTime = addTime;
            }

            public Object getBizaccount() {
                return bizaccount;
            }

            public void setBizaccount(Object bizaccount) {
                this.bizaccount = bizaccount;
            }

            /**
             * Returns the List Gson built, not a copy, so changes made through it stay in this
             * record.
             */
            public Object getMobileList() {
                return mobileList;
            }

            public void setMobileList(Object mobileList) {
                this.mobileList = mobileList;
            }

            public Object getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(Object payPrice) {
                this.payPrice = payPrice;
            }

            public Object getEmount() {
                return emount;
            }

            public void setEmount(Object emount) {
                this.emount = emount;
            }

            public Object getStationName() {
                return stationName;
            }

            public void setStationName(Object stationName) {
                this.stationName = stationName;
            }

            public Object getMonthNumber() {
                return monthNumber;
            }

            public void setMonthNumber(Object monthNumber) {
                this.monthNumber = monthNumber;
            }

            public Object getInMobile() {
                return inMobile;
            }

            public void setInMobile(Object inMobile) {
                this.inMobile = inMobile;
            }

            public Object getIds() {
                return ids;
            }

            public void setIds(Object ids) {
                this.ids = ids;
            }

            public Object getGroupOrder() {
                return groupOrder;
            }

            /**
             * Replaces the stored value without any type check, so later readers of
             * getGroupOrder() may get any type a caller set here.
             */
            public void setGroupOrder(Object groupOrder) {
                this.groupOrder = groupOrder;
            }
        }
    }
}
