/*
 * Stores the job list in the post table and reads it back as Post objects. saveAll writes fourteen
 * text fields per post in POST_COLUMNS order from index 1 onward. loadAll reads the same columns
 * back by index into Post's constructor, along with _id. saveAll only appends, so deleteAll must
 * come first when the list is to be replaced.
 */
package norleria.com.aljzApp.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.model.Post;

/**
 * Local copy of the last job list, rebuilt through Post's local-store constructor.
 */
public class PostManager {

    private final LocalDb db;

    private PostManager(LocalDb db) {
        this.db = db;
    }

    public static PostManager getInstance(Context context) {
        // A fresh manager per call, backed by the application's single LocalDb helper.
        return new PostManager(LocalDb.get(context));
    }

    /**
     * All stored posts in the order they were saved; empty when none.
     */
    public List<Post> loadAll() {
        List<Post> list = new ArrayList<>();
        // Ordering by _id returns the posts in the order they were inserted.
        Cursor c = db.getReadableDatabase().query(LocalDb.POST_TABLE, LocalDb.POST_COLUMNS,
                null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                // Indexes follow POST_COLUMNS. Index 0 is the _id read as a long, and 1 to 14 run
                // from title to label, matching the constructor's argument order.
                list.add(new Post(c.getLong(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
                        c.getString(9), c.getString(10), c.getString(11), c.getString(12),
                        c.getString(13), c.getString(14)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void saveAll(List<Post> posts) {
        SQLiteDatabase d = db.getWritableDatabase();
        d.beginTransaction();
        // All posts are inserted in one transaction. An exception before setTransactionSuccessful
        // makes endTransaction roll back every insert from this call.
        try {
            for (Post p : posts) {
                // This array must keep the order of POST_COLUMNS after _id. A getter moved here
                // stores its value under the wrong column.
                String[] values = {p.getTitle(), p.getCity(), p.getLocation(), p.getJobType(),
                        p.getStartTime(), p.getEntTime(), p.getJobTime(), p.getMoenyCount(),
                        p.getMoneyType(), p.getWorkOverType(), p.getWorkContent(), p.getWorkerName(),
                        p.getPhoneNumber(), p.getLabel()};
                ContentValues cv = new ContentValues();
                for (int i = 0; i < values.length; i++) {
                    // The +1 skips _id so SQLite assigns it. For example, values[0], the title,
                    // goes to column "title" and values[13] goes to "label".
                    cv.put(LocalDb.POST_COLUMNS[i + 1], values[i]);
                }
                d.insert(LocalDb.POST_TABLE, null, cv);
            }
            d.setTransactionSuccessful();
        } finally {
            d.endTransaction();
        }
    }

    public void deleteAll() {
        // Removes every stored post.
        db.getWritableDatabase().delete(LocalDb.POST_TABLE, null, null);
    }
}
