// Stand-in for the Heyzap ad SDK (ads never fill): a fetched ad.
package com.heyzap.house.model;

public class AdModel {
}
