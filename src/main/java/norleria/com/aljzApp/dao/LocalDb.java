/*
 * Opens one SQLite file holding a post table and a bannerm table, whose columns are listed in
 * POST_COLUMNS and BANNERM_COLUMNS. PostManager and BannermManager read and write through these
 * names and column orders. Each table is built from its column list when the file is first
 * created.
 */
package norleria.com.aljzApp.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database holding the last job list and banner list shown on the home tab.
 */
class LocalDb extends SQLiteOpenHelper {

    static final String POST_TABLE = "post";
    static final String BANNERM_TABLE = "bannerm";

    /**
     * The order here is the column order PostManager relies on when it reads by index and writes
     * by position.
     */
    static final String[] POST_COLUMNS = {"_id", "title", "city", "location", "jobType", "startTime",
            "entTime", "jobTime", "moenyCount", "moneyType", "workOverType", "workContent", "workerName",
            "phoneNumber", "label"};
    static final String[] BANNERM_COLUMNS = {"_id", "title", "url", "content", "imageUrl"};

    private static LocalDb instance;

    private final Context context;

    private LocalDb(Context context) {
        super(context, "aljz_local.db", null, 1);
        this.context = context;
    }

    /**
     * One helper per application; a new application (as in each Robolectric test) gets a new one.
     */
    static synchronized LocalDb get(Context context) {
        Context app = context.getApplicationContext();
        // Comparing against the application context replaces the helper when the application
        // object changes, so a stale helper is not reused.
        if (instance == null || instance.context != app) {
            instance = new LocalDb(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, at version 1.
        db.execSQL(createTable(POST_TABLE, POST_COLUMNS));
        db.execSQL(createTable(BANNERM_TABLE, BANNERM_COLUMNS));
    }

    private static String createTable(String table, String[] columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        // Starts at 1 because _id is already declared as the key. For bannerm this gives "CREATE
        // TABLE bannerm (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, content
        // TEXT, imageUrl TEXT)".
        for (int i = 1; i < columns.length; i++) {
            sql.append(", ").append(columns[i]).append(" TEXT");
        }
        return sql.append(")").toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
