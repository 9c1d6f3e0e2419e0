package com.tencent.component.utils.config;

/**
 * Holder of the component configuration; the app's config manager keeps one.
 */
public class ConfigManager {
}
