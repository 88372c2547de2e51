// Stand-in for the Baidu location SDK (a device/outside service, not rebuilt): told the location
// that LocationClient reports.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
