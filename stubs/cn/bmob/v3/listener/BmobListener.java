package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for the Bmob SDK (not served): base of the listeners that answer a result and an
 * error, one of them null. The untyped done(Object, Object) hands on to the typed one; listeners
 * written against the raw types override both.
 */
public abstract class BmobListener<T> {

    public abstract void done(T result, BmobException e);

    @SuppressWarnings("unchecked")
    public void done(Object result, Object e) {
        done((T) result, (BmobException) e);
    }
}
