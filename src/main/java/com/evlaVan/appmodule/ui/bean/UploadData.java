/*
 * Holds the path and the name of one file to upload as two strings, set and read through plain
 * accessors with no checks on either value.
 */
package com.evlaVan.appmodule.ui.bean;

/**
 * @description 上传附件
 */
public class UploadData {
    //文件路径
    private String upfileFilePath;
    //文件名称
    private String upfileFileName;

    public String getUpfileFilePath() {
        return upfileFilePath;
    }

    public void setUpfileFilePath(String upfileFilePath) {
        this.upfileFilePath = upfileFilePath;
    }

    public String getUpfileFileName() {
        return upfileFileName;
    }

    public void setUpfileFileName(String upfileFileName) {
        this.upfileFileName = upfileFileName;
    }
}
