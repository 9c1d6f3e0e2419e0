package com.tencent.base.util;

import com.tencent.component.utils.LogUtil;

import java.io.IOException;
import java.io.RandomAccessFile;

public class CpuProperty {

	public static class CpuInfo {
		public int architecture;
		public int variant;
		public int features;
		public double bogoMips;
	}

	private static int cpuFeatures = 0;

	/**
	 * Return CPU feature flags, as a combination of FEATURE_XXX flags. 0 if the
	 * information is not available.
	 */
	public static int getCpuFeatures() {
		final int FEATURE_VFP = 0x0001;
		final int FEATURE_ARMV6 = 0x0002;
		final int FEATURE_NEON = 0x0004;
		final int FEATURE_ARMV7 = 0x0008;

		// A result of 0 is never cached, so a device with no matching flags rereads /proc/cpuinfo
		// on every call.
		if (cpuFeatures == 0) {
			CpuInfo cpuInfo = readCpuInfo();
			if (cpuInfo != null) {
				int features = 0;
				// Architecture and feature bits from parseCpuInfo are mapped to the FEATURE_ flags
				// declared above, not copied straight across.
				if ((cpuInfo.architecture & 0x100) != 0) // ARMv7
					features |= FEATURE_VFP;
				if ((cpuInfo.architecture & 0x1000) != 0) // ARMv8
					features |= FEATURE_ARMV7;
				if ((cpuInfo.features & 0x10) != 0) // VFPv3
					features |= FEATURE_ARMV6;
				if ((cpuInfo.features & 0x100) != 0) // Neon
					features |= FEATURE_NEON;
				cpuFeatures = features;
			} else {
				LogUtil.i("CPUProperty", "getCpuInfo returns null.");
			}
		}
		return cpuFeatures;
	}

	public static CpuInfo readCpuInfo() {
		RandomAccessFile raf = null;
		String content;
		try {
			byte[] buffer = new byte[1024];
			raf = new RandomAccessFile("/proc/cpuinfo", "r");
            // Only the first 1024 bytes are read, so flags listed later in the file are missed.
            raf.read(buffer);
			content = new String(buffer);
			// The unread part of the buffer stays zero, so the text is cut at the first NUL.
			int index = content.indexOf((char) 0);
			if (index != -1) {
				content = content.substring(0, index);
			}
		} catch (IOException e) {
			e.printStackTrace();
			content = "";
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (Exception ex) {
				}
			}
		}
		return parseCpuInfo(content);
	}

	private static CpuInfo parseCpuInfo(String content) {
		if (content == null || "".equals(content))
			return null;

		final int ARM_arch_v5 = 0x0001;
		final int ARM_arch_v6 = 0x0010;
		final int ARM_arch_v7 = 0x0100;
		final int ARM_arch_v8 = 0x1000;

		final int ARM_feat_SWP = 0x0001;
		final int ARM_feat_VFPv3 = 0x0010;
		final int ARM_feat_NEON = 0x0100;

		CpuInfo info = new CpuInfo();
		info.architecture = 0;
		info.features = 0;
		info.variant = 1;
		info.bogoMips = 0;

		// Only the first matching ARM version is recorded.
		if (content.contains("ARMv5")) {
			info.architecture |= ARM_arch_v5;
		} else if (content.contains("ARMv6")) {
			info.architecture |= ARM_arch_v6;
		} else if (content.contains("ARMv7")) {
			info.architecture |= ARM_arch_v7;
		} else if (content.contains("ARMv8")) {
			info.architecture |= ARM_arch_v8;
		}

		if (content.contains("neon")) {
			info.features |= ARM_feat_NEON;
		}
		if (content.contains("vfpv3")) {
			info.features |= ARM_feat_VFPv3;
		}
		// The leading space keeps "vfpv3" and similar names from being the only match, though "
		// vfpv3" still matches.
		if (content.contains(" vfp")) {
			info.features |= ARM_feat_SWP;
		}
		String[] lines = content.split("\n");
		for (String line : lines) {
			if (line.contains("CPU variant")) {
				int index = line.indexOf(": ");
				if (index >= 0) {
					String value = line.substring(index + 2);
					try {
						info.variant = Integer.decode(value);
						// A variant of 0 or one that does not parse is stored as 1.
						info.variant = info.variant == 0 ? 1 : info.variant;
					} catch (NumberFormatException e) {
						info.variant = 1;
					}
				}
			} else if (line.contains("BogoMIPS")) {
				int index = line.indexOf(": ");
				if (index >= 0) {
					line.substring(index + 2);
				}
			} else if (info.architecture == 0
					&& line.contains("CPU architecture")) {
				int index = line.indexOf(": ");
				if (index >= 0) {
					String value = line.substring(index + 2);
					LogUtil.i("CPUProperty", "try fix cpu architecture..."
							+ value);
					try {
						// The architecture may be given as a plain version
						// number, from which we set the corresponding flag
						int architectureVersion = Integer.parseInt(value);

						if (architectureVersion == 7)
							info.architecture |= ARM_arch_v7;
						else if (architectureVersion == 8)
							info.architecture |= ARM_arch_v8;
					} catch (Exception ex) {
						// Exception can be thrown in Integer.parseInt()
					}
				}
			}
		}

		return info;
	}
}
