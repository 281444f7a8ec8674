// Stand-in for Firebase Crashlytics (firebase-crashlytics): CrashlyticsReportPersistence, its
// report folders and file listing helpers.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CrashlyticsReportPersistence {
    public final File priorityReportsDirectory;
    public final File reportsDirectory;
    public final File nativeReportsDirectory;

    public CrashlyticsReportPersistence(File rootDirectory) {
        priorityReportsDirectory = new File(rootDirectory, "priority-reports");
        reportsDirectory = new File(rootDirectory, "reports");
        nativeReportsDirectory = new File(rootDirectory, "native-reports");
    }

    @SafeVarargs
    public static List<File> combineReportFiles(List<File>... reports) {
        List<File> all = new ArrayList<>();
        for (List<File> files : reports) {
            all.addAll(files);
        }
        return all;
    }

    public static List<File> getFilesInDirectory(File directory, FilenameFilter filter) {
        File[] files = directory.listFiles(filter);
        return files != null ? Arrays.asList(files) : Collections.emptyList();
    }
}
