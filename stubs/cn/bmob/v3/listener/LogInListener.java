package cn.bmob.v3.listener;

/**
 * Stand-in for the Bmob SDK (not served): answers the user of BmobUser.loginByAccount. Its type
 * argument is the user class to read.
 */
public abstract class LogInListener<T> extends BmobListener<T> {
}
