// Stand-in for the AdColony SDK (an ad service; no registry serves it):
// options for one ad request.
package com.adcolony.sdk;

public class AdColonyAdOptions {
}
