package com.ixrolix.awax;

/** Posted on EventBus when the filter list changed. */
public class FiltersUpdatedEvent {
}
