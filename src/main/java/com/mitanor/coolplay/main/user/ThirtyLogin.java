package com.mitanor.coolplay.main.user;

/**
 * 第三方登录
 */
public class ThirtyLogin {

}
