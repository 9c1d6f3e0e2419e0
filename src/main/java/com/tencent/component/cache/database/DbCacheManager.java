package com.tencent.component.cache.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.base.AppContext;
import com.tencent.component.utils.DbCountUtils;
import com.tencent.component.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("unchecked")
public class DbCacheManager<T extends DbCacheable> extends AbstractDbCacheManager<T>
{
    /**
     * Query settings used by getData. mSelection also scopes clearData, change counting and the
     * version-2 drop. A limit of -1 and an offset of 0 mean unbounded.
     */
    private volatile String mSelection;
    private volatile String mSortOrder;
    private volatile int limit = -1;
    private volatile int mOffset = 0;
    private volatile Integer count;

    private final HashSet<OnChangeListener<T>> changeListeners = new HashSet<OnChangeListener<T>>();
    /**
     * Serializes reads, saves and deletes on this manager.
     */
    private final Object mDataLock = new Object();
    private final Object cacheLock = new Object();
    private OnCloseListener closeListener;

    protected DbCacheManager(Context context, Class<T> dataClass, String uid, String tableName, boolean isNeedDeleteWhenVersionNotMatch)
    {
        super(context, dataClass, uid, tableName, isNeedDeleteWhenVersionNotMatch);
    }

    public interface OnChangeListener<T extends DbCacheable>
    {
        void onChanged(DbCacheManager<T> manager);
    }

    // 转换成PreparedStatement标准sql，并提取参数
    public static String toParameterizedSql(String sql, ArrayList<String> args) {
        int length = sql.length();
        char ch;
        StringBuilder out = new StringBuilder();
        StringBuilder temp;
        boolean and = false;
        for (int i = 0; i < length; i++)
        {
            ch = sql.charAt(i);
            out.append(ch);
            temp = new StringBuilder();
            temp.append(ch);
            if ((i + 1) < length)
            {
                temp.append(sql.charAt(i + 1));
            }
            if (ch == '=' || ch == '>' || ch == '<' || temp.toString().equals("!=") || temp.toString().equals(">=")
                    || temp.toString().equals("<="))
            {
                // Two-character operators copy their second character, so the placeholder follows
                // the whole operator.
                if (temp.toString().equals("!=") || temp.toString().equals(">=") || temp.toString().equals("<="))
                {
                    out.append(sql.charAt(++i));
                }
                // Spaces between the operator and the value are dropped from the output.
                do
                {
                    ch = sql.charAt(++i);
                } while (ch == ' ');
                if (ch == '\'')
                {
                    temp = new StringBuilder();
                    do
                    {
                        ch = sql.charAt(++i);
                        if (ch != '\'')
                        {
                            temp.append(ch);
                        }
                    } while (ch != '\'');
                    // A quoted value right after an '&' term cannot stay literal, so the whole
                    // conversion is abandoned.
                    if (and)
                    {
                        args.clear();
                        return null;
                    }
                    args.add(temp.toString());
                    out.append("?");
                } else
                {
                    temp = new StringBuilder();
                    temp.append(ch);
                    // An unquoted value ends at a space, a parenthesis or the end of the string.
                    // That terminator is copied back after the value.
                    while (true)
                    {
                        if (++i < length)
                        {
                            ch = sql.charAt(i);
                            if ((ch != ' ' && ch != '(' && ch != ')'))
                            {
                                temp.append(ch);
                            }
                            if ((ch == ' ' || ch == '(' || ch == ')') || i >= length)
                            {
                                break;
                            }
                        } else
                        {
                            break;
                        }
                    }
                    // After an '&' term, the next unquoted comparison value stays literal instead
                    // of becoming a parameter, and the flag is reset.
                    if (!and)
                    {
                        args.add(temp.toString());
                        out.append("?");
                        if (i < length)
                        {
                            out.append(ch);
                        }
                    }
                    else
                    {
                        and = false;
                        out.append(temp.toString());
                        if (i < length)
                        {
                            out.append(ch);
                        }
                    }
                }
            }
            else if (ch == '&')
            {
                do
                {
                    ch = sql.charAt(++i);
                } while (ch == ' ');
                if (ch == '\'')
                {
                    args.clear();
                    return null;
                }
                temp = new StringBuilder();
                temp.append(ch);
                while (true)
                {
                    if (++i < length)
                    {
                        ch = sql.charAt(i);
                        if (ch >= '0' && ch <= '9')
                        {
                            temp.append(ch);
                        }
                        if (ch < '0' || ch > '9' || i >= length)
                        {
                            break;
                        }
                    } else
                    {
                        break;
                    }
                }
                if (i >= length)
                {
                    args.clear();
                    return null;
                }
                args.add(temp.toString());
                out.append("?");
                and = true;
            }
        }
        return out.toString();
    }

