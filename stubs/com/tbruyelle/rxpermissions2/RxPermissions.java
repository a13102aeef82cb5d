// Replaces com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions): a small replacement written from the app's calls.
// Checks each permission with ContextCompat; asks Android for the missing ones through a headless fragment
// (the answer comes back to its onRequestPermissionsResult) and reports the results as an rxjava2 Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Emits a granted Permission at once for each permission already held. The rest go to a headless
 * fragment, which asks Android under a fresh request code and, on the answer, emits one Permission
 * per result with its rationale flag, then completes. request folds these into one Boolean.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            // With no permissions, requestEach completes empty and this gives true, whereas the
            // library throws IllegalArgumentException for an empty request.
            if (list.size() < permissions.length) return false;
            for (Permission p : list) {
                if (!p.granted) return false;
            }
            return true;
        }).toObservable();
    }

    /** Emits one Permission per permission asked, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (isGranted(name)) {
                    emitter.onNext(new Permission(name, true, false));
                } else {
                    missing.add(name);
                }
            }
            if (missing.isEmpty()) {
                emitter.onComplete();
            } else {
                getFragment().ask(missing.toArray(new String[0]), emitter);
            }
        });
    }

    private PermissionsFragment getFragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that receives Android's answer to the permission request. */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Permission>> pending = new SparseArray<>();
        private int nextRequestCode = 42;

        void ask(String[] permissions, ObservableEmitter<Permission> emitter) {
            int requestCode = nextRequestCode++;
            pending.put(requestCode, emitter);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Permission> emitter = pending.get(requestCode);
            if (emitter == null) return;
            pending.remove(requestCode);
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(permissions[i], granted,
                        !granted && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])));
            }
            emitter.onComplete();
        }
    }
}
