package util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the files the viewer opened from other apps. It deletes none of them: the copies are what the file
 * lists show.
 */
public final class TempFileCleaner {
    private static final TempFileCleaner INSTANCE = new TempFileCleaner();
    private final List<File> files = new ArrayList<>();

    public static TempFileCleaner getInstance() {
        return INSTANCE;
    }

    public synchronized void addFile(File file) {
        files.add(file);
    }
}