    /**
     * Runs the selection with bound arguments and returns the row at position offset, an index
     * into the result rather than an SQL OFFSET. An empty selection, a conversion with no
     * arguments, or any exception falls back to queryFirst with the raw selection.
     */
    public T findData(String selection, String sortOrder, int offset) {
        try {
            log("getData T: filter=" + selection);
            if(TextUtils.isEmpty(selection)){
                log("filter is null");
                throw new Exception("filter is null");
            }
            ArrayList<String> args = new ArrayList<String>();
            String sql = toParameterizedSql(selection,args);
            if (args.size() == 0) {
                return queryFirst(selection, sortOrder, 0, -1, offset);
            }
            String[] strArgs = args.toArray(new String[args.size()]);
            log("transfer2CompileStatement: sql="+sql);
            log("transfer2CompileStatement: args="+Arrays.toString(strArgs));
            Cursor c;
            synchronized (mDataLock)
            {
                c = queryCursorWithArgs(sql, strArgs, sortOrder, 0, -1);
                try
                {
                    return this.readAt(c, offset);
                } finally
                {
                    this.closeCursor(c);
                }
            }
        } catch (Exception e) {
            log("transfer2CompileStatement exception occur,please down old usage");
            e.printStackTrace();
        }
        return queryFirst(selection, sortOrder, 0, -1, offset);
    }

    /**
     * offset and limit go into the LIMIT clause, and index picks the row within that result. The
     * cursor is always closed.
     */
    public T queryFirst(String selection, String sortOrder, int offset, int limit, int index) {
        T data = null;
        Cursor c;
        synchronized (mDataLock)
        {
            c = queryCursor(selection, sortOrder, offset, limit);
            try
            {
                data = readAt(c, index);
            } finally
            {
                this.closeCursor(c);
            }
        }
        return data;
    }

    public List<T> getData() {
        return queryList(mSelection, mSortOrder, mOffset, limit);
    }

    /**
     * Returns null when no cursor is obtained. Rows that readAt returns as null are skipped, so
     * the list can be shorter than the cursor count.
     */
    public List<T> queryList(String selection, String sortOrder, int offset, int limit) {
        List<T> result = null;
        Cursor c;
        synchronized (mDataLock)
        {
            c = queryCursor(selection, sortOrder, offset, limit);
            if (c == null)
            {
                return null;
            }
            try
            {
                int count = c.getCount();
                result = new ArrayList<T>(count);
                T data;
                for (int i = 0; i < count; i++)
                {
                    data = readAt(c, i);
                    if (data != null)
                    {
                        result.add(data);
                    }
                }
            } finally
            {
                this.closeCursor(c);
            }
        }
        return result;
    }

    /**
     * Wraps the single item in an array so it goes through the batch save path.
     */
    public int saveData(T data, int conflictAlgorithm)
    {
        synchronized (mDataLock)
        {
            return saveAllArray(conflictAlgorithm, (T[]) new DbCacheable[]{data});
        }
    }

    public int saveAll(Collection<T> collection, int conflictAlgorithm)
    {
        synchronized (mDataLock)
        {
            return saveAll(conflictAlgorithm, collection);
        }
    }

    @Override
    protected void dropOnVersion(SQLiteDatabase db, int oldVersion)
    {
        // Only an old version of 2 keeps the table and deletes just the rows matching this
        // manager's selection. Every other version uses the inherited handling.
        if (oldVersion != 2)
        {
            super.dropOnVersion(db, oldVersion);
            return;
        }
        deleteInternal(db, mSelection);
    }

    private void log(String msg) {
        if(AppContext.isDebug()) {
            LogUtil.i("pisa", msg);
        }
    }

    /**
     * Deletes rows matching whereClause combined with this manager's selection. An empty
     * whereClause throws into the catch, which then deletes by the manager's selection alone.
     */
    public int deleteData2(String whereClause)
    {
        try {
            String oldSelection = this.combineSelection(whereClause, this.mSelection);
            log("deleteData(String) old filter is: " + oldSelection);
            if(TextUtils.isEmpty(whereClause)){
                log("whereClause is null");
                throw new Exception("whereClause is null");
            }
            ArrayList<String> args = new ArrayList<String>();
            String sql = toParameterizedSql(oldSelection,args);
            // No extracted arguments, including a null conversion, means the raw combined clause
            // is used.
            if (args.size() == 0) {
                synchronized (this.mDataLock)
                {
                    return this.deleteBy(this.combineSelection(whereClause, this.mSelection));
                }
            }
            String[] strArgs = args.toArray(new String[args.size()]);
            log("transfer2CompileStatement: sql="+sql);
            log("transfer2CompileStatement: args="+Arrays.toString(strArgs));
            return this.deleteByArgs(sql,strArgs);
        } catch (Exception e) {
            log("transfer2CompileStatement exception occur,please down old usage");
            e.printStackTrace();
            synchronized (this.mDataLock)
            {
                return this.deleteBy(this.combineSelection(whereClause, this.mSelection));
            }
        }
    }

