// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

/** The fields of a native ad. */
public class NativeAdData {
    private String actionName;
    private String title;
    private String body;
    private String coverUrl;
    private int coverWidth;
    private int coverHeight;
    private String iconUrl;
    private int iconWidth;
    private int iconHeight;
    private double ratingScale;
    private double ratingValue;
    private String socialContext;

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCoverImage(String url, int width, int height) {
        coverUrl = url;
        coverWidth = width;
        coverHeight = height;
    }

    public void setIconImage(String url, int width, int height) {
        iconUrl = url;
        iconWidth = width;
        iconHeight = height;
    }

    public void setRating(double scale, double value) {
        ratingScale = scale;
        ratingValue = value;
    }

    public void setSocialContext(String socialContext) {
        this.socialContext = socialContext;
    }
}
