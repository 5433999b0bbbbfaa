// Stand-in for the AdColony SDK (an ad service; no registry serves it):
// the app's options, consent among them; the setters chain.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    private String consent;
    private boolean gdprRequired;

    public AdColonyAppOptions setGDPRConsentString(String consent) {
        this.consent = consent;
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        gdprRequired = required;
        return this;
    }
}
