package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bmob SDK's query (not served), run on the local store (see BmobStore). The
 * table is the listener's type argument (FindListener&lt;Post&gt; reads Post), or the class
 * handed to count / findStatistics. The store is always at hand, so every cache policy answers
 * from it; the cache only records which queries were answered, and when, for hasCachedResult.
 */
public class BmobQuery<T> {

    public enum CachePolicy {
        IGNORE_CACHE, CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE, CACHE_THEN_NETWORK
    }

    /** Query (table and conditions) -> when it was last answered. */
    private static final Map<String, Long> answered = new HashMap<>();

    /** {column, "=" / "contains" / "in", value}; a row must meet all of them. */
    private final List<Object[]> where = new ArrayList<>();
    private String order;
    /** A server answers at most a page of rows. */
    private int limit = 100;
    private int skip;
    private boolean hasGroupCount;
    private CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;
    private long maxCacheAge;

    /**
     * Rows whose column equals value (an object: its objectId).
     */
    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.add(new Object[]{key, "=", value});
        return this;
    }

    public BmobQuery<T> addWhereContains(String key, String value) {
        where.add(new Object[]{key, "contains", value});
        return this;
    }

    public BmobQuery<T> addWhereContainedIn(String key, Collection<?> values) {
        where.add(new Object[]{key, "in", values});
        return this;
    }

    /**
     * By a column, descending with a leading "-"; rows of one value newest first when descending.
     */
    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setHasGroupCount(boolean hasGroupCount) {
        this.hasGroupCount = hasGroupCount;
    }

    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public void setMaxCacheAge(long maxCacheAgeMillis) {
        this.maxCacheAge = maxCacheAgeMillis;
    }

    /**
     * Whether this query was answered before (within the max cache age, when one is set).
     */
    public boolean hasCachedResult(Class<?> table) {
        synchronized (answered) {
            Long at = answered.get(key(table));
            return at != null && (maxCacheAge <= 0 || System.currentTimeMillis() - at <= maxCacheAge);
        }
    }

    public void clearCachedResult(Class<?> table) {
        synchronized (answered) {
            answered.remove(key(table));
        }
    }

    public static void clearAllCachedResults() {
        synchronized (answered) {
            answered.clear();
        }
    }

    /**
     * Answers the rows met, in order, after skip, at most limit.
     */
    @SuppressWarnings("unchecked")
    public void findObjects(FindListener<T> listener) {
        Class<?> table = BmobStore.typeArgument(listener, FindListener.class);
        List<T> found = null;
        BmobException error = null;
        try {
            List<JSONObject> rows = select(table);
            found = new ArrayList<>();
            for (int i = skip; i < rows.size() && found.size() < limit; i++) {
                found.add((T) BmobStore.fromRow(rows.get(i), table));
            }
            if (cachePolicy != CachePolicy.IGNORE_CACHE) {
                synchronized (answered) {
                    answered.put(key(table), System.currentTimeMillis());
                }
            }
        } catch (BmobException e) {
            error = e;
        }
        BmobStore.answer(listener, found, error);
    }

    /**
     * Answers the row objectId, or 101 when there is none.
     */
    @SuppressWarnings("unchecked")
    public void getObject(String objectId, QueryListener<T> listener) {
        Class<?> table = BmobStore.typeArgument(listener, QueryListener.class);
        T found = null;
        BmobException error = null;
        try {
            found = (T) BmobStore.fromRow(BmobStore.get(tableName(table), objectId), table);
        } catch (BmobException e) {
            error = e;
        }
        BmobStore.answer(listener, found, error);
    }

    public void count(Class<?> table, CountListener listener) {
        Integer count = null;
        BmobException error = null;
        try {
            count = select(table).size();
        } catch (BmobException e) {
            error = e;
        }
        BmobStore.answer(listener, count, error);
    }

    /**
     * Answers the groups of the rows met, null when none. No column is grouped by, so each row is
     * a group of its own: {objectId, _count: 1 (with setHasGroupCount(true))}, one a row.
     */
    public void findStatistics(Class<?> table, QueryListener<JSONArray> listener) {
        JSONArray groups = null;
        BmobException error = null;
        try {
            for (JSONObject row : select(table)) {
                JSONObject group = new JSONObject().put("objectId", row.get("objectId"));
                if (hasGroupCount) {
                    group.put("_count", 1);
                }
                if (groups == null) {
                    groups = new JSONArray();
                }
                groups.put(group);
            }
        } catch (JSONException e) {
            error = BmobStore.failure(e);
        } catch (BmobException e) {
            error = e;
        }
        BmobStore.answer(listener, groups, error);
    }

    private static String tableName(Class<?> table) throws BmobException {
        if (table == null) {
            throw new BmobException(BmobStore.OTHER_ERROR, "no table: the listener names no type");
        }
        return BmobStore.tableOf(table);
    }

    /**
     * The rows of the table that meet every condition, in order.
     */
    private List<JSONObject> select(Class<?> table) throws BmobException {
        List<JSONObject> rows = new ArrayList<>();
        try {
            for (JSONObject row : BmobStore.rows(tableName(table))) {
                if (meets(row)) {
                    rows.add(row);
                }
            }
        } catch (JSONException e) {
            throw BmobStore.failure(e);
        }
        if (order != null) {
            final boolean descending = order.startsWith("-");
            final String column = descending ? order.substring(1) : order;
            if (descending) {
                // the sort is stable: rows of one value stay newest first
                Collections.reverse(rows);
            }
            Collections.sort(rows, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    int c = compareValues(a.opt(column), b.opt(column));
                    return descending ? -c : c;
                }
            });
        }
        return rows;
    }

    private boolean meets(JSONObject row) throws JSONException {
        for (Object[] condition : where) {
            Object stored = row.opt((String) condition[0]);
            boolean met;
            if ("contains".equals(condition[1])) {
                met = stored instanceof String && condition[2] != null
                        && ((String) stored).contains((String) condition[2]);
            } else if ("in".equals(condition[1])) {
                met = false;
                for (Object value : (Collection<?>) condition[2]) {
                    met |= same(stored, BmobStore.toJson(value));
                }
            } else {
                met = same(stored, BmobStore.toJson(condition[2]));
            }
            if (!met) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }

    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }

    /**
     * What makes two queries the same one for the cache.
     */
    private String key(Class<?> table) {
        StringBuilder key = new StringBuilder(String.valueOf(table));
        try {
            for (Object[] condition : where) {
                key.append('|').append(condition[0]).append(condition[1])
                        .append(BmobStore.toJson(condition[2]));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return key.append('|').append(order).append('|').append(skip).append('|').append(limit)
                .toString();
    }
}
