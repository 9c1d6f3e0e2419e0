package com.tencent.wns.data;

import android.content.Intent;

/**
 * A push message carried between components as intent extras. Entries use indexed keys such as
 * "push.time0" and "push.data0".
 */
public final class PushInfo {

    private long time = 0;
    private byte[] data = null;
    private boolean expired;

    public static PushInfo[] readFromIntent(Intent intent) {
        // A missing count gives an empty array. Missing per-index extras read as time 0, null data
        // and not expired.
        final int count = intent.getIntExtra("push.count", 0);

        PushInfo[] pushes = new PushInfo[count];
        String index = "";
        for (int i = 0; i < pushes.length; i++) {
            index = String.valueOf(i);

            pushes[i] = PushInfo.create();
            pushes[i].setTime(intent.getLongExtra("push.time" + index, 0));
            pushes[i].setData(intent.getByteArrayExtra("push.data" + index));
            pushes[i].setExpired(intent.getBooleanExtra("push.expired" + index, false));
        }
        return pushes;
    }

    /**
     * Writes a batch of one at index 0, readable by readFromIntent.
     */
    public static void writeToIntent(Intent intent, PushInfo push) {
        intent.putExtra("push.count", 1);
        intent.putExtra("push.type", 1);
        intent.putExtra("push.time0", push.getTime());
        intent.putExtra("push.data0", push.getData());
        intent.putExtra("push.expired0", push.isExpired());
    }

    public static void writeArrayToIntent(Intent intent, PushInfo[] pushes) {
        // Leftover index keys from an earlier, larger batch stay in the intent but are ignored,
        // because readers stop at the count.
        intent.putExtra("push.count", pushes.length);
        for (int i = 0; i < pushes.length; i++) {
            intent.putExtra("push.type", 1);
            intent.putExtra("push.time" + String.valueOf(i), pushes[i].getTime());
            intent.putExtra("push.data" + String.valueOf(i), pushes[i].getData());
            intent.putExtra("push.expired" + String.valueOf(i), pushes[i].isExpired());
        }
    }

    /**
     * The time defaults to now, but readFromIntent overwrites it with the stored value.
     */
    public static PushInfo create() {
        return new PushInfo(System.currentTimeMillis());
    }

    private PushInfo(long time) {
        setTime(time);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

	public boolean isExpired() {
		return expired;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}

}
