// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

import java.util.ArrayList;
import java.util.List;

/** Collects error lines; flush writes them to the log (there is no report server here). */
public final class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();
    private final List<String> lines = new ArrayList<>();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return instance;
    }

    public synchronized void addLog(String line, boolean important) {
        lines.add(line);
    }

    public synchronized void flush() {
        for (String line : lines) VponLog.info("ErrorReporter", line);
        lines.clear();
    }
}
