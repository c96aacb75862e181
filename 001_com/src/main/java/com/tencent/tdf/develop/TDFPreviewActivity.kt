/*
 * Shows a live preview of one card from a bundle read from the hot-reload disk directory, and
 * shows script errors in a dialog. startWithParams passes the bundle name and card path in the
 * intent, and handleIntent checks them. Between onResume and onPause, "refresh_card" and
 * "js_exception" messages reach the activity through 100 ms Debounce wrappers. A card is built
 * only on the refresh path. That path reuses or replaces the bundle, builds the card on an IO
 * thread with mock data and settings, then binds it on the UI thread.
 */
package com.tencent.tdf.develop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import card.CardConfigurations
import card.EventBus
import card.SelriTraConfig
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.api.PreviewMockContext
import com.tencent.tdf.develop.extension.debugCardUrl
import com.tencent.tdf.develop.hmr.HMRTemplateCache
import com.tencent.tdf.develop.util.Debounce
import com.tencent.tdf.view.TDFCardView
import com.tencent.selritra.R
import com.tencent.selritra.vnutil.tool.FileUtil2
import com.tencent.selritra.vnutil.tool.LogUtil
import com.tencent.selritra.vnutil.tool.ThreadManager
import app.units.ContextHolder2
import kotlinx.coroutines.runBlocking

internal class TDFPreviewActivity : Activity() {

    companion object {
        const val PARAM_BUNDLE_NAME = "param_bundle_name"
        const val PARAM_CARD_PATH = "param_card_path"

        @JvmStatic
        fun startWithParams(context: Context, bundleName: String?, cardPath: String?) {
            val intent = Intent(context, TDFPreviewActivity::class.java)
            intent.putExtra(PARAM_BUNDLE_NAME, bundleName)
            intent.putExtra(PARAM_CARD_PATH, cardPath)
            // Needed because the caller may pass a non-Activity context, which cannot start an
            // activity without a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private val eventBus by lazy {
        EventBus()
    }

    private val configsBuilder by lazy {
        CardConfigurations.CardConfigurationsBuilder()
            .setActivity(this)
            .reset()
    }

    private var bundle: TDFBundle? = null
    private var bundleName: String? = null
    private var cardPath: String? = null

    private var tipsLayout: View? = null
    private var cardView: TDFCardView? = null
    private var titleText: TextView? = null

    private var redBoxDialog: RedBoxDialog? = null

    /**
     * The payload is ignored. Any refresh message triggers a rebuild of the current bundle and
     * card path.
     */
    private val refreshCardCallback = { _: Any? ->
        LogUtil.debug("debugbox", "[TDFPreviewActivity] received message to refresh card")
        reloadCardDebounce.execute()
    }

    /**
     * Payloads that are not Strings, including null, are dropped without showing anything.
     */
    private val showJSExceptionCallback = { error: Any? ->
        LogUtil.debug("debugbox", "[TDFPreviewActivity] received message to show js exception")
        val errorMsg = error as? String
        if (errorMsg != null) {
            jsExceptionDebounce.execute(errorMsg)
        }
    }

    /**
     * The title and dialog are handled first. rebuildCardAndBind only queues IO work, so the new
     * card appears later.
     */
    private val reloadCardDebounce: Debounce<Any?> = Debounce({
        updateTitleBarInfo()
        hideRedBoxDialog()
        rebuildCardAndBind()
    }, 100L)

    private val jsExceptionDebounce: Debounce<String> = Debounce({ errorMsg: String? ->
        if (null != errorMsg) {
            showRedBoxDialog(errorMsg)
        }
    }, 100L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vl_activity_tdf_preview)

        if (!handleIntent(intent)) {
            finish()
            return
        }

        initializeViews()
        updateTitleBarInfo()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Called after super.onDestroy, so a rebuild still running on the IO thread may hold a
        // released bundle.
        bundle?.release()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (!handleIntent(intent)) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()

        // Pairs with onResume, so messages are handled only while the activity is in the
        // foreground.
        TDFDebugBox.off("refresh_card", refreshCardCallback)
        TDFDebugBox.off("js_exception", showJSExceptionCallback)
    }

    override fun onResume() {
        super.onResume()

        TDFDebugBox.on("refresh_card", refreshCardCallback)
        TDFDebugBox.on("js_exception", showJSExceptionCallback)
    }

