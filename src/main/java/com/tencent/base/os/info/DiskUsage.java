package com.tencent.base.os.info;

import android.os.StatFs;

import java.io.File;

public class DiskUsage {

	private File file;

	private long totalBytes;
	private long availableBytes;

	public DiskUsage() {
	}

	public void setFile(File file) {
		this.file = file;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public long getAvailableBytes() {
		return availableBytes;
	}

	public void setAvailableBytes(long availableBytes) {
		this.availableBytes = availableBytes;
	}

	/**
	 * Any failure, such as a missing path or a null file, leaves both sizes at 0 rather than
	 * throwing.
	 */
	public static DiskUsage forFile(File file) {
		DiskUsage usage = new DiskUsage();
		usage.setFile(file);

		try {
			StatFs statFs = new StatFs(file.getAbsolutePath());

			// The int-returning StatFs getters are widened to long before multiplying, so large
			// volumes do not overflow.
			long blockSize = statFs.getBlockSize();
			long blockCount = statFs.getBlockCount();
			long availableBlocks = statFs.getAvailableBlocks();

			usage.setTotalBytes(blockCount * blockSize);
			usage.setAvailableBytes(availableBlocks * blockSize);
		} catch (Exception e) {
			usage.setAvailableBytes(0);
			usage.setTotalBytes(0);
		}

		return usage;
	}

	@Override
	public String toString() {
		return String.format("[%s : %d / %d]", file == null ? "NULL" : file.getAbsolutePath(), getAvailableBytes(), getTotalBytes());
	}
}
