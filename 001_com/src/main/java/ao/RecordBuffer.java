/*
 * Buffers OperationRecord objects in memory and writes them as JSON files, one per batch of 100,
 * into a directory whose file count it keeps bounded. addRecord appends a record and calls
 * flushRecords when the batch fills. flushRecords runs trimOldFiles first, then writes the whole
 * list, and clears it only if the write succeeds. Nothing here synchronizes the list or fileIndex,
 * and file work runs only on API 26 and above.
 */
package ao;

import android.os.Build;

import app.log2.LogHelper;
import com.google.gson.Gson;
import com.tencent.pangu.common.FileUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RecordBuffer {


    public ArrayList<OperationRecord> records = new ArrayList<>();
    public String directory;
    public final int batchSize = 100;
    public final int maxFileCount = 100;

    /**
     * Added to file names so two flushes in the same millisecond still get distinct names; it
     * grows only after a successful write.
     */
    public int fileIndex = 0;

    public RecordBuffer(String recordDirectory) {
        directory = recordDirectory;
        FileUtil.createDirectory(directory);
    }

    public final void trimOldFiles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Path recordDir = Paths.get(directory);
            try (Stream<Path> files = Files.list(recordDir)) {
                // Counts every directory entry. At 100 or more, the five oldest are deleted, so
                // 100 files become 95, and the flush that follows makes 96.
                if (files.count() >= maxFileCount) {
                    // count() consumes the stream, so the directory is listed again for sorting
                    List<Path> oldest;
                    try (Stream<Path> listing = Files.list(recordDir)) {
                        oldest = listing
                            .sorted(Comparator.comparingLong(p -> lastModifiedMillis(p)))
                            .limit(5)
                            .collect(Collectors.toList());
                    }
                    for (Path p : oldest) {
                        Files.delete(p);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static long lastModifiedMillis(Path path) {
        try {
            return Files.getLastModifiedTime(path).toMillis();
        } catch (IOException _e) {
            // An unreadable time sorts the path last, so it is not picked among the oldest.
            return Long.MAX_VALUE;
        }
    }

    public void addRecord(OperationRecord record) {
        records.add(record);
        if (records.size() >= batchSize) {
            flushRecords();
        }
    }

    public void flushRecords() {
        trimOldFiles();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Path file = Paths.get(directory, "record_" + System.currentTimeMillis() + "_" + fileIndex + ".json");
            LogHelper.debug("RecordService", file.toString());
            try {
                String json = new Gson().toJson(records);
                Files.write(file, json.getBytes());
                fileIndex++;
                // On failure the records stay in place. The next addRecord then still sees a size
                // of 100 or more and retries the flush.
                records.clear();
            } catch (Exception e) {
                LogHelper.warn("RecordService", "write record failed");
            }
        }
    }
}
