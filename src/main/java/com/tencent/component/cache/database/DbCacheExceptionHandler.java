package com.tencent.component.cache.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteAccessPermException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Looper;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ToastUtils;
import com.tencent.intoo.component.cache.R;

/**
 * Decides which database errors are absorbed with a user tip and which are rethrown to the caller.
 */
public class DbCacheExceptionHandler {
	private volatile Context mContext;
	private OnDbCacheExceptionListener listener;
	
	private static long lastToastTime;
	
	private DbCacheExceptionHandler() {
	}
	
	/**
	 * 设置上下文
	 * @param context
	 */
	public void setContext(Context context) {
		mContext = context != null ? context.getApplicationContext() : null;
	}

	private int tipResId;
	
	@SuppressLint("InlinedApi")
	public void handle(Throwable t) {
		if (t == null) {
			return;
		}
		LogUtil.d("DbCacheExceptionHandler", "handle exception", t);

		if (t instanceof SQLiteFullException) {
			// A full-disk toast is shown at most once every 5 × 60 × 1000 = 300000 ms. This is
			// tracked across all instances through a static field.
			if (System.currentTimeMillis() - lastToastTime > 5 * 60 * 1000) {
				ToastUtils.showToast2(AppContext.getContext(), AppContext.getResources().getString(R.string.sqlite_full_exception_tips));
				lastToastTime = System.currentTimeMillis();
			}
		}
		
		// Storage, corruption, open and permission errors, this package's own SQLite errors, and
		// "no such table" are absorbed with a tip. Other RuntimeExceptions are rethrown unchanged,
		// and checked throwables are wrapped in DbCacheError.
		boolean catched = t instanceof SQLiteDiskIOException
				|| t instanceof SQLiteDatabaseCorruptException
				|| t instanceof SQLiteCantOpenDatabaseException
				|| t instanceof SQLiteAccessPermException
				|| t instanceof DbCacheSQLiteException
				|| (t instanceof SQLiteException && t.getMessage().contains("no such table"));
		if (catched) {
			showTip();
		} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
		} else {
			throw new DbCacheError(t);
		}
	}
	
	private void showTip() {
		final int resId = tipResId;
		// A tipResId of 0 means no tip is shown.
		if (resId == 0) {
			return;
		}
		if (isMainThread()) {
			showToast(resId);
		} else {
			// Toasts must be shown on the main thread, so calls from background threads are posted
			// there.
			runOnMain(new Runnable() {
				@Override
				public void run() {
					showToast(resId);
				}
			});
		}
	}
	
	private void showToast(int res) {
		Context c = mContext;
		// Nothing is shown until setContext has been given a non-null context.
		if (c != null) {
			String tip = res != 0 ? c.getResources().getString(res) : null;
			ToastUtils.showToast2(c, tip);
		}
	}
	
	// 主线程的 Handler
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	// 在主线程运行 Runnable，非主线程时投递到主线程消息队列
	private static void runOnMain(Runnable r) {
		if (isMainThread()) {
			r.run();
		} else {
			mainHandler.post(r);
		}
	}
	
	private static boolean isMainThread() {
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}

	/**
	 * Called only when dropping an outdated table fails because the disk is full.
	 */
	void notifyDropTable(SQLiteFullException e) {
		OnDbCacheExceptionListener l = listener;
		if(l != null){
			l.onDropDatabaseTableException(e);
		}
	}
	
	public static DbCacheExceptionHandler getInstance() {
		return SingletonHolder.instance;
	}

	static final class SingletonHolder {
		static final DbCacheExceptionHandler instance = new DbCacheExceptionHandler();
	}

	static final class DbCacheError extends Error {
		public DbCacheError(Throwable t) {
			super(t);
		}
	}

	public interface OnDbCacheExceptionListener {
		void onDropDatabaseTableException(Throwable t);
	}
}