    private fun handleIntent(intent: Intent?): Boolean {
        // Both fields are overwritten before validation. A rejected intent therefore still
        // replaces the old values before the activity finishes.
        bundleName = intent?.getStringExtra(PARAM_BUNDLE_NAME)
        cardPath = intent?.getStringExtra(PARAM_CARD_PATH)

        // A null intent also lands here, because both extras then read as null.
        if (bundleName.isNullOrEmpty()) {
            Toast.makeText(ContextHolder2.getContext(), "Miss required param `bundleName`!", Toast.LENGTH_LONG).show()
            return false
        }
        if (cardPath.isNullOrEmpty()) {
            Toast.makeText(ContextHolder2.getContext(), "Miss required param `cardPath`!", Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    private fun hideRedBoxDialog() {
        this.redBoxDialog?.dismiss()
        this.redBoxDialog = null
    }

    private fun initializeViews() {
        titleText = findViewById(R.id.title_text)
        cardView = findViewById(R.id.card_view)
        tipsLayout = findViewById(R.id.tips_layout)

    }

    private fun rebuildCardAndBind() {
        ThreadManager.getInstance().executeIo {
            // The non-null assertions rely on handleIntent having accepted both values before any
            // refresh.
            val context = PreviewMockContext(bundleName!!, cardPath!!)

            // A bundle with the same name is reused. A new name first releases the old bundle,
            // then loads from the hot-reload root joined with the name, for example root/demo.
            if (null == bundle || bundle?.bundleName != bundleName) {
                bundle?.release()

                val assetBundleDir = FileUtil2.joinPath(
                    HMRTemplateCache.getHMRDiskRootDir(),
                    bundleName
                )

                val classMap = SelriTraConfig.getInstance().classes
                val debugBundle = TDFBundle(assetBundleDir, classMap)
                debugBundle.bundleName = bundleName
                // The same lazily created eventBus is shared by every bundle. The mock provider
                // can register handlers on it before it is attached.
                TDFPreviewMock.mockEventBus(context, eventBus)
                debugBundle.eventBus = eventBus
                this.bundle = debugBundle
            }

            // Blocks this IO thread until the suspending createCard returns its Result.
            val result = runBlocking {
                bundle!!.createCard(cardPath!!)
            }
            // 计算展示错误
            val exception = result.exceptionOrNull()
            if (null != exception) {
                showToast("Create card failure: ${exception.localizedMessage}")
                return@executeIo
            }
            // 创建对象为空
            val card = result.getOrNull()
            if (card == null) {
                showToast("Card is null")
                return@executeIo
            }

            // 开启预挂载
            card.enablePreMount(true)

            // 求出原卡片的数据
            val oldData = (cardView?.getCurrentCard() as? TDFCard)?.takeIf {
                it.debugCardUrl() == card.debugCardUrl()
            }?.debugCardData
            // 调用 mock 侧更新 data
            val newData = TDFPreviewMock.mockData(context, oldData)
            // A null result from mockData leaves the card's data as createCard produced it.
            newData?.let { card.updateData(it) }

            // 调用 mock 侧更新配置
            TDFPreviewMock.mockConfigurations(context, configsBuilder)
            card.updateCardConfigurations(configsBuilder.build())

            // 构建
            card.build(false)
            runOnUiThread {
                LogUtil.debug("debugbox", "[TDFPreviewActivity] bindCard")
                // The tips view stays visible until the first card binds successfully.
                tipsLayout?.visibility = View.GONE
                cardView?.bindCard(card, false)
            }
        }
    }

    private fun showRedBoxDialog(errorMsg: String) {
        // 如果已经finish或destroy了，则不要显示弹框了
        if (isFinishing || isDestroyed) {
            LogUtil.error(
                "debugbox",
                "[TDFPreviewActivity] Unable to launch redbox because activity is not available, here is the error that redbox would've displayed: $errorMsg"
            )
            return
        }

        // One dialog is kept and reused. Later errors replace its text and show it again if it was
        // dismissed.
        val dialog = redBoxDialog
        if (dialog == null) {
            val dialog = RedBoxDialog(this)
            dialog.setTitleText(errorMsg)
            dialog.show()
            this.redBoxDialog = dialog
        } else {
            dialog.setTitleText(errorMsg)
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    private fun showToast(msg: String) {
        // Callers run on the IO thread, so the toast is posted to the UI thread.
        runOnUiThread {
            Toast.makeText(ContextHolder2.getContext(), msg, Toast.LENGTH_LONG).show()
        }
    }

    private fun updateTitleBarInfo() {
        runOnUiThread {
            // For example, bundle "demo" and path "home" show "demo - home".
            titleText?.text = "$bundleName - $cardPath"
        }
    }
}
