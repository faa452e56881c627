/*
 * Builds an activity whose screen is a loading, content, error and empty container wrapped around
 * a subclass's view binding, with config, toolbar, event bus and network monitoring supplied by
 * delegates. onCreate runs a fixed sequence: read extras, process annotations, check the toolbar
 * hook, colour the status bar, then after super.onCreate register the event bus, create the view
 * model, load data, build the container, add observers, bind the view model, add the toolbar and
 * call initView. Annotation processing runs before the first requireConfigBean call, which every
 * later step reads.
 */
package com.renvitec.frame.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.renvitec.frame.config.ConfigLoader
import com.renvitec.frame.config.ConfigProvider
import com.renvitec.frame.config.EnumStatusBarMode
import com.renvitec.frame.global.AppContextHolder
import com.renvitec.frame.dialog.DialogController
import com.renvitec.frame.eventbus.EventBusRegistrar
import com.renvitec.frame.eventbus.EventBusRegistrationHandler
import com.renvitec.frame.globalconfig.keys.ConfigKeys
import com.renvitec.frame.lce.LceProxy
import com.renvitec.frame.lce.LceViewProxy
import com.renvitec.frame.list.LceListAdapter
import com.renvitec.frame.netmonitor.NetworkChangeManagerProxy
import com.renvitec.frame.netmonitor.NetworkChangeRegistrar
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.helper.ToolBarApi
import com.renvitec.frame.toolbar.helper.ToolBarProxy
import com.renvitec.frame.utils.BindingRootView
import com.renvitec.frame.utils.StatusBarUtils
import com.renvitec.frame.utils.ViewBindingHost
import com.renvitec.frame.utils.ViewModelCreateUtils
import com.renvitec.frame.utils.registerLceViewModel
import com.renvitec.frame.viewmodel.BaseLceViewModel

/**
 * Activity基类, 包括加载中, 空布局, 错误布局, 及网络变化监听等功能
 * @param VM 页面的ViewModel, BaseLceViewModel 或其子类
 * @param Binding Lce内容层的ViewBinding
 * @property viewModel VM?
 * @property mBinding Binding
 * @see BaseLceViewModel
 */
