// Stand-in for the AdColony SDK (an ad service; no registry serves it):
// a zone that was not filled.
package com.adcolony.sdk;

public class AdColonyZone {
    AdColonyZone() {
    }
}
