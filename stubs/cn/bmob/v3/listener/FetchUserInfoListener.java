package cn.bmob.v3.listener;

/**
 * Stand-in for the Bmob SDK (not served): answers the user of BmobUser.fetchUserInfo. Its type
 * argument is the user class to read.
 */
public abstract class FetchUserInfoListener<T> extends BmobListener<T> {
}
