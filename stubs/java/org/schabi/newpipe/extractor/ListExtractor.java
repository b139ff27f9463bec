package org.schabi.newpipe.extractor;

import java.util.List;

/** Stand-in for NewPipe Extractor's ListExtractor: only its page of items. */
public abstract class ListExtractor<R extends InfoItem> {
    public static class InfoItemsPage<T extends InfoItem> {
        private final List<T> items;

        public InfoItemsPage(List<T> items) {
            this.items = items;
        }

        public List<T> getItems() {
            return items;
        }
    }
}
