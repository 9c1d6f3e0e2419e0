package com.tencent.base.os.info;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.tencent.base.AppContext;

/**
 * Receives connectivity broadcasts and, from the first one on, tracks a 0 to 4 signal level from
 * the telephony service; subclasses react through onConnectivityChanged.
 */
abstract class SignalLevelReceiver extends BroadcastReceiver {
    private PhoneStateListener signalListener;
    /**
     * Stays -1 until the first signal strength callback arrives or when that callback passes null;
     * volatile because the listener thread writes it and other threads read it.
     */
    private volatile int signalLevel = -1;

    private final boolean ready = true;

    public void register() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        try {
            // Registration failures are swallowed, so a failed register leaves the receiver
            // silently idle and the level stuck at -1.
            AppContext.registerReceiver(this, filter);
        } catch (Exception e) {
            // ignore
        }

    }

    public int getSignalLevel() {
        return signalLevel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 在第一次广播的时候进行初始化
        if (this.signalListener == null) {
            // Double-checked so that broadcasts arriving together register only one
            // PhoneStateListener.
            synchronized (this) {
                if (this.signalListener == null) {
                    listenSignal();
                }
            }
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            onConnectivityChanged();
        }
    }

    public abstract void onConnectivityChanged();

    @SuppressLint("InlinedApi")
    private void listenSignal() {
        // The callback writes signalLevel, so the level is only as fresh as the last strength
        // change reported by the system.
        this.signalListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                signalLevel = computeLevel(signalStrength);
                super.onSignalStrengthsChanged(signalStrength);
            }
        };

        TelephonyManager tm = (TelephonyManager) AppContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            int events = PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;
            tm.listen(this.signalListener, events);
        } else {
            // Clearing the listener lets a later broadcast try again to reach the telephony
            // service.
            this.signalListener = null;
        }
    }

    private int computeLevel(final SignalStrength signalStrength) {
        if (signalStrength == null) {
            return -1;
        }

        if (signalStrength.isGsm()) {
            return gsmLevel(signalStrength);
        } else {
            int cdma = cdmaLevel(signalStrength);
            int evdo = evdoLevel(signalStrength);
            // Prefers CDMA unless it reads 0 while EVDO does not, or EVDO is the weaker of the
            // two; for example cdma 3 with evdo 2 gives 2, and cdma 0 with evdo 2 gives 2.
            return (evdo == 0 || (cdma != 0 && evdo > cdma)) ? cdma : evdo;
        }
    }

    private int gsmLevel(SignalStrength signalStrength) {
        int asu = signalStrength.getGsmSignalStrength();
        // 99 is the "unknown" ASU value, so it maps to no signal together with very weak readings;
        // for example ASU 10 gives level 3.
        if (asu <= 2 || asu == 99)
            return 0;

        if (asu >= 12)
            return 4;
        if (asu >= 8)
            return 3;
        if (asu >= 5)
            return 2;
        return 1;
    }

    private int cdmaLevel(SignalStrength signalStrength) {
        int cdmaDbm = signalStrength.getCdmaDbm();
        int cdmaEcio = signalStrength.getCdmaEcio();

        int levelDbm;
        int levelEcio;

        if (cdmaDbm >= -75) {
            levelDbm = 4;
        } else if (cdmaDbm >= -85) {
            levelDbm = 3;
        } else if (cdmaDbm >= -95) {
            levelDbm = 2;
        } else if (cdmaDbm >= -100) {
            levelDbm = 1;
        } else {
            levelDbm = 0;
        }
        if (cdmaEcio >= -90) {
            levelEcio = 4;
        } else if (cdmaEcio >= -110) {
            levelEcio = 3;
        } else if (cdmaEcio >= -130) {
            levelEcio = 2;
        } else if (cdmaEcio >= -150) {
            levelEcio = 1;
        } else {
            levelEcio = 0;
        }
        // The weaker of the power and Ec/Io readings wins; for example -80 dBm (3) with Ec/Io -140
        // (1) gives 1.
        return (levelDbm < levelEcio) ? levelDbm : levelEcio;
    }

    private int evdoLevel(SignalStrength signalStrength) {
        int evdoDbm = signalStrength.getEvdoDbm();
        int evdoSnr = signalStrength.getEvdoSnr();

        int levelEvdoDbm;
        int levelEvdoSnr;

        if (evdoDbm >= -65) {
            levelEvdoDbm = 4;
        } else if (evdoDbm >= -75) {
            levelEvdoDbm = 3;
        } else if (evdoDbm >= -90) {
            levelEvdoDbm = 2;
        } else if (evdoDbm >= -105) {
            levelEvdoDbm = 1;
        } else {
            levelEvdoDbm = 0;
        }

        if (evdoSnr >= 7) {
            levelEvdoSnr = 4;
        } else if (evdoSnr >= 5) {
            levelEvdoSnr = 3;
        } else if (evdoSnr >= 3) {
            levelEvdoSnr = 2;
        } else if (evdoSnr >= 1) {
            levelEvdoSnr = 1;
        } else {
            levelEvdoSnr = 0;
        }

        // The weaker of the power and SNR readings wins, as for CDMA.
        return (levelEvdoDbm < levelEvdoSnr) ? levelEvdoDbm : levelEvdoSnr;
    }

};
