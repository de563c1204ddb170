// Stand-in for the ADX ad SDK's mediation entry: the network's parameters and an optional news item.
package com.talralin.ads.common;

import java.util.HashMap;
import java.util.Map;

public class MediationData {
    private final Map<String, String> parameters = new HashMap<>();
    private NewsFeed newsFeed;

    public Map<String, String> getParameters() {
        return parameters;
    }

    public NewsFeed getNewsFeed() {
        return newsFeed;
    }

    /** A news headline shown beside a banner. */
    public static class NewsFeed {
        private final String title;
        private final String link;

        public NewsFeed(String title, String link) {
            this.title = title;
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
