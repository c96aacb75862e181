/*
 * Installs a ComponentsSystrace provider that forwards Litho's synchronous begin and end section
 * calls to android.os.Trace, so they appear as nested sections in a system trace. Sections with
 * arguments go through DefaultArgsBuilder, which drops the arguments and opens the section only
 * when flush is called. The matching endSection then closes that section like any other.
 */
package com.tencent.tdf.trace

import android.os.Trace
import com.facebook.litho.ComponentsSystrace

/**
 * Bridges Litho's ComponentsSystrace profiling sections to Android's Systrace,
 * so Litho measuring and rendering work shows up as trace sections in real time.
 */
class LithoTrace {

  companion object {
    fun enableLithoTrace() {
      ComponentsSystrace.provide(
          object : ComponentsSystrace.Systrace {
            override fun beginSection(sectionName: String?): Unit {
              Trace.beginSection(sectionName!!)
            }

            override fun endSection(): Unit {
              Trace.endSection()
            }

            // Nothing is opened here, so a section started this way exists only once flush is
            // called, and only then may endSection pair with it.
            override fun beginSectionWithArgs(sectionName: String?): ComponentsSystrace.ArgsBuilder {
              return DefaultArgsBuilder(sectionName)
            }

            // Reports tracing as always on, so callers that check this flag never skip emitting
            // sections.
            override fun isTracing(): Boolean {
              return true
            }

            override fun beginSectionAsync(sectionName: String?): Unit {
            }

            override fun beginSectionAsync(sectionName: String?, cookie: Int): Unit {
            }

            override fun endSectionAsync(sectionName: String?): Unit {
            }

            override fun endSectionAsync(sectionName: String?, cookie: Int): Unit {
            }
          })
    }

    class DefaultArgsBuilder(private val mName: String?) : ComponentsSystrace.ArgsBuilder {

      /**
       * Argument values are discarded, and each overload returns the same builder so chained calls
       * still reach flush.
       */
      override fun arg(key: String?, value: Any?): ComponentsSystrace.ArgsBuilder {
        return this
      }

      override fun arg(key: String?, value: Int): ComponentsSystrace.ArgsBuilder {
        return this
      }

      override fun arg(key: String?, value: Double): ComponentsSystrace.ArgsBuilder {
        return this
      }

      override fun arg(key: String?, value: Long): ComponentsSystrace.ArgsBuilder {
        return this
      }

      // The section is only opened once all args have been collected.
      override fun flush(): Unit {
        Trace.beginSection(mName!!)
      }
    }
  }
}
