/*
 * Shows a placeholder state made of an optional image, an optional message and an optional button,
 * all inflated into this frame from a view-binding layout. Callers either pass their own image
 * resource, text and button handler to setCustomStyle, or pick a preset from WMExceptionType with
 * setType, which supplies a fixed image and message and decides whether the button shows. Both
 * paths go through the same private setters, so each call overwrites only what those setters
 * touch. The getters hand out the inner views for further changes. Every constructor inflates the
 * layout first, so the setters may be called right after construction.
 */
package com.renvitec.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renvitec.ui.R
import com.renvitec.ui.databinding.WmExceptionViewBinding
import com.renvitec.ui.utils.onAvoidFastClick

class WMExceptionView : FrameLayout {
    /**
     * Set by init during construction; every other member reads it, so none of them may run before
     * a constructor has finished.
     */
    private lateinit var mBinding: WmExceptionViewBinding

    enum class WMExceptionType {
        NET_IS_ERROR,
        DATA_IS_EMPTY,
        SEARCH_DATA_IS_EMPTY,
        DATA_IS_WRONG,
        IN_DEVELOP,
        NOT_IN_HOSPITAL,
        NOT_IN_WM,
        SERVICE_NOT_OPEN,
        SERVICE_DATA_IS_EMPTY,
        USER_NOT_LOGIN,
        CERTIFICATION_INFORMATION_NOT_OPEN,
        CERTIFICATION_INFORMATION_IS_IN_CHECK,
        CERTIFICATION_INFORMATION_IS_WRONG,
        CERTIFICATION_INFORMATION_HAS_NO_PERMISSION,
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    /**
     * Passes 0 as the default style attribute, so no theme attribute supplies defaults for this
     * view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    /**
     * Inflates with the view's own context and attaches the inflated children directly to this
     * frame.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        mBinding =
            WmExceptionViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    /**
     * Null or empty text hides the button and keeps its old label; other text becomes the label
     * and shows the button. The listener is attached only when non-null, so a null listener keeps
     * whatever click handler the button already had, even while the button is hidden.
     */
    private fun setBtnText(text: String?, btnClickListener: (() -> Unit)? = null) {
        if (!TextUtils.isEmpty(text)) {
            mBinding.btnException.setText(text)
            changeBtnWarnVisible(true)
        } else {
            changeBtnWarnVisible(false)
        }
        // Inside run, this is the listener itself, so this() calls it when the button is clicked.
        btnClickListener?.run {
            mBinding.btnException.onAvoidFastClick {
                this()
            }
        }
    }

    /**
     * A non-null id is applied as the background, not the image source, and the view is shown;
     * null hides the view with GONE.
     */
    private fun setLogo(logoId: Int?) {
        logoId?.let {
            mBinding.ivException.setBackgroundResource(it)
            mBinding.ivException.visibility = View.VISIBLE
        } ?: run {
            mBinding.ivException.visibility = View.GONE
        }
    }

