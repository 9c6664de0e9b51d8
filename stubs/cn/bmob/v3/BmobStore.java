/*
 * Serves Bmob's tables, signed-in user and uploaded files from this app's own storage rather than
 * from Bmob's servers, so nothing here goes over the network. Each read parses a whole table file,
 * and each successful insert, update or delete writes the whole table back. The static
 * synchronized methods share the class lock, which orders this work within this process, and
 * results reach listeners through a post to the main looper.
 */
package cn.bmob.v3;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.BmobListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the Bmob backend (its SDK is not served and its server can't be had): the
 * in-process store behind Bmob, BmobObject, BmobUser, BmobQuery and BmobFile. Everything lives in
 * the app's private storage under files/bmob/: one JSON file per table (tables/NAME.json, an array
 * of rows in the order they were written), the kept copy of the signed-in user (current_user.json)
 * and the uploaded files (files/ID/NAME, named by file:// URLs). A table is named after its model
 * class (_User for users), a column after a field; pointers are kept by objectId, files as
 * {filename, url}. An empty store is filled from the seed (seed/seed.json beside this class).
 */
public final class BmobStore {

    static final int NOT_FOUND = 101;
    static final int USERNAME_TAKEN = 202;
    static final int OTHER_ERROR = 9015;
    static final String USER_TABLE = "_User";

    private static final String SEED = "/cn/bmob/v3/seed/";
    private static final String ID_CHARS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();
    private static Context context;

    private BmobStore() {
    }

    /**
     * Points the store at this context's private storage, filling it from the seed when empty.
     */
    static synchronized void open(Context appContext) {
        context = appContext;
        File tables = new File(root(), "tables");
        if (!tables.exists()) {
            tables.mkdirs();
            try {
                loadSeed();
            } catch (IOException | JSONException | BmobException e) {
                throw new IllegalStateException("Bmob stand-in: the seed can't be loaded", e);
            }
        }
    }

    /**
     * Runs r on the main thread, where the callers' listeners expect their answers.
     */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static <R> void answer(final BmobListener<R> listener, final R result, final BmobException e) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.done(result, e);
            }
        });
    }

    static BmobException failure(Exception e) {
        return new BmobException(OTHER_ERROR, e.toString());
    }

    static String tableOf(Class<?> type) {
        return BmobUser.class.isAssignableFrom(type) ? USER_TABLE : type.getSimpleName();
    }

    /**
     * The class a listener's type argument names (FindListener&lt;Post&gt; gives Post), or null
     * when the listener is raw.
     */
    static Class<?> typeArgument(Object listener, Class<?> base) {
        for (Class<?> c = listener.getClass(); c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
                return a instanceof Class ? (Class<?>) a : null;
            }
        }
        return null;
    }

    // ---- rows

    static synchronized List<JSONObject> rows(String table) throws BmobException {
        try {
            JSONArray all = readTable(table);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < all.length(); i++) {
                list.add(all.getJSONObject(i));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw failure(e);
        }
    }

    static synchronized JSONObject get(String table, String objectId) throws BmobException {
        for (JSONObject row : rows(table)) {
            if (row.optString("objectId").equals(objectId)) {
                return row;
            }
        }
        throw new BmobException(NOT_FOUND, "object not found for " + objectId + " in " + table);
    }

    /**
     * Adds a row: a new objectId (unless the seed gives one), createdAt, then the increments on
     * the row's own values. Users need a username nobody has.
     */
    static synchronized JSONObject insert(String table, JSONObject row,
                                          Map<String, Number> increments) throws BmobException {
        try {
            JSONArray all = readTable(table);
            if (USER_TABLE.equals(table) && row.has("username")) {
                requireFreeUsername(all, row.getString("username"));
            }
            if (!row.has("objectId")) {
                row.put("objectId", newId());
            }
            row.put("createdAt",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            applyIncrements(row, row, increments);
            all.put(row);
            writeTable(table, all);
            return row;
        } catch (IOException | JSONException e) {
            throw failure(e);
        }
    }

    /**
     * 202 when a user already has the username.
     */
    static synchronized void requireFreeUsername(String username) throws BmobException {
        try {
            requireFreeUsername(readTable(USER_TABLE), username);
        } catch (IOException | JSONException e) {
            throw failure(e);
        }
    }

    private static void requireFreeUsername(JSONArray users, String username)
            throws BmobException, JSONException {
        for (int i = 0; i < users.length(); i++) {
            if (username.equals(users.getJSONObject(i).optString("username"))) {
                throw new BmobException(USERNAME_TAKEN, "username '" + username + "' already taken.");
            }
        }
    }

    /**
     * Writes the given columns over a row; increments add to the stored values. An update of the
     * signed-in user refreshes the kept copy.
     */
    static synchronized void update(String table, String objectId, JSONObject values,
                                    Map<String, Number> increments) throws BmobException {
        try {
            JSONArray all = readTable(table);
            for (int i = 0; i < all.length(); i++) {
                JSONObject row = all.getJSONObject(i);
                if (row.optString("objectId").equals(objectId)) {
                    JSONObject stored = new JSONObject(row.toString());
                    JSONArray names = values.names();
                    for (int k = 0; names != null && k < names.length(); k++) {
                        row.put(names.getString(k), values.get(names.getString(k)));
                    }
                    applyIncrements(row, stored, increments);
                    writeTable(table, all);
                    JSONObject current = currentUser();
                    if (USER_TABLE.equals(table) && current != null
                            && objectId.equals(current.optString("objectId"))) {
                        keepCurrentUser(row);
                    }
                    return;
                }
            }
        } catch (IOException | JSONException e) {
            throw failure(e);
        }
        throw new BmobException(NOT_FOUND, "object not found for " + objectId + " in " + table);
    }

    static synchronized void delete(String table, String objectId) throws BmobException {
        try {
            JSONArray all = readTable(table);
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optString("objectId").equals(objectId)) {
                    all.remove(i);
                    writeTable(table, all);
                    return;
                }
            }
        } catch (IOException | JSONException e) {
            throw failure(e);
        }
        throw new BmobException(NOT_FOUND, "object not found for " + objectId + " in " + table);
    }

    private static void applyIncrements(JSONObject row, JSONObject stored,
                                        Map<String, Number> increments) throws JSONException {
        if (increments == null) {
            return;
        }
        for (Map.Entry<String, Number> inc : increments.entrySet()) {
            Object old = stored.opt(inc.getKey());
            row.put(inc.getKey(), add(old instanceof Number ? (Number) old : 0, inc.getValue()));
        }
    }

    static Number add(Number a, Number b) {
        boolean whole = !(a instanceof Double || a instanceof Float
                || b instanceof Double || b instanceof Float);
        return whole ? (Number) (a.longValue() + b.longValue())
                : (Number) (a.doubleValue() + b.doubleValue());
    }

    // ---- the signed-in user

    static synchronized JSONObject currentUser() {
        File f = new File(root(), "current_user.json");
        try {
            return f.exists() ? new JSONObject(read(new FileInputStream(f))) : null;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Bmob stand-in: the kept user can't be read", e);
        }
    }

    static synchronized void keepCurrentUser(JSONObject row) throws BmobException {
        try {
            write(new File(root(), "current_user.json"), row.toString());
        } catch (IOException e) {
            throw failure(e);
        }
    }

    // ---- objects <-> rows

    /**
     * The non-null fields of o, by name, over its classes up to BmobObject (static and transient
     * fields left out).
     */
    static JSONObject toRow(Object o) throws JSONException {
        JSONObject row = new JSONObject();
        try {
            for (Field f : fields(o.getClass())) {
                Object v = f.get(o);
                if (v != null) {
                    row.put(f.getName(), toJson(v));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    /**
     * A value as stored: a pointer by its objectId, a file as {filename, url}, a list element by
     * element; strings, numbers and booleans as they are.
     */
    static Object toJson(Object v) throws JSONException {
        if (v instanceof BmobObject) {
            return ((BmobObject) v).getObjectId();
        }
        if (v instanceof BmobFile) {
            return new JSONObject().put("filename", ((BmobFile) v).getFilename())
                    .put("url", ((BmobFile) v).getUrl());
        }
        if (v instanceof Collection) {
            JSONArray a = new JSONArray();
            for (Object e : (Collection<?>) v) {
                a.put(toJson(e));
            }
            return a;
        }
        return v;
    }

    /**
     * A new instance of type filled from a row. The password never leaves the store.
     */
    static <T> T fromRow(JSONObject row, Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> make = type.getDeclaredConstructor();
            make.setAccessible(true);
            T o = make.newInstance();
            for (Field f : fields(type)) {
                Object v = f.getName().equals("password") ? null
                        : fromJson(row.opt(f.getName()), f.getType(), f.getGenericType());
                if (v != null) {
                    f.set(o, v);
                }
            }
            return o;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException("Bmob stand-in: can't read a " + type.getName(), e);
        }
    }

    private static Object fromJson(Object j, Class<?> type, Type generic)
            throws ReflectiveOperationException, JSONException {
        if (j == null || j == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return j.toString();
        } else if (type == Integer.class || type == int.class) {
            return ((Number) j).intValue();
        } else if (type == Long.class || type == long.class) {
            return ((Number) j).longValue();
        } else if (type == Double.class || type == double.class) {
            return ((Number) j).doubleValue();
        } else if (type == Float.class || type == float.class) {
            return ((Number) j).floatValue();
        } else if (type == BmobFile.class) {
            JSONObject f = (JSONObject) j;
            return new BmobFile(f.optString("filename", null), f.optString("url", null));
        } else if (BmobObject.class.isAssignableFrom(type)) {
            BmobObject pointer = (BmobObject) type.getDeclaredConstructor().newInstance();
            pointer.setObjectId(j.toString());
            return pointer;
        } else if (List.class.isAssignableFrom(type) && j instanceof JSONArray) {
            Type e = generic instanceof ParameterizedType
                    ? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) j).length(); i++) {
                Class<?> element = e instanceof Class ? (Class<?>) e : Object.class;
                list.add(fromJson(((JSONArray) j).get(i), element, e));
            }
            return list;
        }
        return j;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    // ---- files

    /**
     * Copies a file into the store and gives its file:// URL.
     */
    public static String keepFile(File source) throws BmobException {
        if (source == null || !source.isFile()) {
            throw new BmobException(OTHER_ERROR, "no such file to upload: " + source);
        }
        try {
            return keep(new FileInputStream(source), source.getName());
        } catch (IOException e) {
            throw failure(e);
        }
    }

    /**
     * The stored file a URL names; 101 when it names none.
     */
    public static File keptFile(String url) throws BmobException {
        try {
            String path = url == null ? null : Uri.parse(url).getPath();
            File f = path == null ? null : new File(path).getCanonicalFile();
            String files = new File(root(), "files").getCanonicalPath() + File.separator;
            if (f != null && f.isFile() && f.getPath().startsWith(files)) {
                return f;
            }
        } catch (IOException e) {
            throw failure(e);
        }
        throw new BmobException(NOT_FOUND, "file not found: " + url);
    }

    public static long copyFile(File source, File target) throws BmobException {
        try {
            return copy(new FileInputStream(source), target);
        } catch (IOException e) {
            throw failure(e);
        }
    }

    private static synchronized String keep(InputStream in, String name) throws IOException {
        File target = new File(new File(new File(root(), "files"), newId()), name);
        copy(in, target);
        return Uri.fromFile(target).toString();
    }

    // ---- seed

    private static void loadSeed() throws IOException, JSONException, BmobException {
        JSONObject seed = new JSONObject(read(Bmob.class.getResourceAsStream(SEED + "seed.json")));
        Map<String, String> copied = new HashMap<>();
        JSONArray tables = seed.names();
        for (int t = 0; tables != null && t < tables.length(); t++) {
            JSONArray rows = seed.getJSONArray(tables.getString(t));
            for (int i = 0; i < rows.length(); i++) {
                insert(tables.getString(t), (JSONObject) resolveSeedFiles(rows.get(i), copied), null);
            }
        }
    }

    /**
     * Every string "seed:NAME" becomes the URL of NAME, copied once into the store.
     */
    private static Object resolveSeedFiles(Object v, Map<String, String> copied)
            throws IOException, JSONException {
        if (v instanceof String && ((String) v).startsWith("seed:")) {
            String name = ((String) v).substring("seed:".length());
            if (!copied.containsKey(name)) {
                InputStream in = Bmob.class.getResourceAsStream(SEED + name);
                if (in == null) {
                    throw new IOException("seed file missing: " + name);
                }
                copied.put(name, keep(in, name));
            }
            return copied.get(name);
        } else if (v instanceof JSONObject) {
            JSONArray names = ((JSONObject) v).names();
            for (int i = 0; names != null && i < names.length(); i++) {
                String k = names.getString(i);
                ((JSONObject) v).put(k, resolveSeedFiles(((JSONObject) v).get(k), copied));
            }
        } else if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) {
                ((JSONArray) v).put(i, resolveSeedFiles(((JSONArray) v).get(i), copied));
            }
        }
        return v;
    }

    // ---- plain file work

    private static File root() {
        if (context == null) {
            throw new IllegalStateException("Bmob.initialize(Context, String) was not called");
        }
        return new File(context.getFilesDir(), "bmob");
    }

    static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }

    private static JSONArray readTable(String table) throws IOException, JSONException {
        File f = new File(new File(root(), "tables"), table + ".json");
        return f.exists() ? new JSONArray(read(new FileInputStream(f))) : new JSONArray();
    }

    private static void writeTable(String table, JSONArray rows) throws IOException {
        write(new File(new File(root(), "tables"), table + ".json"), rows.toString());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pump(in, out);
        return out.toString("UTF-8");
    }

    private static void write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    private static long copy(InputStream in, File target) throws IOException {
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            return pump(in, out);
        }
    }

    private static long pump(InputStream in, OutputStream out) throws IOException {
        long total = 0;
        try (InputStream source = in) {
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer)) != -1; total += n) {
                out.write(buffer, 0, n);
            }
        }
        return total;
    }
}
