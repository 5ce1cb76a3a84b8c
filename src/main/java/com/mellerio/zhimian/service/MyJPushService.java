/*
 * Subclasses the JPush common service without overriding or adding anything.
 */
package com.mellerio.zhimian.service;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {

}
