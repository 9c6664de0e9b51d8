/*
 * Reads and writes banners in the bannerm table of the shared local database. The shown code
 * stores each banner as its title, url, content and image url. It rebuilds banners from those four
 * values, creating a BmobFile only when an image url was saved. saveAll only adds rows, so
 * replacing the list needs deleteAll first.
 */
package norleria.com.aljzApp.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.bmob.v3.datatype.BmobFile;

import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.model.Bannerm;

/**
 * Local copy of the last banner list; the image is kept by its url.
 */
public class BannermManager {

    private final LocalDb db;

    private BannermManager(LocalDb db) {
        this.db = db;
    }

    public static BannermManager getInstance(Context context) {
        // Each call makes a new manager, but they all use the one LocalDb helper for the
        // application.
        return new BannermManager(LocalDb.get(context));
    }

    /**
     * All stored banners in the order they were saved; empty when none.
     */
    public List<Bannerm> loadAll() {
        List<Bannerm> list = new ArrayList<>();
        // The projection is BANNERM_COLUMNS, so index 0 is _id (not read), and indexes 1 to 4 are
        // title, url, content and imageUrl. Ordering by _id returns rows in insertion order.
        Cursor c = db.getReadableDatabase().query(LocalDb.BANNERM_TABLE, LocalDb.BANNERM_COLUMNS,
                null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                Bannerm b = new Bannerm();
                b.setTitle(c.getString(1));
                b.setUrl(c.getString(2));
                b.setContent(c.getString(3));
                // A banner saved without an image keeps a null image rather than an empty
                // BmobFile.
                if (c.getString(4) != null) {
                    BmobFile image = new BmobFile();
                    image.setUrl(c.getString(4));
                    b.setImage(image);
                }
                list.add(b);
            }
        } finally {
            // Closing in finally releases the cursor even when a row fails to read.
            c.close();
        }
        return list;
    }

    public void saveAll(List<Bannerm> banners) {
        SQLiteDatabase d = db.getWritableDatabase();
        // The inserts share one transaction. If an exception is thrown before
        // setTransactionSuccessful, endTransaction rolls all of them back.
        d.beginTransaction();
        try {
            for (Bannerm b : banners) {
                ContentValues cv = new ContentValues();
                cv.put("title", b.getTitle());
                cv.put("url", b.getUrl());
                cv.put("content", b.getContent());
                // Only the image's file url is kept; loadAll builds a BmobFile from it again.
                cv.put("imageUrl", b.getImage() == null ? null : b.getImage().getFileUrl());
                d.insert(LocalDb.BANNERM_TABLE, null, cv);
            }
            d.setTransactionSuccessful();
        } finally {
            d.endTransaction();
        }
    }

    public void deleteAll() {
        // Null where-clause deletes every banner row.
        db.getWritableDatabase().delete(LocalDb.BANNERM_TABLE, null, null);
    }
}
