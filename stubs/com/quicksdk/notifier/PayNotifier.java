// Stand-in for QuickSDK's PayNotifier (a sign-in and billing SDK that is not rebuilt here).
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onFailed(String order, String message, String trace);
    void onCancel(String order);
}
