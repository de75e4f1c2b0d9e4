// Stands in for the Facebook Audience Network SDK (com.facebook.ads): only what the app calls.
package com.facebook.ads;

/**
 * Declares no methods here, unlike the SDK's Ad, which declares destroy and getPlacementId among
 * others.
 */
public interface Ad {
}
