/*
 * Provides a base for content fragments that show loading, content, empty and error states. Each
 * interface it implements is served by forwarding to one private helper object, and the fragment
 * lifecycle decides when each helper runs. onCreate reads annotations, configures the toolbar,
 * adds lifecycle observers, creates the view model, registers for the event bus and, unless lazy
 * loading is on, loads data. onCreateView inflates the binding and wraps it in the state view
 * inside the container, and onViewCreated adds the toolbar and initializes views. With lazy
 * loading, the first onResume after a view is created loads data and initializes views instead.
 */
package com.renvitec.frame.fragment

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.renvitec.frame.config.ConfigBean
import com.renvitec.frame.config.ConfigLoader
import com.renvitec.frame.config.ConfigProvider
import com.renvitec.frame.config.EnumStatusBarMode
import com.renvitec.frame.dialog.DialogController
import com.renvitec.frame.eventbus.EventBusRegistrationHandler
import com.renvitec.frame.eventbus.EventBusRegistrar
import com.renvitec.frame.global.AppContextHolder
import com.renvitec.frame.globalconfig.keys.ConfigKeys
import com.renvitec.frame.lce.LceEmpty
import com.renvitec.frame.lce.LceError
import com.renvitec.frame.lce.LceLoading
import com.renvitec.frame.lce.LceProxy
import com.renvitec.frame.lce.LceViewImpl
import com.renvitec.frame.lce.LceViewProxy
import com.renvitec.frame.list.LceListAdapter
import com.renvitec.frame.netmonitor.NetworkChangeRegistrar
import com.renvitec.frame.netmonitor.NetworkChangeManagerProxy
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.helper.ToolBarApi
import com.renvitec.frame.toolbar.helper.ToolBarProxy
import com.renvitec.frame.utils.BindingRootView
import com.renvitec.frame.utils.StatusBarUtils
import com.renvitec.frame.utils.ViewBindingHost
import com.renvitec.frame.utils.ViewModelCreateUtils
import com.renvitec.frame.utils.registerLceViewModel
import com.renvitec.frame.utils.setVisible
import com.renvitec.frame.viewmodel.BaseLceViewModel

/**
 * VM is the view model type created in initViewModel, and Binding is the view binding type
 * inflated into mBinding.
 */