    /**
     * Null or empty text hides the message view with GONE but leaves its previous text in place.
     */
    private fun setWarnText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            mBinding.tvWarnText.text = text
            mBinding.tvWarnText.visibility = View.VISIBLE
        } else {
            mBinding.tvWarnText.visibility = View.GONE
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button takes no layout space.
     */
    fun changeBtnWarnVisible(visible: Boolean) {
        mBinding.btnException.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Callers can style the inner views directly, but a later setCustomStyle or setType call may
     * still change their content and visibility.
     */
    fun getBtnWarn(): Button {
        return mBinding.btnException
    }

    fun getIvLogo(): ImageView {
        return mBinding.ivException
    }

    fun getTvWarn(): TextView {
        return mBinding.tvWarnText
    }

    /**
     * 自定义类型
     * @param logoId logo资源文件id
     * @param warnText 警告信息
     * @param warnBtnText 按钮上文本信息
     * @param btnClickListener 点击按钮执行的事件
     */
    fun setCustomStyle(
        logoId: Int? = null,
        warnText: String? = null,
        warnBtnText: String? = null,
        btnClickListener: (() -> Unit)? = null
    ) {
        // Every argument defaults to null, so setCustomStyle() with no arguments hides the image,
        // the message and the button.
        setLogo(logoId)
        setWarnText(warnText)
        setBtnText(warnBtnText, btnClickListener)
    }

    /**
     * 预定义类型
     * @param type 类型枚举
     */
    fun setType(type: WMExceptionType, btnClickListener: (() -> Unit)? = null) {
        // Presets without a button only hide it, so its old label and listener stay and come back
        // if changeBtnWarnVisible(true) is called later. btnClickListener is used only by the
        // presets that show a button and is ignored by the others.
        when (type) {
            WMExceptionType.NET_IS_ERROR -> {
                setLogo(R.mipmap.ic_exception_net_is_error)
                setWarnText("网络错误，请点击重试")
                // A null listener leaves the retry button with any handler set earlier, for
                // example through setCustomStyle or getBtnWarn.
                setBtnText("重试", btnClickListener)
            }
            WMExceptionType.DATA_IS_EMPTY -> {
                setLogo(R.mipmap.ic_exception_data_is_empty)
                setWarnText("没有你要的内容")
                changeBtnWarnVisible(false)
            }
            // Shows the same message as DATA_IS_EMPTY; only the image differs.
            WMExceptionType.SEARCH_DATA_IS_EMPTY -> {
                setLogo(R.mipmap.ic_exception_search_data_is_empty)
                setWarnText("没有你要的内容")
                changeBtnWarnVisible(false)
            }
            WMExceptionType.DATA_IS_WRONG -> {
                setLogo(R.mipmap.ic_exception_data_is_wrong)
                setWarnText("数据异常")
                changeBtnWarnVisible(false)
            }
            WMExceptionType.IN_DEVELOP -> {
                setLogo(R.mipmap.ic_exception_in_develop)
                setWarnText("正在开发中，敬请期待")
                changeBtnWarnVisible(false)
            }
            WMExceptionType.NOT_IN_HOSPITAL -> {
                setLogo(R.mipmap.ic_exception_not_in_hospital)
                setWarnText("您还未申请入驻此医院\n提交申请资料，开启行医新体验")
                setBtnText("立即认证", btnClickListener)
            }
            WMExceptionType.NOT_IN_WM -> {
                // Reuses the NOT_IN_HOSPITAL image with a different message.
                setLogo(R.mipmap.ic_exception_not_in_hospital)
                setWarnText("您还未申请入驻云帆平台")
                setBtnText("立即认证", btnClickListener)
            }
            WMExceptionType.SERVICE_NOT_OPEN -> {
                setLogo(R.mipmap.ic_exception_service_not_open)
                setWarnText("当前服务未开通，请联系管理员开通")
                changeBtnWarnVisible(false)
            }
            WMExceptionType.CERTIFICATION_INFORMATION_NOT_OPEN -> {
                // The four certification presets share this image; of them, only NOT_OPEN and
                // IS_WRONG show a button.
                setLogo(R.mipmap.ic_exception_certification_information)
                setWarnText("您还没有认证，认证后可以使用此功能")
                setBtnText("立即认证", btnClickListener)
            }
            WMExceptionType.CERTIFICATION_INFORMATION_IS_IN_CHECK -> {
                setLogo(R.mipmap.ic_exception_certification_information)
                setWarnText("您的认证信息正在审核，审核通过后可以使用此功能")
                changeBtnWarnVisible(false)
            }
            WMExceptionType.CERTIFICATION_INFORMATION_IS_WRONG -> {
                setLogo(R.mipmap.ic_exception_certification_information)
                setWarnText("认证信息有误，修改后再次提交认证")
                setBtnText("立即修改", btnClickListener)
            }
            WMExceptionType.CERTIFICATION_INFORMATION_HAS_NO_PERMISSION -> {
                setLogo(R.mipmap.ic_exception_certification_information)
                setWarnText("暂无权限使用该功能，试试其他功能吧\n若有疑问，请联系机构管理员")
                changeBtnWarnVisible(false)
            }
            WMExceptionType.SERVICE_DATA_IS_EMPTY -> {
                setLogo(R.mipmap.ic_exception_service_data_is_empty)
                setWarnText("暂无咨询记录")
                changeBtnWarnVisible(false)
            }
            WMExceptionType.USER_NOT_LOGIN -> {
                setLogo(R.mipmap.ic_exception_user_not_login)
                setWarnText("您还没有登录，请登录后查看消息")
                setBtnText("登录", btnClickListener)
            }
            else -> {

            }
        }
    }
}
