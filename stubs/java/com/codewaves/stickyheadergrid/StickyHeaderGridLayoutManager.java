package com.codewaves.stickyheadergrid;

/**
 * Stand-in for the sticky-header grid library, which no registry serves. The app only declares a
 * field of this type, so it has no members.
 */
public class StickyHeaderGridLayoutManager {
}
