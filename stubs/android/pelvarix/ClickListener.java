// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

public interface ClickListener {
    void onScriptMessage(String name, String data, int id);
}
