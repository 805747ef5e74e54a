// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

/** The answer to a banner request: its HTML. */
public class BannerAd extends AdRequest {
    private final String html;
    private boolean impressionFinished;

    public BannerAd(String uuid, String html) {
        super(uuid);
        this.html = html;
    }

    public String getHtml() {
        return html;
    }

    public void finishImpression() {
        impressionFinished = true;
    }
}
