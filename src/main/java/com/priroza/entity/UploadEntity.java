package com.priroza.entity;

/**
 * 上传实体类
 */
public class UploadEntity {
    public String uid;  //上传内容id

    public int totalUpload; //上传总条数

    /**
     * Counts up toward totalUpload. With 3 of 10 sent, nowUpload is 3 and totalUpload is 10.
     */
    public int nowUpload;  //上传了的条数
}
