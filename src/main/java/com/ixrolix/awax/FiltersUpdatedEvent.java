package com.ixrolix.awax;

/** The event DnsFilter posts after an update; EventBus hands it to FilterEvent subscribers too. */
public class FiltersUpdatedEvent extends FilterEvent {
}
