// Stand-in for the AdColony SDK (an ad service; no registry serves it):
// the reward of a shown ad.
package com.adcolony.sdk;

public class AdColonyReward {
    AdColonyReward() {
    }
}
