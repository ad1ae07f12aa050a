/*
 * Pairs a multipart form field name with the local path of the file to send under it; both fields
 * are set only by the constructor.
 */
package com.melrivex.ysy.network;

/**
 * 上传表单中的一个图片文件：表单字段名和本地路径
 */
public class ImagePart {
    final String formField;
    final String localPath;

    public ImagePart(String formField, String localPath) {
        this.formField = formField;
        this.localPath = localPath;
    }
}
