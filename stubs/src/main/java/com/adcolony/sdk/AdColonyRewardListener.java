// Stand-in for the AdColony SDK (an ad service; no registry serves it):
// receives the reward of a shown ad.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
