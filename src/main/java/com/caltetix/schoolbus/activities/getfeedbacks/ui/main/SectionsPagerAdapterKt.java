/*
 * Tab title string resource ids, inbox first and sent second, indexed by pager position.
 */
package com.caltetix.schoolbus.activities.getfeedbacks.ui.main;

import com.caltetix.schoolbus.ResourceIds;

public final class SectionsPagerAdapterKt {
    static final Integer[] TAB_TITLES = {
        ResourceIds.string.messages_inbox,
        ResourceIds.string.messages_sent
    };
}
