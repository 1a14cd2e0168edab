// Stand-in for QuickSDK's ExitNotifier (a sign-in and billing SDK that is not rebuilt here).
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
