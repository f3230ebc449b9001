// Stand-in for the Heyzap ad SDK: a fetched ad.
package com.heyzap.house.model;

public class AdModel {
}
