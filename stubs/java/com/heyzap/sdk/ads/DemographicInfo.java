// Stand-in for the Heyzap ad SDK (ads never fill): demographic targeting data (none is gathered).
package com.heyzap.sdk.ads;

public class DemographicInfo {
}
