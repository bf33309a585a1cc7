package app.guide.overlay;

import java.io.Serializable;
import java.util.List;

/**
 * A sticker pack: its identifier, its name, where its stickers lie and the path of each.
 */
public final class GuideData implements Serializable {
    public final String identifier;
    public final String name;
    public final String baseUrl;
    public final List<Page> pages;

    public GuideData(String identifier, String name, String baseUrl, List<Page> pages) {
        this.identifier = identifier;
        this.name = name;
        this.baseUrl = baseUrl;
        this.pages = pages;
    }

    public static final class Page implements Serializable {
        public final String path;

        public Page(String path) {
            this.path = path;
        }
    }
}
