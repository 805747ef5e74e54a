// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private RequestExecutor() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
