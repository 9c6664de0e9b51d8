package cn.bmob.v3.listener;

import java.util.List;

/**
 * Stand-in for the Bmob SDK (not served): answers the rows of BmobQuery.findObjects. Its type
 * argument names the table.
 */
public abstract class FindListener<T> extends BmobListener<List<T>> {
}
