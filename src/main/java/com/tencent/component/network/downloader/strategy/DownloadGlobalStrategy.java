package com.tencent.component.network.downloader.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.component.network.NetworkComponent;
import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.downloader.common.DownloadCommon;
import com.tencent.component.network.downloader.common.IPInfo;
import com.tencent.component.network.downloader.impl.DownloadTask;
import com.tencent.component.network.module.base.NetworkLog;
import com.tencent.component.network.module.statistics.NetworkStatistics;
import com.tencent.component.utils.Base64Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadGlobalStrategy
{
	/**
	 * Lazily created singleton using double-checked locking; the field is volatile so other
	 * threads never see a partly built instance.
	 */
	private static volatile DownloadGlobalStrategy instance = null;
	/**
	 * Ids 1 to 5 are what the rest of the code compares on. Flag combinations are matched back to
	 * these ids by resolveId, so two constants must never share the same flags.
	 */
	public static final StrategyInfo DIRECT = new StrategyInfo(1, false, false, false);
	public static final StrategyInfo PRIMARY = new StrategyInfo(2, true, false, false);
	public static final StrategyInfo SECONDARY = new StrategyInfo(3, true, true, false);
	public static final StrategyInfo FALLBACK = new StrategyInfo(4, false, false, true);
	public static final StrategyInfo SHORT_LIVED = new StrategyInfo(5, false, false, false, true);
	private static Context mContext = null;
	private ConcurrentHashMap<String, StrategyInfo> bestStrategies;
	private volatile int pendingChanges = 0;
	/**
	 * These lists are static, shared by every StrategySelection, and filled once by the
	 * constructor. The order of entries is the retry order that pickStrategy walks.
	 */
	private static ArrayList<StrategyInfo> wifiStrategies = new ArrayList();
	private static ArrayList<StrategyInfo> statsStrategies = new ArrayList();
	private static ArrayList<StrategyInfo> mobileStrategies = new ArrayList();
	private SharedPreferences prefs;
	private PortConfigStrategy networkConfig;
	private static final byte[] lock = new byte[0];

	public static DownloadGlobalStrategy getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new DownloadGlobalStrategy(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Runs once through getInstance. Each call appends to the static lists, so constructing a
	 * second instance would double their contents.
	 */
	private DownloadGlobalStrategy(Context context) {
		this.bestStrategies = new ConcurrentHashMap();

		this.networkConfig = NetworkComponent.getInstance(context).getPortConfigStrategy();

		wifiStrategies.add(SECONDARY);
		wifiStrategies.add(DIRECT);
		wifiStrategies.add(DIRECT);
		wifiStrategies.add(SHORT_LIVED);
		wifiStrategies.add(SHORT_LIVED);
		wifiStrategies.add(FALLBACK);
		wifiStrategies.add(FALLBACK);
		wifiStrategies.add(PRIMARY);

		statsStrategies.add(PRIMARY);
		statsStrategies.add(DIRECT);
		statsStrategies.add(DIRECT);
		statsStrategies.add(SHORT_LIVED);
		statsStrategies.add(SHORT_LIVED);
		statsStrategies.add(FALLBACK);
		statsStrategies.add(FALLBACK);
		statsStrategies.add(SECONDARY);

		mobileStrategies.add(DIRECT);
		mobileStrategies.add(DIRECT);
		mobileStrategies.add(SHORT_LIVED);
		mobileStrategies.add(SHORT_LIVED);
		mobileStrategies.add(FALLBACK);
		mobileStrategies.add(FALLBACK);
		mobileStrategies.add(SECONDARY);
		mobileStrategies.add(PRIMARY);

		mContext = context;
		if (mContext != null) {
			this.prefs = mContext.getSharedPreferences("downloa_stragegy", Context.MODE_PRIVATE);
		}
		// Loading needs mContext set first, because StrategyInfo reads its IPInfo with mContext's
		// class loader.
		loadStrategy();
	}

	private boolean isValid(StrategyInfo info) {
		return info != null;
	}

	// Key is the domain plus network type, and the BSSID on wifi.
	private String buildKey(String url, String network) {
		String connectedWifiBssid = "";
		if ("wifi".equals(network)) {
			String bssid = NetworkManager.getBSSID();
			if (!TextUtils.isEmpty(bssid)) {
				connectedWifiBssid = "_" + bssid;
			}
		}
		return url + "_" + network + connectedWifiBssid;
	}

	public StrategyInfo getBestStrategy(String url, String ip) {
		if ((TextUtils.isEmpty(url)) || (TextUtils.isEmpty(ip))) {
			return null;
		}

		String key = buildKey(ip, NetworkManager.getNetworkType());
		StrategyInfo bestStrategy = this.bestStrategies.get(key);

		// A stale entry counts as absent but is left in the map. It is replaced on the next store.
		if ((bestStrategy != null) && (!bestStrategy.isFresh())) {
			if (NetworkLog.isInfoEnabled()) {
				NetworkLog.i("DownloadGlobalStrategy", "best strategy invalid! domain:" + ip + " threadId:" + Thread.currentThread().getId());
			}
			bestStrategy = null;
		}
		boolean prefDirect = NetworkStatistics.getInstance().isDirectConnectPreferred();
		boolean prefIpResolved = NetworkStatistics.getInstance().isIpResolvedPreferred();
		// With no usable entry, a default is built from the statistics preferences. Its id comes
		// from its flags: direct+resolved gives SECONDARY (3), direct only gives PRIMARY (2), and
		// not direct gives DIRECT (1), since normalizeFlags clears ipResolved.
		if (!isValid(bestStrategy)) {
			bestStrategy = new StrategyInfo(prefDirect, prefIpResolved, false);
		}

		return bestStrategy;
	}

	public void updateBestStrategy(Context context, String url, String ip, StrategyInfo bestStrategy, boolean store) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (bestStrategy == null) {
			return;
		}
		String networkType = NetworkManager.getNetworkType();

		// A null ip skips the map entirely, but a stored strategy can still update the statistics
		// preference below.
		if (ip != null) {
			String key = buildKey(ip, networkType);
			StrategyInfo oldStrategy = this.bestStrategies.get(key);
			// store=true replaces the entry only when it differs or is stale. store=false removes the entry
			// only when it equals the given strategy, so a newer, different entry is kept.
			if (store) {
				if (!bestStrategy.equals(oldStrategy) || !oldStrategy.isFresh()) {
					this.bestStrategies.put(key, bestStrategy);
					this.pendingChanges += 1;
					saveStrategy();
				}
			} else if (bestStrategy.equals(oldStrategy)) {
				this.bestStrategies.remove(key);
				this.pendingChanges += 1;
				saveStrategy();
			}

			// This extra call retries a write that was deferred earlier while downloads were
			// running.
			if (this.pendingChanges > 0) {
				saveStrategy();
			}
		}

		if (!store) {
			return;
		}
		// Only PRIMARY and SECONDARY feed the direct/resolved preference. The other kinds describe
		// a specific host rather than a general preference.
		if ((bestStrategy.id == SECONDARY.id) || (bestStrategy.id == PRIMARY.id))
			NetworkStatistics.getInstance().updatePreference(context, bestStrategy.directConnect, bestStrategy.ipResolved);
	}

	public StrategySelection selectFor(String url, String ip) {
		StrategySelection selection = new StrategySelection();

		selection.bestStrategy = getBestStrategy(url, ip);

		if (!NetworkManager.isWifi())
			selection.strategies = mobileStrategies;
		else {
			selection.strategies = wifiStrategies;
		}
		// Port 80 is used unless the config allows a custom port for this ip and the fresh best
		// strategy carries a valid one.
		int bestPort = 80;

		if ((this.networkConfig != null) && (this.networkConfig.supportsCustomPort(ip)) && 
				(selection.bestStrategy != null) && (selection.bestStrategy.getIpInfo() != null) && (selection.bestStrategy.isFresh())) {
			int port = selection.bestStrategy.getIpInfo().port;
			if (DownloadCommon.isValidPort(port)) {
				bestPort = port;
			}
		}
		selection.setPort(bestPort);
		// A host override is set only from fresh IP info. PRIMARY and SECONDARY carry no host
		// override.
		if (selection.bestStrategy!=null && selection.bestStrategy.getIpInfo()!=null && selection.bestStrategy.isFresh() &&
				!TextUtils.isEmpty(selection.bestStrategy.getIpInfo().ip)) {
			if (selection.bestStrategy.id == FALLBACK.id) {
				selection.setFallbackHost(selection.bestStrategy.getIpInfo().ip);
			} else if (selection.bestStrategy.id == SHORT_LIVED.id) {
				selection.setShortLivedHost(selection.bestStrategy.getIpInfo().ip);
			} else if (selection.bestStrategy.id == DIRECT.id) {
				selection.setDirectHost(selection.bestStrategy.getIpInfo().ip);
			}
		}

		return selection;
	}

	// Writes are deferred while downloads are running until enough changes pile up.
	private synchronized void saveStrategy() {
		if ((this.prefs == null) || (this.pendingChanges == 0)) {
			return;
		}
		// While any download is running, fewer than 5 pending changes are held back. The counter
		// is reset before writing, so a failed write drops those changes.
		if ((DownloadTask.getRunningTaskCount() > 0) && (this.pendingChanges < 5)) {
			return;
		}
		this.pendingChanges = 0;

		if (NetworkLog.isDebugEnabled()) {
			NetworkLog.d("DownloadGlobalStrategy", "save best strategys");
		}
		Parcel data = null;
		try {
			data = Parcel.obtain();
			data.writeMap(this.bestStrategies);
			byte[] bytes = data.marshall();
			// The map is stored as a marshalled Parcel in Base64. The layout must stay readable by
			// readMap in loadStrategy and by the StrategyInfo parcel constructor.
			String dataString = new String(Base64Codec.encode(bytes, Base64Codec.DEFAULT));
			this.prefs.edit().putString("download_best_strategy", dataString).apply();
		} catch (Exception e) {
			NetworkLog.w("DownloadGlobalStrategy", "saveStrategy", e);
		} finally {
			if (data != null)
				data.recycle();
		}
	}

	private void loadStrategy() {
		if (this.prefs == null) {
			return;
		}
		// Any load failure is only logged. The map may then hold whatever entries were read before
		// the error.
		this.bestStrategies.clear();

		String dataString = this.prefs.getString("download_best_strategy", null);
		if (dataString != null) {
			Parcel data = null;
			try {
				data = DownloadCommon.unmarshall(Base64Codec.decode(dataString, Base64Codec.DEFAULT));
				data.readMap(this.bestStrategies, mContext.getClassLoader());
			} catch (Throwable e) {
				NetworkLog.w("DownloadGlobalStrategy", "loadStrategy", e);
			} finally {
				if (data != null)
					data.recycle();
			}
		}
	}

	public class StrategySelection {
		private boolean reorderEnabled = true;
		private int port;
		private String directHost;
		private String shortLivedHost;
		private String fallbackHost;
		private StrategyInfo bestStrategy;
		/**
		 * This may point at one of the shared static lists. Call ensureMutableStrategies before
		 * addStrategies, or the additions change the order for every selection.
		 */
		private ArrayList<DownloadGlobalStrategy.StrategyInfo> strategies;

		StrategySelection() {
			initStrategies();
			this.port = 80;
		}

		public StrategyInfo getBestStrategy() {
			return this.bestStrategy;
		}

		public void setReorderEnabled(boolean enable) {
			this.reorderEnabled = enable;
		}

		/**
		 * Replaces the list with a private copy, or an empty list if none is set.
		 */
		public void ensureMutableStrategies() {
			if (this.strategies == null) {
				this.strategies = new ArrayList();
			} else
				this.strategies = new ArrayList(this.strategies);
		}

		public void setPort(int port)
		{
			this.port = port;
		}

		public int getPort() {
			return this.port;
		}

		public void setDirectHost(String host) {
			this.directHost = host;
		}

		public String getDirectHost() {
			return this.directHost;
		}

		public void setShortLivedHost(String host) {
			this.shortLivedHost = host;
		}

		public String getShortLivedHost() {
			return this.shortLivedHost;
		}

		public void setFallbackHost(String host) {
			this.fallbackHost = host;
		}

		public String getFallbackHost() {
			return this.fallbackHost;
		}

		private void initStrategies() {
			if (this.strategies != null) {
				return;
			}
			if (!NetworkManager.isWifi())
				this.strategies = DownloadGlobalStrategy.mobileStrategies;
			else
				this.strategies = DownloadGlobalStrategy.wifiStrategies;
		}

		public void addStrategies(List<DownloadGlobalStrategy.StrategyInfo> strategies)
		{
			if ((this.strategies == null) || (strategies == null)) {
				return;
			}
			this.strategies.addAll(strategies);
		}

		/**
		 * Swaps in a shared list based on the latest statistics. Not direct gives mobile order,
		 * direct+resolved gives wifi order, and direct only gives stats order.
		 */
		private void refreshStrategies() {
			if (!this.reorderEnabled) {
				return;
			}
			boolean prefDirect = NetworkStatistics.getInstance().isDirectConnectPreferred();
			boolean prefIpResolved = NetworkStatistics.getInstance().isIpResolvedPreferred();

			if (!prefDirect)
				this.strategies = DownloadGlobalStrategy.mobileStrategies;
			else if (prefIpResolved)
				this.strategies = DownloadGlobalStrategy.wifiStrategies;
			else
				this.strategies = DownloadGlobalStrategy.statsStrategies;
		}

		/**
		 * Try 0 always uses the best strategy. Try 1 refreshes the order list, then later tries
		 * index into it.
		 */
		public DownloadGlobalStrategy.StrategyInfo pickStrategy(int retryCount)
		{
			StrategyInfo selectedStrategy = null;
			if (retryCount < 0) {
				retryCount = 0;
			}

			if (this.bestStrategy != null) {
				if (retryCount == 0) {
					selectedStrategy = this.bestStrategy;
				} else if ((this.bestStrategy.id == DownloadGlobalStrategy.DIRECT.id) || (this.bestStrategy.id == DownloadGlobalStrategy.FALLBACK.id) ||
						(this.bestStrategy.id == DownloadGlobalStrategy.SHORT_LIVED.id)) {
					// DIRECT, FALLBACK and SHORT_LIVED get two tries: try 0 and try 1 both return
					// the best strategy.
					if (retryCount == 1) {
						refreshStrategies();
						return this.bestStrategy;
					}

					int startIndex = -1;
					int endIndex = -1;
					for (int i = 0; i < this.strategies.size(); i++) {
						if (this.strategies.get(i).id != this.bestStrategy.id)
							continue;
						if (startIndex < 0)
							startIndex = i;
						endIndex = i;
					}

					// Example with the mobile list and best FALLBACK: endIndex is 5, so tries 2..5
					// take indices 0..3. Try 6 takes index 6 (SECONDARY), and try 9 wraps to 9 % 8
					// = 1.
					if (retryCount <= endIndex) {
						selectedStrategy = this.strategies.get(retryCount - 2);
					} else if (retryCount > endIndex) {
						selectedStrategy = this.strategies.get(retryCount % this.strategies.size());
					}
				} else {
					if (retryCount == 1) {
						refreshStrategies();
					}
					int bestIndex = -1;
					for (int i = 0; i < this.strategies.size(); i++) {
						if (this.strategies.get(i).id != this.bestStrategy.id)
							continue;
						bestIndex = i;
						break;
					}

					// Example with PRIMARY best in the wifi list: bestIndex is 7, so tries 1..7
					// take indices 0..6, and try 8 wraps to index 0. A bestIndex of -1 always goes
					// to the modulo branch.
					if (retryCount <= bestIndex)
						selectedStrategy = this.strategies.get(retryCount - 1);
					else if (retryCount > bestIndex)
						selectedStrategy = this.strategies.get(retryCount % this.strategies.size());
				}
			}
			else {
				selectedStrategy = this.strategies.get(retryCount % this.strategies.size());
			}

			// This fallback applies only if a list slot itself is null. An empty list would
			// already have failed in the modulo above.
			if (selectedStrategy == null) {
				if (!NetworkManager.isWifi()) {
					selectedStrategy = DownloadGlobalStrategy.mobileStrategies.get(0);
				} else {
					selectedStrategy = DownloadGlobalStrategy.wifiStrategies.get(0);
				}
			}
			return selectedStrategy;
		}

		public int getBestId() {
			if (this.bestStrategy != null) {
				return this.bestStrategy.id;
			}
			// 0 means no best strategy; real ids start at 1.
			return 0;
		}
	}

	public static class StrategyInfo implements Parcelable {
		public static final Parcelable.Creator<StrategyInfo> CREATOR = new Parcelable.Creator() {
			@Override
			public Object createFromParcel(Parcel o) {
				return createStrategy(o);
			}

			@Override
			public Object[] newArray(int size) {
				return newStrategyArray(size);
			}

			public DownloadGlobalStrategy.StrategyInfo createStrategy(Parcel o) {
				return new DownloadGlobalStrategy.StrategyInfo(o);
			}

			public DownloadGlobalStrategy.StrategyInfo[] newStrategyArray(int size) {
				return new DownloadGlobalStrategy.StrategyInfo[size];
			}
		};
		public int id;
		public boolean directConnect;
		public boolean ipResolved;
		boolean useFallback;
		boolean shortLived;
		private IPInfo ipInfo;
		private long timestamp;

		/**
		 * Id 0 is a placeholder; resolveId replaces it when the flags match a constant.
		 */
		StrategyInfo(boolean direct, boolean resolved, boolean fallback)
		{
			this(0, direct, resolved, fallback);
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
		    	return copy();
		}

		StrategyInfo(int id, boolean direct, boolean resolved, boolean fallback) {
			this(id, direct, resolved, fallback, false);
		}

		public StrategyInfo(int id, boolean direct, boolean resolved, boolean fallback, boolean shortLived) {
			this.shortLived = false;

			this.id = id;
			this.directConnect = direct;
			this.ipResolved = resolved;
			this.useFallback = fallback;
			this.shortLived = shortLived;
			// The timestamp drives isFresh. Parcelled copies keep the original time, while copy()
			// starts a new age.
			this.timestamp = System.currentTimeMillis();
			normalizeFlags();
			resolveId();
		}

		StrategyInfo(Parcel parcel) {
			this.shortLived = false;
			if (parcel == null) {
				return;
			}
			this.id = parcel.readInt();
			this.directConnect = (parcel.readInt() == 1);
			this.ipResolved = (parcel.readInt() == 1);
			this.useFallback = (parcel.readInt() == 1);
			this.shortLived = (parcel.readInt() == 1);
			// Needs the singleton's mContext to be set before any parcel is read.
			this.ipInfo = ((IPInfo)parcel.readParcelable(DownloadGlobalStrategy.mContext.getClassLoader()));
			this.timestamp = parcel.readLong();
		}

		/**
		 * Matching uses sameFlags, which also compares ipInfo. Only instances without IP info can
		 * match a constant; others keep the id they were given.
		 */
		private void resolveId() {
			if (sameFlags(DownloadGlobalStrategy.DIRECT))
				this.id = DownloadGlobalStrategy.DIRECT.id;
			else if (sameFlags(DownloadGlobalStrategy.SECONDARY))
				this.id = DownloadGlobalStrategy.SECONDARY.id;
			else if (sameFlags(DownloadGlobalStrategy.PRIMARY))
				this.id = DownloadGlobalStrategy.PRIMARY.id;
			else if (sameFlags(DownloadGlobalStrategy.FALLBACK))
				this.id = DownloadGlobalStrategy.FALLBACK.id;
			else if (sameFlags(DownloadGlobalStrategy.SHORT_LIVED))
				this.id = DownloadGlobalStrategy.SHORT_LIVED.id;
		}

		public void setIpInfo(IPInfo ipInfo)
		{
			this.ipInfo = ipInfo;
		}

		public boolean isFresh() {
			long ttl = getTtl();
			long nowMs = System.currentTimeMillis();
			long age = nowMs - this.timestamp;
			// A negative age, for example after the clock moves back, counts as stale. TTL is 30
			// min for SHORT_LIVED and 60 min otherwise.
			return (age >= 0L) && (age <= ttl);
		}

		long getTtl() {
			return this.id == DownloadGlobalStrategy.SHORT_LIVED.id ? 1800000L : 3600000L;
		}

		public IPInfo getIpInfo()
		{
			return this.ipInfo;
		}

		/**
		 * Fallback implies not direct, and not direct implies not resolved. For example (direct,
		 * resolved, fallback) = (true, true, true) becomes all false except fallback.
		 */
		private void normalizeFlags() {
			if (this.useFallback) {
				this.directConnect = false;
			}
			if (!this.directConnect)
				this.ipResolved = false;
		}

		/**
		 * The copy has no ipInfo, shortLived false, and a fresh timestamp. A positive id is
		 * restored after resolveId runs.
		 */
		public StrategyInfo copy()
		{
			StrategyInfo copyStrategy = new StrategyInfo(this.id, this.directConnect, this.ipResolved, this.useFallback);
			if (this.id > 0) {
				copyStrategy.id = this.id;
			}
			return copyStrategy;
		}

		/**
		 * Timestamp and shortLived are ignored, so a refreshed strategy with the same id, flags
		 * and IP does not count as a change.
		 */
		public boolean equals(Object data) {
			if (this == data) {
				return true;
			}
			if ((data == null) || (!(data instanceof StrategyInfo))) {
				return false;
			}
			StrategyInfo that = (StrategyInfo)data;
			boolean equal = (that.id == this.id) && (that.directConnect == this.directConnect) && (that.useFallback == this.useFallback) && (that.ipResolved == this.ipResolved) && ipInfoEquals(that.ipInfo, this.ipInfo);

			return equal;
		}

		boolean sameFlags(Object data) {
			if (this == data) {
				return true;
			}
			if ((data == null) || (!(data instanceof StrategyInfo))) {
				return false;
			}
			StrategyInfo that = (StrategyInfo)data;
			boolean equal = (that.shortLived == this.shortLived) && (that.directConnect == this.directConnect) && (that.useFallback == this.useFallback) && (that.ipResolved == this.ipResolved) && ipInfoEquals(that.ipInfo, this.ipInfo);

			return equal;
		}

		boolean ipInfoEquals(IPInfo ipData1, IPInfo ipData2) {
			if (ipData1 != null) {
				return ipData1.equals(ipData2);
			}
			return ipData2 == null;
		}

		public String toString()
		{
			return new String("(id:" + this.id + "," + this.directConnect + "," + this.ipResolved + "," + this.useFallback + "," + (this.ipInfo != null ? this.ipInfo.toString() : "N/A") + ")");
		}

		public int describeContents()
		{
			return 0;
		}

		/**
		 * Field order must match StrategyInfo(Parcel) exactly; a change invalidates data saved
		 * earlier.
		 */
		public void writeToParcel(Parcel dest, int flags)
		{
			if (dest == null) {
				return;
			}
			dest.writeInt(this.id);
			dest.writeInt(this.directConnect ? 1 : 0);
			dest.writeInt(this.ipResolved ? 1 : 0);
			dest.writeInt(this.useFallback ? 1 : 0);
			dest.writeInt(this.shortLived ? 1 : 0);
			dest.writeParcelable(this.ipInfo, 0);
			dest.writeLong(this.timestamp);
		}
	}
}
