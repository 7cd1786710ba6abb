package com.teltetia.qeep.client.android.model.rto;

/**
 * Constant names are lowercase and name() returns them exactly as written, so renaming one changes
 * that string.
 */
public enum ListType {
    nearby,          /* nearby profiles */
    favored_you,       /* profiles who have favored the current user */
    my_favorites,       /* profiles favored by the current user */
    liked_you,       /* profiles who have liked the current user */
    visited_you,       /* profiles who have visited the current user */
    match_stack,      /* profiles to show in match stack batches */
    matches,          /* matches of the current user */
    chat_requests,    /* profiles who want to chat with the current user */
    blocked          /* profiles blocked by the current user */
}
