/*
 * Starts the certificate download as soon as it is created, using phone and clientId from the
 * launching intent. When CertManage reports back, it hands the JSON result to MessageDispatcher
 * and closes itself.
 */
package cn.org.bjca.sdk.core.v3.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.org.bjca.sdk.core.inner.manage.CertManage;
import cn.org.bjca.sdk.core.v3.session.MessageDispatcher;

/**
 * 证书下载页：按手机号取激活码，在签名组件中设置 PIN 并生成证书，绑定到服务端；结果交回发起的流程。
 */
public class CertDownActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phone = getIntent().getStringExtra("phone");
        String clientId = getIntent().getStringExtra("clientId");
        new CertManage().certDown(this, clientId, phone, result -> {
            MessageDispatcher.dispatchMessage(result);
            finish();
        });
    }
}
