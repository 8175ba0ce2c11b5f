/*
 * Holds one target object whose type is set by an integer kind fixed at construction, and most
 * methods cast target to the type their kind needs. Kind 5 forwards collection to an upstream
 * flow, kind 6 runs a suspend block through a context-checking collector, kind 10 builds a view
 * model component, and kind 12 holds a thread pool. Other methods treat target as a
 * FragmentActivity, to build buttons and an asset-backed dialog, or as a callback told how SDK
 * initialization ended. A call whose cast does not match the kind throws ClassCastException.
 */
package app.ui

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.WindowManager
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.collector.CheckedCollector
import app.collector.Tag
import app.concurrent.DaemonThreadFactory
import app.core.ConfigSource
import app.di.ProviderHolder
import app.di.SingletonCImpl
import app.di.SingletonComponent
import app.flow.ChannelFlowKt
import app.flow.Flow
import app.flow.FlowBuilder
import app.flow.FlowCollector
import app.flow.UpstreamFlow
import app.function.ClickHandler
import app.function.SuspendBlock
import app.handler.HelperHandlerCallback
import app.listener.DisagreeClickListener
import adcore.FailureCallback
import com.meldario.lizhikongjian.MainActivity
import com.kwad.sdk.api.KsInitCallback
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import java.io.IOException
import java.util.LinkedHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class AppHelper : Factory, ConfigSource, FlowBuilder, Flow, Tag, KsInitCallback, ComponentSupplier, ViewModelComponentBuilder {
    
    /**
     * Chosen once in a constructor and never reassigned, so target keeps the same type for the
     * helper's lifetime.
     */
    val kind: Int
    @JvmField
    val target: Any?
    companion object {
        var instance: AppHelper? = null

        @JvmStatic
        fun requestPermissions(context: MainActivity, vararg permissions: String) {
            // One denied permission is enough to request the whole list again, including
            // permissions that are already granted.
            var missingPermissions = false

            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_DENIED) {
                    missingPermissions = true
                }
            }

            if (missingPermissions) {
                // The request code comes back to the activity's onRequestPermissionsResult, so the
                // result can be matched to this request.
                ActivityCompat.requestPermissions(context, permissions, 0x320)
            }
        }
    }

    
    override fun buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: Int): Flow {
        return ChannelFlowKt.fuse(this, context, capacity, onBufferOverflow)
    }
    
    override suspend fun collect(collector: FlowCollector) {
        when (kind) {
            // Any kind other than 5 reaches the else branch and must hold a SuspendBlock.
            5 -> (target as UpstreamFlow).collect(collector)
            else -> {
                // 用带上下文检查的收集器执行代码块，结束后释放拦截的 continuation
                val safeCollector = CheckedCollector(collector, coroutineContext)
                try {
                    (target as SuspendBlock).invoke(safeCollector)
                } finally {
                    // This sits in finally so the intercepted continuation is released even when
                    // the block throws or is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
    
    constructor(action: SuspendBlock) {
        kind = 6
        target = action
    }
    
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // The capacity works out as 3 / 0.75 + 1 = 5, so three entries stay under the 0.75
            // load factor and the map never resizes.
            15 -> target = LinkedHashMap<Any?, Any?>((3 / 0.75f + 1.0f).toInt())
            else -> {
                // Every kind except 15 gets a main-looper Handler whose callback points back to
                // this helper, so its messages are handled on the main thread.
                target = Handler(Looper.getMainLooper(), HelperHandlerCallback(this))
            }
        }
    }
    
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }
    
    /**
     * Only cImpl is kept; the data argument is not stored.
     */
    constructor(data: SingletonComponent, cImpl: SingletonCImpl) {
        kind = 10
        target = cImpl
    }

    /** Kind 11: builds the application component, with this helper (target: the application) as its module. */
    override fun get(): Any = SingletonComponent(this)

    // Kind 10: the view model component needs neither the handle nor the lifecycle.
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    /**
     * The cast succeeds only for helpers built with the SingletonComponent and SingletonCImpl
     * constructor.
     */
    override fun build(): dagger.hilt.android.components.ViewModelComponent = ProviderHolder((target as SingletonCImpl).singletonComponent)

    /**
     * With no core threads and a SynchronousQueue, each task goes straight to an idle thread or a
     * new one, and threads that stay idle for 60 seconds exit.
     */
    constructor(factory: DaemonThreadFactory) : this(12, ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), factory))

    override fun toString(): String {
        return when (kind) {
            // For example, a target of "x" prints as "<x>".
            7 ->
                "<${target as String}>"
            else ->
                super.toString()
        }
    }
    
    fun createButton(text: String, listener: ClickHandler): Button {
        val activity = target as FragmentActivity
        
        // The borderless theme attribute gives a flat, text-only button.
        val button = Button(activity, null, android.R.attr.borderlessButtonStyle)
        button.text = text
        val textColorHolo = ContextCompat.getColor(button.context, android.R.color.holo_blue_dark)
        button.setTextColor(textColorHolo)
        
        button.setOnClickListener(DisagreeClickListener(4, listener))
        return button
    }
    
    fun showProtocolDialog(fileName: String) {
        val activity = target as FragmentActivity

        // 读取 assets 文件内容
        val protocolContent = try {
            // use closes the reader even if readText fails, and any IOException shows a fixed
            // message in place of the text.
            activity.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            "无法加载协议内容"
        }

        // 创建 Dialog
        val dialog = Dialog(activity)

        // 创建可滚动文本视图
        val scrollView = ScrollView(dialog.context)
        val textView = TextView(scrollView.context).apply {
            text = protocolContent
            textSize = 14f
            setPadding(dpToPx(16), dpToPx(24), dpToPx(16), dpToPx(24))
            movementMethod = ScrollingMovementMethod()
        }
        scrollView.addView(textView)

        // 设置 Dialog 内容
        dialog.setContentView(scrollView)
        // Lets the back key dismiss the dialog.
        dialog.setCancelable(true)

        // 设置 Dialog 尺寸（宽度铺满，高度为屏幕的 85%）
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            (dialog.context.resources.displayMetrics.heightPixels * 0.85).toInt()
        )

        // 显示对话框
        dialog.show()
    }

    fun dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0, which becomes 8.
        return (dp * (target as FragmentActivity).resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Target must be a FailureCallback, and it gets a status string rather than an exception.
     */
    override fun onSuccess() {
        (target as FailureCallback).invoke("ksSuccess")
        Log.i("KS>>>", "快手 SDK 初始化成功")
    }

    /**
     * Only msg is logged and code is not used.
     */
    override fun onFail(code: Int, msg: String) {
        (target as FailureCallback).invoke("ksFailed")
        Log.i("KS>>>", "快手 SDK 初始化失败，错误: $msg")
    }
}