abstract class BaseLceFragment<VM : BaseLceViewModel, Binding : ViewBinding> :
    BaseFragment(),
    LceProxy,
    ViewBindingHost,
    ToolBarApi,
    ConfigProvider,
    NetworkChangeRegistrar,
    EventBusRegistrationHandler {
    /**
     * Assigned in onCreateView, so it must not be read earlier; without lazy loading, loadData
     * runs in onCreate before this is set.
     */
    protected lateinit var mBinding: Binding
    private val lceViewProxy = LceViewProxy()
    private val contentProxy = BindingRootView()
    private val toolBarProxy = ToolBarProxy()
    private val configProxy = ConfigLoader()
    private val networkProxy = NetworkChangeManagerProxy()
    private val baseProxy = EventBusRegistrar()
    /**
     * Stays null when ViewModelCreateUtils returns null, and that null is then passed on to
     * createLceView and registerLceViewModel.
     */
    protected var viewModel: VM? = null
    /**
     * True once initView has run for the current view; onDestroyView clears it so that, with lazy
     * loading, a recreated view gets initView again on its next resume.
     */
    private var viewInitialized = false

    // <editor-fold desc="生命周期">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
// 解析注解（支持直接调用applyAnnotations的场景，子类可重写parseAnnotations来解析自己的注解）
        applyAnnotations(this)
        // Config annotations are applied first, then toolbar annotations are parsed, and only then
        // is toolBarConfig read and handed to configureToolBar.
        parseAnnotations(this)
        // 初始化toolBar
        val toolBarConfig = toolBarConfig
        val result = configureToolBar(toolBarConfig)
        // An override that returns a config not equal to the one passed in makes onCreate throw,
        // so overrides must change and return the given object.
        if (result != toolBarConfig) {
            throw ExceptionInInitializerError("ToolBarConfig初始化错误，不要new一个新的，用参数传过来的！！\nToolBarConfig初始化错误，不要new一个新的，用参数传过来的！！")
        }
        // init lifecycle observer
        val observers = getLifecycleObservers()
        if (observers != null) {
            for (observer in observers) {
                lifecycle.addObserver(observer)
            }
        }
        // init viewModel
        initViewModel()
        registerEventBus(requireConfigBean(), this)
        if (!requireConfigBean().lazyLoad) {
            loadData()
        }
        // 监听网络
        if (requireConfigBean().checkNetworkChange) {
            // The callback only reaches onNetworkChanged when checkNetworkChange is set, and the
            // registration is tied to this fragment's lifecycle.
            register(lifecycle) { isConnected->onNetworkChanged(isConnected) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with the fragment's own layoutInflater rather than the inflater argument, and
        // the binding type is inferred from mBinding's declared Binding type.
        mBinding = inflate(layoutInflater, this, requireConfigBean())
        // The container is the root and the binding's root is the content view; the loading dialog
        // is supplied through the lambda, which calls the overridable createLoadingDialog, rather
        // than being built here.
        val lceViewImpl = createLceView(activity, viewModel, getContainer(), mBinding.root, windowBackground, requireConfigBean().lceContainerRootViewId, lceListConfig) {
            createLoadingDialog()
        }
        lceViewImpl.setErrorCallback {
            onRetry()
        }
        // The lambda reads contentPadding on each call, so an override can return values that
        // change over time.
        lceViewImpl.setMarginsProvider { contentPadding }
        mBinding.root.setVisible(requireConfigBean().contentVisibleWhenFirstIn)
        // The fragment's view is the container rather than mBinding.root, so onViewCreated
        // receives the container.
        return getContainer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewInitialized = false
    }

    override fun onDestroy() {
        // Registration is done in onCreate and undone here, so it lasts across view recreation.
        unregisterEventBus(requireConfigBean(), this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val configBean = requireConfigBean()
        try {
            // DARK passes true and LIGHT passes false to setStatusBarLightMode, and any other mode
            // leaves the status bar as it is; any exception thrown here is swallowed.
            if (configBean.statusBarMode === EnumStatusBarMode.DARK) {
                StatusBarUtils.setStatusBarLightMode(requireActivity().window, true)
            } else if (configBean.statusBarMode === EnumStatusBarMode.LIGHT) {
                StatusBarUtils.setStatusBarLightMode(requireActivity().window, false)
            }
        } catch (e: Exception) {
// ignore
        }
        // With lazy loading, the first resume of each view loads data and then runs initView, and
        // later resumes reload only if alwaysLoadFirstDataInLazyLoadWhenVisible is set. For
        // example, with that flag off, resuming twice loads once, and after the view is destroyed
        // and recreated the next resume loads and initializes again.
        if (configBean.lazyLoad) {
            if (!viewInitialized) {
                viewInitialized = true
                loadData()
                initView()
            } else if (configBean.alwaysLoadFirstDataInLazyLoadWhenVisible) {
                loadData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the container, the state view and mBinding all exist when
        // the toolbar is created and onViewReady is called.
        registerLceViewModel(viewModel, this)
        createToolBar(getContainer())
        onViewReady()
        if (!requireConfigBean().lazyLoad) {
// 非懒加载时在此初始化视图
            initView()
            viewInitialized = true
        }
    } // </editor-fold>

    /**
     * An empty umengName makes BaseFragment skip the analytics page calls.
     */
    override fun getPageName(): String {
        return requireConfigBean().umengName
    }

    /**
     * Null when the fragment has no activity or the activity has no window.
     */
    protected open val windowBackground: Drawable?
        get() = activity?.window?.decorView?.background

    /**
     * All four values default to zero and are read each time the state view asks for margins.
     */
    protected open val contentPadding: IntArray
        protected get() = intArrayOf(0, 0, 0, 0)

    protected open fun createLoadingDialog(): DialogController {
        // A DialogController stored under LOADING_DIALOG takes precedence, and the factory's
        // default dialog is used when none is stored. Any other type stored under that key makes
        // the cast throw.
        val controller = AppContextHolder.get(ConfigKeys.LOADING_DIALOG) as DialogController?
        return controller ?: DialogController.DialogFactory().createDialog()
    }

    val isViewInitialized: Boolean
        get() = viewInitialized

    override fun requireConfigBean(): ConfigBean {
        return configProxy.requireConfigBean()
    }

    override fun createLceView(
        activity: Activity?,
        viewModel: BaseLceViewModel?,
        rootView: ViewGroup,
        contentView: View,
        windowBackground: Drawable?,
        lceContainerRootViewId: Int?,
        listAdapter: LceListAdapter?,
        actionInitLoadingDialog: () -> DialogController
    ): LceViewImpl {
        return lceViewProxy.createLceView(
            activity,
            viewModel,
            rootView,
            contentView,
            windowBackground,
            lceContainerRootViewId,
            listAdapter,
            actionInitLoadingDialog
        )
    }

    override val lceView: LceViewImpl
        get() = lceViewProxy.lceView

    override fun showContent() {
        lceViewProxy.showContent()
    }

    override fun showEmpty(lceEmpty: LceEmpty) {
        lceViewProxy.showEmpty(lceEmpty)
    }

    override fun showError(lceError: LceError) {
        lceViewProxy.showError(lceError)
    }

    override fun showInlineError(lceError: LceError) {
        lceViewProxy.showInlineError(lceError)
    }

    override fun showLoading(lceLoading: LceLoading) {
        lceViewProxy.showLoading(lceLoading)
    }

    override fun <Binding : ViewBinding> inflate(
        layoutInflater: LayoutInflater,
        root: Any,
        configBean: ConfigBean
    ): Binding {
        return contentProxy.inflate(layoutInflater, root, configBean)
    }

    override fun getContainer(): ViewGroup {
        return contentProxy.getContainer()
    }

    override fun applyAnnotations(obj: Any) {
        configProxy.applyAnnotations(obj)
    }

    override fun createToolBar(rootView: View) {
        toolBarProxy.createToolBar(rootView)
    }

    override val toolBarLayout: ConstraintLayout?
        get() = toolBarProxy.toolBarLayout

    override val toolBarConfig: ToolBarConfig
        get() = toolBarProxy.toolBarConfig

    override fun parseAnnotations(obj: Any) {
        toolBarProxy.parseAnnotations(obj)
    }

    override val leftView: View?
        get() = toolBarProxy.leftView

    override val titleView: TextView?
        get() = toolBarProxy.titleView

    override val rightView: View?
        get() = toolBarProxy.rightView

    override val left2View: View?
        get() = toolBarProxy.left2View

    override val right2View: View?
        get() = toolBarProxy.right2View

    override val bottomLineView: View?
        get() = toolBarProxy.bottomLineView

    override fun addLeft(viewAdd: View, fillWidth: Boolean, width: Int) {
        toolBarProxy.addLeft(viewAdd, fillWidth, width)
    }

    override fun addToRightLeftOfRightView(viewAdd: View, fillWidth: Boolean, width: Int) {
        toolBarProxy.addToRightLeftOfRightView(viewAdd, fillWidth, width)
    }

    override fun addToCenter(viewAdd: View, fillWidth: Boolean, width: Int) {
        toolBarProxy.addToCenter(viewAdd, fillWidth, width)
    }

    override fun addBetweenLeftViewAndRightView(viewAdd: View, fillWidth: Boolean, width: Int) {
        toolBarProxy.addBetweenLeftViewAndRightView(viewAdd, fillWidth, width)
    }

    /**
     * 添加到左侧view的最右边
     */
    override fun addToLeftRightOfLeftView(viewAdd: View, fillWidth: Boolean, width: Int) {
        toolBarProxy.addToLeftRightOfLeftView(viewAdd, fillWidth, width)
    }

    /**
     * 子类可override该方法设置toolBar颜色、标题样式等定制化效果.
     *
     * 该方法用于对[ToolBarConfig]的个性化处理，包括样式等.
     *
     * <h1>注意：必须返回传入的[ToolBarConfig]参数，不要new一个新的[ToolBarConfig]！！</h1>
     *
     */
    protected open fun configureToolBar(toolBarConfig: ToolBarConfig): ToolBarConfig {
        // The default returns the argument unchanged, which passes the check in onCreate.
        return toolBarConfig
    }

    // <editor-fold desc="viewModel 生命周期">
    protected open fun onViewModelInitialized() {

    }

    /**
     * onViewModelInitialized is called only when a view model was actually created.
     */
    protected open fun initViewModel() {
        val viewModel = ViewModelCreateUtils.createViewModel<VM>(this)
        if (viewModel != null) {
            this.viewModel = viewModel
            onViewModelInitialized()
        }
    } // </editor-fold>

    protected open fun loadData() {}
    protected open fun onViewReady() {}
    protected open fun initView() {}
    /**
     * Called from the state view's error callback set in onCreateView, and by default retries by
     * calling loadData again.
     */
    protected open fun onRetry() {
        loadData()
    }

    /**
     * 获得 lifecycle observer
     *
     * @return lifecycle observer or null
     */
    protected open fun getLifecycleObservers(): List<LifecycleObserver>? {
        // Returning null or an empty list adds no observers in onCreate.
        return null
    }

    override fun register(
        lifecycle: Lifecycle,
        onNetworkChange: (isConnected: Boolean) -> Unit
    ) {
        networkProxy.register(lifecycle, onNetworkChange)
    }

    /**
     * Invoked only when checkNetworkChange is set in the config.
     */
    open fun onNetworkChanged(isConnected: Boolean) {}

    override fun registerEventBus(configBean: ConfigBean, subscriber: Any) {
        baseProxy.registerEventBus(configBean, subscriber)
    }

    override fun unregisterEventBus(configBean: ConfigBean, subscriber: Any) {
        baseProxy.unregisterEventBus(configBean, subscriber)
    }

    /**
     * Passed to createLceView as the list adapter; it is null by default, and the list subclass
     * returns itself.
     */
    protected open val lceListConfig: LceListAdapter?
        get() = null
}
