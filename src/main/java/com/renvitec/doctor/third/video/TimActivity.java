/*
 * Hosts a TimFragment full-screen and forwards the VideoChatInfo it was started with as the
 * fragment's "chatInfo" argument.
 */
package com.renvitec.doctor.third.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.VideoChatInfo;

public class TimActivity extends BaseActivity {

    public static void start(Activity activity, VideoChatInfo chatInfo) {
        Intent intent = new Intent(activity, TimActivity.class);
        // The key must match the one init reads and copies into the fragment's arguments.
        intent.putExtra("chatInfo", chatInfo);
        activity.startActivity(intent);
    }

    private void init() {
        Fragment fragment = new TimFragment();
        Bundle arguments = new Bundle();
        Intent intent = getIntent();
        arguments.putSerializable("chatInfo", intent.getSerializableExtra("chatInfo"));

        fragment.setArguments(arguments);
        // commitNow attaches the fragment synchronously during onCreate; it cannot be combined
        // with a back-stack entry, hence the disallowAddToBackStack call.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent, fragment)
                .disallowAddToBackStack().commitNow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tim);
        init();
    }

    @Override
    protected String getUmengActivityName() {
        return "腾讯总转";
    }

}
