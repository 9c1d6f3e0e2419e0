package com.tencent.component.thirdpartypush.c;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the system build.prop file from the root directory; a missing or unreadable file surfaces
 * as IOException from load().
 */
public class BuildProperties {

    private final Properties props;

    private BuildProperties() throws IOException {
        this.props = new Properties();
        this.props.load(new FileInputStream(new File(Environment
                .getRootDirectory(), "build.prop")));
    }

    public String getProperty(String name, String defaultValue) {
        return props.getProperty(name, defaultValue);
    }

    /**
     * Each call re-reads the file; nothing is cached.
     */
    public static BuildProperties load() throws IOException {
        return new BuildProperties();
    }
}
