/*
 * Developer test screen that fills a data-binding layout with sample values, wires three demo
 * buttons and then runs several coroutine and thread demos in order. onCreate drives everything:
 * it binds the layout, sets up views and the share handler, and calls the demo methods one after
 * another on the thread that creates the activity, so each runBlocking demo must finish before
 * onCreate returns. The clicks open a live-class push screen, a voice recording screen for a
 * result, or a drug replacement dialog built from hard-coded drugs. The share handler made at
 * start is reused by handleShareJson, which only swaps its model.
 */
package com.renvitec.doctor.mvvm.view.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renvitec.base.entity.ShareModel
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.HonghuDevBinding
import com.renvitec.doctor.g.profile.DoctorProfile
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.model.AuthInfoData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27
import com.renvitec.doctor.mvvm.view.audio.VoiceRecordActivity
import com.renvitec.doctor.mvvm.view.live.PushLiveClassActivity
import com.renvitec.doctor.mvvm.vm.feedback.MaskedInputViewModel
import com.renvitec.doctor.third.share.ShareHandler
import com.renvitec.doctor.widget.dialog.DrugReplaceDialog
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.keyboard.OnSmartKeyboardListener
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.LockSupport
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class HonghuDevActivity : BaseActivity(), View.OnClickListener, TopNavigation.ToolbarClickListener,
    OnSmartKeyboardListener {
    private val tag = HonghuDevActivity::class.java.simpleName
    var topNavigation: TopNavigation? = null

    var button: Button? = null
    var shareHelper: ShareHandler? = null
    var courseIdEditText: EditText? = null

    var presenter: DoctorProfile? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding =
            DataBindingUtil.inflate<HonghuDevBinding>(layoutInflater, R.layout.activity_honghu_dev, null, false)
        XLog2.errorWithTag("DemoDev", "binding ==  $binding ")
        // If inflation yields no binding, the plain layout is shown and every binding?. assignment
        // below is skipped, so the views get no sample data or view model.
        if (binding == null) {
            setContentView(R.layout.activity_honghu_dev)
        } else {
            setContentView(binding.root)
        }
        binding?.feedbackViewModel = ViewModelProvider(this).get(MaskedInputViewModel::class.java)
        binding?.settingItem = DevTestClickHandler()
        // The lifecycle owner lets LiveData used in the layout push updates to the views; the
        // observer below also stops when the activity is destroyed.
        binding?.lifecycleOwner = this
        binding?.feedbackViewModel?.result
            ?.observe(this, Observer { authInfo: AuthInfoData ->
                Log.d(getTAG(), "已同步到用户信息>" + authInfo.username)
            })
        binding?.items = arrayListOf("demo","shuji","maka")
        binding?.attributes= HashMap<String, String>().apply {
            put("name","demo")
            put("age","33")
        }
        val sa=SparseArray<String>()
        sa.append(0,"TT")
        sa.append(1,"KK")
        sa.append(2,"QQ")
        // Key 0 is lower than the largest key already present (2), so append acts like put and
        // replaces "TT"; labels ends as 0→AA, 1→KK, 2→QQ.
        sa.append(0,"AA")
        binding?.labels=sa
        binding?.pageIndex=0
        binding?.title="name"

        // initView must run after setContentView, because its findViewById calls search the
        // content view set above.
        initView()
        launchHonghuCoroutine()
        launchHonghuJob()
        initShareHelper()
        doSthSerial()

        doStbAsync2()
        startThreadDemo()

    }

    fun getTAG() = tag

    companion object {
        /**
         * Shared by every instance through the companion; startThreadDemo takes both locks to make
         * its threads wait.
         */
        var sharedLock: Lock = ReentrantLock()
        var lockObject: Any = Any()

        @JvmStatic
        fun start3(ctx: Context) {
            ctx.startActivity(Intent(ctx, HonghuDevActivity::class.java))
        }
    }






    /**
     * Null or empty JSON shows a toast and returns before parsing. Otherwise the JSON is parsed
     * into a ShareModel and shared through the existing handler, or through a new one if none
     * exists yet.
     */
    private fun handleShareJson(json: String?) {
        if (TextUtils.isEmpty(json)) {
            ToastHelper.showDefault("分享入参为空！")
            return
        }
        val model: ShareModel = JsonUtils2.fromJson<ShareModel>(json, ShareModelToken().type)
        if (shareHelper == null) {
            shareHelper = ShareHandler(this, model)
        } else {
            // Reusing the handler keeps one instance and only replaces what it shares.
            shareHelper?.shareModel = (model)
        }
        shareHelper?.shareByType(4)
    }

    override fun onCustomAction(callBack: String?) {}
    override fun onTitleViewClick(v: View?) {}

    override fun onNavigationClick(isEyeButton: Boolean) {
        finish()
    }

    override fun getUmengActivityName(): String {
        return "鸿鹄开发功能入口";
    }

    private fun initView() {
        courseIdEditText = findViewById(R.id.etCourseId)
        findViewById<TextView>(R.id.tvFun1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tvFun2)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tvFun3)?.setOnClickListener(this)
    }

    /**
     * 万能键盘测试
     */
    override fun onVisiableStateChanged(keyboardType: Int, isHidden: Boolean) {
        XLog2.debugWithTag("demoDev", "keyboardType=$keyboardType |isHidden=$isHidden")
    }

    override fun onNormalKeyPressed(keyboardType: Int, keyCode: Int, keyLabel: String?) {
        XLog2.debugWithTag("demoDev", "onNormalKeyPressed()  $keyCode  | $keyLabel")
    }

    override fun onDeleteAction(keyboardType: Int) {
        XLog2.debugWithTag("demoDev", "onDeleteAction() ")
    }

    override fun onFinishAction(keyboardType: Int) {
        XLog2.debugWithTag("demoDev", "onFinishAction() ")
    }

    override fun onSpecialKeyPressed(keyboardType: Int, keyCode: Int, keyLabel: String?) {
        XLog2.debugWithTag("demoDev", "onNormalKeyPressed()  $keyCode  | $keyLabel")
    }

    suspend fun doSth1(): Int {
        delay(100)
        return 99
    }

    suspend fun doSth2(): Int {
        delay(100)
        return 1
    }

    /**
     * coroutineScope returns only after both async children finish; if one throws, the other is
     * cancelled and the exception is rethrown. The result is the sum of the two awaited values.
     */
    suspend fun concurrentSum(): Int = coroutineScope {
        val one = async(block = HonghuDevActivityConcurrentSumOneClosure2x1(this@HonghuDevActivity))
        val two = async(block = HonghuDevActivityConcurrentSumTwoClosure2x1(this@HonghuDevActivity))
        one.await() + two.await()
    }

    suspend fun failedConcurrentSum(): Int = coroutineScope(HonghuDevActivityFailedConcurrentSumClosure2())

    fun buildShareModel() = ShareModel().also {
        it.imgUrl =
            "https://cdn.example/images/007cbf61905f30276f67b7f8ccc48b87_306x386.png"
        it.iShareMode = "3"
    }

    fun openNewbieGuide() {
        // 前端配置的新手指导 ==null 再访问接口
        var newbieGuideUrl: String? = resources
            .getString(R.string.multi_product_new_doctor_guide)
        if (TextUtils.isEmpty(newbieGuideUrl)) {
            newbieGuideUrl = ProfilerUtils.getUrl("user_guid")
        }
        if (!TextUtils.isEmpty(newbieGuideUrl)) {
            PageInterceptor.openWebPage(this, "新手指导", newbieGuideUrl, 0)
        }
    }

    fun launchHonghuCoroutine() {
        // The GlobalScope coroutine is not tied to this activity's lifecycle, and println runs
        // without waiting for it.
        GlobalScope.launch(block = HonghuDevActivityHonghuCoroutineClosure())

        println("Hello")

        // 此处正常的 runBlocking 运行
        runBlocking(block = HonghuDevActivityHonghuCoroutineClosure2())
    }

    fun launchHonghuJob() {
        runBlocking {
            // The child is queued on runBlocking's event loop, so "Liu," prints before the child's
            // body starts, and runBlocking waits for the child before returning.
            launch(block = HonghuDevActivityHonghuJobClosure1x1(this@HonghuDevActivity))

            println("Liu,")
        }
    }

    /**
     * 初始化分享工具类
     */
    private fun initShareHelper() {
        shareHelper = ShareHandler(this, buildShareModel())
    }

    suspend fun runJobDemo() {
        val job = GlobalScope.launch(block = HonghuDevActivityJobDemoJobClosure())

        println("Hello,")
        // join suspends until the GlobalScope job completes, so runJobDemo returns only after that
        // job is done.
        job.join()
    }

    /**
     * 初始化RecyclerView
     */
    private fun setupRecyclerView() {
        // The ids here come from com.renvitec.docwenzhou2.R, not from the imported
        // com.renvitec.doctor.R.
        val recyclerView = findViewById<RecyclerView>(com.renvitec.docwenzhou2.R.id.recyclerView)
        recyclerView.adapter = PluginAdapter()
        // With HORIZONTAL orientation the span count of 6 gives rows, so the 100 items fill 17
        // columns (ceil(100 / 6)) that scroll sideways.
        recyclerView.layoutManager = GridLayoutManager(this, 6, GridLayoutManager.HORIZONTAL, false);
    }


    fun doSthSerial() {
        // The two calls run one after the other: 100 ms + 100 ms of delay gives about 200 ms, and
        // the logged sum is 99 + 1 = 100.
        runBlocking {
            val start: Long = System.currentTimeMillis() // 开始时间
            val n1 = doSth1();
            val n2 = doSth2();
            XLog2.debug("one plus two==" + (n1 + n2))
            XLog2.debug("函数执行耗时：" + (System.currentTimeMillis() - start) + " ms")
        }
    }


    fun doStbAsync2() {
        XLog2.debug("doStbAsync() 开始执行")
        // 程序在 runBlocking 中开始:
        runBlocking {
            val start: Long = System.currentTimeMillis() // 开始时间
            // LAZY means the body does not run until start or await is called.
            val onea = async(
                start = CoroutineStart.LAZY,
                block = HonghuDevActivityDoStbAsyncTimeOneClosure1x1x1(this@HonghuDevActivity)
            )
            val twoa = async(
                start = CoroutineStart.LAZY,
                block = HonghuDevActivityDoStbAsyncTimeTwoClosure1x1x1(this@HonghuDevActivity)
            )
            // Both lazy jobs are started before either await, so they run at the same time.
            // Awaiting them without these start calls would start them one at a time, serially.
            onea.start()
            twoa.start()
            XLog2.debug("one plus two==" + (onea.await() + twoa.await()))
            XLog2.debug("函数执行耗时：" + (System.currentTimeMillis() - start) + " ms")
        }
    }

    fun startThreadDemo() {
        val t1 = Thread({
            // park without a timeout keeps t1 waiting until another thread unparks it.
            LockSupport.park()
        }, "t1")
        t1.start()
        val t2 = Thread({
            // Parks for up to one day of nanoseconds, unless t2 is unparked sooner.
            LockSupport.park(TimeUnit.DAYS.toNanos(1))
        }, "t2")
        t2.start()
        // The calling thread now holds sharedLock, and this method never releases it, so t3 blocks
        // inside lock() until the owner unlocks.
        sharedLock.lock()
        val t3 = Thread({
            sharedLock.lock();
            XLog2.debug("zzZZZ| t3");
        }, "t3")
        t3.start()
        val t4 = Thread({
            try
            {
                Thread.sleep(10000);
            }
            catch (e1:InterruptedException) {
                // An interrupt ends the 10-second sleep early; the stack trace is printed and the
                // thread ends.
                e1.printStackTrace();
            }
        }, "t4")
        t4.start()
        synchronized(lockObject) {
            // t5 starts while this thread still holds lockObject's monitor, so t5 waits at its own
            // synchronized block until the outer block exits right after start.
            val t5 = Thread({
                synchronized(lockObject) {
                    XLog2.debug("zzzz| t5");
                }
            }, "t5")
            t5.start()
        }
    }

    @Throws(InterruptedException::class)
    fun launchManyCoroutines() {
        // runBlocking keeps the calling thread blocked until the closure and every coroutine it
        // launches are done.
        runBlocking(block = HonghuDevActivityManyCoroutineClosure())

    }


    class PluginAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaced by setPluginData, but item count and labels below do not read it.
         */
        private var pluginList: ArrayList<String> = arrayListOf()
        fun setPluginData(pluginData: ArrayList<String>) {
            this.pluginList = pluginData
            notifyDataSetChanged()
        }

        /**
         * Each row shows its position, so position 5 displays "item:5".
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            val textView = viewHolder.itemView.findViewById<TextView>(R.id.textView)
            textView.text = "item:$i"

        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_chat_plugin, viewGroup, false)
            return HonghuDevActivityPluginAdapterOnCreateViewHolderClosure(itemView)
        }


        /**
         * The count is fixed at 100, whatever pluginList holds.
         */
        override fun getItemCount() = 100
    }


    @Instrumented
    override fun onClick(v: View) {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, v)
        when (v.id) {
            com.renvitec.docwenzhou2.R.id.tvFun1 -> {
                var id = courseIdEditText?.text?.trim()
                // The field's text is trimmed first, so input made only of spaces is refused with
                // an error toast before the screen opens.
                if (id.toString().isEmpty()) {
                    ToastHelper.showError("课程ID不能为空字符串")
                    return
                }
                PushLiveClassActivity.start(this, id.toString())
            }
            com.renvitec.docwenzhou2.R.id.tvFun2 -> VoiceRecordActivity.launchForResult(this,"100001", 2, 188)
            com.renvitec.docwenzhou2.R.id.tvFun3 -> {
                val data = SearchMedicineV27(false).apply {
                    drugId = "1001"
                    drugName = "当归"
                    price=0.018
                }

                val search1 = SearchMedicineV27(false).apply {
                    drugId = "1002"
                    drugName = "玛卡1002"
                    price=0.022
                }
                val search2 = SearchMedicineV27(false).apply {
                    drugId = "1003"
                    drugName = "陈皮1003"
                    price=0.018
                }
                // data is offered search1 and search2 as replacements.
                data.replaceList = arrayListOf(search1,search2)
                // search1 receives the same list instance as data, so a change to one list shows
                // in both.
                search1.replaceList = data.replaceList
                val list = arrayListOf<SearchMedicineData>(data,search1)
                // Only data and search1 are passed in; search2 appears only through their shared
                // replacement list.
                DrugReplaceDialog(this, DrugReplaceCallback()).showDrugs(list, false)
            }
        }
    }
}
