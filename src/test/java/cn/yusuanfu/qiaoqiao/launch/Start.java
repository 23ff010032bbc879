package cn.yusuanfu.qiaoqiao.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: boots the app under Robolectric (its host here, no emulator) and drives it
 * from standard input. Not a test: surefire skips this name. See StartSession for the commands.
 */
public class Start {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result r = new JUnitCore().run(StartSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            f.getException().printStackTrace();
        }
        System.out.println(r.wasSuccessful() ? "start: OK" : "start: FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
