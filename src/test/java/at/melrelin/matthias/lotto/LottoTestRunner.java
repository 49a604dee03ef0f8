package at.melrelin.matthias.lotto;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * android-all ships stub copies of a few org.apache.http classes (SSLSocketFactory, HttpParams...)
 * and Robolectric's sandbox prefers android-all over the class path. Load org.apache.http from the
 * normal class path (httpclient 4.5.14 / httpcore 4.4.16) instead. It also runs the lottery data
 * service stand-in (lottodata.LottoDataServer, port 443) as a process of its own, once for the
 * JVM; this class is shared with the sandbox, so a test can stop and start it.
 */
public class LottoTestRunner extends RobolectricTestRunner {
    private static Process sDataService;

    public LottoTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startDataService();
    }

    public static synchronized void startDataService() {
        if (sDataService == null) {
            try {
                sDataService = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                        "-cp", System.getProperty("java.class.path"), "lottodata.LottoDataServer",
                        "443", System.getProperty("test.server.keystore"), new File("stubs/lotto-data").getAbsolutePath())
                        .redirectErrorStream(true).start();
                // it prints one line once it serves
                new BufferedReader(new InputStreamReader(sDataService.getInputStream())).readLine();
                Runtime.getRuntime().addShutdownHook(new Thread(LottoTestRunner::stopDataService));
            } catch (Exception e) {
                throw new IllegalStateException("lottery data service stand-in", e);
            }
        }
    }

    public static synchronized void stopDataService() {
        if (sDataService != null) {
            sDataService.destroy();
            try {
                sDataService.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            sDataService = null;
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass(LottoTestRunner.class.getName())
                .build();
    }
}
