/*
 * Keeps one process-wide set of WNS settings: a map from section names to encoded UniPacket bytes,
 * persisted as a serialized object in the app's files directory, plus a table of numeric tunables
 * in milliseconds. At class load the singleton reads the saved file, converts the "WNSSettting"
 * section's values into the tunables and broadcasts a CONFIG_UPDATED event. Later server pushes go
 * through updateConfig, which applies the new values, merges them into the in-memory map, rewrites
 * the file and broadcasts the merged map. Shared state is guarded by synchronizing on the
 * instance.
 */
package com.tencent.wns.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceDecodeException;
import com.tencent.base.AppContext;
import com.tencent.wns.data.Const;
import com.tencent.wns.debug.WnsLogger;
import com.tencent.wns.service.WnsNotify;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigManager2 extends Observable {
	private static ConfigManager2 INSTANCE;
	String configName = "wns_configV1";
	Map<String, byte[]> config = null;
	/**
	 * Millisecond values read by getLong; seeded by setDefaults and overwritten when a config
	 * packet carries the key.
	 */
	ConcurrentHashMap<String, Long> defaults = new ConcurrentHashMap<String, Long>();

	Context context = null;

	static {
		// Built during class initialization, so the config file is read from AppContext's context
		// before the first getInstance returns; with no context yet, the map simply starts empty.
		INSTANCE = new ConfigManager2();
	}

	private ConfigManager2() {
		this.loadConfig();
	}

	public static synchronized ConfigManager2 getInstance() {
		return INSTANCE;
	}

	public void loadConfig() {
		synchronized (this) {
			this.context = AppContext.getContext();
			// Defaults go in first so that keys missing from the saved packet keep their built-in
			// values.
			setDefaults();

			this.config = this.readConfigFile(this.configName, this.context);
			if (this.config != null) {
				try {
					applyConfig(this.config);
					notifyConfigUpdate(this.config);
					WnsLogger.info("ConfigManager",
							"config file exists!");
				} catch (JceDecodeException e) {
					deleteConfigFile(configName, context);
					this.config = new HashMap<String, byte[]>();
					WnsLogger.error("ConfigManager",
							"config file is broken", e);
				}
			} else {

				// An empty map rather than null, so later merges in saveConfig have a target.
				this.config = new HashMap<String, byte[]>();
				WnsLogger.error("ConfigManager",
						"config file not exists!");
			}
		}
	}

	private void setDefaults() {
		// 2592000000 ms is 30 days, 20000 ms is 20 s and 120000 ms is 2 min.
		defaults.put("ClearExpireOperator",
				2592000000L);
		defaults.put("BindWaitTimeMin",
				20000L);
		defaults.put("BindWaitTimeMax",
				120000L);
	}

	private void applyConfig(Map<String, byte[]> config) {
		try {
			String serverName = new String("WNSSettting");
			byte[] packetBytes;

			if (config == null || !config.containsKey(serverName))
				return;

			packetBytes = config.get(serverName);
			if (packetBytes == null)
				return;

			// Each value is read as a String and converted, e.g. ClearExpireOperator "7" becomes 7
			// * 86400000 = 604800000 ms. A bad number stops processing of the remaining keys but
			// keeps the ones already set.
			UniPacket packet = new UniPacket();
			packet.setEncodeName("UTF-8");
			packet.decode(packetBytes);

			String temp;
			// days -> milliseconds
			temp = (String) packet
					.get("ClearExpireOperator");
			if (temp != null)
				defaults.put("ClearExpireOperator",
						Long.parseLong(temp) * 86400000L);

			// seconds -> milliseconds
			temp = (String) packet.get("BindWaitTimeMin");
			if (temp != null)
				defaults.put("BindWaitTimeMin",
						Long.parseLong(temp) * 1000L);

			temp = (String) packet.get("BindWaitTimeMax");
			if (temp != null)
				defaults.put("BindWaitTimeMax",
						Long.parseLong(temp) * 1000L);
		} catch (NumberFormatException e1) {
			WnsLogger.error("ConfigManager", "NumberFormatException fail!");
		} catch (Exception e2) {
			WnsLogger.error("ConfigManager", "Exception fail!");
		}
	}

	long getLong(String key, long defaultValue) {
		// Only keys present in the defaults table are served; any other key, or an empty one,
		// returns the caller's fallback.
		if (!TextUtils.isEmpty(key) && defaults.containsKey(key))
			return defaults.get(key);
		else
			return defaultValue;
	}

	public Map<String, byte[]> readConfigFile(String fileName, Context context) {

		Map<String, byte[]> config = null;
		if (fileName == null || context == null)
			return null;

		synchronized (this) {
			ObjectInputStream objectInputStream = null;
			try {
				String fileNameAbsoluteSource = context.getFilesDir()
						.getAbsolutePath() + File.separator + fileName;

				File fileAbsoluteSource = new File(fileNameAbsoluteSource);

				// A missing file yields null, as does any read or cast failure below, so callers
				// cannot tell a missing file from a broken one.
				if (!fileAbsoluteSource.exists()) {
					return null;
				}

				FileInputStream in = context.openFileInput(fileName);

				if (in == null)
					return null;

				objectInputStream = new ObjectInputStream(
						new BufferedInputStream(in));

				config = (Map<String, byte[]>) objectInputStream.readObject();

			} catch (Exception e) {
				Log.e("ConfigManager", "loadConfig fail", e);
				config = null;
			} finally {
				if (objectInputStream != null)
					try {
						objectInputStream.close();
					} catch (IOException e) {
						WnsLogger.error("ConfigManager", "loadConfig fail",
								e);
						objectInputStream = null;
					}
			}
		}

		return config;
	}

	public void updateConfig(Map<String, byte[]> config) {
		synchronized (this) {
			if (config == null || config.isEmpty())
				return;

			// The incoming map is applied directly, but the event carries this.config, which after
			// saveConfig holds the merged result of every update so far.
			applyConfig(config);

			saveConfig(config, this.configName);

			notifyConfigUpdate(this.config);
		}
	}

	public void saveConfig(Map<String, byte[]> configSource, String fileName) {
		if (configSource == null)
			return;
		synchronized (this) {
			ObjectOutputStream objectOutputStream = null;

			try {
				// The merge changes this.config in memory before the context check, so without a
				// context the merged values are kept but not written. The whole merged map is what
				// gets written, not just configSource.
				if (mergeConfig(config, configSource) == false)
					return;

				if (context == null)
					return;

				FileOutputStream out = context.openFileOutput(fileName,
						Context.MODE_PRIVATE);

				objectOutputStream = new ObjectOutputStream(
						new BufferedOutputStream(out));

				objectOutputStream.writeObject(config);
			} catch (Exception e) {
				WnsLogger.error("ConfigManager", "saveConfig fail", e);
			} finally {
				if (objectOutputStream != null)
					try {
						objectOutputStream.close();
					} catch (IOException e) {
						WnsLogger.error("ConfigManager", "saveConfig fail",
								e);
						objectOutputStream = null;
					}
			}
		}
	}

	synchronized boolean mergeConfig(Map<String, byte[]> configDest,
			Map<String, byte[]> configSource) {
		if (configDest == null || configSource == null)
			return false;

		byte[] packetBytes;

		for (String level1Key : configSource.keySet()) {
			// New sections are copied as is. For a shared section, source entries overwrite
			// matching dest entries and other entries stay: dest {BindWaitTimeMin:"20",
			// ClearExpireOperator:"30"} plus source {BindWaitTimeMin:"10"} gives
			// {BindWaitTimeMin:"10", ClearExpireOperator:"30"}, re-encoded as one packet.
			if (!configDest.containsKey(level1Key)) {
				configDest.put(level1Key, configSource.get(level1Key));
			} else {
				packetBytes = configDest.get(level1Key);
				UniPacket destPacket = new UniPacket();
				destPacket.setEncodeName("UTF-8");
				destPacket.decode(packetBytes);

				packetBytes = configSource.get(level1Key);
				UniPacket sourcePacket = new UniPacket();
				sourcePacket.setEncodeName("UTF-8");
				sourcePacket.decode(packetBytes);

				for (String confKey  : sourcePacket.getKeySet()) {
					destPacket.put(confKey,
							sourcePacket.get(confKey));
				}
				configDest.put(level1Key, destPacket.encode());
			}
		}
		// A decode failure inside the loop throws out of this method, leaving earlier sections
		// already merged into configDest.
		return true;
	}

	public void notifyConfigUpdate(Map<String, byte[]> config) {
		synchronized (this) {
			try {
				// Failures while sending the event are logged and not rethrown, so loading or
				// updating still completes.
				WnsNotify.sendEvent(Const.Event.CONFIG_UPDATED, 0, config);
			} catch (Exception e) {
				WnsLogger.error("ConfigManager", "notifyUpdateConfig fail!",
						e);
			}
		}
	}

	/**
	 * Returns the live map that merges modify, so callers see later updates through it.
	 */
	public synchronized Map<String, byte[]> getConfig() {
		return config;
	}

	/**
	 * if there is a config file saved in App files directory ,delete it!
	 */
	private void deleteConfigFile(String fileName, Context context) {
		if (fileName == null || context == null)
			return;

		synchronized (this) {
			try {

				String fileNameAbsolute = context.getFilesDir()
						.getAbsolutePath() + File.separator + fileName;
				File fileAbsolute = new File(fileNameAbsolute);
				if (fileAbsolute.exists()) {
					// The result of delete is not checked; a failed delete leaves the old file to
					// be read again on the next load.
					fileAbsolute.delete();
				}
			} catch (Exception e) {
				WnsLogger.error("ConfigManager", "delete Config fail!", e);
			}
		}
	}

}
