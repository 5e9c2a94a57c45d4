// Stand-in for RxPermissions (rxpermissions2): request(...) emits true when every permission is granted.
// Permissions not yet granted are asked for through a headless android.app.Fragment (tag
// "RxPermissions") whose onRequestPermissionsResult emits the answer.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // RxPermissions reports every permission granted below Android 6.0; this stub
                // always asks Activity.checkSelfPermission, an API 23 method.
                if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            requestFragment().request(missing.toArray(new String[0]), emitter);
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;

        private ObservableEmitter<Boolean> mEmitter;

        public RequestFragment() {
        }

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // A second request before the answer replaces this emitter, so the first never emits;
            // RxPermissions answers each pending request.
            mEmitter = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mEmitter == null) {
                return;
            }
            // An empty result means the request was cancelled.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            ObservableEmitter<Boolean> emitter = mEmitter;
            mEmitter = null;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
