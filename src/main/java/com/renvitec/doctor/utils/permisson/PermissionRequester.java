/*
 * Checks each permission and asks the system only for those not yet granted. The request goes
 * through a fragment with no view, added under a fixed tag and reused by later requests. Each
 * request gives that fragment a new PublishSubject. When the system answers, the fragment emits
 * one Boolean on it, completes it and drops it.
 */
package com.renvitec.doctor.utils.permisson;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and emits once: true when all of them are granted. The request
 * goes through a headless fragment so the answer reaches it without the activity's help.
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // If nothing is missing, which includes an empty argument list, true is emitted at once
        // and no fragment is involved.
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment synchronously, so requestPermissions below runs on a
            // fragment that is already attached.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        // A PublishSubject only reaches observers subscribed before it emits. The answer comes
        // later from a system callback, so subscribing as soon as this returns is enough.
        PublishSubject<Boolean> result = PublishSubject.create();
        // A second request made before the first is answered replaces this subject, so the earlier
        // Observable never emits.
        fragment.result = result;
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        return result;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, as after an interrupted request, counts as denied. [GRANTED,
            // DENIED] gives false because each denial ANDs in false.
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            if (result != null) {
                result.onNext(granted);
                result.onComplete();
                // Clearing the subject means a later callback with no new request emits nothing.
                result = null;
            }
        }
    }
}
