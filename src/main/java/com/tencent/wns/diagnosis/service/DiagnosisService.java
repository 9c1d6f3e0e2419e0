package com.tencent.wns.diagnosis.service;

public class DiagnosisService {
    /**
     * Receives the uid once it is initialised.
     */
    public interface OnUidInitListener {
        void onUidInit(long uid);
    }
}
