/*
 * Empty subclass of the push library's common service that adds no behaviour of its own.
 */
package com.obdetix.community.push.service;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {
}
