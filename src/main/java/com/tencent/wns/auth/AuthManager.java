package com.tencent.wns.auth;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.base.data.DataCipher;
import com.tencent.wns.crypto.TeaCryptor;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.OptionStore;
import com.tencent.wns.data.UserId;
import com.tencent.wns.debug.WnsLogger;
import com.tencent.base.debug.TraceLevel;
import com.tencent.wns.debug.WnsTracer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the locally known accounts keyed by uid and persists them to files/Auth/u.dat. Every
 * change to the map goes through a synchronized block on clients, and each mutating method
 * rewrites the whole file before releasing the lock.
 */
public class AuthManager {

  private static AuthManager instance;
  private Map<String, ClientInfo> clients = new HashMap();

  public static AuthManager getInstance() {
    if (instance == null) {
      synchronized (AuthManager.class) {
        if (instance == null) {
          instance = new AuthManager();
        }
      }
    }
    return instance;
  }

  private AuthManager() {
    // Migration runs before loading, so data that sat in OptionStore is written to the file first
    // and then read back by loadLocalClients in the same constructor.
    migrateData();
    loadLocalClients();
  }

  private void migrateData() {
    String objStr = null;
    try {
      objStr = OptionStore.getString("new.AuthManager.CLIENTS", "");
    } catch (Exception e) {
      WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "migrateData, get key exception:" + e, null);
    }
    if (TextUtils.isEmpty(objStr)) {
      return;
    }
    WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "migrateData", null);
    // The key is removed before the file is written. If saveToLocalFile fails, the migrated data
    // is lost rather than migrated again on the next start.
    OptionStore.remove("new.AuthManager.CLIENTS").commit();
    saveToLocalFile(objStr);
  }

  private String getUserFilePath() {
    String path = AppContext.getFilesDir() + File.separator + "Auth";
    File fd = new File(path);
    if (!fd.exists()) {
      fd.mkdirs();
    }
    return path + File.separator + "u.dat";
  }

  private String loadFromLocalFile() {
    BufferedReader reader = null;
    InputStream in = null;
    String clientObj = getUserFilePath();
    StringBuilder sb = new StringBuilder();
    try {
      in = new FileInputStream(clientObj);
      reader = new BufferedReader(new InputStreamReader(in));
      while (true) {
        String line = reader.readLine();
        if (line == null) {
          break;
        }
        sb.append(line);
      }
    } catch (Exception e) {
      WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "loadFromLocalFile, read user file exception:" + e, null);
    }

    if (reader != null) {
      try {
        reader.close();
      } catch (IOException e2) {
      }
    }
    if (in != null) {
      try {
        in.close();
      } catch (IOException e3) {
      }
    }
    return sb.toString();
  }

  private boolean saveToLocalFile(String clientObj) {
    if (TextUtils.isEmpty(clientObj)) {
      WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "saveToLocalFile, info empty", null);
      return false;
    }
    OutputStream os = null;
    String fileName = getUserFilePath();
    boolean ret = true;
    try {
      os = new FileOutputStream(fileName);
      os.write(clientObj.getBytes());
      ret = true;
    } catch (Exception e) {
      WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "saveToLocalFile, write file exception:" + e, null);
      ret = false;
    }
    if (os != null) {
      try {
        os.close();
      } catch (Exception e) {
        ret = false;
      }
    }
    return ret;
  }

  private boolean deleteLocalFile() {
    try {
      String path = getUserFilePath();
      return new File(path).delete();
    } catch (Exception e) {
      return false;
    }
  }

  private void loadLocalClients() {
    String btStr = null;
    try {
      btStr = loadFromLocalFile();
    } catch (Exception e) {
      WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "loadLocalClients, load file exception:" + e, null);
    }
    if (TextUtils.isEmpty(btStr)) {
      WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "loadLocalClients, user file empty", null);
      return;
    }
    // The file holds one DataCipher-encoded string of the TEA-encrypted record list. A failed
    // decode or decrypt leaves the map empty, and the next save overwrites the old file.
    byte[] btData = DataCipher.decode(btStr);
    if (btData == null || btData.length == 0) {
      WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "loadLocalClients, user info bytes empty", null);
      return;
    }
    // The key comes from ANDROID_ID, so a file written on one device, or before that id changed,
    // fails to decrypt here.
    byte[] clientContent = new TeaCryptor(getSaveKey()).decrypt(btData);
    if (clientContent == null || clientContent.length == 0) {
      WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "loadLocalClients, decrypt user file fail", null);
      return;
    }
    String clientText = new String(clientContent);
    if (clientText.isEmpty()) {
      WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "loadLocalClients, decrypt user file string empty", null);
      return;
    }
    // Records are separated by ';', fields within a record by '|'
    String[] clientsInfo = clientText.split(";");
    synchronized (this.clients) {
      for (String info : clientsInfo) {
        if (info.isEmpty()) {
          WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "loadLocalClients, client string empty", null);
        } else {
          // A '|' or ';' inside openId would shift or split the fields. The format has no
          // escaping, so such a record is misparsed on load.
          AuthManager.ClientInfo client = parseClient(info.split("\\|"));
          if (client != null) {
            WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "loadLocalClients, insert user:" + client.uid + ", type:" + client.loginType, null);
            this.clients.put(client.uid, client);
          } else {
            WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "loadLocalClients, parse client fail:" + info, null);
          }
        }
      }
    }
  }

  private AuthManager.ClientInfo parseClient(String[] info) {
    // A record needs at least uid, openId and loginType. The serialized info map in field 3 is
    // optional in the format, but see the return below.
    if (info.length < 3) {
      WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "parseClient, info len < 3", null);
      return null;
    }
    if (!TextUtils.isEmpty(info[0])) {
      AuthManager.ClientInfo client = new AuthManager.ClientInfo();
      client.uid = info[0];
      client.openId = info[1];
      try {
        client.loginType = Integer.parseInt(info[2]);
        if (info.length > 3) {
          byte[] btData = DataCipher.decode(info[3]);
          if (btData == null || btData.length == 0) {
            WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "parseClient, info arr empty", null);
          } else {
            ByteArrayInputStream in = new ByteArrayInputStream(btData);
            ObjectInputStream isInner = new ObjectInputStream(in);
            client.infoMap = (HashMap<Integer, byte[]>) isInner.readObject();
          }
        } else {
					WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "parseClient, info len <= 3", null);
        }
      } catch (NumberFormatException e) {
				WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "parseClient, read object exception:" + e, null);
        // A non-numeric loginType rejects the record. IO and class errors only log here and then
        // fall through to the infoMap check.
        return null;
      } catch (IOException e2) {
				WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "parseClient, read object exception:" + e2, null);
      } catch (ClassNotFoundException e3) {
				WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "parseClient, read object exception:" + e3, null);
      }
      // infoMap starts non-null and is only replaced by readObject, so this returns null only when
      // readObject yields null.
      return (client == null || client.infoMap == null) ? null : client;
    }
		WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "parseClient, info 0 empty", null);
    return null;
  }

  private void saveLocalClients() {
    StringBuilder sb = new StringBuilder();
    synchronized (this.clients) {
      for (AuthManager.ClientInfo client : this.clients.values()) {
        sb.append(clientToString(client));
        sb.append(";");
      }
    }
    if (sb.length() == 0) {
      // An empty map deletes the file instead of writing an empty one, because saveToLocalFile
      // refuses empty input.
      deleteLocalFile();
			WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "saveLocalClient, save info empty", null);
      return;
    }
		byte[] encoded = new TeaCryptor(getSaveKey()).encrypt(sb.toString().getBytes());
    if (encoded != null) {
			saveToLocalFile(DataCipher.encode(encoded));
    } else {
			// If encryption fails, the file is deleted. An unreadable stale copy is never left
			// behind, but all persisted accounts are dropped.
			deleteLocalFile();
			WnsLogger.warn("AuthManager", "saveClients encrypt failed");
    }
  }

  // Format: uid|openId|loginType|encoded serialized info map
  private String clientToString(AuthManager.ClientInfo client) {
    StringBuilder sb = new StringBuilder();
    sb.append(client.uid);
    sb.append("|");
    sb.append(client.openId == null ? "" : client.openId);
    sb.append("|");
    sb.append(client.loginType);
    sb.append("|");
    // If serialization throws, the record still ends with a trailing '|' and no map. On reload it
    // is parsed with the default empty map.
    if (client.infoMap != null) {
      try {
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          ObjectOutputStream os = new ObjectOutputStream(out);
          os.writeObject(client.infoMap);
          byte[] data = out.toByteArray();
				sb.append(DataCipher.encode(data));
      } catch (IOException e) {
        WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "clientToString, obj to bytes exception:" + e, null);
      }
    }
    return sb.toString();
  }

  // The local file key is derived from the device's ANDROID_ID
  public static byte[] getSaveKey() {
		byte[] keyArr = null;
		try {
      String KEY_SEED = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
      return KEY_SEED != null ? KEY_SEED.getBytes() : keyArr;
    } catch (Exception e) {
      WnsLogger.warn("AuthManager", "getSaveKey failed,do something", e);
      return null;
    }
  }

  /**
   * Returns only the tags present in both filterKey and the stored map; the values of filterKey
   * are ignored. A loginType of -1 on the stored client matches any requested type.
   */
  public Map<Integer, byte[]> getFilteredInfo(String uid, int loginType, Map<Integer, byte[]> filterKey) {
    if (filterKey == null || filterKey.isEmpty()) {
      return null;
    }
    if (TextUtils.isEmpty(uid)) {
      return null;
    }
    synchronized (this.clients) {
      ClientInfo client = this.clients.get(uid);
      // A stored loginType of -1 means the type is not yet fixed, so any caller type is accepted.
      if (client == null || (client.loginType != -1 && client.loginType != loginType)) {
        return null;
      }
      Map map = new HashMap();
      for (Map.Entry entry : filterKey.entrySet()) {
        byte[] value = client.infoMap.get(entry.getKey());
        if (value != null) {
          map.put(entry.getKey(), value);
        }
      }
      return map;
    }
  }

  public void setInfo(String uid, int loginType, Map<Integer, byte[]> infoMap) {
    Log.e("TestAcc", "setInfo 1");
    // A null infoMap throws here before the uid check runs.
    if (infoMap.isEmpty() || TextUtils.isEmpty(uid)) {
      Log.e("TestAcc", "setInfo 2" + ":" + uid);
      return;
    }
      synchronized (this.clients) {
        ClientInfo client = this.clients.get(uid);
        // A new client takes the caller's loginType. An existing client with a different fixed
        // type rejects the whole update without writing anything.
        if (client == null) {
          client = new ClientInfo();
          client.uid = uid;
          client.loginType = loginType;
          this.clients.put(uid, client);
        } else if (client.loginType != -1) {
          if (client.loginType != loginType) {
            Log.e("TestAcc", "setInfo 3" + ":" + client.loginType + ", " + loginType);
            return;
          }
        }
        Iterator it = infoMap.entrySet().iterator();
        while (it.hasNext()) {
          Map.Entry<Integer, byte[]> entry = (Map.Entry) it.next();
          Log.e("TestAcc", "set info " + entry.getKey());
          client.infoMap.put(entry.getKey(), entry.getValue());
        }
        saveLocalClients();
        return;
      }
    }

    /**
     * loginType is ignored; removal is by uid only.
     */
    public void removeClient(String uid, int loginType) {
		removeClientByUid(uid);
    }

    public void removeClientByUid(String uid) {
		if (TextUtils.isEmpty(uid)) {
      return;
    }
    synchronized (this.clients) {
      if (this.clients.remove(uid) != null) {
        saveLocalClients();
      }
    }
  }

  /**
   * Entries not in uids are always removed from memory. The file is rewritten only when remove is
   * true, so with false the file keeps the old set until the next save.
   */
  public void retainClients(Set<String> uids, boolean remove) {
    synchronized (this.clients) {
      Iterator it = this.clients.entrySet().iterator();
      boolean isRemove = false;
      while (it.hasNext()) {
        if (!uids.contains(((Map.Entry) it.next()).getKey())) {
          isRemove = true;
          it.remove();
        }
      }
      if (remove && isRemove) {
				saveLocalClients();
      }
    }
  }

  public void removeClients(List<String> uids, String no) {
		if (uids == null || uids.isEmpty()) {
      return;
    }
    synchronized (this.clients) {
      boolean isRemove = false;
      for (String uid : uids) {
        // The uid equal to no is skipped, so that one account survives a bulk removal.
        if (TextUtils.isEmpty(no) || !no.equals(uid)) {
          if (this.clients.remove(uid) != null) {
            isRemove = true;
          }
        }
      }
      if (isRemove) {
				saveLocalClients();
      }
    }
  }

  public void updateClient(String uid, String openId, int loginType) {
		if (TextUtils.isEmpty(uid)) {
      return;
    }
    synchronized (this.clients) {
      AuthManager.ClientInfo client = this.clients.get(uid);
      if (client == null) {
        AuthManager.ClientInfo info = new AuthManager.ClientInfo();
        info.uid = uid;
        info.openId = openId;
        info.loginType = loginType;
        this.clients.put(uid, info);
      } else {
        // Overwriting loginType here can turn a -1 "any type" client into a fixed one, which
        // changes later setInfo and getFilteredInfo matching.
        client.openId = openId;
        client.loginType = loginType;
      }
			saveLocalClients();
    }
  }

  public A2Ticket getA2Ticket(String uid) {
		if (TextUtils.isEmpty(uid)) {
      return null;
    }
    synchronized (this.clients) {
      byte[] btData = getTicketBytes(this.clients.get(uid));
        if (btData != null) {
        return buildA2Ticket(btData);
        }
		}
		return null;
	}

	// Only these login types keep an A2 ticket, stored under tag 15
	private byte[] getTicketBytes(AuthManager.ClientInfo client) {
		if (client == null) {
      return null;
    }
		switch (client.loginType) {
    case 1:
    case 3:
    case 9:
    case 10:
    case 11:
    case 13:
    case 14:
			return client.getField(15);
    default:
			return null;
    }
  }

	/**
	 * The same byte array is used for A2, the signature and the key.
	 */
	public A2Ticket buildA2Ticket(byte[] a2Ticket) {
		if (a2Ticket != null) {
      A2Ticket ticket = new A2Ticket();
			ticket.setA2(a2Ticket);
			ticket.setA2Sig(a2Ticket);
			ticket.setA2Key(a2Ticket);
      return ticket;
    }
		return null;
	}

  /**
   * Callers must hold the clients lock; this scans values without locking. The first match wins
   * when openIds repeat, and HashMap order decides which one is first.
   */
  private AuthManager.ClientInfo findByOpenId(String openId) {
		if (TextUtils.isEmpty(openId)) {
      return null;
    }
    for (AuthManager.ClientInfo info : this.clients.values()) {
			if (openId.equals(info.openId)) {
        return info;
      }
    }
		return null;
  }

  public String getUidByOpenId(String openId) {
    synchronized (this.clients) {
      AuthManager.ClientInfo client = findByOpenId(openId);
			if (client != null) {
        return client.uid;
      }
    }
		return null;
  }

  public B2Ticket getB2Ticket(String uid) {
		if (TextUtils.isEmpty(uid)) {
			return null;
		}
		byte[] b2Ticket = null;
		byte[] b2Signature = null;
		synchronized (this.clients) {
      AuthManager.ClientInfo client = this.clients.get(uid);
			if (client == null) {
				return null;
      }
			b2Ticket = client.getField(29);
			b2Signature = client.getField(30);
    }
		// Both tags 29 and 30 must be present. The uid must also parse as a long, for example
		// "10001", or no ticket is returned.
		if (b2Ticket != null && b2Signature != null) {
      try {
			return new B2Ticket(Long.parseLong(uid), b2Ticket, b2Signature, uid.getBytes());
      } catch (NumberFormatException e) {
        return null;
      }
    }
		return null;
  }

  public AccountInfo getAccountInfo(String uid) {
		if (TextUtils.isEmpty(uid)) {
			return null;
		}
    Map map = this.clients;
    synchronized (map) {
      ClientInfo client = this.clients.get(uid);
      if (client == null) {
        return null;
      }
      long longUid;
			int accountStatus;
			long birthday;
			long groupCode;
      // Failures in this block abort the whole result. The uid must be numeric, and bad values in
      // fields 1, 40 or 16 count only if DataCipher.parse* throws.
      try {
				longUid = Long.parseLong(uid);
				accountStatus = getIntField(client, 1, 0);
				birthday = getLongField(client, 40, 0);
				groupCode = getLongField(client, 16, 0);
      } catch (Exception e) {
        WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "import data init exception:",e);
        return null;
      }

			int uin = 0;
			int gender = 0;
			int appid = 0;
			String ip = "";
      // Failures here keep the defaults already assigned, so the account is still returned.
      try {
				uin = getIntField(client, 501, 0);
				gender = getIntField(client, 33, 0);
				appid = getIntField(client, 502, 0);
				ip = getStringField(client, 32, "");
      } catch (Exception e) {
        WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "not import data init exception:",e);
      }

      AccountInfo info ;
      try {
				info = new AccountInfo(client.openId, uid, client.loginType, 0, uin, gender, appid, ip, null, null);
				info.setLoginType(client.loginType);
				info.setIp(ip);
				info.setUserId(new UserId(uid, longUid));
				info.setBirthday(birthday);
				info.setAccountStatus(accountStatus);
				info.setOpenId(client.openId);
				info.setGroupCode(groupCode);
      } catch (Exception e) {
        WnsTracer.logStatic(TraceLevel.INFO, "AuthManager", "import data construct exception:",e);
        return null;
      }
      try {
				info.setExtendInfo(getStringField(client, 508, ""));
				info.setVip(getIntField(client, 18, 0) != 0);
				info.setCountry(getStringField(client, 34, ""));
				info.setProvince(getStringField(client, 35, ""));
				info.setCity(getStringField(client, 36, ""));
				info.setRemark(getStringField(client, 37, ""));
				info.setClosed(getIntField(client, 38, 0) != 0);
				info.setPunishFlag(getLongField(client, 503, 0));
      } catch (Exception e) {
        WnsTracer.logStatic(TraceLevel.INFO, "AuthManager","not import data exception:",e);
      }
			return info;
    }
  }

  public List<AccountInfo> getAccountList() {
    List<AccountInfo> accountList = new ArrayList();
		synchronized (this.clients) {
      Log.e("TestAcc", "getAccountList count:"+this.clients.size());
      Iterator it = this.clients.keySet().iterator();
			while (it.hasNext()) {
        // The call re-enters the same lock on this thread, which Java monitors allow.
        AccountInfo info = getAccountInfo((String) it.next());
				if (info != null) {
					accountList.add(info);
        }
      }
			return accountList;
    }
  }

  public AccountInfo buildAccountInfo(String uid) {
		if (TextUtils.isEmpty(uid)) {
      return null;
    }
    synchronized (this.clients) {
      AuthManager.ClientInfo client = this.clients.get(uid);
			// Unlike getAccountInfo, this skips loginType 2 and any client whose status tag 1 is
			// not 1. Long.parseLong here throws on a non-numeric uid instead of returning null.
			if (client != null && client.loginType != 2) {
				int accountStatus = getIntField(client, 1, 0);
				if (accountStatus != 1) {
        return null;
        }
				int uin = getIntField(client, 501, 0);
				int gender = getIntField(client, 33, 0);
				int appid = getIntField(client, 502, 0);
				String ip = getStringField(client, 32, "");
				String newUid = uid;
				AccountInfo info = new AccountInfo(client.openId, newUid, client.loginType, 0, uin, gender, appid, ip, null, null);
				info.setLoginType(client.loginType);
				info.setIp(ip);
      int vipFlag = getIntField(client, 18, 0);
				info.setVip(vipFlag != 0);
				info.setUserId(new UserId(newUid, Long.parseLong(uid)));
				info.setCountry(getStringField(client, 34, ""));
				info.setProvince(getStringField(client, 35, ""));
				info.setCity(getStringField(client, 36, ""));
				info.setRemark(getStringField(client, 37, ""));
				info.setClosed(getIntField(client, 38, 0) != 0);
				info.setOpenId(client.openId);
				long punishFlag = getLongField(client, 503, 0);
				info.setPunishFlag(punishFlag);
				long birthday = getLongField(client, 40, 0);
				info.setBirthday(birthday);
				long groupCode = getLongField(client, 16, 0);
				info.setGroupCode(groupCode);
				info.setAccountStatus(accountStatus);
				info.setExtendInfo(getStringField(client, 508, ""));
				return info;
      }
    }
    return null;
  }

  public List<AccountInfo> getAccountInfoList() {
    List<AccountInfo> accountList = new ArrayList();
    synchronized (this.clients) {
      Iterator it = this.clients.keySet().iterator();
			while (it.hasNext()) {
        AccountInfo info;
        try {
          info = buildAccountInfo((String) it.next());
        } catch (NumberFormatException e) {
          info = null;
        }
        if (info != null) {
					accountList.add(info);
        }
      }
			return accountList;
    }
  }

  private int getIntField(AuthManager.ClientInfo client, int type, int defautVal) {
		byte[] field = client.getField(type);
		// An empty stored value is treated as absent, so the default is returned.
		if (field == null || field.length == 0) {
      return defautVal;
    }
		return DataCipher.parseInt(new String(field), defautVal);
  }

  private long getLongField(AuthManager.ClientInfo client, int type, long defautVal) {
		byte[] field = client.getField(type);
		if (field == null || field.length == 0) {
      return defautVal;
    }
		return DataCipher.parseLong(new String(field), defautVal);
  }

  private String getStringField(AuthManager.ClientInfo client, int type, String defautVal) {
		byte[] field = client.getField(type);
		if (field == null || field.length == 0) {
      return defautVal;
    }
		return new String(field);
  }

  private byte[] getBytesField(AuthManager.ClientInfo client, int type, byte[] defautVal) {
		byte[] field = client.getField(type);
		// Unlike the other getters, an empty array is returned as is. The caller gets the stored
		// array itself, not a copy.
		if (field == null) {
      return defautVal;
    }
		return field;
  }

  public String getStringValue(String uid, int type, String defaultVal) {
		if (TextUtils.isEmpty(uid)) {
      return defaultVal;
    }
    synchronized (this.clients) {
      AuthManager.ClientInfo client = this.clients.get(uid);
			if (client == null) {
        return defaultVal;
      }
			return getStringField(client, type, defaultVal);
    }
  }

  public byte[] getBytesValue(String uid, int type, byte[] defaultVal) {
		if (TextUtils.isEmpty(uid)) {
      return defaultVal;
    }
    synchronized (this.clients) {
      AuthManager.ClientInfo client = this.clients.get(uid);
			if (client == null) {
        return defaultVal;
      }
			return getBytesField(client, type, defaultVal);
    }
  }

  public int getIntValue(String uid, int type, int defaultVal) {
		if (TextUtils.isEmpty(uid)) {
      return defaultVal;
    }
    synchronized (this.clients) {
      AuthManager.ClientInfo client = this.clients.get(uid);
			if (client == null) {
        return defaultVal;
      }
			return getIntField(client, type, defaultVal);
    }
  }

  public String getSecretKey(String uid) {
		return getStringValue(uid, 44, "");
  }

  public int getThirdExpireIn(String uid) {
		return getIntValue(uid, 505, 0);
  }

  public String getOpenId(String uid) {
		if (TextUtils.isEmpty(uid)) {
      return "";
    }
    synchronized (this.clients) {
      AuthManager.ClientInfo client = this.clients.get(uid);
			if (client == null) {
        return "";
      }
			// Can return null if openId was set to null through updateClient, even though the
			// missing-client case returns "".
			return client.openId;
    }
  }

  public void saveAccountInfo(String uid, AccountInfo accountInfo) {
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		if (accountInfo == null) {
      return;
    }
    synchronized (this.clients) {
      AuthManager.ClientInfo client = this.clients.get(uid);
			if (client == null) {
        return ;
      }
			// Only existing clients are updated. Birthday, group code, status and extend info are
			// not written by this method.
			putInt(client, 501, accountInfo.getUin());
			putInt(client, 502, accountInfo.getAppId());
			putInt(client, 33, accountInfo.getGender());
			putLong(client, 503, accountInfo.getPunishFlag());
			putString(client, 32, accountInfo.getIp());
			putInt(client, 18, accountInfo.isVip() ? 1 : 0);
			putString(client, 34, accountInfo.getCountry());
			putString(client, 35, accountInfo.getProvince());
			putString(client, 36, accountInfo.getCity());
			putString(client, 37, accountInfo.getRemark());
			putInt(client, 38, accountInfo.isClosed() ? 1 : 0);
			saveLocalClients();
    }
  }

  /**
   * Stores one field of an existing client as text and saves the file.
   */
  public void saveAccountInfo(String uid, int type, String value) {
    if (TextUtils.isEmpty(uid)) {
      return;
    }
    synchronized (this.clients) {
      AuthManager.ClientInfo client = this.clients.get(uid);
      if (client == null) {
        return;
      }
      putString(client, type, value);
      saveLocalClients();
    }
  }

  /**
   * Values are stored as the text form in the platform default charset, for example 42 becomes the
   * bytes of "42". The getters decode them the same way.
   */
  public void putString(AuthManager.ClientInfo client, int type, String value) {
    if(value == null) {
      value = "";
    }
    byte[] data = value.getBytes();
    client.infoMap.put(type, data);
  }

  public void putInt(AuthManager.ClientInfo client, int type, int value) {
		client.infoMap.put(type, Integer.toString(value).getBytes());
  }

  public void putLong(AuthManager.ClientInfo client, int type, long value) {
		client.infoMap.put(type, Long.toString(value).getBytes());
  }

	public void mergeClients(HashMap<String, ClientInfo> clients)
	{
		if (clients == null || clients.isEmpty()) {
			return;
		}
		synchronized (this.clients) {
			// When the map is empty, all of the caller's entries are copied in.
			if (this.clients.isEmpty()) {
				this.clients.putAll(clients);
			} else {
				Iterator it = clients.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					// Entries that already exist take priority; incoming duplicates are ignored.
					if (!this.clients.containsKey(entry.getKey())) {
						this.clients.put((String) entry.getKey(), (AuthManager.ClientInfo) entry.getValue());
					}
				}
			}
			saveLocalClients();
		}
	}

  /**
   * loginType -1 marks a client whose type is not yet fixed. openId defaults to "" and infoMap is
   * never null for instances built here.
   */
  public static class ClientInfo {
    public String uid;
    public String openId = "";
    public int loginType = -1;
    public HashMap<Integer, byte[]> infoMap = new HashMap();

    public byte[] getField(int tag) {
      return this.infoMap.get(tag);
    }
  }
}
