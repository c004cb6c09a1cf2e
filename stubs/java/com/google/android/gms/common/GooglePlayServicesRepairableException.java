// Stand-in for Google Play services' exception when the services need an update by the user.
package com.google.android.gms.common;

/**
 * This stub carries no status code or intent, unlike the Play services exception.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
