/*
 * Bundles four blocking counters as longs, set by one constructor whose argument order matches the
 * field order: requests, traffic, sites, viruses.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

@Keep
public class TrafficBlockInfoModel {

    public long requestsBlockCount;
    public long trafficSaveCount;
    public long sitesBlockCount;
    public long virusBlockCount;

    public TrafficBlockInfoModel(long requestsBlockCount, long trafficSaveCount, long sitesBlockCount, long virusBlockCount) {
        this.requestsBlockCount = requestsBlockCount;
        this.trafficSaveCount = trafficSaveCount;
        this.sitesBlockCount = sitesBlockCount;
        this.virusBlockCount = virusBlockCount;
    }
}
