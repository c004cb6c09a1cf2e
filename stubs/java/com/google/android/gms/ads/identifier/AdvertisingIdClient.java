// Stand-in for Google Play services' advertising id client. The device's services are not rebuilt:
// the id needs the Google Play services package on the device, is made once and is kept in the
// device's preferences.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
	/** The error code of a device without Google Play services. */
	public static final int SERVICE_MISSING = 1;

	public static Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		// This stub has no main-thread check, unlike Play services, which throws
		// IllegalStateException when this is called on the main thread.
		try {
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
		}
		SharedPreferences device = context.getSharedPreferences("adid_settings", Context.MODE_PRIVATE);
		String id = device.getString("adid", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			device.edit().putString("adid", id).commit();
		}
		return new Info(id);
	}

	public static final class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
