package com.tencent.component.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.tencent.component.utils.Base64Codec;
import com.tencent.component.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 管理登录账户，每个账户分为账户id，账户类型和扩展数据三部分，其中id和类型是每个账户的基本信息。
 * 
 * @see Account
 * @see Account.Extras
 */
public class AccountManager<T extends Account> {

	private static final String KEY_ACTIVE_ACCOUNT = "account:active";

	private static final String PREFIX_ACCOUNT_ID = "account:id:";

	private final HashMap<String, T> accountsById = new HashMap<String, T>();
	private final Object activeLock = new Object();

	private final Context mContext;

	private final String mName;

	private volatile boolean activeLoaded = false;
	private volatile boolean accountsLoaded = false;

	private volatile SharedPreferences preferences;
	private volatile String activeAccountId;

	protected AccountManager(Context context, String name) {
		mContext = context.getApplicationContext();
		mName = name;
	}

	/**
	 * 获取当前活跃账号的id。
	 * 
	 * @return 当前活跃账号的id。
	 */
	public String getActiveAccountId() {
		return readActiveAccountId();
	}

	/**
	 * 获取当前活跃账号的信息。
	 * 
	 * @return 当前活跃账号的信息。
	 */
	public T getActiveAccount() {
		String accountId = readActiveAccountId();
		return accountId == null ? null : getAccount(accountId);
	}

	/**
	 * 通过账号id获取账号信息。
	 * 
	 * @param accountId
	 *            要查询的账号id。
	 * @return accountId对应的账号，只读。
	 */
	public T getAccount(String accountId) {
		synchronized (accountsById) {
			ensureAccountsLoaded();

			return accountsById.get(accountId);
		}
	}

	/**
	 * 添加或更新账号信息，如果要添加的账号id已经存在，则更新已经存在的账号信息。
	 * 
	 * @param account
	 *            被添加或更新的账号。
	 */
	public void addOrUpdateAccount(T account) {
		if (account == null) {
			return;
		}

		synchronized (accountsById) {
			ensureAccountsLoaded();

			Account old = accountsById.get(account.getId());
			if (old == null) {
				accountsById.put(account.getId(), account);
				saveAccountToPrefs(account);
			} else {
				if (old.mergeFrom(account)) {
					saveAccountToPrefs((T) old);
				}
			}
		}
	}

	/**
	 * 将account作为活跃账户。
	 * 
	 * @param account
	 *            要激活的账户。
	 */
	public void addAndActivateAccount(T account) {
		if (account == null) {
			return;
		}

		addOrUpdateAccount(account);

		setActiveAccountId(account.getId());
	}

	/**
	 * 根据账号id删除账号信息。
	 * 
	 * @param accountId
	 *            被删除账号的id。
	 */
	public void removeAccount(String accountId) {
		if (accountId == null) {
			return;
		}

		synchronized (accountsById) {
			ensureAccountsLoaded();

			accountsById.remove(accountId);
			removeAccountFromPrefs(accountId);
		}

		clearActiveAccountIdIfMatches(accountId);
	}

	/**
	 * 删除账号：accountId为null时删除全部账号。
	 */
	public void clearAccount(String accountId) {
		if (accountId != null) {
			removeAccount(accountId);
			return;
		}
		String[] ids;
		synchronized (accountsById) {
			ensureAccountsLoaded();
			ids = accountsById.keySet().toArray(new String[0]);
		}
		for (String id : ids) {
			removeAccount(id);
		}
	}

	/**
	 * 更新账号数据。
	 * 
	 * @param account
	 *            用于更新已有账号的数据。
	 * @see Account#mergeFrom(Account)
	 */
	public void updateAccount(T account) {
		if (account == null) {
			return;
		}

		synchronized (accountsById) {
			ensureAccountsLoaded();

			Account old = accountsById.get(account.getId());
			if (old != null && old.mergeFrom(account)) {
				saveAccountToPrefs((T) old);
			}
		}
	}

	/**
	 * 将ID为accountId的账号作为活跃账号。
	 * 
	 * @param accountId
	 *            活跃账号的id，可以为null。
	 */
	public void setActiveAccountId(String accountId) {
		applyActiveAccountId(accountId);
	}

	private String readActiveAccountId() {
		synchronized (activeLock) {
			ensureActiveAccountIdLoaded();

			String active = activeAccountId;
			if (active == null) {
				active = loadActiveAccountIdFromPrefs();
				activeAccountId = active;
			}
			return active;
		}
	}

