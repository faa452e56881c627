/*
 * Listens for the network-speed broadcast. When its isWeakNetSpeed extra is true, it shows a long
 * toast on the UI thread warning that uploads may fail. The toast takes its application context
 * from the context given to the constructor, not the one passed to onReceive.
 */
package com.renvitec.tools.upload.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.renvitec.tools.net.NetStaticService;

public class WeakNetReceiver extends BroadcastReceiver
{
    private boolean isWeakNet=false;
    Context ctx;
    public WeakNetReceiver(Context ctx) {
        this.ctx=ctx;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent != null && NetStaticService.NET_SPEED_RECEIVER_ACTION.equals(intent.getAction()))
            {
                isWeakNet = intent.getBooleanExtra("isWeakNetSpeed", false);
                if(isWeakNet && ctx!=null){
                    ThreadUtils.runOnUiThread(() -> Toast.makeText(ctx.getApplicationContext(),
                                    "当前网络较弱，可能上传失败，请检切换网络再试!", Toast.LENGTH_LONG)
                            .show());
                }
            }
    }
}