    public void clearData()
    {
        synchronized (mDataLock)
        {
            deleteBy(mSelection);
        }
    }

    interface OnCloseListener {
        void onClosed(DbCacheManager manager);
    }

    /**
     * One builder per thread, reused by obtainBuilder, so LIMIT and combined clauses are built
     * without a new allocation each time.
     */
    private final static ThreadLocal<StringBuilder> builderCache = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return createBuilder();
        }

        protected StringBuilder createBuilder() {
            return new StringBuilder(16);
        }
    };

    private OnChangeListener[] getChangeListeners() {
        if (this.changeListeners.isEmpty())
        {
            return null;
        }
        // Copies under the set's lock so listeners are called without holding it.
        synchronized (this.changeListeners)
        {
            return (OnChangeListener[]) this.changeListeners.toArray();
        }
    }

    void setCloseListener(OnCloseListener l)
    {
        this.closeListener = l;
    }

    @Override
    protected void onChanged() {
        this.handleDataChanged();
    }

    private Cursor queryCursor(String selection, String sortOrder, int offset, int limit)
    {
        return super.query(selection, sortOrder, buildLimit(offset, limit));
    }

    private Cursor queryCursorWithArgs(String selection, String[] selectionArgs, String sortOrder, int offset, int limit)
    {
        return super.queryWithColumns(selection, selectionArgs, sortOrder, buildLimit(offset, limit));
    }

    private int countRows(String selection, int offset, int limit)
    {
        SQLiteDatabase db = super.getDatabase();
        if (db == null) {
            return 0;
        }
        return (int) DbCountUtils.countRows(db, super.getTableName(), selection, buildLimit(offset, limit));
    }

    /**
     * Builds the LIMIT text. (20, 10) gives "20,10"; (5, 0) gives "5,-1", where -1 means no row
     * limit in SQLite; (0, 0) gives null for no LIMIT clause.
     */
    private String buildLimit(int offset, int limit)
    {
        if (limit <= 0 && offset <= 0) {
            return null;
        }
        StringBuilder sb = obtainBuilder();
        if (offset > 0)
        {
            sb.append(offset);
            sb.append(',');
        }
        sb.append(limit <= 0 ? -1 : limit);
        return sb.toString();
    }

    /**
     * Recomputes the row count for the current selection under the data lock, then notifies
     * listeners outside it.
     */
    private void handleDataChanged()
    {
        synchronized (mDataLock)
        {
            count = countRows(mSelection, mOffset, limit);
        }
        notifyChanged();
    }

    private void notifyChanged()
    {
        OnChangeListener[] listeners = getChangeListeners();
        if (listeners != null)
        {
            OnChangeListener listener;
            for (OnChangeListener value : listeners)
            {
                listener = value;
                if (listener != null) {
                    listener.onChanged(this);
                }
            }
        }
    }

    /**
     * Failures while closing are ignored, so they cannot replace the caller's result or exception.
     */
    private static void closeCursor(Cursor c)
    {
        if (c != null)
        {
            if (!c.isClosed())
            {
                try
                {
                    c.close();
                } catch (Throwable e)
                {
                    // ignore
                }
            }
        }
    }

    /**
     * Example: ("a=1", "b=2") gives "(a=1) and (b=2)". If either side is empty, the other is
     * returned unchanged.
     */
    private static String combineSelection(String whereClause, String selection)
    {
        if (isEmptyString(whereClause))
        {
            return selection;
        }
        if (isEmptyString(selection))
        {
            return whereClause;
        }
        return obtainBuilder().append('(').append(whereClause).append(')').append(" and ").append('(').append(selection).append(')').toString();
    }

    /**
     * Clears the thread's shared builder. Take its text with toString before obtainBuilder is
     * called again on the same thread.
     */
    private static StringBuilder obtainBuilder()
    {
        StringBuilder builder = builderCache.get();
        builder.setLength(0);
        return builder;
    }

    private static boolean isEmptyString(String s)
    {
        return s == null || s.length() == 0;
    }
}