	private void applyActiveAccountId(String accountId) {
		synchronized (activeLock) {
			ensureActiveAccountIdLoaded();

			if (!equals(activeAccountId, accountId)) {
				activeAccountId = accountId;
				saveActiveAccountIdToPrefs(accountId);
			}
		}
	}

	private void clearActiveAccountIdIfMatches(String accountId) {
		synchronized (activeLock) {
			ensureActiveAccountIdLoaded();

			if (equals(activeAccountId, accountId)) {
				activeAccountId = null;
				saveActiveAccountIdToPrefs(null);
			}
		}
	}

	private String loadActiveAccountIdFromPrefs() {
		SharedPreferences preferences = getPreferences();

		return preferences.getString(KEY_ACTIVE_ACCOUNT, null);
	}

	private void saveActiveAccountIdToPrefs(String accountId) {
		SharedPreferences preferences = getPreferences();

		Editor editor = preferences.edit();
		editor.putString(KEY_ACTIVE_ACCOUNT, accountId);
		editor.apply();
	}

	private void ensureActiveAccountIdLoaded() {
		if (activeLoaded) {
			return;
		}

		activeLoaded = true;
		activeAccountId = loadActiveAccountIdFromPrefs();
	}

	private void saveAccountToPrefs(T account) {
		String encoded = encodeAccount(account);
		if (encoded == null) {
			return;
		}

		SharedPreferences preferences = getPreferences();

		Editor editor = preferences.edit();
		String key = PREFIX_ACCOUNT_ID + account.getId();
		editor.putString(key, encoded);
		editor.apply();
	}

	private void removeAccountFromPrefs(String accountId) {
		SharedPreferences preferences = getPreferences();

		Editor editor = preferences.edit();
		String key = PREFIX_ACCOUNT_ID + accountId;
		editor.remove(key);
		editor.apply();
	}

	private void ensureAccountsLoaded() {
		if (accountsLoaded) {
			return;
		}

		accountsLoaded = true;

		// invalid key and value pair
		HashSet<String> invalidKeys = null;

		SharedPreferences preferences = getPreferences();
		Map<String, ?> all = preferences.getAll();
		if (all != null) {
			for (Map.Entry<String, ?> entry : all.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();
				if (key != null && value != null && (value instanceof String) && key.startsWith(PREFIX_ACCOUNT_ID)) {
					T account = decodeAccount((String) value);
					if (account != null) {
						accountsById.put(account.getId(), account);
					} else {
						if (invalidKeys == null) {
							invalidKeys = new HashSet<String>();
						}
						invalidKeys.add(key);
					}
				}
			}
		}

		if (invalidKeys != null) {
			for (String key : invalidKeys) {
				preferences.edit().remove(key)
						.apply();
				LogUtil.i("AccountManager",
						"clean failed account with " + key);
			}
		}
	}

	private SharedPreferences getPreferences() {
		if (preferences == null) {
			synchronized (this) {
				if (preferences == null) {
					String name = mContext.getPackageName() + "_preferences";
					if (!TextUtils.isEmpty(mName)) {
						name = name + "_" + mName;
					}
					preferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
				}
			}
		}

		return preferences;
	}

	private String encodeAccount(T account) {
		if (account == null) {
			return null;
		}

		ObjectOutputStream objOut = null;
		try {
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			objOut = new ObjectOutputStream(byteOut);
			objOut.writeObject(account);
			byte[] data = byteOut.toByteArray();
			if (data == null) {
				return null;
			}

			return Base64Codec.encodeToString(data, Base64Codec.DEFAULT);
		} catch (Throwable e) {
			LogUtil.d("AccountManager", "fail to encode account", e);
		} finally {
			closeQuietly(objOut);
		}

		return null;
	}

	@SuppressWarnings("unchecked")
	private T decodeAccount(String base64) {
		if (base64 == null) {
			return null;
		}

		byte[] encoded = Base64Codec.decode(base64, Base64Codec.DEFAULT);
		if (encoded == null) {
			return null;
		}

		ObjectInputStream objIn = null;
		try {
			ByteArrayInputStream byteIn = new ByteArrayInputStream(encoded);
			objIn = new ObjectInputStream(byteIn);
			T account = (T) objIn.readObject();
			return account;
		} catch (Throwable e) {
			LogUtil.d("AccountManager", "fail to decode account", e);
		} finally {
			closeQuietly(objIn);
		}

		return null;
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}

		try {
			closeable.close();
		} catch (Throwable ex) {
			// ignore
		}
	}

	private static <T> boolean equals(T a, T b) {
		return a == null ? b == null : a.equals(b);
	}
}
