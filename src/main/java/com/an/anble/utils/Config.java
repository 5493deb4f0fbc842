/*
 * Holds the four-hex-digit command codes, the Bluetooth service and write UUIDs, and the frame
 * header builders. The arrays group codes into ordered lists.
 */
package com.an.anble.utils;

public class Config {

    //登录
    public static String login="0101";
    //账户管理
    public static String account="0102";
    //读取桩信息
    public static String readAccount="0202";
    //读取桩状态
    public static String chargeStatus="0203";
    //有新版本
    public static String isUpdate="0205";
    //开始/结束充电
    public static String startCharge="0104";
    //设置状态复位
    public static String resetStatus="0105";
    //恢复出厂设置
    public static String factoryReset="0505";
    //设置预约充电
    public static String reservation="0204";
    //设置充电参数
    public static String workParameter="0302";
    //读取充电参数
    public static String readWorkParameter="0402";
    //定时充电
    public static String timingCharge="0502";
    //充电记录
    public static String chargeLog="0103";
    //失败记录
    public static String failLog="0303";
    //更新
    public static String update="0305";
    //定时充电记录
    public static String timingChargeLog="0602";
    //设置用户信息
    public static String setPile="0b02";
    //读取用户信息
    public static String readPile="0c02";
    //取消升级
    public static String cancel_update="0405";
    //设置wifi
    public static String set_wifi="0702";
    //设置tcp
    public static String set_tcp="0902";
    //电池类型设置
    public static String change_model="0d02";
    //更新全设备列表
    public static String addNew="0d02";
    //检测版本
    public static String check="0301";

    public static String[] arrayData={login, account, readAccount, chargeStatus, isUpdate, startCharge, resetStatus,
            factoryReset, reservation, workParameter, readWorkParameter, timingCharge,chargeLog, failLog, update,
            timingChargeLog, setPile, readPile,cancel_update,set_wifi,set_tcp,change_model,addNew};

    /**
     * Same order as arrayData but without login and chargeStatus.
     */
    public static String[] arrayData2={account, readAccount, isUpdate, startCharge, resetStatus,
            factoryReset, reservation, workParameter, readWorkParameter, timingCharge,chargeLog, failLog, update,
            timingChargeLog, setPile, readPile,cancel_update,set_wifi,set_tcp,change_model,addNew};

    /**
     * arrayData with check placed first.
     */
    public static String[] tcpArrayData={check,login, account, readAccount, chargeStatus, isUpdate, startCharge, resetStatus,
            factoryReset, reservation, workParameter, readWorkParameter, timingCharge,chargeLog, failLog, update,
            timingChargeLog, setPile, readPile,cancel_update,set_wifi,set_tcp,change_model,addNew};

    /**
     * 16-bit UUIDs FFF1 and FFF2 expanded onto the standard Bluetooth base UUID.
     */
    public static String ServiceUuid="0000fff1-0000-1000-8000-00805f9b34fb";
    public static String WriteUuid="0000fff2-0000-1000-8000-00805f9b34fb";

    public static String getHeadData(String data){
        String res="001080";
        String time = CheckUtils.getCurTime();
        // Header layout: fixed prefix, then getCurTime's eight hex digits, then "11", then the
        // payload with every "AN_" removed.
        res+=time+"11"+data.replace("AN_","");

        return res;
    }
    public static String getHeadData2(String data){
        // Same layout as getHeadData but without the leading "00".
        String res="1080";
        String time = CheckUtils.getCurTime();
        res+=time+"11"+data.replace("AN_","");

        return res;
    }
}
