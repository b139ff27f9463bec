package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.search.SearchExtractor;

/** Stand-in for NewPipe Extractor's StreamingService (YouTube); searches on the stub server. */
public class StreamingService {
    public SearchExtractor getSearchExtractor(String query) {
        return new SearchExtractor(query);
    }
}
