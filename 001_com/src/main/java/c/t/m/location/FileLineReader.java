/*
 * Reads a text file line by line and hands each line, in order, to every registered listener.
 * readFile wraps the create, add, read and remove sequence for a single listener. An IOException
 * is printed and ends the read, and both readers are closed in finally.
 */
package c.t.m.location;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 按行读取文件，并将每一行分发给监听器
 */
public class FileLineReader {

    public Set<LineListener> listeners = null;
    public File file;

    public FileLineReader(File file) {
        this.file = file;
        // The copy-on-write set lets listeners be added or removed while notifyLine is iterating.
        // Adding the same listener twice has no effect.
        listeners = new CopyOnWriteArraySet<FileLineReader.LineListener>();
    }

    public void addListener(LineListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(LineListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        } else {
            listeners.clear();
        }
    }

    public void readAll() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(this.file);
            br = new BufferedReader(fr);
            String line = null;
            // readLine returns null at end of file and strips line terminators. An empty file
            // notifies no listener.
            while (null != (line = br.readLine())) {
                notifyLine(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(br);
            StreamUtil.closeQuietly(fr);
        }
    }

    public final void notifyLine(String line) {
        for (LineListener ll : listeners) {
            ll.onLine(line);
        }
    }

    public static void readFile(File file, LineListener listener) {
        FileLineReader reader = new FileLineReader(file);
        reader.addListener(listener);
        reader.readAll();
        reader.removeListener(listener);
    }

    public interface LineListener {
        public void onLine(String line);
    }
}
