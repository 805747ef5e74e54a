// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

public class ErrorInfo {
    private final int returnCode;

    public ErrorInfo(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
