// Stand-in for com.microsoft.appcenter.analytics.Analytics (App Center SDK, not served here): the service the app names
// when it starts its usage statistics.
package com.microsoft.appcenter.analytics;

public class Analytics {
}
