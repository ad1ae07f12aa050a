/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters. It
 * returns null when hashing fails, including for null input.
 */
package com.melrivex.ysy.util;

import java.security.MessageDigest;

public class Md5Utils {
    /**
     * md5加密密码
     *
     * @param password
     * @return
     */
    public static String md5(String password) {
        // 十六进制字符
        char md5String[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // 使用平台的默认字符集将此 String 编码为 byte序列，并将结果存储到一个新的 byte数组中
            byte[] btInput = password.getBytes();
            // 信息摘要
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 将要加密的数据传递给摘要
            mdInst.update(btInput);
            // 摘要更新之后，通过调用digest（）执行哈希计算，返回的是字节数组
            byte[] md = mdInst.digest();
            // 把数组每一字节(一个字节占八位)换成十六进制连成md5字符串
            int k = 0;
            int j = md.length;
            char str[] = new char[j * 2];
            for (byte byte0 : md) {
                // The byte is sign-extended to an int, so masking after the shift keeps only its
                // high four bits. Byte -1 gives 15, written as 'f', and the low four bits then
                // give a second 'f'.
                str[k++] = md5String[byte0 >>> 4 & 0xf];
                str[k++] = md5String[byte0 & 0xf];
            }
            return new String(str);

        } catch (Exception e) {
        }
        // This is reached only after an exception, such as a null password throwing on getBytes.
        return null;
    }
}
