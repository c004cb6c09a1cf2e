// Stand-in for the Facebook SDK's HTTP method of a graph request; the stand-in graph is read-only.
package com.facebook;

/**
 * Only GET here; the SDK's HttpMethod also has POST and DELETE.
 */
public enum HttpMethod {
	GET
}
