/*
 * Shows one authorised app, chosen by the clientId extra, and lets the doctor revoke its access.
 * AuthDetailViewModel loads the details through onLoadFirstData, and show fills the views. The
 * cancel button calls onCancelAuthBiz with the same clientId and closes the page on success, so
 * AuthListActivity, which reloads in onResume, then drops the app.
 */
package com.renvitec.doctor.views.me.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.AuthoritiesDetailBinding
import com.renvitec.doctor.models.entity.setting.AuthoritiesAppInfo
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.image.ImageLoader

/**
 * 授权详情：应用、授权时间、有效期、可获取的信息；可取消授权，取消成功后返回列表。
 */
class AuthDetailActivity : BaseActivity() {

    private lateinit var binding: AuthoritiesDetailBinding
    private lateinit var viewModel: AuthDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthoritiesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(AuthDetailViewModel::class.java)
        // Read once here; both the load and the cancel use this same id.
        val clientId = intent.getStringExtra(EXTRA_CLIENT_ID).orEmpty()
        binding.toolBar.title = "授权详情"
        binding.toolBar.setNavigationOnClickListener { finish() }
        binding.permissionLabel.text = "获得以下权限"
        binding.cancel.text = "取消授权"
        binding.cancel.setOnClickListener {
            viewModel.onCancelAuthBiz(clientId) { info ->
                runOnUiThread {
                    // On success the page toasts and closes. On a null answer or a failure it
                    // stays open and shows the server's message, or a fixed text when there is no
                    // message.
                    if (info != null && info.isSuccess) {
                        ToastHelper.showDefault("已取消授权")
                        finish()
                    } else {
                        ToastHelper.showDefault(info?.message ?: "取消授权失败")
                    }
                }
            }
        }
        viewModel.onLoadFirstData(clientId) { info ->
            val app = info?.takeIf { it.isSuccess }?.getData<AuthoritiesAppInfo>() ?: return@onLoadFirstData
            runOnUiThread { show(app) }
        }
    }

    private fun show(app: AuthoritiesAppInfo) {
        binding.name.text = app.clientName
        // A missing time shows the label alone rather than "null".
        binding.authTime.text = "授权时间：" + app.oauthTime.orEmpty()
        binding.expiration.text = "有效期至：" + app.expireTime.orEmpty()
        // One scope per line; null scopes give an empty text.
        binding.scope.text = app.scopes.orEmpty().joinToString("\n")
        binding.flag.text = "已授权"
        ImageLoader.loadRound(this, app.icon, R.drawable.auth_place_holder_img_d8d8d8_r_4, 8, binding.cover)
    }

    override fun getUmengActivityName(): String = "授权详情"

    companion object {
        private const val EXTRA_CLIENT_ID = "clientId"

        @JvmStatic
        fun start(context: Context, clientId: String?) {
            context.startActivity(Intent(context, AuthDetailActivity::class.java).putExtra(EXTRA_CLIENT_ID, clientId))
        }
    }
}
