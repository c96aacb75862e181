/*
 * Builds contexts in two forms: a top-level card context with its own data source and an engine
 * from the provider, and a component context that reuses its parent's reactivity, data chain,
 * script engine and image cache. Both load the template script through execScriptObjectThis. That
 * method reports the engine it used through a one-element array, and the caller passes that engine
 * on to the context constructor. Every context gets its own clone of the template stylesheet and,
 * for cards, a new VideoPlayerManager.
 */
package com.tencent.tdf.core

import android.text.TextUtils
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.card.IDomTaskScheduler
import com.tencent.tdf.card.IScriptEngineProvider
import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.vectorlayout.script.VLScriptEngine
import com.tencent.selritra.vnutil.tool.FileUtil2
import com.tencent.selritra.vnutil.tool.LogUtil
import app.component.PageDataSource
import app.script.ScriptValue
import app.video.VideoPlayerManager
import observable.ObservableJsonObject
import org.json.JSONException
import vl.data.json.JsonDataSource
import jallera.VLBundleDataSource
import jallera.VLChildDataSource

class TDFCardLikeContextFactory {

  companion object {

    val TAG: String = "TDFCardLikeContextFactory"

    @JvmStatic
    private fun execScriptObjectThis(
        bundle: TDFBundle,
        template: TDFCardTemplate,
        inEngine: VLScriptEngine?,
        outEngine: Array<VLScriptEngine?>?,
        engineProvider: IScriptEngineProvider?,
    ): ScriptValue? {

      // Component contexts pass the parent's engine, while card contexts pass null and rely on the
      // provider; a null provider here throws on !!.
      val engine = inEngine ?: engineProvider!!.getScriptEngine(bundle)
      // Stored before any early return, so outEngine[0] is set even when the template has no
      // script.
      outEngine?.set(0, engine)

      val script = template.script
      if (script != null) {
        val filePath = script.first
        val code = script.second
        // An empty first element means nothing is loaded and the method returns null.
        if (!TextUtils.isEmpty(filePath)) {
          // An empty second element loads the template's own file; otherwise the second element is
          // a path under the bundle root.
          val scriptFilePath = when {
            TextUtils.isEmpty(code) -> template.absoluteFilePath
            else -> FileUtil2.joinPath(bundle.bundleRootDir, code)
          }
          // Each load consumes the next shared card id, so ids keep increasing across cards and
          // components alike.
          return engine.loadScriptInternal(
              filePath, template.scriptByteCode, scriptFilePath,
              TDFCardLikeContext.cardIdGenerator.getAndIncrement(), VLScriptEngine.ScriptVersion.V2,
              bundle, template.isHMRTemplate
          )
        }
      }

      return null
    }

    @JvmStatic fun newCardContext(
        bundle: TDFBundle,
        template: TDFCardTemplate,
        domTaskScheduler: IDomTaskScheduler,
        engineProvider: IScriptEngineProvider,
        bundleDataSource: VLChildDataSource,
    ): TDFCardContext {
      // 根数据源
      val jalleRa = VLBundleDataSource(
          bundleDataSource.context,
          JsonDataSource(template.renderData), bundleDataSource
      )
      // 执行 Script
      val outEngine = arrayOfNulls<VLScriptEngine>(1)
      // outEngine[0] was filled inside this call, which lets the !! below succeed.
      val cardScript = execScriptObjectThis(bundle, template, null, outEngine, engineProvider)
      return TDFCardContext(
          bundle, template.cardUrl,
          jalleRa, template.expression,
          template.styleSheet.clone(), VideoPlayerManager(),
          domTaskScheduler,
          outEngine[0]!!, cardScript
      )
    }

    @JvmStatic fun newComponentContext(
        parentContext: TDFCardLikeContext,
        template: TDFCardTemplate,
    ): TDFComponentContext {
      val reactivity = parentContext.reactivity
      // 组件扩展数据
      val extraDataSource = JsonDataSource(template.renderData)
      // 组件的根数据源
      val jalleRa = PageDataSource(
          reactivity, extraDataSource, parentContext.dataSource.getChildSource(),
          parentContext.dataSource
      )
      // 具名 prop
      template.props?.let { props ->
        val dataRef = jalleRa.jsonData as ObservableJsonObject
        // Copied data stores prop values as they are, and otherwise each value is first wrapped
        // through reactivity with wrap(value, true).
        val isCopied = dataRef.isCopied
        val keys = props.keys()
        while (keys.hasNext()) {
          val key = keys.next()
          // Absent or null props are skipped, and a JSONException on one key is logged while the
          // remaining keys still load.
          props.opt(key)?.let { value ->
            try {
              val value1 = if (isCopied) value else reactivity.wrap(value, true)
              dataRef.put(key, value1)
            } catch (e: JSONException) {
              LogUtil.errorWithException(TAG, "", e)
            }
          }
        }
      }
      // 执行 Script
      val outEngine = arrayOfNulls<VLScriptEngine>(1)
      // No provider is needed because the parent's engine is passed in; a parent scriptEnv that is
      // not a VLScriptEngine throws ClassCastException.
      val cardScript = execScriptObjectThis(
          parentContext.bundle, template, parentContext.scriptEnv as VLScriptEngine,
          outEngine, null
      )
      // Sharing the parent's image cache lets the component reuse paths its card has already
      // resolved.
      return TDFComponentContext(
          parentContext, template.cardUrl, jalleRa,
          template.expression, template.styleSheet.clone(), outEngine[0]!!, cardScript,
          parentContext.parentImageCache
      )
    }

  }

}
