// Stand-in for the Heyzap ad SDK (ads never fill): a fetched native ad.
package com.heyzap.house.model;

public class NativeModel extends AdModel {
}
