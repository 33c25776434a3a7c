/*
 * Holds the invitation link; the shared invitation text must end with it.
 */
package com.example.bzc.myteacher.reader.util;

public class Contance {
    // 邀请页地址；真实服务器不在本代码中，指向本机
    public static final String WEB_URL_INVISITE_STUDENT = "http://localhost/invite";
}