abstract class BaseLceActivity<VM : BaseLceViewModel, Binding : ViewBinding> :
    BaseActivity(),
    LceProxy by LceViewProxy(),
    ViewBindingHost by BindingRootView(),
    ToolBarApi by ToolBarProxy(),
    ConfigProvider by ConfigLoader(),
    NetworkChangeRegistrar by NetworkChangeManagerProxy(),
    EventBusRegistrationHandler by EventBusRegistrar() {
    /**
     * Stays null when ViewModelCreateUtils returns null; the null is passed as-is to createLceView
     * and registerLceViewModel.
     */
    protected var viewModel: VM? = null
    /**
     * Set in initContentView, which onCreate calls after initViewModel and onLoadData, so reading
     * it from those hooks during onCreate throws UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: Binding
    protected var intentExtras: Bundle? = null

    /**
     * Called only when the config's checkNetworkChange is true, through the callback that onCreate
     * registers with the activity lifecycle.
     */
    open fun onNetworkChanged(available: Boolean) {
    }

    /**
     * ViewModel创建后回调
     */
    protected open fun onViewModelReady() {
    }

    /**
     * Each returned observer is added to the lifecycle after the content view is built; null adds
     * none.
     */
    protected open fun getLifecycleObservers(): List<LifecycleObserver>? = null

    override val umengActivityName: String
        get() = requireConfigBean().umengName

    /**
     * 错误布局点击重试时回调, 默认重新加载数据
     */
    protected open fun reload() = onLoadData()

    /**
     * 子类可重写以调整ToolBarConfig, 必须返回传入的实例
     */
    protected open fun customizeToolBarConfig(toolBarConfig: ToolBarConfig): ToolBarConfig = toolBarConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        intentExtras = intent?.extras?.also {
            onExtrasReady(it)
        }
        applyAnnotations(this)
        parseAnnotations(this)
        val currentToolBarConfig = toolBarConfig
        val newToolBarConfig = customizeToolBarConfig(currentToolBarConfig)
        // Uses equals, so the hook must return the given instance or one equal to it; anything
        // else aborts creation before super.onCreate runs.
        if (newToolBarConfig != currentToolBarConfig) {
            throw ExceptionInInitializerError(
                """ToolBarConfig初始化错误，不要new一个新的，用参数传过来的！！
ToolBarConfig初始化错误，不要new一个新的，用参数传过来的！！"""
            )
        }
        // Applied before super.onCreate, using the status bar colour from the config bean.
        StatusBarUtils.applyStatusBarColor(window, requireConfigBean().statusBarColor)
        super.onCreate(savedInstanceState)
        // Registration happens after super.onCreate and is paired with unregisterEventBus in onDestroy
        // using the same config bean.
        registerEventBus(requireConfigBean(), this@BaseLceActivity)
        // The view model exists before onLoadData runs, but the content view and mBinding do not
        // yet.
        initViewModel()
        onLoadData()
        initContentView()
        getLifecycleObservers()?.forEach { lifecycle.addObserver(it) }
        registerLceViewModel(viewModel, this)
        // The toolbar is created after initContentView, since the container is only populated there.
        createToolBar(getContainer())
        initView(savedInstanceState)
        if (requireConfigBean().checkNetworkChange) {
            register(lifecycle) { available ->
                onNetworkChanged(available)
            }
        }
    }

    /**
     * 获取列表的LceListAdapter, 子类重写
     * @return LceListAdapter?
     */
    protected open fun getLceListView(): LceListAdapter? = null

    /**
     * 初始化后Activity回调
     *
     * @param savedInstanceState Bundle?
     */
    protected abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 加载数据, 在创建页面及刷新、重试时调用
     */
    protected open fun onLoadData() {
    }

    /**
     * Defaults to the decor view's current background, which createLceView receives.
     */
    protected open fun getWindowBackground(): Drawable? = window.decorView.background

    /**
     * 创建ViewModel
     */
    protected open fun initViewModel() {
        // onViewModelReady runs only when a view model was created, right after viewModel is
        // assigned.
        ViewModelCreateUtils.createViewModel<VM>(this)?.apply {
            viewModel = this as VM
            onViewModelReady()
        }
    }

    /**
     * 初始化Lce内容区, 提供给子类复写。
     */
    protected open fun initContentView() {
        mBinding = inflate(layoutInflater, this, requireConfigBean())
        // The loading dialog is passed as a lambda, so getLoadingDialog is not called here.
        val lceViewImpl = createLceView(
            this,
            viewModel,
            getContainer(),
            mBinding.root,
            getWindowBackground(),
            requireConfigBean().lceContainerRootViewId,
            getLceListView()
        ) { getLoadingDialog() }.apply {
            // Retry on the error layout goes to reload, which by default calls onLoadData again;
            // margins come from getContentPaddings, all zeros by default.
            setErrorCallback { reload() }
            setMarginsProvider { getContentPaddings() }
        }
        // The whole container, not mBinding.root, becomes the content view; the binding lives
        // inside the LCE container.
        setContentView(getContainer())
    }

    protected open fun getContentPaddings() = intArrayOf(0, 0, 0, 0)

    protected open fun getLoadingDialog(): DialogController {
        // Prefers a dialog stored under LOADING_DIALOG in AppContextHolder and builds a new one
        // from DialogFactory when none is stored.
        return AppContextHolder.get<DialogController>(ConfigKeys.LOADING_DIALOG)
            ?: DialogController.DialogFactory().createDialog()
    }

    /**
     * 收到Intent的Extras时回调
     * @param bundle Bundle
     */
    protected open fun onExtrasReady(bundle: Bundle) {}

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters with the same config bean used for registration in onCreate.
        unregisterEventBus(requireConfigBean(), this)
    }

    override fun onResume() {
        super.onResume()
        // 按配置设置状态栏深色/浅色模式
        try {
            // DARK passes true and LIGHT passes false to setStatusBarLightMode; any other mode
            // leaves the status bar as is, and exceptions from either call are ignored.
            if (requireConfigBean().statusBarMode === EnumStatusBarMode.DARK)
                StatusBarUtils.setStatusBarLightMode(window, true)
            else if (requireConfigBean().statusBarMode === EnumStatusBarMode.LIGHT) {
                StatusBarUtils.setStatusBarLightMode(window, false)
            }
        } catch (_: Exception) {
        }
    }
}
