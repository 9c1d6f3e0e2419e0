/*
 * Every accessor goes through getDir, which creates the folder on demand, so callers never create
 * it themselves. clear deletes only the folder's direct entries, and a subfolder that is not empty
 * stays, since File.delete removes only empty folders.
 */
package com.tencent.component.network.module.cache.file;

import java.io.File;

/**
 * A folder the download component keeps its working files in, by name.
 */
public class FileCacheService {
    private final File dir;

    public FileCacheService(File dir) {
        this.dir = dir;
    }

    public File getDir() {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getFile(String name) {
        return new File(getDir(), name);
    }

    public void remove(String name) {
        getFile(name).delete();
    }

    public void clear() {
        File[] files = getDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
