// Stand-in for the UMeng share SDK, which no registry serves.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title = "";
    private String description = "";

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The thumbnail is ignored here; the real UMWeb keeps it.
     */
    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The page as text for the client app: title, description and link. */
    public String toText() {
        return title + "\n" + description + "\n" + url;
    }
}
