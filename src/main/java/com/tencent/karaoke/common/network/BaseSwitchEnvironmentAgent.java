package com.tencent.karaoke.common.network;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 切换环境的辅助工具类。
 */
public abstract class BaseSwitchEnvironmentAgent {

    /**
     * 环境类型
     */
    public enum EnvironmentType {
        /**
         * Each constant pairs a numeric value with a display title; both fields are private and
         * have no accessors here.
         */
        WORK_ENVIRONMENT(0, "正式环境"),
        SELF_DEFINE(1001, "自定义"),
        EXPE1(504, "体验环境1"),
        EXPE2(505, "体验环境2"),
        TEST1(354, "测试环境1"),
        TEST2(355, "测试环境2"),
        BASE(356, "基础环境");

        EnvironmentType(int value, String title) {
            this.value = value;
            this.title = title;
        }

        private int value;
        private String title;
    }

    /**
     * One endpoint setting, looked up inside a profile by its key.
     */
    public static class ServerAddress {
        private String host;
        private String unicomHost;
        private int key;
        private String port;
        private String telecomHost;

        public ServerAddress(int key, String host, String port) {
            this.key = key;
            this.host = host;
            this.port = port;
        }

        public String getHost() {
            return host;
        }

        public String getUnicomHost() {
            return unicomHost;
        }

        public String getTelecomHost() {
            return telecomHost;
        }

        public String getPort() {
            return port;
        }
    }

    public static class EnvironmentConfig {
        private EnvironmentType environmentType;
        // 按 key 存放的配置
        private SparseArray<ServerAddress> configs;

        /**
         * A null array or null entries are skipped; for configs with equal keys only the last one
         * passed is kept.
         */
        public EnvironmentConfig(EnvironmentType envType, ServerAddress... envCfg) {
            environmentType = envType;
            configs = new SparseArray<>(3);
            if (envCfg != null) {
                for (ServerAddress config : envCfg) {
                    if (config != null) {
                        configs.put(config.key, config);
                    }
                }
            }
        }

        public EnvironmentType getEnvironmentType() {
            return environmentType;
        }

        /**
         * Returns null when no config was registered under the key.
         */
        public ServerAddress getServerAddress(int key) {
           return configs.get(key);
        }
    }

    /**
     * 枚举所有的预定义Profile
     */
    public abstract ArrayList<EnvironmentConfig> getEnvironments();

    /**
     * 切换到一个Profile
     * @param profile 目标Profile
     */
    public abstract void switchEnvironment(EnvironmentConfig profile);

    /**
     * Implementations must never return null here.
     */
    @NonNull
    public abstract EnvironmentConfig getCurrentEnvironment();

    /**
     * 初始化。
     */
    public abstract void init();
}
