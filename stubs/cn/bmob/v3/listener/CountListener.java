package cn.bmob.v3.listener;

/**
 * Stand-in for the Bmob SDK (not served): answers the number of rows of BmobQuery.count.
 */
public abstract class CountListener extends BmobListener<Integer> {
}
