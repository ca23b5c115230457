// Stand-in for the umeng share SDK (stubs/, see README).
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		// The descriptor is ignored and each call builds a new service, so settings made through
		// one call are not seen through another, whereas the umeng SDK hands back the service kept
		// for that descriptor.
		return new UMSocialService();
	}
}
