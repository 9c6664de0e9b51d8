package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Bmob SDK's row object (not served): a subclass is a table, its fields are the
 * columns (see BmobStore). The work is done at once on the local store; the listener is answered
 * on the main thread.
 */
public class BmobObject implements Serializable {

    private String objectId;
    /** "yyyy-MM-dd HH:mm:ss", set by the store. */
    private String createdAt;
    /** Column -> amount, added to the stored value by the next save or update. */
    private transient Map<String, Number> increments;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void increment(String key) {
        increment(key, 1);
    }

    public void increment(String key, Number amount) {
        if (increments == null) {
            increments = new LinkedHashMap<>();
        }
        Number pending = increments.get(key);
        increments.put(key, pending == null ? amount : BmobStore.add(pending, amount));
    }

    /**
     * Adds this object as a new row; answers its objectId.
     */
    public void save(SaveListener<String> listener) {
        BmobException error = null;
        try {
            insert();
        } catch (BmobException e) {
            error = e;
        }
        BmobStore.answer(listener, error == null ? objectId : null, error);
    }

    public void update(UpdateListener listener) {
        update(objectId, listener);
    }

    /**
     * Writes this object's set (non-null) fields and pending increments over the row objectId.
     */
    public void update(String objectId, final UpdateListener listener) {
        this.objectId = objectId;
        BmobException error = null;
        try {
            if (objectId == null) {
                throw new BmobException(BmobStore.NOT_FOUND, "no objectId to update");
            }
            JSONObject values = BmobStore.toRow(this);
            values.remove("objectId");
            values.remove("createdAt");
            BmobStore.update(BmobStore.tableOf(getClass()), objectId, values, increments);
            increments = null;
        } catch (JSONException e) {
            error = BmobStore.failure(e);
        } catch (BmobException e) {
            error = e;
        }
        answer(listener, error);
    }

    public void delete(UpdateListener listener) {
        BmobException error = null;
        try {
            BmobStore.delete(BmobStore.tableOf(getClass()), objectId);
        } catch (BmobException e) {
            error = e;
        }
        answer(listener, error);
    }

    /**
     * Stores this object as a new row and takes the objectId and createdAt the store gave it.
     */
    JSONObject insert() throws BmobException {
        try {
            JSONObject row = BmobStore.toRow(this);
            row.remove("objectId");
            row.remove("createdAt");
            row = BmobStore.insert(BmobStore.tableOf(getClass()), row, increments);
            increments = null;
            objectId = row.getString("objectId");
            createdAt = row.getString("createdAt");
            return row;
        } catch (JSONException e) {
            throw BmobStore.failure(e);
        }
    }

    static void answer(final UpdateListener listener, final BmobException error) {
        BmobStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(error);
            }
        });
    }
}
