package app.selritra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfigInterface;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The map's card injector (MapVLInjector) calls SelriTraInit.initDefault when it is built: the
 * image loader is configured with the shared pools and the SVG decoder, then started on the task
 * pool, after which card images load through the pipeline and drawee.
 */
@RunWith(RobolectricTestRunner.class)
public class SelriTraInitTest {

    @After
    public void tearDown() {
        Fresco.shutDown();
    }

    @Test
    public void initDefaultStartsTheLoaderOnTheSharedPoolsWithTheSvgDecoder() throws Exception {
        SelriTraInit.initDefault(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && Fresco.getDraweeControllerBuilderSupplier() == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(Fresco.newDraweeControllerBuilder());

        ImagePipelineConfigInterface config = Fresco.getImagePipeline().getConfig();
        assertNotNull(config.getImageDecoderConfig());
        ThreadManager2 threads = ThreadManager2.getInstance();
        assertSame(threads.getTaskExecutor(), config.getExecutorSupplier().forDecode());
        assertSame(threads.getIoExecutor(), config.getExecutorSupplier().forLocalStorageRead());
    }
}
