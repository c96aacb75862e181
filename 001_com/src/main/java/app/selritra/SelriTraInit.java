/*
 * Sets up the image loader: initDefault builds Accept and User-Agent headers and hands them to
 * initWithHeaders. That method registers the SVG decoder on a logging listener builder, builds the
 * loader with caching, the headers, the SVG config and thread pools, and passes both to
 * ImageLoaderInit.init. Only then is the loader's start run on a background task, so init must
 * come first.
 */
package app.selritra;

import android.content.Context;

import app.imageconfig.ExecutorProvider;
import app.imageconfig.ImageLoaderBuilder;
import app.imageloader.ImageLoaderInit;
import app.imageloader.Logging;
import app.svg.SvgImageSetup;

import com.tencent.selritra.vnutil.tool.AsyncTaskRunner;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class SelriTraInit {
    public static void initDefault(Context ctx) {
        String ua = System.getProperty("http.agent");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "image/webp");
        // The agent string is joined to the suffix with a space, and a null "http.agent"
        // property is left out.
        headers.put("User-Agent", (ua == null ? "" : ua + " ") + "SelriTra_AndroidPhone ");
        initWithHeaders(ctx, headers);
    }

    public static void initWithHeaders(Context ctx, HashMap<String, String> headers) {
        Logging.ListenerBuilder builder = Logging.newListenerBuilder();
        // The decoder is registered on the builder before builder.build() is passed to init below,
        // so it is part of the built listener.
        SvgImageSetup.registerSvgDecoder(ctx, builder);

        ImageLoaderInit.init(ctx, ImageLoaderBuilder.create(ctx).setCacheEnabled(true).setHeaders(headers)
                .setSvgConfig(SvgImageSetup.createLoaderConfig(ctx)).setExecutorProvider(new ExecutorProvider() {
            @Override
            public Executor getNetworkExecutor() {
                return ThreadManager2.getInstance().getTaskExecutor();
            }

            @Override
            public Executor getDecodeExecutor() {
                return ThreadManager2.getInstance().getTaskExecutor();
            }

            @Override
            public Executor getCacheExecutor() {
                return ThreadManager2.getInstance().getIoExecutor();
            }

            @Override
            public Executor getDiskExecutor() {
                return ThreadManager2.getInstance().getIoExecutor();
            }

            @Override
            public Executor getFileExecutor() {
                return ThreadManager2.getInstance().getIoExecutor();
            }

            @Override
            public Executor getSvgExecutor() {
                return ThreadManager2.getInstance().getIoExecutor();
            }
        }).build(), builder.build());
        // start runs asynchronously, so this method returns before the loader has started.
        AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.AsyncTaskCallback() {
            @Override
            public void onRun() {
                ImageLoaderInit.getInstance().start();
            }
        });
    }
}
