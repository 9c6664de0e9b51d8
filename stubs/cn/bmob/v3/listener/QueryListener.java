package cn.bmob.v3.listener;

/**
 * Stand-in for the Bmob SDK (not served): answers one value: the object of BmobQuery.getObject
 * (its type argument names the table), the server time, an SMS id or the statistics rows.
 */
public abstract class QueryListener<T> extends BmobListener<T> {
}
