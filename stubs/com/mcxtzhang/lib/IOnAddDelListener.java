// Replaces com.mcxtzhang.lib.IOnAddDelListener (mcxtzhang/AnimShopButton): a small replacement written from the app's calls.
// FailType is nested, so classes implementing the listener name it unqualified.
package com.mcxtzhang.lib;

public interface IOnAddDelListener {

    enum FailType {
        COUNT_MAX,
        COUNT_MIN
    }

    void onAddSuccess(int count);

    void onAddFailed(int count, FailType failType);

    void onDelSuccess(int count);

    void onDelFaild(int count, FailType failType);
}
