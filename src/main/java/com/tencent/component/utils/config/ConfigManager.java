package com.tencent.component.utils.config;

/**
 * Holder of the app's server-sent configuration; its callers only create it
 * (IntooWnsConfigManager keeps its own map of the values).
 */
public class ConfigManager {
}
