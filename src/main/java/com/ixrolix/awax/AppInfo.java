/*
 * Read-only view of device identity, push token and REST client settings.
 */
package com.ixrolix.awax;

import java.util.Map;

public interface AppInfo {

   String getAwaxDeviceId();

   String getDeviceName();

   String getPushToken();

   Map getRestClientParams();
}
