package cn.bmob.v3.listener;

/**
 * Stand-in for the Bmob SDK (not served): answers the objectId of a saved object, or the user of
 * BmobUser.signOrLogin.
 */
public abstract class SaveListener<T> extends BmobListener<T> {
}
